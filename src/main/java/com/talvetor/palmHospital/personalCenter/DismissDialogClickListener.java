/*
 * Dialog button handler whose only action is to close the dialog, leaving the order and the
 * activity unchanged.
 */
package com.talvetor.palmHospital.personalCenter;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    DismissDialogClickListener(OrderDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
