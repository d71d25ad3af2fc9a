/*
 * Second button of the QQ payment result dialog: it dismisses the dialog and calls goHome on the
 * activity, and starts no new payment.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class QQPayResultRetryListener implements
		android.content.DialogInterface.OnClickListener {

	final QQPayResultActivity activity;

	QQPayResultRetryListener(QQPayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.goHome();
	}

}
