package com.talvetor.common.baseclass;

class CountdownTick implements Runnable {
	final CountdownTask countdown;

	CountdownTick(CountdownTask cl) {
		countdown = cl;
	}

	@Override
	public void run() {

		// Reaching zero restores initialSeconds from remaining so the task can be started again,
		// then cancels it before reporting onFinish.
		if (countdown.initialSeconds == 0) {
			countdown.initialSeconds = countdown.remaining;
			countdown.cancel();
			if (countdown.listener != null)
				countdown.listener.onFinish();
			return;
		}
		// The first tick, when initialSeconds still equals remaining, reports onCountdownStart instead of
		// onTick.
		if (countdown.initialSeconds == countdown.remaining) {
			if (countdown.listener != null)
				countdown.listener.onCountdownStart();
			countdown.initialSeconds--;
		} else {
			if (countdown.listener != null)
				countdown.listener.onTick(countdown.initialSeconds);
			countdown.initialSeconds--;
		}
	}

}
