/*
 * Decides the next step after the Weixin pay-parameter lookup. A non-null parameter set starts
 * payment through the activity's startWeixinPay. A null result or an error shows a failure toast,
 * and the error case appends the exception message.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.WeixinPayParamEntity;

class WeixinPayParamCallback implements WeixinPayParamListener {

	final PayTypeSelectForGuahaoActivity2 activity;

	WeixinPayParamCallback(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onPayParamResult(WeixinPayParamTask task,
			WeixinPayParamEntity result) {
		if (result != null) {
			// 获取参数成功，启动支付
			activity.startWeixinPay(result);
		} else {
			// 没有获取到参数
			ToastUtil.show(activity, "获取支付参数失败");
		}

	}

	@Override
	public void onPayParamError(WeixinPayParamTask task, Exception error) {
		ToastUtil.show(activity, "获取支付参数失败" + error.getMessage());
	}

}
