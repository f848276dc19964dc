package com.melnevan.deepshare.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON helpers of the protocol, and the request timings: when the last request was made, when
 * the one in flight started, and the latencies measured so far.
 */
public class JsonUtils {

	public static long lastRequestTime;
	public static long startTimeMillis;
	/**
	 * clear() replaces these arrays rather than emptying them, so a reference held elsewhere keeps
	 * the old entries.
	 */
	public static JSONArray inappDataLatencies = new JSONArray();
	public static JSONArray urlLatencies = new JSONArray();

	/** Forgets the timings of the last session. */
	public static void clear() {
		// lastRequestTime is kept through clear().
		startTimeMillis = 0;
		inappDataLatencies = new JSONArray();
		urlLatencies = new JSONArray();
	}

	/** The object that text holds, or null when it is empty or not a JSON object. */
	public static JSONObject parseJson(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * A copy of json that can be sent: values that are not JSON types are sent as their text.
	 */
	public static JSONObject wrapJson(JSONObject json) {
		JSONObject wrapped = new JSONObject();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.opt(key);
			// A put that throws, e.g. for a Double NaN, drops that key only; the other keys are
			// still copied.
			try {
				if (value instanceof String || value instanceof Number || value instanceof Boolean
						|| value instanceof JSONObject || value instanceof JSONArray || value == JSONObject.NULL) {
					wrapped.put(key, value);
				} else {
					// Any other type, e.g. a Date, goes as its String.valueOf text.
					wrapped.put(key, String.valueOf(value));
				}
			} catch (JSONException e) {
			}
		}
		return wrapped;
	}
}
