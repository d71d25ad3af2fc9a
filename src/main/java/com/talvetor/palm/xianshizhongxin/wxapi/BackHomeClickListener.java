/*
 * Dialog button handler that closes the payment result dialog, then sends the user back to the
 * home screen.
 */
package com.talvetor.palm.xianshizhongxin.wxapi;

import android.content.DialogInterface;

class BackHomeClickListener implements DialogInterface.OnClickListener {

	final WXPayEntryActivity activity;

	BackHomeClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.backToHome();
	}

}
