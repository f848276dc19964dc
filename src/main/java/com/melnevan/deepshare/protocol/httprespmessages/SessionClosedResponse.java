/*
 * Reply to a session-close request: the body is ignored, and both success and failure only write a
 * debug log line; no listener is notified.
 */
package com.melnevan.deepshare.protocol.httprespmessages;

import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerJsonRespMessage;
import com.melnevan.deepshare.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionClosedResponse extends ServerJsonRespMessage {
	public SessionClosedResponse(RequestMessage request) {
		super(request);
	}

	/**
	 * No field of the reply body is read.
	 */
	@Override
	public void handleJson(JSONObject json) throws JSONException {

	}

	@Override
	public void handleResponse() {
    	Logger.debug("DeepShareImpl", "DeepShare session closed");
	}
    
}
