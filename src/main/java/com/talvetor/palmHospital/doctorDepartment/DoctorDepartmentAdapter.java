/*
 * Feeds an expandable list with two levels: each GeneralDepartment in departments is a group, and
 * the entries of its getDepartments() list are that group's children. Group rows and child rows
 * are inflated once and then reused through view tags, a GroupViewHolder for groups and the bare
 * TextView for children. As a scroll listener, the adapter passes the first visible position to a
 * PinnedHeaderExpListView so that list can update its pinned header, and bindGroupView fills a
 * header view with a group's name.
 */
package com.talvetor.palmHospital.doctorDepartment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

public class DoctorDepartmentAdapter extends BaseExpandableListAdapter implements
		 AbsListView.OnScrollListener{
	/**
	 * Must be set before the list asks for counts. Every group and child method indexes straight
	 * into this list, so a null list, or a group whose getDepartments() is null, throws a
	 * NullPointerException.
	 */
	List<GeneralDepartment> departments;
	Activity activity;
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return departments.get(groupPosition).getDepartments().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions within the group, so child ids repeat across groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TextView textView = null;
        // A new row stores its TextView as the tag so a recycled row can skip findViewById. The
        // 80-pixel left padding is applied only at inflation, and recycled rows keep it.
        if (convertView == null) {
        	 convertView = LayoutInflater.from(activity).inflate(R.layout.doctors_search_section_item, null);
        	 textView = (TextView) convertView.findViewById(R.id.textSection);
        	 convertView.setPadding(80, 0, 0, 0);
        	 convertView.setTag(textView);
        }else {
        	textView = (TextView) convertView.getTag();
        }
        textView.setText(departments.get(groupPosition).getDepartments().get(childPosition).getDepartmentName());

        return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return departments.get(groupPosition).getDepartments().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return departments.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return departments.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_expand_group, null);
			holder = new GroupViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.nameView.setText( departments.get(groupPosition).getName() );
		// The arrow is first set to ic_flip and then replaced by ic_expand for a collapsed group,
		// so a recycled view never shows the previous group's arrow.
		holder.arrowView.setImageResource(R.drawable.ic_flip);
		if (!isExpanded) {
			holder.arrowView.setImageResource(R.drawable.ic_expand);
		}
		return convertView;
	}

	   @Override
	    public boolean hasStableIds() {
	        return true;
	    }
	   @Override
	    public boolean isChildSelectable(int groupPosition, int childPosition) {
	        return true;
	    }

		@Override
		public void onScrollStateChanged(AbsListView absListView, int i) {
		}

		@Override
		public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
				int totalItemCount) {
			// Only a PinnedHeaderExpListView has a pinned header to refresh; other lists are left
			// alone.
			if(absListView instanceof PinnedHeaderExpListView)
				((PinnedHeaderExpListView)absListView).configurePinnedHeader(firstVisibleItem);
		}
	   
		/**
		 * Fills view v with the name of group i, looked up through getGroup and cast to
		 * GeneralDepartment. v must contain a textDept TextView.
		 */
		public void bindGroupView(View v , int i,int j) {
			TextView textView = (TextView) v.findViewById(R.id.textDept);
			ImageView imageView = (ImageView) v
					.findViewById(R.id.imageView1);
			
			textView.setText(((GeneralDepartment)this.getGroup(i)).getName());
		
		}

}
