/*
 * Returns the tapped department and its building to the caller of InternalNavigationSearchActivity
 * as RESULT_OK extras named building and dept, then closes the activity. The department is read
 * from the list's adapter at the tapped index, and a null item leaves the activity open.
 */
package com.talvetor.palmHospital.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final InternalNavigationSearchActivity activity;

    SearchResultClickListener(InternalNavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> list, View view, int index, long position) {
        PlanEntity.Dept dept = (PlanEntity.Dept) list.getAdapter().getItem(index);
        if (dept != null) {
            PlanEntity.Building building = dept.getFloor().getBuilding();
            activity.setResult(
                    Activity.RESULT_OK,
                    new Intent()
                            .putExtra("building", building)
                            .putExtra("dept", dept));
            activity.finish();
        }
    }
}
