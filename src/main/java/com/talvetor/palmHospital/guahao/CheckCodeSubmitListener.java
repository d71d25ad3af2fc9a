/*
 * Submit button of the check-code screen. It stores the entered code in the activity's order
 * entity, then uses orderType to choose a task. Type 1 starts a preview task and type 2 a submit
 * task, and both report to the same submitCallback. Blank input or any other type only shows a
 * toast.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palmHospital.task.OrderPreviewTask;
import com.talvetor.palmHospital.task.OrderSubmitTask;

class CheckCodeSubmitListener implements View.OnClickListener {

	final GetCheckCodeActivity activity;

	CheckCodeSubmitListener(GetCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 提交
		String verifyCode = activity.verifyCodeInput.getText()
				.toString();
		// Input made only of whitespace counts as empty, but a non-blank code is stored exactly as
		// typed, spaces included.
		if (verifyCode.trim().length() > 0) {
			activity.orderSubmitEntity.setVerifyCode(verifyCode);
			switch (activity.orderType) {
			case 1:
				// For type 1, the contact id becomes the application's user token before the
				// preview task is started.
				String token = activity.orderSubmitEntity.getContact().getContactId();
				PalmHospitalApplication app = (PalmHospitalApplication) activity.application;
				app.setUserToken(token);
				new OrderPreviewTask(activity,
						activity.orderSubmitEntity,
						activity.submitCallback).execute();
				break;
			case 2:
				new OrderSubmitTask(activity,
						activity.orderSubmitEntity,
						activity.submitCallback).execute();
				break;

			default:
				ToastUtil
						.show(activity, "错误的订单类型");
				break;
			}
		} else {
			ToastUtil
					.show(activity, "验证码格式有误，请认真核对");
		}

	}

}
