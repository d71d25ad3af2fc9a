/*
 * Base adapter for PagedListActivity lists: it serves a list of items by position and leaves row
 * views to subclasses through getView.
 */
package com.talvetor.palmHospital.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class GenericListAdapter<E> extends BaseAdapter {
    protected List<E> items;
    protected Context context;
    protected LayoutInflater inflater;
    
    public GenericListAdapter(Context context,
            List<E> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateItems(List<E> items) {
        // The list reference is swapped, not copied, so later changes to the caller's list show up
        // after the next notify.
        this.items = items;
        notifyDataSetChanged();
    }
}
