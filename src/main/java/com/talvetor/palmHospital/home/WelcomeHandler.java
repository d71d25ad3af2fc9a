/*
 * Treats every message alike, whatever it contains: it sets the hospital id from
 * hospital_header_id on the activity's ServerStub, then starts a SubHospitalTask, so the id is set
 * first.
 */
package com.talvetor.palmHospital.home;

import android.os.Handler;
import android.os.Message;

import com.talvetor.palm.shanxizhongyiyuan.R;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.mStub.setHospitalId(activity.getString(R.string.hospital_header_id));
        SubHospitalTask subHospitalTask = new SubHospitalTask(activity,
                activity);
        subHospitalTask.execute();
    }
}
