/*
 * Works like the other card-list callback but skips the availability check. A non-null list
 * becomes the activity's cardList, while a null result or a failure sets it to null. refreshState
 * redraws the screen in every case.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

class PatientCardListLoadCallback implements TaskCallback<List<JiuZhenKaEntity>> {

	final PatientCardSelectActivity2 activity;

	PatientCardListLoadCallback(PatientCardSelectActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<JiuZhenKaEntity> result) {
		if (result != null) {
			activity.cardList = (ArrayList<JiuZhenKaEntity>) result;
			activity.refreshState();
		} else {
			activity.cardList = null;
			activity.refreshState();
		}
	}

	@Override
	public void onException(Exception e) {
		activity.cardList = null;
		activity.refreshState();
	}

}
