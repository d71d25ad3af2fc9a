/*
 * Result handler for the recovery code check: on success it opens the new-password screen with the
 * activity's mobile and code, then closes the check screen.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import com.talvetor.common.baseclass.TaskCallback;

class FindPwdCheckCallback implements TaskCallback<Boolean> {

    final FindPwdCheckCodeActivity activity;

    FindPwdCheckCallback(FindPwdCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean data) {
        activity.startActivity(FindPwdSetPwdActivity.createIntent(activity, activity.mobile2, activity.code));
        activity.finish();
    }

    @Override
    public void onException(Exception e) {

    }
}
