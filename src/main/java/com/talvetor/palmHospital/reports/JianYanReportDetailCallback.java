/*
 * Hands the fetched JianYan report detail to JianYanReportTextDetailActivity.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.ReportDetailInfoEntity;

class JianYanReportDetailCallback implements TaskCallback<ReportDetailInfoEntity> {

    final JianYanReportTextDetailActivity activity;

    JianYanReportDetailCallback(JianYanReportTextDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReportDetailInfoEntity reportDetail) {
        // fillReportDetail takes no argument, so the field is assigned before it runs; reversing
        // these lines would pass nothing new to the activity.
        activity.reportDetail = reportDetail;
        activity.fillReportDetail();
    }

    @Override
    public void onException(Exception exception) {

    }
}
