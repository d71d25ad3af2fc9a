/*
 * Empties the personal-info screen's content field on click, since setting null text leaves the
 * field empty.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;

class PersonalInfoClearListener implements View.OnClickListener {
    PersonalInfoClearListener(UpdatePersonalInfoActivity activity) {
        this.activity = activity;
    }

    final UpdatePersonalInfoActivity activity;

    @Override
    public void onClick(View v) {
        this.activity.contentEdit.setText(null);
    }
}
