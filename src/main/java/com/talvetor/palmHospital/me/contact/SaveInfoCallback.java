package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PersonalInfo;

/**
 * First step of a two-step save: once the local task succeeds, the same info is sent to the
 * server.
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
        // The save task's string result is ignored; any success goes straight on to the server
        // submit.
        activity.submitToServer(info);
    }

    @Override
    public void onException(Exception e) {
    }
}
