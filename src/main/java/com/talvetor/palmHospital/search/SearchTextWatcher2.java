/*
 * Resets SearchDoctorActivity2's search after every edit of the watched text. It asks for
 * suggestions only when the trimmed text is non-empty and loading is enabled.
 */
package com.talvetor.palmHospital.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvetor.common.util.StringUtils;

class SearchTextWatcher2 implements TextWatcher {
    final SearchDoctorActivity2 activity;

    SearchTextWatcher2(SearchDoctorActivity2 searchDoctorActivity2) {
        this.activity = searchDoctorActivity2;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Hides the no-results message as soon as the text changes.
        activity.emptyView.setVisibility(View.GONE);
        // Paging restarts at page 1 with no known count, and the next results replace the old ones.
        activity.page = 1;
        activity.pageCount = 0 ;
        activity.refreshing = true;
        // The text is trimmed first, so "  abc " asks for suggestions for "abc" and text of only
        // spaces asks for none; HistoryItemClickListener2 clears loadEnabled to skip this call.
        String keyword = s.toString().trim();
        if (!StringUtils.isEmpty(keyword)&&activity.loadEnabled) {
            activity.fetchSuggestions(keyword);
        }
    }
}
