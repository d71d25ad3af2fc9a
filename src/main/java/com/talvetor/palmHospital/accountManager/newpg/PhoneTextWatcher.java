/*
 * Keeps the phone screen's delete button visible only while the field holds text, and refreshes it
 * after each edit. It writes the activity's deleteBtn field directly, so that field must be set
 * before the first text change reaches this watcher.
 */
package com.talvetor.palmHospital.accountManager.newpg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the delete icon only while the phone field has text.
 */
class PhoneTextWatcher implements TextWatcher {

    final PhoneInputActivity activity;

    PhoneTextWatcher(PhoneInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the button takes no layout space while the field is
        // empty.
        activity.deleteBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
