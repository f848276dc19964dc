// Stands in for xUtils 2's LogUtils: error logging under the calling class's tag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
	/**
	 * Every entry gets this one tag, where xUtils builds it from the calling class.
	 */
	private static final String TAG = "xUtils";

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, msg == null ? "" : msg, tr);
	}
}
