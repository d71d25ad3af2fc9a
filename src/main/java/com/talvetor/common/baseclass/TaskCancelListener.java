package com.talvetor.common.baseclass;

import android.content.DialogInterface;

/**
 * Cancel task when dialog is cancelled
 */
class TaskCancelListener implements DialogInterface.OnCancelListener {


	final DialogAsyncTask task;

	/**
	 * Create listener
	 *
	 * @param task
	 */
	TaskCancelListener(DialogAsyncTask task) {
		this.task = task;
	}

	/**
	 * @see DialogInterface.OnCancelListener#onCancel(DialogInterface)
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		// Interrupts a running task as well as preventing one that has not started.
		task.cancel(true);
	}

}
