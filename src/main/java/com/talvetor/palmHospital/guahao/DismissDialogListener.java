/*
 * Dialog button handler for the payment-type screen that only dismisses its dialog and navigates
 * nowhere.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final PayTypeSelectForGuahaoActivity2 activity;

	DismissDialogListener(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}

}
