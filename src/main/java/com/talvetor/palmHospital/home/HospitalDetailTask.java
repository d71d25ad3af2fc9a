/*
 * Loads the main hospital detail in the background for the welcome screen. On success it records
 * that there are no sub-hospitals, stores the detail on the application and moves on: to
 * GuideActivity on the first launch, otherwise to HomeActivity. On failure it shows the welcome
 * screen's error dialog instead.
 */
package com.talvetor.palmHospital.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class HospitalDetailTask extends RoboAsyncTask {


    final WelcomeActivity activity;

    protected HospitalDetailTask(WelcomeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    public HospitalDetailEntity fetchDetail() throws OperationFailedException, JSONException {
        return activity.mStub.getHospitalDetail();
    }

    /**
     * Runs on the UI thread through onSuccess. The welcome activity finishes after either screen
     * is opened, so it is not left on the back stack.
     */
    protected void handleDetail(HospitalDetailEntity result
    ) throws Exception {
        super.onSuccess(result);
        ((PalmHospitalApplication) activity.mApplication).setHasSubHospital(false);
        ((PalmHospitalApplication) activity.mApplication).setHospitalDetail(result);
        SharedPreferences preferences = activity.getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
        // The first-open flag defaults to true and is cleared with a synchronous commit before the
        // guide starts, so later launches go straight to the home screen.
        if (preferences.getBoolean("is_first_open", true)) {
            preferences.edit().putBoolean("is_first_open", false).commit();
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, HomeActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.home_in_anim, R.anim.welcome_finish_anim);
        }
        activity.finish();
    }


    @Override
    public Object call() throws OperationFailedException, JSONException {
        return fetchDetail();
    }

    @Override
    protected void onSuccess(final Object result) throws Exception {

        handleDetail((HospitalDetailEntity) result);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        activity.showError(e);
    }
}
