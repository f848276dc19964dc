package com.melnevan.deepshare;

import com.melnevan.deepshare.protocol.ServerMessage;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the messages that the transport receives to every listener added.
 */
public class EventHub {
	private static final EventHub instance = new EventHub();

	/**
	 * Copy-on-write, so post can go over the listeners while another thread adds or removes one,
	 * without a ConcurrentModificationException.
	 */
	private final CopyOnWriteArrayList<ProtocolMessageListener> listeners = new CopyOnWriteArrayList<ProtocolMessageListener>();

	public static EventHub getInstance() {
		return instance;
	}

	public void addListener(ProtocolMessageListener listener) {
		// Each listener is kept at most once, so it never gets a batch twice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ProtocolMessageListener listener) {
		listeners.remove(listener);
	}

	public void post(ArrayList<ServerMessage> messages) {
		for (ProtocolMessageListener listener : listeners) {
			listener.onMessagesReceived(messages);
		}
	}
}
