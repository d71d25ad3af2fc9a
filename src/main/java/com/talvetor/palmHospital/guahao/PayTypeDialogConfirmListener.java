/*
 * Dialog button on the payment-type screen that dismisses the dialog and then calls goHome. The OK
 * listener calls goHomeAndClearTask instead.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class PayTypeDialogConfirmListener implements DialogInterface.OnClickListener {

	final PayTypeSelectForGuahaoActivity2 activity;

	PayTypeDialogConfirmListener(PayTypeSelectForGuahaoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.goHome();
	}

}
