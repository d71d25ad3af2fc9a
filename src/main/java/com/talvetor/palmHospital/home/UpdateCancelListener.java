/*
 * Cancel button of the update dialog: it only dismisses the dialog, so no download starts.
 */
package com.talvetor.palmHospital.home;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final UpdateCheckTask parent;

    UpdateCancelListener(UpdateCheckTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
