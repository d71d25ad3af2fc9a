/*
 * Dialog listener that opens the personal-info completion screen for a result when any button is
 * pressed. The result returns to OrderForGuahaoActivity's onActivityResult under request code 7,
 * which that method has to match.
 */
package com.talvetor.palmHospital.guahao;

import android.content.DialogInterface;

import com.talvetor.palmHospital.me.contact.PerfectPresonalInfoActivity;

class PerfectInfoDialogListener implements DialogInterface.OnClickListener {
    final OrderForGuahaoActivity activity;

    PerfectInfoDialogListener(OrderForGuahaoActivity host) {
        activity = host;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {

        activity.startActivityForResult(
                PerfectPresonalInfoActivity
                        .createIntent(activity), 7);

    }
}
