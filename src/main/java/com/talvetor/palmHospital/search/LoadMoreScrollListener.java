package com.talvetor.palmHospital.search;

import android.widget.AbsListView;

/**
 * Asks for the next page when scrolling stops with the last item visible.
 */
class LoadMoreScrollListener implements android.widget.AbsListView.OnScrollListener {

	final PagedListActivity activity;

	LoadMoreScrollListener(PagedListActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public void onScrollStateChanged(AbsListView listview, int scrollState) {
		// scrollState 0 is SCROLL_STATE_IDLE. lastVisible counts header rows, so the end is
		// reached slightly early.
		if (((PagedListActivity) activity).lastVisible >= activity.items.size() - 1
				&& scrollState == 0) {
			activity.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		((PagedListActivity) activity).lastVisible = (firstVisibleItem + visibleItemCount) - 1;
	}

}
