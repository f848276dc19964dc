package com.melnevan.deepshare;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * What the DeepShare client keeps between launches (session id, this install's unique id, the
 * click id of the link that opened the app, the app key, the in-app data received) and the
 * device details that the requests send.
 */
public class SessionManager {
	/**
	 * The SharedPreferences file that holds every stored value below; renaming it loses the stored
	 * ids.
	 */
	private static final String PREFS = "deepshare_session";

	private static SessionManager instance;

	private final Context context;
	private final SharedPreferences prefs;
	/** 1 on the first launch after install (no session yet), 2 on later ones. */
	private final int launchType;
	/**
	 * Not stored, so test mode lasts only for the process.
	 */
	private boolean testMode;
	private String state;

	private SessionManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// Read once here: a session id that is stored later does not change the launch type for
		// this process.
		launchType = TextUtils.isEmpty(getSessionId()) ? 1 : 2;
	}

	public static synchronized SessionManager getInstance(Context context) {
		if (instance == null) {
			// Only the first context counts, and its application context is kept, so the store
			// holds no activity.
			instance = new SessionManager(context.getApplicationContext());
		}
		return instance;
	}

	/** The store made by getInstance(Context), or null before that. */
	public static synchronized SessionManager getInstance() {
		return instance;
	}

	private void put(String key, String value) {
		// commit writes to disk before it returns; it runs on the caller's thread, the request
		// thread included.
		prefs.edit().putString(key, value).commit();
	}

	public String getSessionId() {
		// Empty, never null, when no session is stored; launchType relies on this.
		return prefs.getString("session_id", "");
	}

	public void setSessionId(String sessionId) {
		put("session_id", sessionId);
	}

	/** This install's id, made once and kept. */
	public synchronized String getUniqueId() {
		String id = prefs.getString("unique_id", null);
		if (id == null) {
			// A random UUID without its four dashes, leaving one string of 32 hex digits.
			id = UUID.randomUUID().toString().replace("-", "");
			put("unique_id", id);
		}
		return id;
	}

	public String getClickId() {
		// Empty when no click id is stored; InappDataFetchRequest then leaves click_id out.
		return prefs.getString("click_id", "");
	}

	public void setClickId(String clickId) {
		put("click_id", clickId);
	}

	public String getAppKey() {
		// Unlike the ids, null until set; requests are not ready to send before then.
		return prefs.getString("app_key", null);
	}

	public void setAppKey(String appKey) {
		put("app_key", appKey);
	}

	public void setCachedInappData(String data) {
		put("cached_inapp_data", data);
	}

	public void setInappDataCache(String data) {
		put("inapp_data_cache", data);
	}

	public void setLaunchData(String data) {
		put("launch_data", data);
	}

	public int getLaunchType() {
		return launchType;
	}

	public void enableTestMode() {
		testMode = true;
	}

	public void disableTestMode() {
		testMode = false;
	}

	public boolean isTestMode() {
		return testMode;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getHardwareId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private PackageInfo packageInfo() {
		try {
			// A failed lookup gives version code 0 and a null version name.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public int getAppVersionCode() {
		PackageInfo info = packageInfo();
		return info == null ? 0 : info.versionCode;
	}

	public String getAppVersionName() {
		PackageInfo info = packageInfo();
		return info == null ? null : info.versionName;
	}

	public String getCarrierName() {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getNetworkOperatorName();
	}

	public boolean isBluetoothEnabled() {
		// getDefaultAdapter gives null without Bluetooth hardware; a SecurityException counts as
		// Bluetooth off.
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			return adapter != null && adapter.isEnabled();
		} catch (SecurityException e) {
			return false;
		}
	}

	/** "ble" when the device has Bluetooth low energy, "classic" for other Bluetooth, else null. */
	public String getBluetoothVersion() {
		PackageManager pm = context.getPackageManager();
		// Checked first, so a device that reports both features gives "ble".
		if (pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			return "ble";
		}
		return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH) ? "classic" : null;
	}

	public boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// True only when the active network is Wi-Fi and connected; having no active network gives
		// false.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public boolean hasNfc() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
	}

	public boolean hasTelephone() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	public boolean isEmulator() {
		// Any one matching build value is enough, so a real device whose model has one of these
		// names counts too.
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for") || "goldfish".equals(Build.HARDWARE)
				|| "ranchu".equals(Build.HARDWARE);
	}

	public String getBrand() {
		return Build.MANUFACTURER;
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getOs() {
		return "Android";
	}

	public int getOsVersion() {
		return Build.VERSION.SDK_INT;
	}

	public DisplayMetrics getDisplayMetrics() {
		return context.getResources().getDisplayMetrics();
	}
}
