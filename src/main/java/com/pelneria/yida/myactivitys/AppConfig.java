package com.pelneria.yida.myactivitys;

import android.content.Context;

/**
 * The app settings handed to the tab pager of the older screens, and the session token the order
 * screen reads once at start. Nothing in this version of the app stores a token, so it stays null.
 */
public class AppConfig {
	private static String sessionToken;
	/**
	 * Kept only; no method reads the context.
	 */
	private final Context context;

	public AppConfig(Context context) {
		this.context = context;
	}

	/**
	 * Callers must handle null, the only value this class ever gives it.
	 */
	public static String getSessionToken() {
		return sessionToken;
	}
}
