/*
 * On a successful update, sets the contact-info screen's result to OK and closes it; a failure
 * leaves it open with no action here.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

class UpdateContactInfoCallback implements ContactUpdateCallback2 {
    UpdateContactInfoCallback(UpdateContactInfoActivity activity) {
        this.activity = activity;
    }

    final UpdateContactInfoActivity activity;

    @Override
    public void onSuccess() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(Exception ex) {
    }
}
