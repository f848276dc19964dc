package com.melnevan.deepshare.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log lines of the DeepShare client.
 */
public class Logger {

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}

	public static String stackTraceOf(Exception e) {
		StringWriter writer = new StringWriter();
		// The whole trace, causes included, as one string for a single log call.
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
