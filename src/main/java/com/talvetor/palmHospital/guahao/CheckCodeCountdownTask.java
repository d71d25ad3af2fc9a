/*
 * Countdown tick: each run sends message 1 to the activity's countdownHandler and posts itself
 * again 1000 ms later, so it repeats once a second while it stays posted.
 */
package com.talvetor.palmHospital.guahao;

class CheckCodeCountdownTask implements Runnable {

	final GetCheckCodeActivity activity;

	CheckCodeCountdownTask(GetCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownHandler.obtainMessage(1).sendToTarget();
		activity.countdownHandler.postDelayed(this, 1000);
	}

}
