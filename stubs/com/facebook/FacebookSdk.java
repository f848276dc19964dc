// Stands in for the Facebook SDK's FacebookSdk: the stand-in has nothing to set up (no Facebook service here).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	public static void sdkInitialize(Context context) {
	}
}
