/*
 * Result handler for the registration code check; it reads mobile3 and code from the check screen.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import com.talvetor.common.baseclass.TaskCallback;

class RegisterCheckCallback implements TaskCallback<Boolean> {

    final RegisterCheckCodeActivity activity;

    RegisterCheckCallback(RegisterCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean data) {
        //  如果成功, 跳设置密码页
        activity.startActivity(RegisterPwdSetActivity.createIntent(activity, activity.mobile3, activity.code));
        // Closing the check screen keeps it out of the back stack.
        activity.finish();
    }

    @Override
    public void onException(Exception e) {

    }
}
