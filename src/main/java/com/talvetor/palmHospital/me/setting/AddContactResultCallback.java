/*
 * Reports the result of adding the verified person as a visit contact with a toast. On both
 * success and failure it calls the activity's finishVerify, so the verify form is closed either
 * way.
 */
package com.talvetor.palmHospital.me.setting;

import com.talvetor.common.util.ToastUtil;
import com.talvetor.palmHospital.me.contact.AddContactCallback;

class AddContactResultCallback implements AddContactCallback {
    final RealNameVerifyActivity activity;

    AddContactResultCallback(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Long result) {
        ToastUtil.show(activity, "添加实名认证人为就诊人成功");
        activity.finishVerify();
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtil.show(activity, "添加实名认证人为就诊人失败");
        activity.finishVerify();
    }
}
