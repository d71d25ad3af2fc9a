/*
 * Dialog button listener that asks the order activity to load its order info again through
 * requestOrderInfo, whichever button was pressed.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

class ContactDialogListener implements DialogInterface.OnClickListener {
    final OrderForGuahaoActivity activity;

    ContactDialogListener(OrderForGuahaoActivity host) {
        activity = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestOrderInfo();
    }
}
