/*
 * Timer task for a countdown in seconds. Each run posts a CountdownTick built from this task to
 * the activity's UI thread, because a Timer runs its tasks on its own background thread.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

	int startSeconds = 0;
	int remainingSeconds = 0;
	CountdownListener listener = null;
	private Activity activity = null;

	public CountdownTask(Activity activity, int seconds) {
		this.activity = activity;
		this.startSeconds = seconds;
		// A negative start becomes 0 before remainingSeconds is set, so both start at 0 or more.
		clampToZero();
		this.remainingSeconds = this.startSeconds;
	}

	private void clampToZero() {
		if (startSeconds < 0) {
			startSeconds = 0;
		}
	}

	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// With a null activity, each run does nothing.
		if (activity != null) {
			activity.runOnUiThread(new CountdownTick(this));
		}
	}
}
