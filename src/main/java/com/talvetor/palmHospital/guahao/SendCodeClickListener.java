/*
 * Send-code button handler that reaches the activity through the countdown handler that owns it.
 * When the tip text is not a number, it requests a code with CountTask and sets countdownSeconds
 * to 60. It then shows the seconds view and schedules the first tick 1000 ms later.
 */
package com.talvetor.palmHospital.guahao;

import android.view.View;

import com.talvetor.palmHospital.task.CountTask;

class SendCodeClickListener implements View.OnClickListener {

	final CheckCodeCountdownHandler owner;

	SendCodeClickListener(CheckCodeCountdownHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// 倒计时进行中时文本为数字，此时不重新发送
		String textString = owner.activity.resendTipView.getText().toString();
		// Any parse failure, empty text included, counts as idle. Text such as "37" means a
		// countdown is running, so the click is ignored.
		try {
			Integer.valueOf(textString);
		} catch (Exception e) {
			new CountTask(owner.activity, owner.activity.userId,
					owner.activity.timestamp, owner.activity.sendCodeCallback)
					.execute();
			owner.activity.countdownSeconds = 60;
			owner.activity.resendTipSecondView.setVisibility(View.VISIBLE);
			owner.activity.resendTipView.setText(owner.activity.countdownSeconds
					+ "");
			owner.activity.countdownHandler.postDelayed(
					owner.activity.countdownRunnable,
					1000L);
		}
	}

}
