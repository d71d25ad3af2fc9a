/*
 * Click handler for a dialog button that only dismisses the dialog, making no call on the held
 * activity.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final UpdateContactActivity activity;

	CancelDialogListener(UpdateContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
