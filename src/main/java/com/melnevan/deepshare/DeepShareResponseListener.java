package com.melnevan.deepshare;

import com.melnevan.deepshare.protocol.ServerFailMessage;
import com.melnevan.deepshare.protocol.ServerMessage;

/**
 * The client's listener: on the main thread, each response calls its own listener and each
 * failure is logged.
 */
class DeepShareResponseListener extends MainThreadDispatcher {
	final DeepShareClient client;

	DeepShareResponseListener(DeepShareClient client) {
		this.client = client;
	}

	@Override
	protected void handleMessage(ServerMessage message) {
		// A failure carries no response, so it is only logged; every other message acts through
		// its own handleResponse.
		if (message instanceof ServerFailMessage) {
			((ServerFailMessage) message).logError();
		} else {
			message.handleResponse();
		}
	}
}
