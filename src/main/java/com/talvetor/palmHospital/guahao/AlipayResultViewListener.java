/*
 * View button of the payment-result dialog: it calls goHomeAndClearTask on the activity and does
 * not dismiss the dialog itself first.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class AlipayResultViewListener implements DialogInterface.OnClickListener {

	final AlipayResultCallback parent;

	AlipayResultViewListener(AlipayResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.goHomeAndClearTask();
	}

}
