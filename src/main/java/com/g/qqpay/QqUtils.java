/*
 * Checks whether an app with a fixed package name is installed, reads its version name, and
 * launches a payment through a custom-scheme VIEW intent. The helpers are independent static
 * methods. payWithTenpay does not call either lookup, so a caller that wants a version check must
 * call isMobileQqSupported first.
 */
package com.g.qqpay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class QqUtils {

	/**
	 * Returns false when the package is missing or its versionName can't be split and parsed.
	 * Otherwise it compares the major and minor numbers: 4.2.1 gives true, 4.1 gives false and 5.0
	 * gives true.
	 */
	public static boolean isMobileQqSupported(final Context context) {
		boolean supported = false;
		final PackageManager manager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = manager.getPackageInfo("com.tencent.mobileqq", 0);
		} catch (final PackageManager.NameNotFoundException e) {
			Log.e("checkMobileQQ", "error");
			e.printStackTrace();
		}
		if (null == packageInfo) {
			return false;
		}
		final String versionName = packageInfo.versionName;
		try {
			Log.d("MobileQQ verson", versionName);
			final String[] split = versionName.split("\\.");
			final int first = Integer.parseInt(split[0]);
			final int second = Integer.parseInt(split[1]);
			if (first > 4 || (first == 4 && second >= 2)) {
				supported = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return supported;
	}

	public static String getMobileQqVersion(final Context context) {
		PackageInfo packageInfo = null;
		final PackageManager manager = context.getPackageManager();
		try {
			packageInfo = manager.getPackageInfo("com.tencent.mobileqq", 0);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (null == packageInfo) {
			return null;
		}
		return packageInfo.versionName;
	}

	public static boolean payWithTenpay(final Context context,
			final String tokenId) {
		if (null == context) {
			return false;
		}
		if (null == tokenId) {
			return false;
		}
		final StringBuilder builder = new StringBuilder();
		builder.append("mqqapi://tenpay/pay?src_type=schema&version=1&sdk_ver=0.1&app_id=");
		builder.append(context.getPackageName());
		builder.append("&token_id=");
		builder.append(tokenId);
		// A true result only means startActivity did not throw, so some app accepted the mqqapi
		// URI. It says nothing about the payment outcome.
		try {
			final Intent intent = new Intent("android.intent.action.VIEW",
					Uri.parse(builder.toString()));
			intent.addFlags(268435456);
			context.startActivity(intent);
			return true;
		} catch (final Exception exception) {
			exception.printStackTrace();
			return false;
		}
	}
}
