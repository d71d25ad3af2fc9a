/*
 * Dialog button handler that only dismisses the dialog; the stored activity is never read, so
 * nothing happens to the order.
 */
package com.talvetor.palmHospital.me.myorder;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    CancelDismissListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
