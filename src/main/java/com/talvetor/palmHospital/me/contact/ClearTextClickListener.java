/*
 * Empties the update-contact-info screen's content field on click, since setting null text leaves
 * the field empty.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    ClearTextClickListener(UpdateContactInfoActivity activity) {
        this.activity = activity;
    }

    final UpdateContactInfoActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.contentEdit.setText(null);
    }
}
