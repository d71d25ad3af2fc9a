/*
 * Handles the confirm button of a cancel dialog by closing the dialog and starting a
 * CancelOrderTask for the activity's current order number.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class CancelOrderClickListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CancelOrderClickListener(OrderDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The activity is passed twice, as the order screen and as the host activity the task is
        // built with.
        new CancelOrderTask(activity, activity, activity.order.getOrderNo()).execute();
    }

}
