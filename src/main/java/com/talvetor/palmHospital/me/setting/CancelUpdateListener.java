/*
 * Negative-button handler for the new-version dialog; it only dismisses the dialog, so no download
 * dialog is shown.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    CancelUpdateListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
