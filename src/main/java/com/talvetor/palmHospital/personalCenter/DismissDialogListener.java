/*
 * Cancel button of the contact delete dialog. It dismisses the fragment's cached delete dialog,
 * which stays built and can be shown again on the next long-press.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    DismissDialogListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteDialog.dismiss();
    }
}
