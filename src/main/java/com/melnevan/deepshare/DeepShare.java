package com.melnevan.deepshare;

import android.app.Activity;

import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.listeners.DSURLGeneratedListener;

/**
 * The app's entry to DeepShare: init on each start (with the intent that opened the activity),
 * onStop when it leaves, links generated for sharing, and this install's sender id.
 */
public class DeepShare {
	private static DeepShareClient client;

	public static synchronized void init(Activity activity, String appKey, DSInappDataListener listener) {
		if (client == null) {
			// One client per process, built on the application context so that it outlives the
			// activity.
			client = new DeepShareClient(activity.getApplicationContext(), appKey);
		}
		// Runs on every call, not just the first, so each start passes the data URI of its own
		// intent; null when there is no intent.
		client.initialize(listener, false, activity.getIntent() == null ? null : activity.getIntent().getData(), appKey);
	}

	public static synchronized void onStop() {
		if (client != null) {
			client.reset();
		}
	}

	public static void generateURL(URLParam param, DSURLGeneratedListener listener) {
		// Before init the listener hears a failure instead of the call being dropped without a
		// word.
		if (client == null) {
			if (listener != null) {
				listener.onFailed("DeepShare is not initialized.");
			}
			return;
		}
		client.generateUrl(param, listener);
	}

	/** The id of this install that the links it shares carry; null before init. */
	public static String getSenderId() {
		// The no-argument getInstance never creates the store, so this stays null until it was
		// made with a context.
		SessionManager sessionManager = SessionManager.getInstance();
		return sessionManager == null ? null : sessionManager.getUniqueId();
	}
}
