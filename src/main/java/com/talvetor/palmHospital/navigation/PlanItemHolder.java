/*
 * Holds the name, info and icon views of one row built by BuildingListAdapter.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;
import android.widget.TextView;

class PlanItemHolder {
    final BuildingListAdapter adapter;
    public TextView nameView;
    public TextView infoView;
    public View iconView;

    PlanItemHolder(BuildingListAdapter adapter) {
        this.adapter = adapter;
    }
}
