/*
 * Closes the guide by finishing its activity; unlike the enter listener, it starts no other
 * screen.
 */
package com.talvetor.palmHospital.home;

import android.view.View;

class GuideSkipListener implements View.OnClickListener {
    final GuideActivity activity;


    GuideSkipListener(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
