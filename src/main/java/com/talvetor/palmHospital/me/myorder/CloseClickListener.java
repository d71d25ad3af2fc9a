/*
 * Click handler that, like BackClickListener, sends every click to the activity's goToPay and
 * ignores which view was clicked.
 */
package com.talvetor.palmHospital.me.myorder;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    CloseClickListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.goToPay();
    }
}
