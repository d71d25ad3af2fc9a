/*
 * Dialog confirm handler that dismisses the dialog and then starts a LogoutTask for the activity's
 * orderNo; its result goes to textCallback on the same activity.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.DialogInterface;

import com.talvetor.palmHospital.task.LogoutTask;

class ResendConfirmListener implements DialogInterface.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    ResendConfirmListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        new LogoutTask(activity, activity.orderNo, activity.textCallback).execute();
    }
}
