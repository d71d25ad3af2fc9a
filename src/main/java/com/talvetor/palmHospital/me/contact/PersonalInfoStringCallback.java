package com.talvetor.palmHospital.me.contact;

import com.talvetor.common.baseclass.TaskCallback;

/**
 * After the code request succeeds, opens the verify screen for the given phone; failures are
 * ignored.
 */
class PersonalInfoStringCallback implements TaskCallback<String> {
    final UpdatePersonalInfoActivity activity;
    private final String name;

    PersonalInfoStringCallback(UpdatePersonalInfoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.startVerify(this.name);

    }

    @Override
    public void onException(Exception ex) {

    }

}
