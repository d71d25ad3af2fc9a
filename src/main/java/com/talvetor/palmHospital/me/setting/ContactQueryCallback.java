/*
 * Handles the contact list fetched after verification. An empty list means the user has no
 * contacts yet, so a contact is built from the form and added through AddContactTask, which
 * reports to the activity's addContactListener. A non-empty list or a failed fetch ends
 * verification at once.
 */
package com.talvetor.palmHospital.me.setting;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.palmHospital.me.contact.AddContactTask;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactQueryCallback implements TaskCallback<List<ContactEntity>> {
    final RealNameVerifyActivity activity;

    ContactQueryCallback(RealNameVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContactEntity> list) {
        if (list.size() < 1) {
            ContactEntity self = activity.buildContact();
            new AddContactTask(activity, self, activity.addContactListener).execute();
        } else {
            activity.finishVerify();
        }
    }

    @Override
    public void onException(Exception e) {
        activity.finishVerify();
    }
}
