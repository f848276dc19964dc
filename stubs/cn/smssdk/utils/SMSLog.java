// Stands in for Mob SMSSDK's SMSLog: the SDK's warning log.
package cn.smssdk.utils;

import android.util.Log;

public class SMSLog {
	private static final SMSLog instance = new SMSLog();

	public static SMSLog getInstance() {
		return instance;
	}

	public int w(Throwable t) {
		return Log.w("SMSSDK", t);
	}
}
