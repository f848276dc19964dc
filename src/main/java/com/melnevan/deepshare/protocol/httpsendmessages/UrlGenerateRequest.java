/*
 * Builds the request that asks the server to create a share URL. The constructor packs the
 * redirect URL, download title and message into a sharelink_info object and copies the channel
 * list into a JSONArray. buildRequestParams adds the sender id and the wrapped in-app data.
 * getPath targets "url/" plus the session id, and createResponse pairs the request with an
 * UrlGeneratedResponse that reports back through getListener.
 */
package com.melnevan.deepshare.protocol.httpsendmessages;

import android.content.Context;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.listeners.DSURLGeneratedListener;
import com.melnevan.deepshare.protocol.RequestMessage;
import com.melnevan.deepshare.protocol.ServerHttpRespMessage;
import com.melnevan.deepshare.protocol.httprespmessages.UrlGeneratedResponse;
import com.melnevan.deepshare.utils.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlGenerateRequest extends RequestMessage {
	private JSONObject inappData;
	private JSONObject sharelinkInfo;
	private JSONArray channels;
	private DSURLGeneratedListener listener;

	public UrlGenerateRequest(Context context, JSONObject inappData,
			String downloadTitle, String downloadMessage, String redirectUrl,
			List<String> channels, DSURLGeneratedListener listener) {
		super(context);
		this.inappData = inappData;
		this.listener = listener;
		sharelinkInfo = new JSONObject();
		this.channels = new JSONArray();
		// A JSONException is swallowed here, so a failed put leaves sharelinkInfo with only the
		// keys added before it.
		try {
			sharelinkInfo.put("redirect_url", redirectUrl);
			sharelinkInfo.put("download_title", downloadTitle);
			sharelinkInfo
					.put("download_msg", downloadMessage);
		} catch (JSONException e) {

		}
		// channels must be non-null, or the loop throws NullPointerException; the order is kept,
		// so ["a","b"] becomes ["a","b"].
		for (String channel : channels) {
			this.channels.put(channel);
        }
	}

	@Override
	public JSONObject buildRequestParams(SessionManager sessionManager)
			throws JSONException {
		JSONObject body = new JSONObject();
		body.put("sender_id", sessionManager.getUniqueId());
		body.put("channels", channels);
		// A null in-app object is replaced by an empty one, so inapp_data is always sent.
		if (inappData == null) {
			inappData = new JSONObject();
		}
		// inapp_data goes out as the string form of the wrapped object, while sharelink_info below
		// goes out as an object.
		body.put("inapp_data", JsonUtils.wrapJson(inappData)
				.toString());
		if (sharelinkInfo == null) {
			sharelinkInfo = new JSONObject();
		}
		body.put("sharelink_info",
				JsonUtils.wrapJson(sharelinkInfo));
		return body;
	}

	@Override
	public ServerHttpRespMessage createResponse() {
		return new UrlGeneratedResponse(this);
	}

	@Override
	public String getPath() {
		return "url/"
				+ SessionManager.getInstance().getSessionId();
	}

	public DSURLGeneratedListener getListener() {
        return listener;
    }
    
}
