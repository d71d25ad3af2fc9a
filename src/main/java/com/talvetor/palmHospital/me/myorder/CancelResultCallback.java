/*
 * Callback for a cancel request: on success it shows a fixed toast text and starts an
 * AppointmentOrderTask for the activity's orderNo, which reports to orderCallback; exceptions are
 * ignored.
 */
package com.talvetor.palmHospital.me.myorder;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palmHospital.task.AppointmentOrderTask;

class CancelResultCallback implements TaskCallback<String> {
    final MyOrderInfoDetailActivity activity;

    CancelResultCallback(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        ToastUtil.show(activity, "取消成功");
        new AppointmentOrderTask(activity, activity.orderNo, activity.orderCallback).execute();
    }

    @Override
    public void onException(Exception e) {
    }
}
