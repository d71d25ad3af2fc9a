/*
 * Holds the title and info TextViews of one building row built by FloorsAdapter.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class FloorViewHolder {
    final FloorsAdapter adapter;
    public TextView titleView;
    public TextView infoView;

    FloorViewHolder(FloorsAdapter owner) {
        this.adapter = owner;
    }
}
