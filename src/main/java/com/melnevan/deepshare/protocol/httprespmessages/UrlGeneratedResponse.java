/*
 * Reply to a UrlGenerateRequest. handleJson reads the "url" string. handleResponse gives that
 * string to the request's listener on success, first recording a latency in
 * JsonUtils.urlLatencies; on failure it gives the listener the error.
 */
package com.melnevan.deepshare.protocol.httprespmessages;

import com.melnevan.deepshare.listeners.DSURLGeneratedListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerJsonRespMessage;
import com.melnevan.deepshare.protocol.httpsendmessages.UrlGenerateRequest;
import com.melnevan.deepshare.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlGeneratedResponse extends ServerJsonRespMessage {
	/**
	 * Stays null when the reply has no "url" key, and onGenerated then receives null.
	 */
	private String url;

	public UrlGeneratedResponse(RequestMessage request) {
		super(request);
	}

	@Override
	public void handleJson(JSONObject json) throws JSONException {
		if (json.has("url")) {
			url = json.getString("url");
		}
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void handleResponse() {
		if (isSuccess()) {
			String url = getUrl();
			// The cast holds because UrlGenerateRequest.createResponse passes itself as the
			// request.
			DSURLGeneratedListener listener = ((UrlGenerateRequest) getRequest())
					.getListener();
			if (listener != null) {
				long endTimeMillis = System.currentTimeMillis();
				// Timed against the same shared start time as the in-app data replies; nothing is
				// recorded without a listener.
				JsonUtils.urlLatencies.put(endTimeMillis
						- JsonUtils.startTimeMillis);
				listener.onGenerated(url);
        	}
        } else {
			DSURLGeneratedListener listener = ((UrlGenerateRequest) getRequest())
					.getListener();
			if (listener != null) {
				listener.onFailed(getError());
        	}
        }
    }

}
