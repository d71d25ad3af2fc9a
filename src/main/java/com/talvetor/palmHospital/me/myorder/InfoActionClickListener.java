/*
 * Click handler that sends every click to the held activity's goToDoctorHome, whichever view was
 * clicked.
 */
package com.talvetor.palmHospital.me.myorder;

import android.view.View;

class InfoActionClickListener implements View.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    InfoActionClickListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.goToDoctorHome();
    }
}
