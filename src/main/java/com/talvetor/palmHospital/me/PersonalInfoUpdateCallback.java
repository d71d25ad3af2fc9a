/*
 * Applies an uploaded head image result to AccountInfoActivity. It stores the returned info in the
 * application, redisplays it and sets the "is_new_personal_info" preference to true.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.common.util.PreferenceUtil;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class PersonalInfoUpdateCallback implements PersonalInfoResultListener {
    final AccountInfoActivity activity;

    PersonalInfoUpdateCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo personalInfo) {
        // A null result leaves the screen, cache and preference untouched.
        if (personalInfo == null) {
            return;
        }
        PalmHospitalApplication app = (PalmHospitalApplication) activity.application;
        app.setPersonalInfo(personalInfo);
        activity.showPersonalInfo(personalInfo);
        PreferenceUtil.putBoolean(activity, "is_new_personal_info",
                true);
    }

    /**
     * Nothing happens on error; the previous avatar stays on screen.
     */
    @Override
    public void onError(Exception e) {
    }

}
