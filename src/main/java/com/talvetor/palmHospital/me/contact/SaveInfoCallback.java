package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PersonalInfo;

/**
 * First step of a two-step save: once the code is requested, the code confirm screen opens with
 * the same info.
 */
class SaveInfoCallback implements TaskCallback<String> {

    private final PerfectPresonalInfoActivity activity;
    private final PersonalInfo info;

    SaveInfoCallback(PerfectPresonalInfoActivity activity, PersonalInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String t) {
        // The code request's string result is ignored; any success opens the code confirm screen.
        activity.openConfirmActivity(info);
    }

    @Override
    public void onException(Exception e) {
    }
}
