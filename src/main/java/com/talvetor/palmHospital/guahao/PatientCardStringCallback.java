/*
 * Stores the returned string as the activity's lastUsedCardNo. If a card list is already loaded,
 * updateAvailability runs on that list before the redraw. A failure leaves lastUsedCardNo
 * unchanged and only redraws.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;

class PatientCardStringCallback implements TaskCallback<String> {

	final PatientCardSelectActivity2 activity;

	PatientCardStringCallback(PatientCardSelectActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		activity.lastUsedCardNo = result;
		if (activity.cardList != null) {
			activity.updateAvailability(activity.cardList);
			activity.refreshState();
		} else {
			activity.cardList = null;
			activity.refreshState();
		}
	}

	@Override
	public void onException(Exception e) {
		activity.refreshState();
	}

}
