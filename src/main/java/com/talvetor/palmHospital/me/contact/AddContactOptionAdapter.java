/*
 * Feeds a fixed string array to SimpleListAdapter as its rows: the row count is the array length,
 * and both the item and its text are the string at that position.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;

import com.talvetor.common.util.SimpleListAdapter;

class AddContactOptionAdapter extends SimpleListAdapter {
    final AddContactActivity activity;

    /**
     * The array is kept by reference, so later changes to it show in the list; a null array fails
     * on the first count or lookup.
     */
    public AddContactOptionAdapter(AddContactActivity activity, Context context, boolean enabled, String[] items) {
        super(context, enabled);
        this.activity = activity;
        this.items = items;
    }

    private String[] items;

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    protected int getItemCount() {
        return this.items.length;
    }

    @Override
    protected String getItemText(int position) {
        return this.items[position];
    }
}
