/*
 * Sets up a deep-link session client and turns its public calls into queued server requests. The
 * constructor binds the shared SessionManager and registers a main-thread response dispatcher with
 * EventHub, so replies to queued requests are handled there. Each request method stamps
 * JsonUtils.lastRequestTime before queueing. initialize records test mode and the click id, then
 * queues either a data fetch or a full in-app data request, depending on whether a session id
 * already exists.
 */
package com.melnevan.deepshare;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.melnevan.deepshare.listeners.DSFailListener;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.listeners.DSURLGeneratedListener;
import com.melnevan.deepshare.protocol.httpsendmessages.CloseSessionRequest;
import com.melnevan.deepshare.protocol.httpsendmessages.InappDataRequest;
import com.melnevan.deepshare.protocol.httpsendmessages.InappDataFetchRequest;
import com.melnevan.deepshare.protocol.httpsendmessages.SendEventRequest;
import com.melnevan.deepshare.protocol.httpsendmessages.UrlGenerateRequest;
import com.melnevan.deepshare.transport.RequestQueue;
import com.melnevan.deepshare.utils.JsonUtils;

import java.util.HashMap;

public class DeepShareClient {
	/**
	 * Taken from the application context, so it does not hold on to a short-lived Activity
	 * context.
	 */
	final SessionManager sessionStore;

	private final Context context;
	private MainThreadDispatcher responseListener = new DeepShareResponseListener(this);

	DeepShareClient(Context context, String appKey) {
		this.context = context;
		sessionStore = SessionManager.getInstance(context.getApplicationContext());

		EventHub.getInstance().addListener(responseListener);
		sessionStore.setAppKey(appKey);
	}

	void generateUrl(URLParam data, DSURLGeneratedListener listener) {
		JsonUtils.lastRequestTime = System.currentTimeMillis();
		RequestQueue.add(new UrlGenerateRequest(context, data.params, data.downloadTitle, data.downloadMsg, data.redirectURL, data.channelList, listener));
	}

	void sendEvent(HashMap<String, Integer> events, DSFailListener listener) {
		JsonUtils.lastRequestTime = System.currentTimeMillis();
		RequestQueue.add(new SendEventRequest(context, events, listener));
	}

	boolean isInitialized() {
		return !TextUtils.isEmpty(sessionStore.getSessionId());
	}

	boolean initialize(DSInappDataListener listener, boolean debug, Uri data, String appKey) {
		JsonUtils.clear();
		JsonUtils.lastRequestTime = System.currentTimeMillis();

		if (debug) {
			sessionStore.enableTestMode();
		}
		else {
			sessionStore.disableTestMode();
		}

		boolean uriFound = false;
		// A null or non-hierarchical URI (for example an opaque mailto:x) clears the click id to
		// "". A hierarchical URI without click_id leaves any earlier click id untouched.
		if (data != null && data.isHierarchical()) {
			// click_id
			if (data.getQueryParameter("click_id") != null) {
				sessionStore.setClickId(data.getQueryParameter("click_id"));
				uriFound = true;
			}
		}
		else {
			sessionStore.setClickId("");
		}

		RequestQueue.setPriority(1);
		// A non-empty session id means a session already exists, so only the lighter fetch request
		// is queued.
		if (isInitialized()) {
			RequestQueue.add(new InappDataFetchRequest(context, listener));
		}
		else {
			RequestQueue.add(new InappDataRequest(context, listener));
		}
		sessionStore.setState("Initialized");

		// A null appKey keeps the key already set by the constructor.
		if (appKey != null) {
			sessionStore.setAppKey(appKey);
		}

		// True only when the URI carried a click_id parameter.
		return uriFound;
	}

	void reset() {
		// Only queues the close request; nothing is cleared locally here.
		RequestQueue.add(new CloseSessionRequest(context));
	}
}
