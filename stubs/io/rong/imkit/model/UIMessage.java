// Stands in for Rong IMKit's UIMessage: a message as a row of the conversation screen.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIMessage {
	private final Message message;

	public UIMessage(Message message) {
		this.message = message;
	}

	public Message getMessage() {
		return message;
	}

	public Message.MessageDirection getMessageDirection() {
		return message.getMessageDirection();
	}

	public MessageContent getContent() {
		return message.getContent();
	}

	public String getSenderUserId() {
		return message.getSenderUserId();
	}
}
