/*
 * On a successful save, shows the success toast, hands RESULT_OK back to whatever opened the info
 * screen and closes that screen.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.server.entity.PersonalInfo;

class SaveSuccessCallback implements TaskCallback<PersonalInfo> {

    private final PerfectPresonalInfoActivity activity;

    SaveSuccessCallback(PerfectPresonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo t) {
        ToastUtil.show(activity.getActivity(),
                activity.getResources().getString(R.string.perfect_personal_succeed));
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onException(Exception e) {
    }
}
