/*
 * Reacts to each edit of SearchDoctorActivity's search box by resetting its paging and asking for
 * suggestions.
 */
package com.talvetor.palmHospital.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvetor.common.util.StringUtils;

class SearchTextWatcher implements TextWatcher {

	final SearchDoctorActivity activity;

	SearchTextWatcher(SearchDoctorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

		// Paging goes back to page 1 with pageCount 0 for the new text; blank or all-space text
		// asks for no suggestions.
		activity.page = 1;
		activity.pageCount = 0;
		String keyword = s.toString().trim();
		if (!StringUtils.isEmpty(keyword))
			activity.loadSuggestions(keyword);
	}
}
