/*
 * Reloads the hospital detail for the home screen. It waits 350 ms, fetches the detail on a
 * background thread and stores it on the application on success. It notifies the home activity
 * through onHospitalDetailFinished whether the fetch succeeded or failed.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;

import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class HospitalLoadTask extends RoboAsyncTask {


    final HomeActivity activity;

    protected HospitalLoadTask(HomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public HospitalDetailEntity fetchHospitalDetail() throws OperationFailedException, InterruptedException, JSONException {
        Thread.sleep(350);
        return activity.mStub.getHospitalDetail();
    }

    protected void handleDetail(HospitalDetailEntity result
    ) throws Exception {
        super.onSuccess(result);
        ((PalmHospitalApplication) activity.mApplication).setHospitalDetail(result);
        activity.onHospitalDetailFinished();
    }


    @Override
    public Object call() throws OperationFailedException, InterruptedException, JSONException{
        return fetchHospitalDetail();
    }

    @Override
    protected void onSuccess(final Object result) throws Exception {
        handleDetail((HospitalDetailEntity) result);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // Failure also calls onHospitalDetailFinished without storing anything, so the application
        // keeps whatever detail it held before.
        activity.onHospitalDetailFinished();
    }
}
