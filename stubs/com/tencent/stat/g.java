// Stands in for Tencent MTA's StatService (the name the code calls it by): starting the stats service; nothing is sent (no stats service here).
package com.tencent.stat;

import android.content.Context;
import android.text.TextUtils;

public class g {

	/** Start with an app key and the SDK version the app was written for. */
	public static boolean a(Context context, String appKey, String sdkVersion) throws MtaSDkException {
		if (context == null || TextUtils.isEmpty(appKey)) {
			throw new MtaSDkException("MTA can not start: no context or app key");
		}
		return true;
	}
}
