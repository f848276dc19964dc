// Stands in for Zhuge analytics' ZhugeSDK (under the short names the code calls it by): events are only logged, nothing is sent (no analytics service here).
package com.zhuge.analysis.stat;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class ZhugeSDK {
	private static final String TAG = "ZhugeSDK";
	private static final ZhugeSDK instance = new ZhugeSDK();

	public static ZhugeSDK getInstance() {
		return instance;
	}

	public static ZhugeSDK a() {
		return instance;
	}

	public static ZhugeSDK b() {
		return instance;
	}

	/** A session starts or goes on (called from onResume). */
	public void a(Context context) {
		Log.d(TAG, "session " + context.getPackageName());
	}

	/** An event with its properties. */
	public void a(Context context, String event, JSONObject properties) {
		Log.d(TAG, "event " + event + " " + properties);
	}

	/** A page event with its properties. */
	public void b(Context context, String event, JSONObject properties) {
		Log.d(TAG, "page " + event + " " + properties);
	}

	/** The user the events belong to, with the user's properties. */
	public void c(Context context, String userId, JSONObject properties) {
		Log.d(TAG, "identify " + userId + " " + properties);
	}
}
