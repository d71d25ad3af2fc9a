/*
 * Loads one page of doctors for a keyword from SearchDoctorActivity's stub, using the activity's
 * page and pageSize, and hands the result to the activity. On success the activity's onDataLoaded
 * receives the page and recordNumView shows its total page count. On failure the activity's
 * showError receives a message built from the exception.
 */
package com.talvetor.palmHospital.search;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.util.ErrorMessageUtil;
import com.talvetor.server.entity.ClinicEntity;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class DoctorSearchTask2 extends DialogAsyncTask{
    private String keyword;
    final SearchDoctorActivity activity;

    protected DoctorSearchTask2(SearchDoctorActivity searchDoctorActivity, Activity context, String keyword) {
        super(context);
        this.activity = searchDoctorActivity;
        this.keyword = keyword;
    }


    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDoctors();
    }

    public PagedEntity<ClinicEntity> fetchDoctors() throws OperationFailedException,
            JSONException {
        return activity.mStub.searchDoctors(keyword,activity.page,activity.pageSize);

    }

    @Override
    protected void onSuccess(Object o) throws PackageManager.NameNotFoundException {
        showDoctors((PagedEntity<ClinicEntity>) o);
    }


    /**
     * The base onSuccess runs first, then onDataLoaded; getTotalPage is read without a null check,
     * so doctors must be non-null here.
     */
    protected void showDoctors(PagedEntity<ClinicEntity> doctors) throws PackageManager.NameNotFoundException {
        super.onSuccess(doctors);
       activity.onDataLoaded(doctors);
        activity.recordNumView.setText(String.valueOf(doctors.getTotalPage()));

    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.showError(ErrorMessageUtil.getErrorMessage(e));
    }
}
