/*
 * Decides where the user goes after the payment library reports on a registration payment. When
 * result.b() is true, the activity goes home and clears its task at once. Otherwise a prompt shows
 * the failure text built from result.c(). Its view and cancel buttons are separate listener
 * classes that reach the activity through this object's field.
 */
package com.talvetor.palmHospital.guahao;

import android.app.AlertDialog;

import com.talvetor.palm.shanxizhongyiyuan.R;

class AlipayResultCallback implements com.alipay.android.a.b {

	final PayTypeSelectForGuahaoActivity2 activity;

	AlipayResultCallback(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.alipay.android.a.a result, String outTradeNo) {
		boolean success = result.b();
		String msg = result.c();

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Not cancelable, so the user can leave the dialog only through one of its two buttons.
		builder.setCancelable(false);
		builder.setTitle(activity.getString(R.string.tishi));
		builder.setPositiveButton(R.string.btn_view,
				new AlipayResultViewListener(this));
		builder.setNegativeButton(R.string.btn_cancel,
				new AlipayResultCancelListener(this));
		if (success) {
			// 支付成功
			activity.goHomeAndClearTask();
		} else {
			builder.setMessage(activity.getString(
					R.string.pay_result_failed_fmt, msg));
			builder.create().show();
		}
	}

	@Override
	public void a(com.alipay.android.a.a result, Exception exception) {

	}

}
