/*
 * Takes the loaded order detail for OrderInfoForGuahaoActivity2 and stores the holder. It copies
 * the sequence number into status and the order into order, then calls refreshView, which needs
 * those fields already set. On failure only the loading text changes, to a failure message.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import com.talvetor.common.baseclass.TaskCallback;

class OrderInfoCallback implements TaskCallback<AppointmentOrderHolder> {
    final OrderInfoForGuahaoActivity2 activity;

    OrderInfoCallback(OrderInfoForGuahaoActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(AppointmentOrderHolder orderDetail) {
        // loadingText can be null here, so both paths check it before touching it.
        if (activity.loadingText != null) {
            activity.loadingText.setVisibility(View.GONE);
        }
        activity.orderDetail = orderDetail;
        activity.status = activity.orderDetail.getSequenceNo();
        activity.order = activity.orderDetail.getOrder();

        activity.refreshView();
    }

    @Override
    public void onException(Exception ex) {
        if (activity.loadingText != null) {
            activity.loadingText.setVisibility(View.VISIBLE);
            activity.loadingText.setText("加载失败!");
        }
    }
}
