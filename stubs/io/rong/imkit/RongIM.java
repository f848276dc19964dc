// Stands in for Rong IMKit's RongIM: starts the kit, connects (see the stand-in RongIMClient), keeps the app's listeners, providers and message types, and opens the app's own chat screens through rong://<package>/conversation/<type>?targetId=&title= and rong://<package>/conversationlist.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);

		boolean onUserPortraitLongClick(Context context, Conversation.ConversationType type, UserInfo user);

		boolean onMessageClick(Context context, View view, Message message);

		boolean onMessageLongClick(Context context, View view, Message message);
	}

	public interface ConversationListBehaviorListener {
		boolean onConversationClick(Context context, View view, UIConversation conversation);

		boolean onConversationLongClick(Context context, View view, UIConversation conversation);
	}

	private static final RongIM instance = new RongIM();
	private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<String, Class<? extends MessageContent>>();
	private static ConversationBehaviorListener conversationBehaviorListener;
	private static ConversationListBehaviorListener conversationListBehaviorListener;

	private UserInfo currentUserInfo;
	private boolean messageAttachedUserInfo;

	public static void init(Context context) {
		RongContext.init(context);
	}

	public static RongIM getInstance() {
		return instance;
	}

	public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
		return RongIMClient.connect(token, callback);
	}

	public static void registerMessageType(Class<? extends MessageContent> type) {
		MessageTag tag = type.getAnnotation(MessageTag.class);
		if (tag == null) {
			throw new IllegalArgumentException(type.getName() + " has no MessageTag");
		}
		synchronized (messageTypes) {
			messageTypes.put(tag.value(), type);
		}
	}

	public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
		RongContext.getInstance().registerMessageTemplate(provider);
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		RongContext.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
	}

	public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		RongContext.getInstance().setRegisteredExtendProviders(type, providers);
	}

	public static synchronized void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		conversationBehaviorListener = listener;
	}

	public static synchronized ConversationBehaviorListener getConversationBehaviorListener() {
		return conversationBehaviorListener;
	}

	public static synchronized void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
		conversationListBehaviorListener = listener;
	}

	public static synchronized ConversationListBehaviorListener getConversationListBehaviorListener() {
		return conversationListBehaviorListener;
	}

	/** The connected client, or null before a connect succeeded. */
	public RongIMClient getRongIMClient() {
		return RongIMClient.getInstance();
	}

	public void setCurrentUserInfo(UserInfo userInfo) {
		currentUserInfo = userInfo;
		if (userInfo != null && RongContext.getInstance() != null) {
			RongContext.getInstance().getUserInfoCache().put(userInfo.getUserId(), userInfo);
		}
	}

	public UserInfo getCurrentUserInfo() {
		return currentUserInfo;
	}

	public void setMessageAttachedUserInfo(boolean attached) {
		messageAttachedUserInfo = attached;
	}

	/** Hears the number of unread messages of these types; nothing is received here, so the count stays as it is. */
	public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
			final Conversation.ConversationType... types) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				int count = 0;
				RongIMClient client = RongIMClient.getInstance();
				if (client != null) {
					for (Conversation conversation : client.getConversationList(types)) {
						count += conversation.getUnreadMessageCount();
					}
				}
				listener.onMessageIncreased(count);
			}
		});
	}

	public void startPrivateChat(Context context, String targetId, String title) {
		startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(type.getName())
				.appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
		start(context, uri);
	}

	public void startConversationList(Context context) {
		start(context, Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
				.appendPath("conversationlist").build());
	}

	private static void start(Context context, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setPackage(context.getPackageName());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
