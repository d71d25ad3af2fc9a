/*
 * Supplies a fixed string array to SimpleListAdapter. The count is the array length, and each
 * position from 0 to length minus 1 returns the same string as both the item and its display text.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;

import com.talvetor.common.util.SimpleListAdapter;

class StringArrayAdapter extends SimpleListAdapter {

    private String[] items;

    public StringArrayAdapter(PerfectPresonalInfoActivity activity,
                              Context context, boolean shouldInflate, String[] items) {
        super(context, shouldInflate);
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    protected int getItemCount() {
        return items.length;
    }

    @Override
    protected String getItemText(int position) {
        return items[position];
    }
}
