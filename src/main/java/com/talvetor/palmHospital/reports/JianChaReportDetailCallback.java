/*
 * Delivers the fetched text detail of a JianCha report to JianChaReportTextDetailActivity, keeping
 * it in detailItem and then asking the activity to show it.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.TaskCallback;

class JianChaReportDetailCallback implements TaskCallback<JianChaReportTextDetailItemEntity> {

    final JianChaReportTextDetailActivity activity;

    JianChaReportDetailCallback(JianChaReportTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JianChaReportTextDetailItemEntity result) {
        // Stored on the activity as well, so the result stays available after this call returns.
        activity.detailItem = result;
        activity.showDetail(activity.detailItem);
    }

    @Override
    public void onException(Exception exception) {

    }
}
