/*
 * Dialog button on the payment-type screen that dismisses the dialog and then leaves through
 * goHomeAndClearTask.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class PayTypeDialogOkListener implements DialogInterface.OnClickListener {

	final PayTypeSelectForGuahaoActivity2 activity;

	PayTypeDialogOkListener(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.goHomeAndClearTask();
	}

}
