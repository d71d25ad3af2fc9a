/*
 * Keeps a list row's name and mark views so recycled rows skip view lookups.
 */
package com.talvetor.palmHospital.home;

import android.widget.ImageView;
import android.widget.TextView;

class HospitalListHolder {
    final HospitalListAdapter adapter;
    public TextView nameView;
    public ImageView markView;

    HospitalListHolder(HospitalListAdapter adapter) {
        this.adapter = adapter;
    }
}
