/*
 * Dialog button handler that hands the click to the payment activity, which reopens home and then
 * the order list.
 */
package com.talvetor.palm.xianshizhongxin.wxapi;

import android.content.DialogInterface;

class ViewOrderClickListener implements DialogInterface.OnClickListener {

	final WXPayEntryActivity activity;

    ViewOrderClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openOrderList();
	}

}
