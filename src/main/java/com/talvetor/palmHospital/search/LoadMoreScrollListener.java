/*
 * Asks PagedListActivity for the next page when scrolling stops at the end of the list, using the
 * last visible position that onScroll keeps up to date.
 */
package com.talvetor.palmHospital.search;

import android.widget.AbsListView;

class LoadMoreScrollListener implements android.widget.AbsListView.OnScrollListener {

	final PagedListActivity activity;

	LoadMoreScrollListener(PagedListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView listview, int scrollState) {
		// lastVisible counts header rows, so the end is reached slightly early.
		if (activity.lastVisible >= activity.items.size() - 1
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// E.g. first visible 5 and 6 rows shown give lastVisible 10; with 11 items, 10 >= 10 and
		// the next idle state loads more.
		activity.lastVisible = (firstVisibleItem + visibleItemCount) - 1;
	}

}
