/*
 * Shows the outcome of an SMS resend on the success screen as a toast. Code 0 shows sent, 1 failed
 * and 2 sent too often, and other codes show nothing. An exception is shown through its toString
 * text.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;

class ResendSmsCallback implements TaskCallback<Integer> {

	final GuahaoSuccessActivity2 activity;

	ResendSmsCallback(GuahaoSuccessActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer result) {
		switch (result.intValue()) {
		case 0:
			ToastUtil.show(activity, "短信发送成功");
			break;

		case 1:
			ToastUtil.show(activity, "短信发送失败");
			break;

		case 2:
			ToastUtil.show(activity, "频繁发送信息");
			break;
		}
	}

	@Override
	public void onException(Exception e) {

		ToastUtil.show(activity, "异常" + e);
	}

}
