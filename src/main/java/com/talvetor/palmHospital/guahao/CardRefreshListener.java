package com.talvetor.palmHospital.guahao;

import com.talvetor.palmHospital.task.CardSearchTask;
import com.talvetor.palmHospital.view.PullToRefreshView;
import com.talvetor.palmHospital.view.OnLoadMoreListener;

/**
 * A pull gesture fetches the whole card list again for the same hospital and patient.
 */
class CardRefreshListener implements OnLoadMoreListener {
    final JkkSelectActivity activity;

    CardRefreshListener(JkkSelectActivity host) {
        activity = host;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        new CardSearchTask(activity, activity.hospitalId, activity.patientId, activity.cardListCallback).execute();
    }
}
