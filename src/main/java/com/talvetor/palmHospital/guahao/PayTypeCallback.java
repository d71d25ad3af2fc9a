/*
 * Records the pay type returned by a task as a decimal string on the order entity, then parses it
 * back to an int for onPayChannelStatus; for example, 2 becomes "2" and then 2 again. A failure
 * shows a toast.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;

class PayTypeCallback implements TaskCallback<Integer> {
    final OrderForGuahaoActivity activity;

    PayTypeCallback(OrderForGuahaoActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(Integer result) {
        activity.orderEntity.setPayType(result + "");
        activity.onPayChannelStatus(Integer.valueOf(activity.orderEntity.getPayType()));
    }

    @Override
    public void onException(Exception e) {
        ToastUtil.show(activity, "获取支付方式失败");
    }
}
