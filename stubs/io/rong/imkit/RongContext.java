// Stands in for Rong IMKit's RongContext: the kit's context, with the user info cache, the user info provider, the message templates and the input extensions of each conversation type.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongContext extends ContextWrapper {
	private static RongContext instance;

	private final Map<String, UserInfo> userInfoCache = Collections.synchronizedMap(new HashMap<String, UserInfo>());
	private final List<IContainerItemProvider.MessageProvider<?>> templates = new ArrayList<IContainerItemProvider.MessageProvider<?>>();
	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders = new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
	private RongIM.UserInfoProvider userInfoProvider;
	private boolean cacheUserInfo;

	private RongContext(Context base) {
		super(base);
	}

	static synchronized void init(Context context) {
		if (instance == null) {
			instance = new RongContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
		}
	}

	/** Null until RongIM.init. */
	public static synchronized RongContext getInstance() {
		return instance;
	}

	public Map<String, UserInfo> getUserInfoCache() {
		return userInfoCache;
	}

	/** From the cache, else from the app's provider (cached if the app asked for that). */
	public UserInfo getUserInfoFromCache(String userId) {
		UserInfo info = userInfoCache.get(userId);
		RongIM.UserInfoProvider provider = userInfoProvider;
		if (info == null && provider != null) {
			info = provider.getUserInfo(userId);
			if (info != null && cacheUserInfo) {
				userInfoCache.put(userId, info);
			}
		}
		return info;
	}

	void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
		this.userInfoProvider = provider;
		this.cacheUserInfo = isCacheUserInfo;
	}

	synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
		templates.add(provider);
	}

	/** The registered template for this content class, or null. */
	public synchronized IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<? extends MessageContent> type) {
		for (IContainerItemProvider.MessageProvider<?> provider : templates) {
			ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
			if (tag != null && tag.messageContent() == type) {
				return provider;
			}
		}
		return null;
	}

	synchronized void setRegisteredExtendProviders(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		extendProviders.put(type, providers);
	}

	public synchronized InputProvider.ExtendProvider[] getRegisteredExtendProviderList(Conversation.ConversationType type) {
		InputProvider.ExtendProvider[] providers = extendProviders.get(type);
		return providers != null ? providers : new InputProvider.ExtendProvider[0];
	}
}
