package com.talvetor.common.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time: show replaces the one showing, dismiss closes it.
 */
public class ProgressDialogUtil {

	private static ProgressDialog dialog;

	public static void show(Context context, String message) {
		dismiss();
		dialog = ProgressDialog.show(context, null, message);
	}

	public static void dismiss() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
	}
}
