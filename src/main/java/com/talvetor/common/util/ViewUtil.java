package com.talvetor.common.util;

import android.view.View;

public class ViewUtil {

	/**
	 * true makes the view GONE, false VISIBLE; a null view is ignored.
	 */
	public static void setGone(View view, boolean gone) {
		if (view != null) {
			view.setVisibility(gone ? View.GONE : View.VISIBLE);
		}
	}
}
