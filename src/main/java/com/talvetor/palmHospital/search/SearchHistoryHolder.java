/*
 * Caches the delete icon and text view of one history row so SearchHistoryAdapter2 can rebind
 * recycled rows directly.
 */
package com.talvetor.palmHospital.search;

import android.widget.ImageView;
import android.widget.TextView;

class SearchHistoryHolder {
    final SearchHistoryAdapter2 adapter;

    SearchHistoryHolder(SearchHistoryAdapter2 searchHistoryAdapter2) {
        adapter = searchHistoryAdapter2;
    }

    ImageView deleteView;
    TextView textView;
}
