/*
 * Receives the result of the personal-info load that PersonalCenterFragment starts: non-null info
 * is cached in the application and shown, and every outcome, whether success, null or error,
 * clears the fragment's loadingInfo so a later load can start.
 */
package com.talvetor.palmHospital.me;

import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.server.entity.PersonalInfo;

class PersonalInfoCallback2 implements PersonalInfoCallback {
    final PersonalCenterFragment personalCenter;

    PersonalInfoCallback2(PersonalCenterFragment personalCenter) {
        this.personalCenter = personalCenter;
    }

    @Override
    public void onLoaded(PersonalInfo info) {
        if (info != null) {
            ((PalmHospitalApplication) personalCenter.application)
                    .setPersonalInfo(info);
            personalCenter.showPersonalInfo(info);
        }
        personalCenter.loadingInfo = false;
    }

    @Override
    public void onError(Exception e) {
        personalCenter.loadingInfo = false;
    }

}
