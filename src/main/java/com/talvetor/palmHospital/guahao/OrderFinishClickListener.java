/*
 * Dialog button handler that closes OrderForGuahaoActivity whichever button was pressed; the
 * dialog and button arguments are ignored.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class OrderFinishClickListener implements DialogInterface.OnClickListener {
    final OrderForGuahaoActivity activity;

    OrderFinishClickListener(OrderForGuahaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
