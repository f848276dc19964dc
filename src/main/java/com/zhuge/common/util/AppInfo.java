package com.zhuge.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The app's settings for the push client, read from the manifest's meta-data. */
public class AppInfo {

	/** The app key, meta-data ZHUGE_APPKEY of the application; null when it is not set. */
	public static String getAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				Object key = info.metaData.get("ZHUGE_APPKEY");
				// Numeric-looking meta-data values are stored as numbers, so the value is turned
				// into a string.
				return key == null ? null : String.valueOf(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		// A missing package or missing meta-data gives null.
		return null;
	}
}
