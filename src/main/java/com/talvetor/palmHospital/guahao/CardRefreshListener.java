/*
 * Refreshes the card list on a pull. Each onLoadMore call starts a new CardSearchTask for the
 * activity's hospitalId and patientId, and the task delivers its result to the activity's
 * cardListCallback.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.palmHospital.task.CardSearchTask;
import com.talvetor.palmHospital.view.PullToRefreshView2;
import com.talvetor.palmHospital.view.OnLoadMoreListener2;

class CardRefreshListener implements OnLoadMoreListener2 {
    final JkkSelectActivity activity;

    CardRefreshListener(JkkSelectActivity host) {
        activity = host;
    }

    @Override
    public void onLoadMore(PullToRefreshView2 view) {
        new CardSearchTask(activity, activity.hospitalId, activity.patientId, activity.cardListCallback).execute();
    }
}
