/*
 * Keeps the female box the opposite of the watched box; paired the other way round with the
 * male-side listener, the chain stops because setChecked to a box's current state fires no further
 * change.
 */
package com.talvetor.palmHospital.me.contact;

import android.widget.CompoundButton;

class ContactDetailToggleListenerH implements CompoundButton.OnCheckedChangeListener {
    final UpdateContactDetailActivity activity;

    ContactDetailToggleListenerH(UpdateContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            this.activity.femaleCheckBox.setChecked(false);
        else
            this.activity.femaleCheckBox.setChecked(true);
    }
}
