/*
 * Callback that stores a loaded order on MyOrderInfoDetailActivity and binds it to the views;
 * failures are ignored, which leaves the previous order and views as they were.
 */
package com.talvetor.palmHospital.me.myorder;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.AppointmentOrder;

class OrderInfoCallback implements TaskCallback<AppointmentOrder> {
    final MyOrderInfoDetailActivity activity;

    OrderInfoCallback(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppointmentOrder data) {
        activity.order = data;
        activity.bindOrder(activity.order);
    }

    @Override
    public void onException(Exception e) {
    }
}
