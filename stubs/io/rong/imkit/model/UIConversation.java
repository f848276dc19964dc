// Stands in for Rong IMKit's UIConversation: a conversation as a row of the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
	private final Conversation conversation;

	public UIConversation(Conversation conversation) {
		this.conversation = conversation;
	}

	public Conversation.ConversationType getConversationType() {
		return conversation.getConversationType();
	}

	public String getConversationTargetId() {
		return conversation.getTargetId();
	}

	public String getUIConversationTitle() {
		return conversation.getConversationTitle();
	}
}
