package com.talvetor.palmHospital.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs a search when the soft keyboard's Enter key is pressed.
 */
class SearchKeyListener implements View.OnKeyListener {

	final SearchDoctorActivity activity;

	SearchKeyListener(SearchDoctorActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		boolean flag = false;
		// Only the key's ACTION_DOWN counts, so one press of Enter triggers one search, not two.
		if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.loadData(activity);
			flag = true;
		}
		// 扣留事件使之不传播向别处
		return flag;

	}
}
