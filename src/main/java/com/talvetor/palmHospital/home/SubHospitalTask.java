/*
 * Part of the welcome screen's loading: after a 350 ms pause, it fetches the sub-hospital list in
 * the background. A non-empty list is stored on the application, and the app continues to the
 * guide on first launch or to the home screen otherwise. A null or empty list hands over to
 * HospitalDetailTask instead. Failures show the welcome screen's error dialog, whose retry starts
 * this task again.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.util.ArrayList;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

public class SubHospitalTask extends RoboAsyncTask {

    /**
     * Injected into this task directly, while the other tasks here reach the stub through their
     * activity.
     */
    @Inject
    private ServerStub mStub;

    final WelcomeActivity activity;

    protected SubHospitalTask(WelcomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public ArrayList<SubHospitalEntity> fetchSubHospitals() throws OperationFailedException, InterruptedException, JSONException {
        Thread.sleep(350);
        return (ArrayList) mStub.getSubHospitals();
    }

    protected void handleSubHospitals(ArrayList<SubHospitalEntity> subHospitals) throws Exception {
        super.onSuccess(subHospitals);
        // With no sub-hospitals, the detail task takes over. This task returns without finishing
        // the welcome activity and leaves that to the detail task.
        if (subHospitals == null || subHospitals.size() <= 0) {
            new HospitalDetailTask(activity,activity).execute();
            return;
        }

        ((PalmHospitalApplication) activity.mApplication).setHasSubHospital(true);
        ((PalmHospitalApplication) activity.mApplication).setSubHospitalList(subHospitals);

        SharedPreferences preferences = activity.getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
        // Shares the setting_infos first-open flag with HospitalDetailTask; whichever path runs
        // clears it.
        if (preferences.getBoolean("is_first_open", true)) {
            preferences.edit().putBoolean("is_first_open", false).commit();
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
        }

        activity.finish();
    }


    @Override
    public Object call() throws OperationFailedException, InterruptedException, JSONException{
        return fetchSubHospitals();
    }

    @Override
    protected void onSuccess(final Object subHospitals) throws Exception {
        handleSubHospitals((ArrayList<SubHospitalEntity>) subHospitals);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.showError(e);
    }
}
