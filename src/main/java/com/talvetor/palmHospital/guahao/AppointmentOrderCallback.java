/*
 * Fills the registration-success screen once an appointment order has loaded. The same order
 * object goes in turn to the activity's phone hint, then the patient section, then the order
 * section.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.AppointmentOrder;

class AppointmentOrderCallback implements TaskCallback<AppointmentOrder> {

	final GuahaoSuccessActivity2 activity;

	AppointmentOrderCallback(GuahaoSuccessActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(AppointmentOrder result) {

		// 显示短信提示
		activity.showPhoneHint(result);

		// 就诊人信息
		activity.fillPatientInfo(result);

		// 订单信息
		activity.fillOrderInfo(result);

	}

	@Override
	public void onException(Exception e) {
	}

}
