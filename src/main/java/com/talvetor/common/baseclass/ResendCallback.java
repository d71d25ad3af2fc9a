/*
 * When the resend request succeeds, schedules a new countdown task on the activity's shared timer,
 * starting at once and repeating every 1000 ms. onException leaves the screen unchanged.
 */
package com.talvetor.common.baseclass;

class ResendCallback implements TaskCallback<String> {
    final VerifyCodeActivity activity;

    ResendCallback(VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.timer.schedule(activity.createCountdownTask(), 0,
                1000L);
    }

    @Override
    public void onException(Exception ex) {

    }
}
