package com.talvetor.palmHospital.search;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs a search when the soft keyboard's Enter key is pressed.
 */
class SearchKeyListener implements View.OnKeyListener {

	final SearchDoctorActivity activity;

	SearchKeyListener(SearchDoctorActivity activity1) {
		super();
		activity = activity1;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		boolean flag = false;
		// 66 is KeyEvent.KEYCODE_ENTER and action 0 is ACTION_DOWN, so one key press triggers one
		// search, not two.
		if (66 == keyCode && event.getAction() == 0) {
			activity.loadData(activity);
			flag = true;
		}
		// 扣留事件使之不传播向别处
		return flag;

	}
}
