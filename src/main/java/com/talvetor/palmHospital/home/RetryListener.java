package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    RetryListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Retry always reloads the hospital detail, whichever task failed.
        new HospitalDetailTask(activity, activity)
                .execute();
    }
}
