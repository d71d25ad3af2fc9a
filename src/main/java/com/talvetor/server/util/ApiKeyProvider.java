/*
 * Reads the string stored under the ApiKey meta-data entry of the application's manifest. It
 * returns null when the package has no meta-data bundle or no such key, and the initial value of
 * apiKey when the package lookup throws NameNotFoundException.
 */
package com.talvetor.server.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApiKeyProvider {
	public static String readApiKey(Context context) {
		String apiKey = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = applicationInfo.metaData;
			apiKey = bundle != null ? bundle.getString("ApiKey") : null;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return apiKey;
	}
}
