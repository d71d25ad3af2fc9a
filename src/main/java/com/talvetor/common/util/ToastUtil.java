/*
 * Shows a short toast, either from literal text or from a string resource id.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * This int overload takes a resource id, so a plain number passed here is looked up as a
	 * resource.
	 */
	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
