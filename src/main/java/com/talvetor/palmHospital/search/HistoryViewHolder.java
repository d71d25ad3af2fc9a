/*
 * Caches one history row's title and delete views in the row's tag, so SearchHistoryAdapter can
 * reuse rows without new lookups.
 */
package com.talvetor.palmHospital.search;

import android.widget.ImageView;
import android.widget.TextView;

class HistoryViewHolder {
	final SearchHistoryAdapter adapter;

	TextView titleView;

	ImageView deleteView;

	HistoryViewHolder(SearchHistoryAdapter adapter) {
		super();

		this.adapter = adapter;
	}
}
