package com.melnevan.deepshare.protocol.httpsendmessages;

import android.content.Context;
import android.text.TextUtils;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSInappDataListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.httprespmessages.InappDataResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the session of a returning user and asks for the in-app data of the link that opened the
 * app (its click id, if any); the result goes to InappDataResponse.
 */
public class InappDataFetchRequest extends RequestMessage {
	/**
	 * Passed on to InappDataResponse through getListener; may be null.
	 */
	private DSInappDataListener listener;

	public InappDataFetchRequest(Context context, DSInappDataListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public JSONObject buildRequestParams(SessionManager sessionManager) throws JSONException {
		JSONObject body = new JSONObject();
		body.put("is_newuser", false);
		String clickId = sessionManager.getClickId();
		// When no click id is stored, the key is left out rather than sent as "".
		if (!TextUtils.isEmpty(clickId)) {
			body.put("click_id", clickId);
		}
		body.put("unique_id", sessionManager.getUniqueId());
		body.put("app_version_code", sessionManager.getAppVersionCode());
		return body;
	}

	@Override
	public ServerHttpRespMessage createResponse() {
		return new InappDataResponse(this);
	}

	@Override
	public String getPath() {
		// The session id is empty on a first launch, and the path then ends in "inappdata/".
		return "inappdata/" + SessionManager.getInstance().getSessionId();
	}

	public DSInappDataListener getListener() {
		return listener;
	}
}
