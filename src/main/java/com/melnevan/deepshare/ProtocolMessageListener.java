package com.melnevan.deepshare;

import com.melnevan.deepshare.protocol.ServerMessage;

import java.util.ArrayList;

/**
 * Receives the messages that come back from the server, on the transport's thread.
 */
public interface ProtocolMessageListener {
	/**
	 * A network error message comes first in the list, followed by the response to that request.
	 */
	void onMessagesReceived(ArrayList<ServerMessage> messages);
}
