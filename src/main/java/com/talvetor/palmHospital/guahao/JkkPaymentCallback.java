/*
 * Handles the payment result from the card payment screen. A result of 0 shows the success toast
 * and opens GuahaoSuccessActivity2, passing the activity's orderNo under the "orderNo" extra. Any
 * other code does nothing.
 */
package com.talvetor.palmHospital.guahao;

import android.content.Intent;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;

class JkkPaymentCallback implements TaskCallback<Integer> {

	final JkkPaymentActivity activity;

	JkkPaymentCallback(JkkPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer result) {
		if (result == 0) {
			// 健康卡支付成功
			ToastUtil.show(activity, "健康卡支付成功");
			// 跳到预约信息页
			Intent in = new Intent(activity, GuahaoSuccessActivity2.class);
			in.putExtra("orderNo", activity.orderNo);
			activity.startActivity(in);
		}
	}

	@Override
	public void onException(Exception e) {
	}

}
