/*
 * Passes a successful order-submit result straight to onOrderSubmitted on the check-code activity,
 * which handles everything after that.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.SubmitOrderResult;

class SubmitOrderCallback implements TaskCallback<SubmitOrderResult> {

	final GetCheckCodeActivity activity;

	SubmitOrderCallback(GetCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SubmitOrderResult result) {
		activity.onOrderSubmitted(result);
	}

	@Override
	public void onException(Exception e) {
	}

}
