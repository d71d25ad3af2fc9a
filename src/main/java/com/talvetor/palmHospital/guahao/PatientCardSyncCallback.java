/*
 * Handles a card sync result. The returned list is shown directly, without being copied into the
 * activity's cards field, followed by a success toast. A failure toast appends the exception's
 * message.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.List;

class PatientCardSyncCallback implements TaskCallback<List<JiuZhenKaEntity>> {
    final PatientCardSelectActivity activity;

    PatientCardSyncCallback(PatientCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<JiuZhenKaEntity> cards) {
        activity.showCards(cards);
        ToastUtil.show(activity, "同步成功");
    }

    @Override
    public void onException(Exception e) {
        ToastUtil.show(activity, "同步失败" + e.getMessage());
    }
}
