/*
 * After an order is submitted, returns to the home screen, opens the new order's detail page on
 * top of it and closes the order form.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.palmHospital.home.HomeActivity;
import com.talvetor.server.entity.SubmitOrderResult;

class SubmitOrderCallback2 implements TaskCallback<SubmitOrderResult> {
    final OrderForGuahaoActivity activity;

    SubmitOrderCallback2(OrderForGuahaoActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(SubmitOrderResult result) {


        // 跳转到首页
        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes the activities
        // above it. Starting the detail page afterwards places it above home, so pressing back
        // leads to home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);

        //详情页
        Intent intent2 = OrderInfoForGuahaoActivity2.newIntent(activity, result.getOrderId());
        activity.startActivity(intent2);
        activity.finish();
    }

    @Override
    public void onException(Exception e) {
    }
}
