/*
 * Stores a loaded card list on the card-select activity and redraws the screen. A non-null list is
 * run through updateAvailability before it replaces cardList. A null list or a failure sets
 * cardList to null. refreshState runs on every path.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡列表加载结果回调，先检查可用性再刷新状态
 */
class PatientCardListCallback2 implements TaskCallback<List<JiuZhenKaEntity>> {

	final PatientCardSelectActivity2 activity;

	PatientCardListCallback2(PatientCardSelectActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<JiuZhenKaEntity> result) {
		if (result != null) {

			// 检查可用性
			activity.updateAvailability(result);

			// The cast requires the task to deliver an ArrayList, because cardList is typed that
			// way.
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
