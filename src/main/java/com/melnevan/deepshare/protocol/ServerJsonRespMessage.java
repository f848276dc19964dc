/*
 * Turns raw HTTP response bytes into a JSONObject for a subclass's handleJson. It records a
 * user-facing error on a missing body or a parse failure, and toString shows the parsed JSON when
 * there is any.
 */
package com.melnevan.deepshare.protocol;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.melnevan.deepshare.utils.Logger;

public abstract class ServerJsonRespMessage extends ServerHttpRespMessage {

	private JSONObject json = null;

	public ServerJsonRespMessage(ServerHttpReqMessage request) {
		super(request);
	}

	@Override
	public void handleResponseBytes(byte[] response) {
		// A response that has already failed is left as it is.
		if (isSuccess()) {
			String parseError = null;
			if (response != null) {

				try {
					// An empty body sets no error and never calls handleJson.
					if (response.length != 0) {
						String data = new String(response, "UTF-8");

						// responses already marked as parsed skip JSON handling
						if (!isParsed()) {
							Object jo = new JSONTokener(data).nextValue();
							// Any other top-level value, such as a JSON array or a bare string,
							// gives handleJson an empty object and leaves json null.
							if (jo != null && jo instanceof JSONObject) {
								json = (JSONObject) jo;
								handleJson(json);
							}
							else {
								handleJson(new JSONObject());
							}
						}
					}
				}
				catch (JSONException | UnsupportedEncodingException e) {
					Logger.error("ServerHttpRespJsonMessage", Logger.stackTraceOf(e));
					parseError = "Server communication error. Please retry it later.";
				}

			}
			else {
				parseError = "Cannot access server. Please check your network connectivity.";
			}

			setError(parseError);
		}
	}

	public abstract void handleJson(JSONObject json) throws JSONException;

	@Override
	public String toString() {
		if (json != null) {
			return json.toString();
		}

		return super.toString();
	}
}
