/*
 * Result handler for the single-field contact edit: on success it hands the edited contact back to
 * the caller and closes; on failure it only shows the error message.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.Intent;

import com.talvetor.common.util.ToastUtil;

class DetailUpdateCallback implements ContactUpdateCallback2 {
	final UpdateContactDetailActivity activity;

	DetailUpdateCallback(UpdateContactDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Intent intent = new Intent();
		// 将修改后的联系人返回给上一页面
		intent.putExtra("result_success_message",
				activity.contact);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	public void onFailure(Exception e) {
		ToastUtil.show(activity, e.getMessage());
	}
}
