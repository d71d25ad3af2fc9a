/*
 * Applies the result of the JianYan list task to its fragment. The entity's items replace
 * reportItems and go to the adapter, so later clicks index the same data.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.TaskCallback;

class JianYanReportListCallback implements TaskCallback<JianYanReportListEntity> {

    final JianYanReportListFragment fragment;

    JianYanReportListCallback(JianYanReportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JianYanReportListEntity result) {
        fragment.reportItems = result.getItems();
        fragment.reportAdapter.updateItems(fragment.reportItems);
    }

    @Override
    public void onException(Exception exception) {

    }
}
