/*
 * Receives the verification request's result. On success it confirms with a toast and fetches the
 * contact list, which ContactQueryCallback uses to decide whether to add the user as a contact. On
 * an exception it does nothing and leaves the form open.
 */
package com.talvetor.palmHospital.me.setting;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.common.util.ToastUtil;
import com.talvetor.palmHospital.task.ContactListTask;
import com.talvetor.server.entity.PersonalInfo;

class PersonalInfoCallback implements TaskCallback<PersonalInfo> {
    final RealNameVerifyActivity activity;

    PersonalInfoCallback(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalInfo result) {
        ToastUtil.show(activity, "实名认证成功！");
        new ContactListTask(activity, activity.contactQueryCallback).execute();
    }

    @Override
    public void onException(Exception e) {
    }
}
