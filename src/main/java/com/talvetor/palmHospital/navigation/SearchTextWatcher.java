/*
 * Runs InternalNavigationSearchActivity.search with the whole field text after every edit. The
 * before-change and on-change callbacks do nothing, so each keystroke starts a full new search.
 */
package com.talvetor.palmHospital.navigation;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final InternalNavigationSearchActivity activity;

    SearchTextWatcher(InternalNavigationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int lengthBefore, int lengthAfter) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable edit) {
        activity.search(edit.toString());
    }
}
