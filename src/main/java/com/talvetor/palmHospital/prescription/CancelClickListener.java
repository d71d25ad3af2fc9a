/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button index is passed
 * in.
 */
package com.talvetor.palmHospital.prescription;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final PrescriptionContactFragment fragment;

	CancelClickListener(PrescriptionContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
