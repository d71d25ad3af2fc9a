/*
 * Click handler for the token conflict dialog: it dismisses the dialog and opens HomeActivity from
 * the task's host activity.
 */
package com.talvetor.common.baseclass;

import android.content.DialogInterface;
import android.content.Intent;

import com.talvetor.palmHospital.home.HomeActivity;

/**
 * Returns to the home screen after a token conflict
 */
class TokenFailedClickListener implements
        DialogInterface.OnClickListener {


	final DialogAsyncTask task;

    TokenFailedClickListener(DialogAsyncTask task) {
		this.task = task;
	}

	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent sosoIntent = new Intent(
                task.getHostActivity(),
                HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // finished rather than a new copy being stacked on top.
        sosoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		task.getHostActivity().startActivity(sosoIntent);
    }
}
