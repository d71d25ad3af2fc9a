/*
 * Handles the result of setting a contact as default: success shows "设置成功", hides the button and
 * finishes with RESULT_OK; failure shows "设置失败" and keeps the screen open.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.view.View;

import com.talvetor.common.util.ToastUtil;

class UpdateResultCallback implements ContactUpdateCallback2 {
	final UpdateContactActivity activity;

	UpdateResultCallback(UpdateContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(activity, "设置成功");
		activity.setDefaultButton.setVisibility(View.GONE);// 隐藏此按钮
		// 设置成功，返回上一页
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(Exception e) {
		ToastUtil.show(activity, "设置失败");
	}

}
