package com.melnevan.deepshare.protocol.httpsendmessages;

import android.content.Context;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSFailListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.ServerJsonRespMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends event counters (name to count) of the session; only a failure is reported, to the listener.
 */
public class SendEventRequest extends RequestMessage {
	private final HashMap<String, Integer> events;
	private final DSFailListener listener;

	public SendEventRequest(Context context, HashMap<String, Integer> events, DSFailListener listener) {
		super(context);
		this.events = events;
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequestParams(SessionManager sessionManager) throws JSONException {
		JSONObject counters = new JSONObject();
		// Each name becomes a key of counters, e.g. share=2 gives {"share":2}; a null count leaves
		// that name out, as JSONObject.put does with null.
		for (Map.Entry<String, Integer> event : events.entrySet()) {
			counters.put(event.getKey(), event.getValue());
		}
		JSONObject body = new JSONObject();
		body.put("receiver_info", new JSONObject().put("unique_id", sessionManager.getUniqueId()));
		body.put("counters", counters);
		return body;
	}

	@Override
	public ServerHttpRespMessage createResponse() {
		return new EventSentResponse(this);
	}

	@Override
	public String getPath() {
		return "counters/" + SessionManager.getInstance().getSessionId();
	}

	/** The server's answer to the events; a failure goes to the request's listener. */
	static class EventSentResponse extends ServerJsonRespMessage {
		EventSentResponse(SendEventRequest request) {
			super(request);
		}

		@Override
		public void handleJson(JSONObject json) {
		}

		@Override
		public void handleResponse() {
			// createResponse passes the SendEventRequest itself, so the cast always holds.
			DSFailListener listener = ((SendEventRequest) getRequest()).listener;
			// Success is silent; only a failure reaches the listener.
			if (!isSuccess() && listener != null) {
				listener.onFailed(getError());
			}
		}
	}
}
