package com.talvetor.palmHospital.view;

public interface OnLoadMoreListener
{
	/**
	 * Called when more items should be loaded.
	 * 
	 * @param refreshView
	 *            The view that triggered the load
	 */
	public void onLoadMore(PullToRefreshView2 refreshView);
}
