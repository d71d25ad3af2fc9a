/*
 * Holds the title and info TextViews of one row built by FloorListAdapter.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class FloorItemHolder {
    final FloorListAdapter owner;
    public TextView titleView;
    public TextView infoView;

    FloorItemHolder(FloorListAdapter adapter) {
        this.owner = adapter;
    }
}
