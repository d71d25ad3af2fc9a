/*
 * Runs on the handler's thread for each tick posted by OrderCountdownRunnable and refreshes the
 * remaining-time text. Once remainSeconds is 1 or less, it opens order management at index 0,
 * clears active and closes the order screen.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.talvetor.palmHospital.me.myorder.AppointmentOrderManageActivity;

class OrderCountdownHandler extends Handler {
    final OrderInfoForGuahaoActivity2 activity;

    OrderCountdownHandler(OrderInfoForGuahaoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.remainTimeText.setText(activity.formatCountdown());

        // Uses the same threshold of 1 at which the runnable's loop stops decrementing, so the
        // last tick it posts reaches this branch.
        if (activity.remainSeconds <= 1) {

            Intent intent = AppointmentOrderManageActivity.newIntent(activity, 0);
            activity.startActivity(intent);

            activity.active = false;
            activity.finish();
        }
    }
}
