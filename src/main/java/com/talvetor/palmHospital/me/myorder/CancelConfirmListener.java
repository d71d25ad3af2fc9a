/*
 * Dialog button handler that dismisses the dialog and then starts a CancelOrderTask for the
 * activity's orderNo, passing the same activity as both detail screen and host.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CancelConfirmListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        new CancelOrderTask(activity, activity, activity.orderNo).execute();
    }
}
