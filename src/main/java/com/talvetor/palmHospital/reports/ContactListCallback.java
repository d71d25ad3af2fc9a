/*
 * Receives the contact list fetched by a background task and applies it to ReportInputActivity by
 * replacing its contacts field and refreshing the spinner adapter with it.
 */
package com.talvetor.palmHospital.reports;

import com.talvetor.common.baseclass.TaskCallback;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

class ContactListCallback implements TaskCallback<List<ContactEntity>> {

    final ReportInputActivity activity;

    ContactListCallback(ReportInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ContactEntity> contactEntities) {
        // The old list is emptied before the field points at the new one, so any other holder of
        // the old list object sees it empty.
        activity.contacts.clear();
        activity.contacts = contactEntities;
        activity.contactAdapter.updateItems(activity.contacts);
    }

    @Override
    public void onException(Exception exception) {

    }
}
