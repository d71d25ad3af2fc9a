package com.talvetor.common.baseclass;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Each run posts one tick to the UI thread; the countdown state is handled by CountdownTick.
 */
public class CountdownTask extends TimerTask {

	int remaining = 0;
	int initialSeconds = 0;
	CountdownListener listener = null;
	private Activity activity = null;

	public CountdownTask(Activity activity, int seconds) {
		this.activity = activity;
		this.remaining = seconds;
		// A negative start becomes 0 before initialSeconds is set, so both start at 0 or more.
		clampToZero();
		this.initialSeconds = this.remaining;
	}

	private void clampToZero() {
		if (remaining < 0) {
			remaining = 0;
		}
	}

	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Without an activity, each run does nothing.
		if (activity != null) {
			activity.runOnUiThread(new CountdownTick(this));
		}
	}
}
