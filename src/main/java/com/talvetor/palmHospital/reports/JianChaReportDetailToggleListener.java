/*
 * Click listener that flips the activity's expanded flag and passes the new value to
 * toggleDetails, so successive clicks alternate between the two states.
 */
package com.talvetor.palmHospital.reports;

import android.view.View;

class JianChaReportDetailToggleListener implements View.OnClickListener {

    final JianChaReportTextDetailActivity activity;

    JianChaReportDetailToggleListener(JianChaReportTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.expanded = !activity.expanded;
        activity.toggleDetails(activity.expanded);
    }
}
