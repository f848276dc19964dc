/*
 * Moves server message handling onto the Android main thread. Each received batch is posted as one
 * task to a main-looper Handler, and that task calls the subclass's handleMessage for each message
 * in list order.
 */
package com.melnevan.deepshare;

import android.os.Handler;
import android.os.Looper;

import com.melnevan.deepshare.protocol.ServerMessage;

import java.util.ArrayList;

public abstract class MainThreadDispatcher implements ProtocolMessageListener {
	protected Handler handler = new Handler(Looper.getMainLooper());

	public MainThreadDispatcher() {
	}

	@Override
	public void onMessagesReceived(final ArrayList<ServerMessage> messages) {
		// Returns at once on whatever thread calls it; handling runs later on the main thread.
		handler.post(new MessagesTask(messages));
	}

	protected abstract void handleMessage(ServerMessage message);

	private class MessagesTask implements Runnable {

		private final ArrayList<ServerMessage> messages;

		public MessagesTask(ArrayList<ServerMessage> messages) {
			this.messages = messages;
		}

		public void run() {
			for (ServerMessage message : messages) {
				handleMessage(message);
			}
		}
	}
}
