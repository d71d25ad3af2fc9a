/*
 * On a successful contact update, sets the completion screen's result to OK and closes it; a
 * failure leaves it open with no action here.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

class PerfectContactCallback implements ContactUpdateCallback2 {
    PerfectContactCallback(PerfectContactActivity activity) {
        this.activity = activity;
    }

    final PerfectContactActivity activity;

    @Override
    public void onSuccess() {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public void onFailure(Exception ex) {
    }
}
