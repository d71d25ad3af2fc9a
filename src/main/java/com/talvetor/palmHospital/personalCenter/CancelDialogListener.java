/*
 * Negative-button handler for the personal-info prompt built in ContactListFragment; clicking it
 * only cancels the dialog, and nothing is reloaded or opened.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    CancelDialogListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
