/*
 * Applies the result of the JianCha list task to its fragment. The entity's items replace
 * reportItems and go to the adapter, so later clicks index the same data.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.TaskCallback;

class JianChaReportListCallback implements TaskCallback<JianChaReportListEntity> {

    final JianChaReportListFragment fragment;

    JianChaReportListCallback(JianChaReportListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JianChaReportListEntity result) {
        fragment.reportItems = result.getItems();
        fragment.reportAdapter.updateItems(fragment.reportItems);
    }

    @Override
    public void onException(Exception exception) {

    }
}
