/*
 * Result handler for the code request: on success it moves the phone screen on to code checking
 * with the number captured at submit time.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import com.talvetor.common.baseclass.TaskCallback;

class PhoneCodeCallback implements TaskCallback<String> {

    final PhoneInputActivity activity;
    private final String phone;

    PhoneCodeCallback(PhoneInputActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String data) {
        activity.goToCheckCode(phone);
    }

    @Override
    public void onException(Exception e) {

    }
}
