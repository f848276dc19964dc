package com.zhuge.common.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

/** The phone's wifi connection. */
public class WifiInfo {

	private final Context context;

	public WifiInfo(Context context) {
		this.context = context;
	}

	/** The wifi MAC address, or null when there is no wifi. */
	public String getMacAddress() {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifi == null || wifi.getConnectionInfo() == null) {
			return null;
		}
		// getConnectionInfo is called twice, so the check and the read use separate results.
		return wifi.getConnectionInfo().getMacAddress();
	}
}
