/*
 * Caches the name and floor TextViews of one search row so DeptSearchAdapter does not look them up
 * again.
 */
package com.talvetor.palmHospital.navigation;

import android.widget.TextView;

class DeptSearchViewHolder {
    public TextView deptNameView;
    public TextView floorNameView;
    final DeptSearchAdapter adapter;

    DeptSearchViewHolder(DeptSearchAdapter owner) {
        this.adapter = owner;
    }
}
