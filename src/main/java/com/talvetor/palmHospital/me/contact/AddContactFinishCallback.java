/*
 * On a successful add, sets the add-contact screen's result to OK and closes it, ignoring the id;
 * a failure leaves the screen open and does nothing here.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

class AddContactFinishCallback implements AddContactCallback {
    final AddContactActivity activity;

    AddContactFinishCallback(AddContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long id) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(Exception ex) {
    }
}
