/*
 * Click handler that starts a ValueFetchTask for the activity's orderNo and delivers the result to
 * the activity's countCallback; the clicked view is ignored.
 */
package com.talvetor.palmHospital.me.myorder;

import android.view.View;

import com.talvetor.palmHospital.task.ValueFetchTask;

class PayClickListener implements View.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    PayClickListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new ValueFetchTask(activity, activity.orderNo, activity.countCallback).execute();
    }
}
