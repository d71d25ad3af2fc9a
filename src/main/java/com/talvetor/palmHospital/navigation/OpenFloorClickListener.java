/*
 * Opens the floors screen for the building of the fragment's selected department and passes the
 * department name along. It relies on selectedDept being set while the result bar can be clicked.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

class OpenFloorClickListener implements View.OnClickListener {

    final HospitalPlanFragment fragment;

    OpenFloorClickListener(HospitalPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlanEntity.Building building = fragment.selectedDept.getFloor().getBuilding();
        fragment.startActivity(FloorsNavigationActivity.createIntent(fragment.getActivity(),
                building,
                fragment.selectedDept.getName()));
    }
}
