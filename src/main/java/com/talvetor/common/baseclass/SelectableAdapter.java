/*
 * Base adapter that keeps a checked flag for each position beside its items. It binds each row
 * through ViewHolder.get and a subclass's bindItem. updateItems resets every flag to false, so
 * selections do not carry over to the new data.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 带选择的adapter
 */
public abstract class SelectableAdapter<T> extends BaseAdapter {

	protected final int layoutId;

	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> items;

	private HashMap<Integer, Boolean> checkedStates;

	public SelectableAdapter(Context context, List<T> items,
			int listItemLayoutId) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = listItemLayoutId;
		this.checkedStates = new HashMap<>();
		this.resetSelection();
	}

	public void resetSelection() {
		getCheckedStates().clear();
		// Makes one entry per current index: three items give keys 0, 1 and 2, all set to false.
		for (int i = 0; i < items.size(); i++) {
			getCheckedStates().put(i, false);
		}
	}

	public HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = newHolder(position, convertView, parent);
		bindItem(holder, getItem(position));
		return holder.getView();
	}

	private ViewHolder newHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent, layoutId, position);
	}

	public abstract void bindItem(ViewHolder viewHolder, T item);

	public void updateItems(List<T> items) {
		// The copy is skipped when the same list is passed, because clearing it first would also
		// empty the source. The list given to the constructor is changed in place.
		if (this.items != items) {
			this.items.clear();
			this.items.addAll(items);
		}
		resetSelection();
		notifyDataSetChanged();
	}
}
