/*
 * Turns a tap on a history or suggestion row into a search for that row's keyword.
 */
package com.talvetor.palmHospital.search;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
    final SearchDoctorActivity2 activity;

    HistoryItemClickListener2(SearchDoctorActivity2 searchDoctorActivity2) {
        this.activity = searchDoctorActivity2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows at or past the keyword count, such as a footer row, are ignored.
        if (position < activity.historyKeywords.size()) {
            String selected = activity.historyKeywords.get(position);
            // loadEnabled is off while the text is set, so a SearchTextWatcher2 on this field
            // skips fetchSuggestions but still resets page and refreshing before startSearch runs.
            activity.loadEnabled = false;
            activity.searchEdit.setText(selected);
            activity.startSearch(selected);
            activity.loadEnabled = true;
        }

    }
}
