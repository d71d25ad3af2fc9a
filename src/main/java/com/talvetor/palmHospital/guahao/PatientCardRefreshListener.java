/*
 * Load-more hook for the card-select screen's pull-to-refresh view. It loads nothing and only
 * calls resetHeader on the activity's refreshLayout.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.palmHospital.view.OnLoadMoreListener2;
import com.talvetor.palmHospital.view.PullToRefreshView2;

class PatientCardRefreshListener implements OnLoadMoreListener2 {

	final PatientCardSelectActivity activity;

	PatientCardRefreshListener(PatientCardSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshView2 view) {
		activity.refreshLayout.resetHeader();
	}

}
