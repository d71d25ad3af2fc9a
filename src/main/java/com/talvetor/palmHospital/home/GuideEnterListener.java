/*
 * Leaves the guide for the home screen: HomeActivity is started first, then the guide activity
 * finishes so Back does not return to it.
 */
package com.talvetor.palmHospital.home;

import android.content.Intent;
import android.view.View;

class GuideEnterListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideEnterListener(final GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
