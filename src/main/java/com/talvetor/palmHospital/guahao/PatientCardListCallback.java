/*
 * Loads patient cards into PatientCardSelectActivity. On success the activity's own cards list is
 * cleared and refilled in place before showCards, so LastCardCallback later redraws the same data.
 * On failure the failed view is shown, and the refresh layout and empty view are hidden.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.List;

class PatientCardListCallback implements TaskCallback<List<JiuZhenKaEntity>> {
    final PatientCardSelectActivity activity;

    PatientCardListCallback(PatientCardSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<JiuZhenKaEntity> cards) {
        activity.cards.clear();
        activity.cards.addAll(cards);
        activity.showCards(activity.cards);
    }

    @Override
    public void onException(Exception ex) {
        activity.failedView.setVisibility(View.VISIBLE);
        activity.refreshLayout.setVisibility(View.INVISIBLE);
        activity.emptyView.setVisibility(View.INVISIBLE);
    }
}
