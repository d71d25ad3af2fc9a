/*
 * Feeds a fixed string array to SimpleListAdapter as its rows for the contact-completion screen:
 * the row count is the array length, and both item and text are the string at that position.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;

import com.talvetor.common.util.SimpleListAdapter;

class PerfectContactOptionAdapter extends SimpleListAdapter {
    final PerfectContactActivity activity;

    /**
     * The array is kept by reference, not copied; a null array fails on the first count or lookup.
     */
    public PerfectContactOptionAdapter(PerfectContactActivity activity, Context context, boolean enabled, String[] items) {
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
