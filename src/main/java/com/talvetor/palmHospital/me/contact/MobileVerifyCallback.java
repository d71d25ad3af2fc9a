/*
 * When verification succeeds, sets the verify screen's result to OK and finishes it, ignoring the
 * returned PersonalInfo; on an exception the screen stays open and nothing happens here.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PersonalInfo;

class MobileVerifyCallback implements TaskCallback<PersonalInfo> {
    final UpdateMobileVerifyActivity activity;

    MobileVerifyCallback(UpdateMobileVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo data) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onException(Exception ex) {

    }

}
