// Stands in for Rong IM's Message: one message of a conversation, with its direction, sender, time and content.
package io.rong.imlib.model;

public class Message {

	public enum MessageDirection {
		SEND(1), RECEIVE(2);

		private final int value;

		MessageDirection(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private Conversation.ConversationType conversationType;
	private String targetId;
	private int messageId;
	private MessageDirection messageDirection;
	private String senderUserId;
	private long sentTime;
	private String objectName;
	private MessageContent content;

	public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
		Message message = new Message();
		message.targetId = targetId;
		message.conversationType = type;
		message.content = content;
		return message;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public MessageDirection getMessageDirection() {
		return messageDirection;
	}

	public void setMessageDirection(MessageDirection messageDirection) {
		this.messageDirection = messageDirection;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public void setSenderUserId(String senderUserId) {
		this.senderUserId = senderUserId;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public MessageContent getContent() {
		return content;
	}
}
