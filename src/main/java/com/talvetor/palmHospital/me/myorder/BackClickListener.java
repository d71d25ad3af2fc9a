/*
 * Click handler that forwards every click to the held detail activity's goToPay, whichever view
 * was clicked.
 */
package com.talvetor.palmHospital.me.myorder;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    BackClickListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.goToPay();
    }
}
