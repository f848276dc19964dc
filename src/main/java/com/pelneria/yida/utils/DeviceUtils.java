package com.pelneria.yida.utils;

import android.content.Context;

import com.pelneria.yida.util.SystemUtils;

/**
 * 设备标识: read once by initialize, then read by getDeviceId.
 */
public class DeviceUtils {

	/**
	 * Empty until initialize runs, and initialize stores "" for a null id, so getDeviceId never
	 * returns null.
	 */
	private static String deviceId = "";

	public static void initialize(Context context) {
		String id = SystemUtils.getDeviceId2(context);
		deviceId = id != null ? id : "";
	}

	public static String getDeviceId() {
		return deviceId;
	}
}
