/*
 * Failure message that carries a network error code and a detail value along with the originating
 * message. logError writes both numbers under the DeepShareImpl tag, and toString formats them the
 * same way.
 */
package com.melnevan.deepshare.protocol;

import com.melnevan.deepshare.utils.Logger;

public class ServerNetworkErrorMessage extends ServerFailMessage {

	private final int errorCode;
	private final int detail;
	private final ServerMessage request;

	public ServerNetworkErrorMessage(ServerMessage request, int errorCode, int detail) {
		this.errorCode = errorCode;
		this.detail = detail;
		this.request = request;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getDetail() {
		return detail;
	}

	@Override
	public void logError() {
		Logger.error("DeepShareImpl", "Network error " + getErrorCode() + " " + getDetail());
	}

	@Override
	public String toString() {
		return "ServerNetworkError " + errorCode + " " + detail;
	}
}
