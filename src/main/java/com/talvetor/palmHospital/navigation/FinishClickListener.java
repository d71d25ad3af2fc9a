/*
 * Closes InternalNavigationSearchActivity on click without setting a result here, unlike
 * SearchResultClickListener, which sets RESULT_OK first.
 */
package com.talvetor.palmHospital.navigation;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final InternalNavigationSearchActivity activity;

    FinishClickListener(InternalNavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
