/*
 * Click handler that sends every click to the activity's confirmCancel, ignoring which view was
 * clicked.
 */
package com.talvetor.palmHospital.me.myorder;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    ShareClickListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.confirmCancel();
    }
}
