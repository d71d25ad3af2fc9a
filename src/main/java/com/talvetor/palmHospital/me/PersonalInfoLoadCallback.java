/*
 * Applies a finished personal-info load to AccountInfoActivity: caches and shows non-null info,
 * and clears the activity's loading flag on every outcome.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class PersonalInfoLoadCallback implements PersonalInfoCallback {
    final AccountInfoActivity activity;

    PersonalInfoLoadCallback(AccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(PersonalInfo personalInfo) {
        if (personalInfo != null) {
            PalmHospitalApplication app = (PalmHospitalApplication) activity.application;
            app.setPersonalInfo(personalInfo);
            activity.showPersonalInfo(personalInfo);
        }
        // Cleared even when the result is null, so a later tap can start a new load.
        activity.loading = false;
    }

    @Override
    public void onError(Exception e) {
        activity.loading = false;
    }
}
