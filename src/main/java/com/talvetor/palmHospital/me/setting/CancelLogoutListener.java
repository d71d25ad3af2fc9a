/*
 * Negative-button handler for the logout confirm dialog; it only dismisses the dialog and leaves
 * login state untouched.
 */
package com.talvetor.palmHospital.me.setting;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnClickListener {
    final SettingFragment fragment;
    CancelLogoutListener(SettingFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
