/*
 * On any dialog button, starts a VersionCheckTask with WelcomeActivity as both arguments, then
 * finishes the activity right after execute() returns.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class SyncExitClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;

    SyncExitClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        VersionCheckTask versionCheckTask = new VersionCheckTask(activity,
                activity);
        versionCheckTask.execute();
        activity.finish();
    }
}
