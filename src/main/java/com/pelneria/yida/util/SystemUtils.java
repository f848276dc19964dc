package com.pelneria.yida.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Static device, number and time helpers.
 */
public class SystemUtils {

	public static int parseIntSafe(String str) {
		try {
			// Spaces are trimmed, e.g. " 42 " gives 42; null or non-numeric text gives 0, which
			// cannot be told from a real 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int toInt(String str) {
		return parseIntSafe(str);
	}

	public static long parseLongSafe(String str) {
		try {
			return Long.parseLong(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String randomUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Seconds from the given time (in seconds) to now.
	 */
	public static long secondsSince(long seconds) {
		// Now is converted from milliseconds to seconds so both sides share a unit.
		return System.currentTimeMillis() / 1000 - seconds;
	}

	/**
	 * Takes elapsed seconds, e.g. 7200 gives "2小时前"; negatives give "刚刚" and 30 days or more a
	 * date.
	 */
	public static String formatTimeAgo(long seconds) {
		if (seconds < 60) {
			return "刚刚";
		} else if (seconds < 60 * 60) {
			return seconds / 60 + "分钟前";
		} else if (seconds < 24 * 60 * 60) {
			return seconds / (60 * 60) + "小时前";
		} else if (seconds < 30 * 24 * 60 * 60L) {
			return seconds / (24 * 60 * 60) + "天前";
		}
		// Now minus the elapsed seconds gives back the moment, times 1000 for Date.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date((System.currentTimeMillis() / 1000 - seconds) * 1000));
	}

	/**
	 * Formats a millisecond time stamp; returns "" when it does not parse.
	 */
	public static String formatTimestamp(String time) {
		long t = parseLongSafe(time);
		if (t <= 0) {
			return "";
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
	}

	public static String formatCount(int count) {
		// Zero and negatives show no text.
		if (count <= 0) {
			return "";
		}
		if (count < 10000) {
			return String.valueOf(count);
		}
		// E.g. 12345 gives "1.2万".
		return String.format("%.1f万", count / 10000f);
	}

	public static int getAppVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getDeviceId2(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static DisplayMetrics getMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return getMetrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return getMetrics(context).heightPixels;
	}

	public static float getDensity(Context context) {
		return getMetrics(context).density;
	}

	public static float getScaledDensity(Context context) {
		return getMetrics(context).scaledDensity;
	}

	/**
	 * Screen height divided by width.
	 */
	public static float getScreenAspectRatio(Context context) {
		DisplayMetrics dm = getMetrics(context);
		// The cast keeps the division fractional: 1920 / 1080 gives about 1.78.
		return (float) dm.heightPixels / dm.widthPixels;
	}
}
