/*
 * Handles the server reply to an InappDataRequest. handleJson reads the "inapp_data" string and
 * parses it into a JSONObject. handleResponse then stores that object in the SessionManager
 * singleton and hands it to the request's listener; on failure it passes the error to the listener
 * instead. handleJson must run before handleResponse, because handleResponse reads the field that
 * handleJson fills.
 */
package com.melnevan.deepshare.protocol.httprespmessages;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerJsonRespMessage;
import com.melnevan.deepshare.protocol.httpsendmessages.InappDataRequest;
import com.melnevan.deepshare.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CachedInappDataResponse extends ServerJsonRespMessage {
	/**
	 * Stays null when the reply has no "inapp_data" key, and the listener then receives null.
	 */
	private JSONObject inappData;

	public CachedInappDataResponse(RequestMessage request) {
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
			// Any success clears the cached data first, even when no new data was parsed to
			// replace it.
			SessionManager.getInstance().setCachedInappData("");
			// Launch data is overwritten only when the launch type is 1 and data was parsed.
			if (SessionManager.getInstance().getLaunchType() == 1
					&& getInappData() != null) {
				SessionManager.getInstance().setLaunchData(
						getInappData().toString());
			}
			if (getInappData() != null) {
				SessionManager.getInstance().setInappDataCache(
						getInappData().toString());
			}
			// The cast holds because InappDataRequest.createResponse builds this class with itself
			// as the request.
			DSInappDataListener listener = ((InappDataRequest) getRequest())
					.getListener();
			if (listener != null) {
				long endTimeMillis = System.currentTimeMillis();
				// The latency is measured against the shared JsonUtils.startTimeMillis, so a start
				// of 1000 and an end of 1350 records 350. It is recorded only when a listener
				// exists.
				JsonUtils.inappDataLatencies.put(endTimeMillis
						- JsonUtils.startTimeMillis);
				listener.onInappDataReturned(getInappData());
        	}
        } else {
			DSInappDataListener listener = ((InappDataRequest) getRequest())
					.getListener();
			if (listener != null) {
				listener.onFailed(getError());
        	}
        }
    }

}
