/*
 * Confirming-button handler for a dialog: it dismisses the dialog first and only then calls
 * deleteContact on the stored activity.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final UpdateContactActivity activity;

	ConfirmDialogListener(UpdateContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.deleteContact();
	}
}
