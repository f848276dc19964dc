/*
 * Base class for outgoing HTTP request messages. Subclasses supply the endpoint, path, body
 * writer, readiness check and a matching response object, which is created once in the constructor
 * and returned by getResponse.
 */
package com.melnevan.deepshare.protocol;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;

import com.melnevan.deepshare.utils.ByteEncoder;

public abstract class ServerHttpReqMessage extends ServerMessage {
	ServerHttpRespMessage response;

	private String username = null;
	private String password = null;

	public ServerHttpReqMessage() {
		// createResponse runs inside this constructor, before a subclass's field initializers and
		// constructor body, so overrides must not rely on subclass fields.
		initResponse();
	}

	private void initResponse() {
		messageType = 1;
		response = createResponse();
	}

	public abstract int writeBody(OutputStream os);

	public void addAuthHeader(HttpURLConnection conn) {
		// The header is added only when both the username and the password are non-empty.
		if (username != null && username.length() > 0 && password != null && password.length() > 0) {

			try {
				String auth = username + ":" + password;
				byte[] encodedAuthBytes = ByteEncoder.encode(auth.getBytes("utf-8"), 2);
				String encodedAuth = new String(encodedAuthBytes, "utf-8");
				conn.setRequestProperty("Authorization", "Basic " + encodedAuth);
			}
			catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	public abstract boolean isReady();

	public abstract String getPath();

	public abstract ServerHttpRespMessage createResponse();

	public abstract String getEndpoint();

	public ServerHttpRespMessage getResponse() {
		return response;
	}
}
