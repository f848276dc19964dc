/*
 * Base class for HTTP responses, tied to the request that produced them. It keeps a
 * first-error-wins error string, and a response counts as successful exactly while no error is
 * set.
 */
package com.melnevan.deepshare.protocol;

public abstract class ServerHttpRespMessage extends ServerMessage {

	protected ServerHttpReqMessage request;
	private String error = null;
	private boolean parsed = false;

	public ServerHttpRespMessage(ServerHttpReqMessage request) {
		this.messageType = 2;
		this.request = request;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		// Later errors never overwrite the first one, and passing null while no error is set
		// leaves the response successful.
		if (this.error == null) {
			this.error = error;
		}
	}

	public void setParsed(boolean parsed) {
		this.parsed = parsed;
	}

	public abstract void handleResponseBytes(byte[] response);

	public boolean isParsed() {
		return parsed;
	}

	public boolean isSuccess() {
		return error == null;
	}

	public ServerHttpReqMessage getRequest() {
		return request;
	}

	@Override
	public String toString() {
		return "ServerHttpRespMessage from " + request.getClass().getSimpleName();
	}
}
