package com.zhuge.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.os.Vibrator;

import java.util.List;

/**
 * Device helpers of the push client: network state, the package that hosts the push service,
 * resources looked up by name, and the vibrate / screen / ring alerts of a notice.
 */
public class AndroidUtils {

	/**
	 * Intent action that push services answer.
	 */
	private static final String PUSH_SERVICE_ACTION = "com.zhuge.push.PushService";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only a connected network counts, not one still connecting.
		return info != null && info.isConnected();
	}

	/** The package whose push service answers the push action: the first one found, else this app. */
	public static String findServicePackage(Context context) {
		PackageManager pm = context.getPackageManager();
		// The order is the one PackageManager returns; the first entry with service info wins.
		List<ResolveInfo> services = pm.queryIntentServices(new Intent(PUSH_SERVICE_ACTION), 0);
		if (services != null) {
			for (ResolveInfo info : services) {
				if (info.serviceInfo != null) {
					return info.serviceInfo.packageName;
				}
			}
		}
		return context.getPackageName();
	}

	/** Makes intent name the service className of package pkg. */
	public static Intent resolveServiceIntent(Context context, Intent intent, String pkg, String className) {
		// A null pkg means this app's own package.
		intent.setClassName(pkg == null ? context.getPackageName() : pkg, className);
		return intent;
	}

	/** The id of the resource name of the given type (drawable, string, …) in this app, 0 if none. */
	public static int getResourceId(Context context, String type, String name) {
		// getIdentifier returns 0 when no such resource exists.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			// Vibrates for 500 ms.
			vibrator.vibrate(500);
		}
	}

	@SuppressWarnings("deprecation")
	public static void wakeScreen(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (pm != null) {
			// ACQUIRE_CAUSES_WAKEUP turns the screen on.
			PowerManager.WakeLock lock = pm.newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "zhuge:push");
			// The lock releases itself after 3000 ms, so no release call is needed.
			lock.acquire(3000);
		}
	}

	public static void playRingtone(Context context) {
		// The default notification sound; the ringtone is null when there is none.
		Ringtone ringtone = RingtoneManager.getRingtone(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (ringtone != null) {
			ringtone.play();
		}
	}
}
