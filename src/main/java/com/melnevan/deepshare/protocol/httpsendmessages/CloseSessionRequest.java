package com.melnevan.deepshare.protocol.httpsendmessages;

import android.content.Context;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.httprespmessages.SessionClosedResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that the app left the foreground, closing the session's visit.
 */
public class CloseSessionRequest extends RequestMessage {

	public CloseSessionRequest(Context context) {
		super(context);
	}

	@Override
	public JSONObject buildRequestParams(SessionManager sessionManager) throws JSONException {
		JSONObject body = new JSONObject();
		// Only this install's id goes in the body; the session is named in the path.
		body.put("unique_id", sessionManager.getUniqueId());
		return body;
	}

	@Override
	public ServerHttpRespMessage createResponse() {
		return new SessionClosedResponse(this);
	}

	@Override
	public String getPath() {
		// Called while sending, after isReady found the store, so getInstance() is not null here.
		return "close/" + SessionManager.getInstance().getSessionId();
	}
}
