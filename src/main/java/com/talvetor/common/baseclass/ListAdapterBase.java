/*
 * Base list adapter with a replaceable item list, an inflater built from the activity, and ids
 * equal to positions. getView is left to subclasses.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListAdapterBase<E> extends BaseAdapter {
	
	protected List<E> items = null;
	
	protected LayoutInflater inflater = null;
	protected Activity activity = null;

	/**
	 * @param items
	 *            表中的项目，可以为null
     */
	public ListAdapterBase(Activity activity, List<E> items) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, but getItem still needs a non-null list and a position
		// below getCount.
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	public List<E> getItems() {
		return items;
	}

	public void setItems(List<E> items) {
		this.items = items;
		notifyDataSetChanged();
	}


	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped because the underlying Observable throws
		// IllegalArgumentException for null.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	public void refreshItems(List<E> newItems) {
		items = newItems;
		notifyDataSetChanged();
	}
}
