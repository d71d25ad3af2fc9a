/*
 * Dialog click listener that finishes WelcomeActivity whichever button is pressed, ignoring both
 * the dialog and the button id.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final WelcomeActivity activity;

    ExitClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
