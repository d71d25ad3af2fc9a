/*
 * Keeps the male box the opposite of the watched box: checking the watched box unchecks male, and
 * unchecking it checks male.
 */
package com.talvetor.palmHospital.me.contact;

import android.widget.CompoundButton;

class ContactDetailToggleListenerG implements CompoundButton.OnCheckedChangeListener {
    final UpdateContactDetailActivity activity;

    ContactDetailToggleListenerG(UpdateContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            this.activity.maleCheckBox.setChecked(false);
        else
            this.activity.maleCheckBox.setChecked(true);
    }
}
