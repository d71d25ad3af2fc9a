package com.talvetor.palmHospital.navigation.entry;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty 0x0 view; the tab's real content is a fragment put in by
 * FragmentTabManager.
 */
class EmptyTabContentFactory implements TabHost.TabContentFactory {
    private final FragmentActivity activity;

    EmptyTabContentFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(activity);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
