/*
 * Load-more hook for the second card-select activity. Like its counterpart, it fetches nothing and
 * only calls resetHeader on that activity's refreshLayout.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.palmHospital.view.OnLoadMoreListener2;
import com.talvetor.palmHospital.view.PullToRefreshView2;

class PatientCardSelect2RefreshListener implements OnLoadMoreListener2 {

	final PatientCardSelectActivity2 activity;

	PatientCardSelect2RefreshListener(PatientCardSelectActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshView2 view) {
		activity.refreshLayout.resetHeader();
	}

}
