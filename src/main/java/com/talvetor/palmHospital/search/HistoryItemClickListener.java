/*
 * Starts a doctor search for the history or suggestion row tapped in SearchDoctorActivity.
 */
package com.talvetor.palmHospital.search;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final SearchDoctorActivity activity;

	HistoryItemClickListener(SearchDoctorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clear-history footer sits after the keywords, so a tap on it has a position equal to
		// the size and is ignored.
		if (position < activity.historyKeywords.size()) {
			String keyword = (String) activity.historyKeywords.get(position);
			activity.startSearch(keyword);
		}
	}
}
