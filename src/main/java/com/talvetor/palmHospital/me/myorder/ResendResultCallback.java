/*
 * Callback that turns a numeric result into a toast: 0 shows resend_success and sets smsResent, 1
 * shows resend_fail, and 2 shows resend_pingfan.
 */
package com.talvetor.palmHospital.me.myorder;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;

class ResendResultCallback implements TaskCallback<Integer> {
    final MyOrderInfoDetailActivity activity;

    ResendResultCallback(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer data) {
        // Any other value shows no toast and leaves smsResent unchanged, but refreshSmsTip still
        // runs for every value.
        if (data == 0) {
            ToastUtil.show(activity, R.string.resend_success);
            activity.smsResent = true;
        } else if (data == 1) {
            ToastUtil.show(activity, R.string.resend_fail);
        } else if (data == 2) {
            ToastUtil.show(activity, R.string.resend_pingfan);
        }
        activity.refreshSmsTip();
    }

    @Override
    public void onException(Exception e) {
    }
}
