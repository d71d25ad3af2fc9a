/*
 * Dialog button handler that only closes the dialog; onClick never uses the stored activity, so
 * nothing else changes.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MyOrderInfoDetailActivity activity;

    DismissDialogListener(MyOrderInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
