package com.galmera.siglematchcontrolview;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * Hands out the one BitmapUtils that the app's screens share, so that they share its caches.
 */
public class BitmapHelp {

	private static BitmapUtils bitmapUtils;

	private BitmapHelp() {
	}

	/**
	 * Synchronized so that calls made at once on a first use still build one instance; the
	 * application context keeps no activity alive.
	 */
	public static synchronized BitmapUtils getBitmapUtils(Context appContext) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(appContext.getApplicationContext());
		}
		return bitmapUtils;
	}
}
