/*
 * Keeps an inflated list row together with the child views looked up in it, so adapters can reuse
 * rows. get inflates a new row and stores this holder as its tag when convertView is null;
 * otherwise it takes the holder from the tag and updates its position. findView then caches each
 * findViewById result by id.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

	private Context context;
	private View convertView;

	private final SparseArray<View> views;

	private int position;

	private ViewHolder(Context context, ViewGroup viewGroup, int layout,
			int position) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray<View>();
		this.convertView = LayoutInflater.from(context).inflate(layout,
				viewGroup, false);
		this.convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView,
			ViewGroup viewGroup, int layout, int position) {
		if (convertView == null) {
			return new ViewHolder(context, viewGroup, layout, position);
		} else {
			// convertView must have been made by this class, since its tag is cast to ViewHolder.
			ViewHolder existingHelper = (ViewHolder) convertView.getTag();
			existingHelper.setPosition(position);
			return existingHelper;
		}
	}

	public View getView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int viewId) {
		// For example, the first findView call for an id searches the row, and later calls return
		// the cached view.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}

		return (T) view;
	}

	public ViewHolder setText2(int viewId, String value) {
		TextView view = findView(viewId);
		view.setText(value);
		return this;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
