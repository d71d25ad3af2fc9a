/*
 * Receives the fetched general departments for DeptListActivity, stores them on the activity,
 * shows them in the general pane and selects the first one so the detail pane is filled.
 */
package com.talvetor.palmHospital.doctorDepartment;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.GeneralDepartment;

import java.util.List;

class DeptListCallback implements TaskCallback<List<GeneralDepartment>> {
    final DeptListActivity activity;

    DeptListCallback(DeptListActivity deptListActivity) {
        this.activity = deptListActivity;
    }

    @Override
    public void onSuccess(List<GeneralDepartment> t) {
        activity.generalDepartments = t;
        activity.generalFragment.setGeneralDepartments(activity.generalDepartments);
        if (activity.generalDepartments.size() > 0) {
            activity.onGeneralDepartmentSelected(activity.generalDepartments, 0);
        }
    }

    /**
     * Failures are dropped, leaving both panes as they were.
     */
    @Override
    public void onException(Exception e) {
    }
}
