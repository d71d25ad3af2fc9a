package com.talvetor.palmHospital.view;

public interface OnRefreshListener
{
	/**
	 * Called when the list should be refreshed.
	 * 
	 * @param refreshView
	 *            The view that triggered the refresh
	 */
	public void onRefresh(PullToRefreshView2 refreshView);
}
