package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    RetryListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Retry starts the bootstrap again from the sub-hospital list, which falls through to the
        // hospital detail when there are no sub-hospitals, so whichever task failed runs again.
        new SubHospitalTask(activity, activity)
                .execute();
    }
}
