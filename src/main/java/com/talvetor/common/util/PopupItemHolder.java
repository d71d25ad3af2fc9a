/*
 * Keeps a list row's text view so the adapter can reuse rows without looking views up again, along
 * with the adapter that created it.
 */
package com.talvetor.common.util;

import android.widget.TextView;

public class PopupItemHolder {
    public TextView textView;

    final SimpleListAdapter adapter;

    public PopupItemHolder(SimpleListAdapter adapter) {

        this.adapter = adapter;
    }
}
