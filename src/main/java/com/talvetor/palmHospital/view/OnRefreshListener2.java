package com.talvetor.palmHospital.view;

public interface OnRefreshListener2
{
	/**
	 * Called when the list should be refreshed.
	 * 
	 * @param refreshView
	 *            The view that triggered the refresh
	 */
	public void onRefresh(PullToRefreshView2 refreshView);
}
