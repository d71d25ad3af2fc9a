/*
 * Forwards a click on the search result's delete button to HospitalPlanFragment.clearSearch, which
 * drops the saved department.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final HospitalPlanFragment fragment;

    ClearSearchClickListener(HospitalPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearSearch();
    }
}
