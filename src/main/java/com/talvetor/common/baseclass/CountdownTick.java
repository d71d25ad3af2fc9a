package com.talvetor.common.baseclass;

class CountdownTick implements Runnable {
	final CountdownTask countdown;

	CountdownTick(CountdownTask countdown) {
		this.countdown = countdown;
	}

	@Override
	public void run() {

		// Reaching zero restores remainingSeconds from startSeconds so the task can be started again,
		// then cancels it before reporting onFinish.
		if (countdown.remainingSeconds == 0) {
			countdown.remainingSeconds = countdown.startSeconds;
			countdown.cancel();
			if (countdown.listener != null)
				countdown.listener.onFinish();
			return;
		}
		// The first tick, when remainingSeconds still equals startSeconds, reports onCountdownStart instead of
		// onTick.
		if (countdown.remainingSeconds == countdown.startSeconds) {
			if (countdown.listener != null)
				countdown.listener.onCountdownStart();
			countdown.remainingSeconds--;
		} else {
			if (countdown.listener != null)
				countdown.listener.onTick(countdown.remainingSeconds);
			countdown.remainingSeconds--;
		}
	}

}
