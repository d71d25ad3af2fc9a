/*
 * Reports the outcome of a check-code SMS request as a toast. Code 0 means sent, 1 failed, 2 sent
 * too often and 3 an empty patient phone number. Other codes show nothing.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;

class SendCodeResultCallback implements TaskCallback<Integer> {

	final GetCheckCodeActivity activity;

	SendCodeResultCallback(GetCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Integer result) {

		switch (result) {
		case 0:
			// 短信验证码发送成功
			ToastUtil.show(activity, "短信验证码发送成功");
			break;
		case 1:
			// 短信验证码发送失败
			ToastUtil.show(activity, "短信验证码发送失败");
			break;
		case 2:
			// 频繁发送信息
			ToastUtil.show(activity, "频繁发送信息");
			break;
		case 3:
			// 就诊人手机号码为空
			ToastUtil.show(activity, "就诊人手机号码为空");
			break;
		default:
			break;
		}
	}

	@Override
	public void onException(Exception e) {
	}

}
