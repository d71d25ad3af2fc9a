/*
 * Stores the order info returned by a task in OrderForGuahaoActivity, then asks the activity to
 * show the visit type, time section and escort form. Because the field is set first, any of those
 * methods that reads activity.orderInfo sees this result. Failures go to onLoadError.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.OrderInfo;

class OrderInfoCallback2 implements TaskCallback<OrderInfo> {
    final OrderForGuahaoActivity activity;

    OrderInfoCallback2(OrderForGuahaoActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(OrderInfo result) {
        activity.orderInfo = result;

        activity.showVisitTypeView();
        activity.showTimeSectionView();
        activity.showEscortForm();
    }

    @Override
    public void onException(Exception e) {
        activity.onLoadError(e);
    }
}
