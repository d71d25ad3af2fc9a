/*
 * Confirm button of the contact delete dialog. It dismisses the fragment's cached dialog, then
 * starts a DeleteContactTask on the host activity for the row stored in fragment.selectedPosition.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    DeleteConfirmListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteDialog.dismiss();
        new DeleteContactTask(fragment, fragment.getActivity()).execute();
    }
}
