/*
 * Starts payment for the order held by OrderInfoForGuahaoActivity2, reading activity.order at
 * click time rather than when the listener was built.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

class PayOnClickListener implements View.OnClickListener {
    final OrderInfoForGuahaoActivity2 activity;

    PayOnClickListener(OrderInfoForGuahaoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToPay(activity.order);
    }
}
