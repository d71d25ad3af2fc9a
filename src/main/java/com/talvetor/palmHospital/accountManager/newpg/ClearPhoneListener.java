/*
 * Delete-button handler that empties the phone field of a PhoneInputActivity; passing null to
 * setText leaves an empty text.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.view.View;

class ClearPhoneListener implements View.OnClickListener {

    final PhoneInputActivity activity;

    ClearPhoneListener(PhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText(null);
    }

}
