/*
 * Stores the last-used patient card number on PatientCardSelectActivity and redraws the card list
 * it already holds, so the list can reflect that number. On failure only a toast appears and the
 * list is left as it was.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;

class LastCardCallback implements TaskCallback<String> {
    final PatientCardSelectActivity activity;

    LastCardCallback(PatientCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String cardNo) {
        activity.lastUsedCardNo = cardNo;
        activity.showCards(activity.cards);
    }

    @Override
    public void onException(Exception ex) {
        ToastUtil.show(this.activity, "获取上次使用的就诊卡失败");
    }
}
