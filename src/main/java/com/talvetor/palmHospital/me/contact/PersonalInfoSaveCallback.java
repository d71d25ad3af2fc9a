/*
 * After a successful personal-info save, sets the update screen's result to OK and finishes it,
 * ignoring the returned data; an exception leaves the screen open unchanged.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.PersonalInfo;

class PersonalInfoSaveCallback implements TaskCallback<PersonalInfo> {
    final UpdatePersonalInfoActivity activity;

    PersonalInfoSaveCallback(UpdatePersonalInfoActivity activity) {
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
