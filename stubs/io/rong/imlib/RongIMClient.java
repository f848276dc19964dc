// Stands in for Rong IM's RongIMClient. There is no Rong server here: the token names the user (user id = token), and the discussions, conversations and sent messages are kept in this process's memory. Callbacks run on the main thread, as in the SDK.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {

	public enum ErrorCode {
		UNKNOWN(-1, "unknown"), NOT_IN_DISCUSSION(21406, "not in discussion."), PARAMETER_ERROR(33003,
				"parameter error.");

		private final int code;
		private final String msg;

		ErrorCode(int code, String msg) {
			this.code = code;
			this.msg = msg;
		}

		public int getValue() {
			return code;
		}

		public String getMessage() {
			return msg;
		}
	}

	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode e);
	}

	public static abstract class OperationCallback {
		public abstract void onSuccess();

		public abstract void onError(ErrorCode errorCode);
	}

	public static abstract class CreateDiscussionCallback extends ResultCallback<String> {
	}

	/** The app's callbacks take the user id as a String or as an Object: the SDK calls onSuccess(Object), which hands a String on to onSuccess(String). */
	public static abstract class ConnectCallback {
		public void onSuccess(Object userId) {
			onSuccess((String) userId);
		}

		public void onSuccess(String userId) {
		}

		public abstract void onError(ErrorCode errorCode);

		public abstract void onTokenIncorrect();
	}

	/** As ConnectCallback: the SDK calls onSuccess(Object) with the message id, which hands it on to onSuccess(Integer). */
	public static abstract class SendMessageCallback {
		public void onSuccess(Object messageId) {
			onSuccess((Integer) messageId);
		}

		public void onSuccess(Integer messageId) {
		}

		public abstract void onError(Integer messageId, ErrorCode errorCode);
	}

	private static RongIMClient instance;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static final Map<String, Discussion> discussions = new LinkedHashMap<String, Discussion>();
	private static final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
	private static final Map<String, List<Message>> messages = new LinkedHashMap<String, List<Message>>();
	private static int lastMessageId;
	private static int lastDiscussionId;

	private final String currentUserId;

	private RongIMClient(String currentUserId) {
		this.currentUserId = currentUserId;
	}

	/** The connected client, or null before a connect succeeded. */
	public static synchronized RongIMClient getInstance() {
		return instance;
	}

	public static RongIMClient connect(final String token, final ConnectCallback callback) {
		if (TextUtils.isEmpty(token)) {
			post(new Runnable() {
				@Override
				public void run() {
					if (callback != null) {
						callback.onTokenIncorrect();
					}
				}
			});
			return null;
		}
		final RongIMClient client;
		synchronized (RongIMClient.class) {
			// Any non-empty token is accepted and becomes the user id, unlike the SDK, which
			// checks the token with its server and can answer onTokenIncorrect.
			client = new RongIMClient(token);
			instance = client;
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onSuccess((Object) client.currentUserId);
				}
			}
		});
		return client;
	}

	public String getCurrentUserId() {
		return currentUserId;
	}

	public void createDiscussion(String name, List<String> userIdList, final CreateDiscussionCallback callback) {
		final String id;
		synchronized (RongIMClient.class) {
			List<String> members = new ArrayList<String>();
			members.add(currentUserId);
			for (String userId : userIdList) {
				if (!members.contains(userId)) {
					members.add(userId);
				}
			}
			id = "discussion-" + (++lastDiscussionId);
			discussions.put(id, new Discussion(id, name, currentUserId, members));
			conversations.put(key(Conversation.ConversationType.DISCUSSION, id),
					Conversation.obtain(Conversation.ConversationType.DISCUSSION, id, name));
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(id);
			}
		});
	}

	public void getDiscussion(String discussionId, final ResultCallback<Discussion> callback) {
		final Discussion found;
		synchronized (RongIMClient.class) {
			Discussion discussion = discussions.get(discussionId);
			found = discussion == null ? null : new Discussion(discussion.getId(), discussion.getName(),
					discussion.getCreatorId(), discussion.getMemberIdList());
		}
		post(new Runnable() {
			@Override
			public void run() {
				if (found != null) {
					callback.onSuccess(found);
				} else {
					callback.onError(ErrorCode.NOT_IN_DISCUSSION);
				}
			}
		});
	}

	public void setDiscussionName(String discussionId, String name, OperationCallback callback) {
		ErrorCode error = null;
		synchronized (RongIMClient.class) {
			Discussion discussion = memberDiscussion(discussionId);
			if (discussion == null) {
				error = ErrorCode.NOT_IN_DISCUSSION;
			} else if (TextUtils.isEmpty(name)) {
				error = ErrorCode.PARAMETER_ERROR;
			} else {
				discussion.setName(name);
				Conversation conversation = conversations.get(key(Conversation.ConversationType.DISCUSSION, discussionId));
				if (conversation != null) {
					conversation.setConversationTitle(name);
				}
			}
		}
		answer(callback, error);
	}

	public void addMemberToDiscussion(String discussionId, List<String> userIdList, OperationCallback callback) {
		ErrorCode error = null;
		synchronized (RongIMClient.class) {
			Discussion discussion = memberDiscussion(discussionId);
			if (discussion == null) {
				error = ErrorCode.NOT_IN_DISCUSSION;
			} else {
				for (String userId : userIdList) {
					if (!discussion.getMemberIdList().contains(userId)) {
						discussion.getMemberIdList().add(userId);
					}
				}
			}
		}
		answer(callback, error);
	}

	public void quitDiscussion(String discussionId, OperationCallback callback) {
		ErrorCode error = null;
		synchronized (RongIMClient.class) {
			Discussion discussion = memberDiscussion(discussionId);
			if (discussion == null) {
				error = ErrorCode.NOT_IN_DISCUSSION;
			} else {
				discussion.getMemberIdList().remove(currentUserId);
			}
		}
		answer(callback, error);
	}

	public boolean setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop) {
		synchronized (RongIMClient.class) {
			Conversation conversation = conversations.get(key(type, targetId));
			if (conversation == null) {
				return false;
			}
			conversation.setTop(isTop);
			return true;
		}
	}

	public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			String pushContent, String pushData, final SendMessageCallback callback) {
		final Message message = Message.obtain(targetId, type, content);
		ErrorCode error = null;
		synchronized (RongIMClient.class) {
			if (type == Conversation.ConversationType.DISCUSSION && memberDiscussion(targetId) == null) {
				error = ErrorCode.NOT_IN_DISCUSSION;
			} else if (TextUtils.isEmpty(targetId) || content == null) {
				error = ErrorCode.PARAMETER_ERROR;
			} else {
				message.setMessageId(++lastMessageId);
				message.setMessageDirection(Message.MessageDirection.SEND);
				message.setSenderUserId(currentUserId);
				message.setSentTime(System.currentTimeMillis());
				MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
				message.setObjectName(tag != null ? tag.value() : null);
				// Nothing reaches targetId: unlike the SDK, which delivers through its server, the
				// message is only added to this process's list, whatever its MessageTag flag.
				String key = key(type, targetId);
				List<Message> list = messages.get(key);
				if (list == null) {
					list = new ArrayList<Message>();
					messages.put(key, list);
				}
				list.add(message);
				Conversation conversation = conversations.get(key);
				if (conversation == null) {
					conversation = Conversation.obtain(type, targetId, null);
					conversations.put(key, conversation);
				}
				conversation.setLatestMessage(message);
			}
		}
		final ErrorCode failure = error;
		post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (failure == null) {
					callback.onSuccess((Object) Integer.valueOf(message.getMessageId()));
				} else {
					callback.onError(Integer.valueOf(message.getMessageId()), failure);
				}
			}
		});
		return message;
	}

	/** The last count messages of a conversation, oldest first. */
	public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
		synchronized (RongIMClient.class) {
			List<Message> list = messages.get(key(type, targetId));
			if (list == null) {
				return new ArrayList<Message>();
			}
			return new ArrayList<Message>(list.subList(Math.max(0, list.size() - count), list.size()));
		}
	}

	/** The conversations of these types, those on top first. */
	public List<Conversation> getConversationList(Conversation.ConversationType... types) {
		List<Conversation> top = new ArrayList<Conversation>();
		List<Conversation> rest = new ArrayList<Conversation>();
		synchronized (RongIMClient.class) {
			for (Conversation conversation : conversations.values()) {
				for (Conversation.ConversationType type : types) {
					if (conversation.getConversationType() == type) {
						(conversation.isTop() ? top : rest).add(conversation);
					}
				}
			}
		}
		top.addAll(rest);
		return top;
	}

	/** A discussion that the current user belongs to, or null. */
	private Discussion memberDiscussion(String discussionId) {
		Discussion discussion = discussionId == null ? null : discussions.get(discussionId);
		return discussion != null && discussion.getMemberIdList().contains(currentUserId) ? discussion : null;
	}

	private static String key(Conversation.ConversationType type, String targetId) {
		return type.getName() + ":" + targetId;
	}

	private static void answer(final OperationCallback callback, final ErrorCode error) {
		post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				if (error == null) {
					callback.onSuccess();
				} else {
					callback.onError(error);
				}
			}
		});
	}

	private static void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
