/*
 * Drives the resend-code countdown on GetCheckCodeActivity. Each message shows the current count
 * and then decrements it, so a count of 3 displays 3, then 2, then 1. The third message drops the
 * count to 0, at once replaces the 1 with a tappable resend prompt, hides the seconds label and
 * removes the repeating countdown runnable.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CheckCodeCountdownHandler extends Handler {
    final GetCheckCodeActivity activity;

    CheckCodeCountdownHandler(GetCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.resendTipView.setText("" + activity.countdownSeconds);
        activity.countdownSeconds--;

        if (activity.countdownSeconds <= 0) {

            activity.resendTipView.setText("点击再次发送");
            activity.resendTipSecondView.setVisibility(View.GONE);
            activity.resendTipView.setOnClickListener(new SendCodeClickListener(this));
            activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
        }
    }
}
