// Stands in for Tencent MTA's StatConfig (the name the code calls it by): the stats settings, kept here and used by nothing (no stats service here).
package com.tencent.stat;

import android.content.Context;

public class b_2 {
	private static String customUserId;
	private static boolean debugEnable;
	private static boolean autoExceptionCaught = true;

	/** The user id that stats are counted under. */
	public static void c(Context context, String userId) {
		customUserId = userId;
	}

	/** Debug logging on or off. */
	public static void a(boolean enable) {
		debugEnable = enable;
	}

	/** Whether uncaught exceptions are reported. */
	public static void c(boolean enable) {
		autoExceptionCaught = enable;
	}
}
