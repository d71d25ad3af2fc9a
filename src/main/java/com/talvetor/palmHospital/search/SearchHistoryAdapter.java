/*
 * Draws SearchDoctorActivity's history rows, one per keyword in the list it shares with the
 * activity. Each row shows the keyword with an icon. In historyMode 1 it also shows a delete icon
 * whose click calls removeHistoryItem with the row's position. In any other mode the delete icon
 * is hidden and another icon is used.
 */
package com.talvetor.palmHospital.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.shanxizhongyiyuan.R;

import java.util.List;

class SearchHistoryAdapter extends BaseAdapter implements View.OnClickListener {

	private List<String> keywords;
	private Context context;
	final SearchDoctorActivity activity;

	public SearchHistoryAdapter(SearchDoctorActivity activity,
			Context context, List keywords) {
		super();
		this.activity = activity;
		this.context = context;
		this.keywords = keywords;
	}

	@Override
	public int getCount() {
		return keywords.size();
	}

	@Override
	public Object getItem(int position) {
		// The click listener reads keywords from activity.historyKeywords directly, so no item is
		// returned here.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		if (convertView == null) {
			holder = new HistoryViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.search_history_item, null);
			holder.deleteView = (ImageView) convertView
					.findViewById(R.id.iv_delete);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_search_history);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		Drawable img = null;
		if (activity.historyMode == 1) {
			holder.deleteView.setVisibility(View.VISIBLE);
			img = activity.getResources().getDrawable(
					R.drawable.icon_search_history);
		} else {
			img = activity.getResources().getDrawable(
					R.drawable.icon_search_lianx);
			holder.deleteView.setVisibility(View.GONE);
		}
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
		// its minimum size first.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		holder.titleView.setCompoundDrawables(img, null, null, null);
		holder.titleView.setText(keywords.get(position));
		// Rows are reused, so the position tag and listener are set on every bind; a stale tag
		// would delete the wrong keyword.
		holder.deleteView.setTag(position);
		holder.deleteView.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_delete:
			int tag = (Integer) v.getTag();
			activity.removeHistoryItem(tag);
			break;
		}
	}
}
