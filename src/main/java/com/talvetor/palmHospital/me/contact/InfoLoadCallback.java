/*
 * Receives loaded personal info and, only when it is non-null, stores it on both the application
 * and the activity before calling initViews, so the views are built from the fresh data.
 */
package com.talvetor.palmHospital.me.contact;

import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.me.PersonalInfoCallback;
import com.talvetor.server.entity.PersonalInfo;

class InfoLoadCallback implements PersonalInfoCallback {

    private final PerfectPresonalInfoActivity activity;

    InfoLoadCallback(PerfectPresonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            ((PalmHospitalApplication) activity.application).setPersonalInfo(personalInfo);
            activity.personalInfo = personalInfo;
            activity.initViews();
        }
    }

    @Override
    public void onError(Exception e) {
    }
}
