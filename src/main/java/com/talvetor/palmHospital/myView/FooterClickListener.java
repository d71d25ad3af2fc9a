/*
 * Makes a click on the list footer start a load-more on the held XListView.
 */
package com.talvetor.palmHospital.myView;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final XListView xListView;
    FooterClickListener(XListView xListView) {
        this.xListView = xListView;
    }
    @Override
    public void onClick(View v) {
        xListView.startLoadMore();
    }
}
