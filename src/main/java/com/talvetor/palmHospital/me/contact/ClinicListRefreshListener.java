/*
 * On a load-more request from the footer, resets the refresh layout's header and nothing else; no
 * further cards are fetched here.
 */
package com.talvetor.palmHospital.me.contact;

import com.talvetor.palmHospital.view.OnLoadMoreListener2;
import com.talvetor.palmHospital.view.PullToRefreshView2;

class ClinicListRefreshListener implements OnLoadMoreListener2 {
    final ClinicListActivity activity;

    ClinicListRefreshListener(ClinicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView2 footer) {
        this.activity.refreshLayout.resetHeader();
    }
}
