/*
 * Adds an onScrollTarget(View) callback to the standard list scroll listener.
 */
package com.talvetor.palmHospital.myView;

import android.view.View;
import android.widget.AbsListView;

public interface XListViewScrollListener extends AbsListView.OnScrollListener {

    void onScrollTarget(View target);

}
