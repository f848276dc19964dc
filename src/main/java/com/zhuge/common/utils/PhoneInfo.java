package com.zhuge.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The phone's telephony service. */
public class PhoneInfo {

	private final Context context;

	public PhoneInfo(Context context) {
		this.context = context;
	}

	public TelephonyManager getTelephonyManager() {
		// The service is looked up anew on each call; nothing is kept.
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
