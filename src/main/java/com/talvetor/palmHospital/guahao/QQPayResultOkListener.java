/*
 * OK button of the QQ payment result dialog: it calls goToOrders on the result activity and does
 * not dismiss the dialog first.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class QQPayResultOkListener implements
		android.content.DialogInterface.OnClickListener {

	final QQPayResultActivity activity;

	QQPayResultOkListener(QQPayResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.goToOrders();
	}

}
