/*
 * Closes whichever dialog raised the click, whatever button was pressed, without touching the
 * activity.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UpdatePersonalInfoActivity activity;

    DismissDialogListener(UpdatePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
