/*
 * Does the same work as CachedInappDataResponse, but for an InappDataFetchRequest. It parses
 * "inapp_data" in handleJson. On success it clears the cached data, stores any new data and
 * notifies the listener; on failure it passes getError() to the listener. It never updates launch
 * data, whatever the launch type.
 */
package com.melnevan.deepshare.protocol.httprespmessages;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerJsonRespMessage;
import com.melnevan.deepshare.protocol.httpsendmessages.InappDataFetchRequest;
import com.melnevan.deepshare.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InappDataResponse extends ServerJsonRespMessage {
	/**
	 * Stays null when the reply lacks "inapp_data", and onInappDataReturned then gets null.
	 */
	private JSONObject inappData;

	public InappDataResponse(RequestMessage request) {
		super(request);
	}

	@Override
	public void handleJson(JSONObject json) throws JSONException {
		if (json.has("inapp_data")) {
			inappData = JsonUtils.parseJson(json
					.getString("inapp_data"));
		}
	}

	public JSONObject getInappData() {
		return inappData;
	}

	@Override
	public void handleResponse() {
		if (isSuccess()) {
			SessionManager.getInstance().setCachedInappData("");
			if (getInappData() != null) {
				SessionManager.getInstance().setInappDataCache(
						getInappData().toString());
			}
			// The cast needs this response to have been created for an InappDataFetchRequest; any
			// other request type throws ClassCastException.
			DSInappDataListener listener = ((InappDataFetchRequest) getRequest())
					.getListener();
			if (listener != null) {
				long endTimeMillis = System.currentTimeMillis();
				// The latency is recorded before the callback runs, and only when a listener is
				// set.
				JsonUtils.inappDataLatencies.put(endTimeMillis
						- JsonUtils.startTimeMillis);
				listener.onInappDataReturned(getInappData());
        	}
        } else {
			DSInappDataListener listener = ((InappDataFetchRequest) getRequest())
					.getListener();
			if (listener != null) {
				listener.onFailed(getError());
        	}
        }
    }
}
