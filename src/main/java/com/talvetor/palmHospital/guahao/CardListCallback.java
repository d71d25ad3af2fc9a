/*
 * Receives the health card list fetched by a task and applies it to JkkSelectActivity. On success
 * it replaces the contents of fetchedCards, redraws the list and stops the pull-to-refresh header.
 * On failure it shows the error message.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.List;

class CardListCallback implements TaskCallback<List<JiuZhenKaEntity>> {
    final JkkSelectActivity activity;

    CardListCallback(JkkSelectActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(List<JiuZhenKaEntity> result) {
        // Clearing before addAll replaces the list instead of appending to it, so repeated
        // refreshes do not duplicate cards.
        activity.fetchedCards.clear();
        activity.fetchedCards.addAll(result);
        activity.refreshCardList();
        activity.pullToRefresh.resetHeader();
    }

    @Override
    public void onException(Exception e) {
        // On error the hint text shows the cause and the refresh spinner is stopped.
        activity.noCardInstruction.setText("获取健康卡出错，错误原因：" + e.getMessage());
        activity.pullToRefresh.resetHeader();
    }
}
