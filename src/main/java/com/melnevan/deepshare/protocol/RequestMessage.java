package com.melnevan.deepshare.protocol;

import android.content.Context;

import com.melnevan.deepshare.SessionManager;
import com.melnevan.deepshare.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request to the DeepShare server: its body is the JSON of buildRequestParams, posted to the
 * server's address followed by getPath().
 */
public abstract class RequestMessage extends ServerHttpReqMessage {
	/**
	 * getPath is appended directly, so this must end with a slash.
	 */
	public static final String SERVER = "http://deepshare.example/v2/";

	protected final Context context;

	public RequestMessage(Context context) {
		this.context = context;
	}

	public abstract JSONObject buildRequestParams(SessionManager sessionManager) throws JSONException;

	@Override
	public String getEndpoint() {
		return SERVER + getPath();
	}

	/** Ready to send once the session store knows the app key. */
	@Override
	public boolean isReady() {
		SessionManager sessionManager = SessionManager.getInstance();
		// A request added before the app key is stored waits in the queue rather than failing.
		return sessionManager != null && sessionManager.getAppKey() != null;
	}

	/** Writes the JSON body; returns its length, or -1 when it could not be built or written. */
	@Override
	public int writeBody(OutputStream os) {
		try {
			// getInstance(context) makes the store if needed. Encoded as UTF-8, so the length
			// counts bytes: "é" is two.
			byte[] body = buildRequestParams(SessionManager.getInstance(context)).toString().getBytes("UTF-8");
			os.write(body);
			return body.length;
		} catch (JSONException | IOException e) {
			Logger.error("RequestMessage", Logger.stackTraceOf(e));
			return -1;
		}
	}
}
