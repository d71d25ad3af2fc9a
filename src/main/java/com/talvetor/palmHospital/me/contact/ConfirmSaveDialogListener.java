/*
 * On a dialog click, whichever button was pressed, builds a PersonalInfo carrying only the
 * captured name and hands it to the activity's saveInfo.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

import com.talvetor.server.entity.PersonalInfo;

class ConfirmSaveDialogListener implements DialogInterface.OnClickListener {
    final UpdatePersonalInfoActivity activity;
    private final String name;

    ConfirmSaveDialogListener(UpdatePersonalInfoActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PersonalInfo personalInfo = new PersonalInfo();
        personalInfo.setName(this.name);
        this.activity.saveInfo(personalInfo);
    }
}
