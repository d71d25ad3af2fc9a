/*
 * Ends the mobile verification screen once the save-with-code task succeeds: it shows the success
 * toast, returns RESULT_OK to the caller and closes the activity.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.PersonalInfo;

class MobileVerifySuccessCallback implements
        TaskCallback<PersonalInfo> {

    private final PerfectInfoMobileVerifyActivity activity;

    MobileVerifySuccessCallback(
            PerfectInfoMobileVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo t) {
        ToastUtil.show(activity,
                activity.getResources().getString(
                        R.string.perfect_personal_succeed));
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onException(Exception e) {
    }
}
