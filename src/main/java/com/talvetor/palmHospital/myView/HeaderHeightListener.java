/*
 * Records the header content's height into XListView.headerHeight on a layout pass, then
 * unregisters itself so later layouts do not overwrite it.
 */
package com.talvetor.palmHospital.myView;

import android.view.ViewTreeObserver;

class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView xListView;
    HeaderHeightListener(XListView xListView) {
        this.xListView = xListView;
    }
    @Override
    public void onGlobalLayout() {
        xListView.headerHeight = xListView.headerContent.getHeight();
        xListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
