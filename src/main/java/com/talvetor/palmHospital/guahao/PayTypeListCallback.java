/*
 * Stores the fetched payment types on the activity and gives the same list to its payTypeAdapter.
 * A failed fetch only shows a toast and leaves any earlier list in place.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;

import java.util.List;

class PayTypeListCallback implements TaskCallback<List<String>> {

	final PayTypeSelectForGuahaoActivity2 activity;

	PayTypeListCallback(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<String> result) {
		activity.payTypes = result;
		activity.payTypeAdapter.setItems(activity.payTypes);
	}

	@Override
	public void onException(Exception e) {
		ToastUtil.show(activity, "获取支付方式失败");
	}

}
