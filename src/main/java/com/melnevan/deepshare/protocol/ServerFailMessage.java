package com.melnevan.deepshare.protocol;

/**
 * A failure that no response carries, which is only logged.
 */
public abstract class ServerFailMessage extends ServerMessage {
	/**
	 * Called in place of handleResponse, on the main thread, by DeepShareResponseListener.
	 */
	public abstract void logError();
}
