/*
 * Cancel button of the payment-result dialog: it closes the dialog, then calls goHome on the
 * activity rather than goHomeAndClearTask.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class AlipayResultCancelListener implements DialogInterface.OnClickListener {

	final AlipayResultCallback parent;

	AlipayResultCancelListener(AlipayResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.goHome();
	}

}
