package com.melnevan.deepshare.protocol;

/**
 * A message of the DeepShare protocol: a request (type 1), a response (type 2) or a failure.
 */
public abstract class ServerMessage {
	/**
	 * 1 for a request, 2 for a response; 0 until a subclass sets it.
	 */
	protected int messageType;

	public int getMessageType() {
		return messageType;
	}

	/** Acts on the message once it is back on the main thread; by default nothing. */
	public void handleResponse() {
	}
}
