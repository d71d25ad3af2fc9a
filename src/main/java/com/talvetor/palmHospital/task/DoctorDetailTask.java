/*
 * Fetches a single doctor's detail record by id and delivers it to a DoctorDetailEntity callback.
 * call runs fetch, which returns the stub's getDoctorDetail result. onSuccess casts that untyped
 * value and passes it through deliverDetail, which subclasses may override to act on the entity
 * before, or instead of, the base success handling. onException simply defers to the base class.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.DialogAsyncTask;
import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

public class DoctorDetailTask extends DialogAsyncTask {

    private String doctorId;

    @Inject
    ServerStub mStub;

    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetch();
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        deliverDetail((DoctorDetailEntity) t);
    }

    public DoctorDetailTask(Activity activity, String doctorId, TaskCallback<DoctorDetailEntity> callback) {
        super(activity);
        this.doctorId = doctorId;
        setListener(callback);
    }

    public DoctorDetailEntity fetch() throws OperationFailedException, JSONException {

        return mStub.getDoctorDetail(doctorId);
    }

    protected void deliverDetail(DoctorDetailEntity t) throws PackageManager.NameNotFoundException {
        super.onSuccess(t);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
    }

}
