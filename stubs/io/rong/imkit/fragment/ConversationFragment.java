// Stands in for Rong IMKit's ConversationFragment: a plain list of the messages of the conversation named by its URI (rong://<package>/conversation/<type>?targetId=), each shown by the message template registered for its content (else as text); it also gives the "+" panel entries their conversation and their activity results.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
	private Uri uri;
	private Conversation conversation;
	private ListView listView;
	private final List<Message> messages = new ArrayList<Message>();
	private final MessageAdapter adapter = new MessageAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(inflater.getContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onMessageClick(view, position, false);
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				onMessageClick(view, position, true);
				return true;
			}
		});
		return listView;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
		String type = uri.getLastPathSegment();
		conversation = Conversation.obtain(Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US)),
				uri.getQueryParameter("targetId"), uri.getQueryParameter("title"));
		attachProviders();
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The "+" entries may be registered after the conversation was set; the input panel hands
		// them the conversation whenever the screen shows.
		attachProviders();
		refresh();
	}

	private void attachProviders() {
		if (conversation != null && RongContext.getInstance() != null) {
			for (InputProvider.ExtendProvider provider : RongContext.getInstance()
					.getRegisteredExtendProviderList(conversation.getConversationType())) {
				provider.onAttached(this, conversation);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (conversation != null && RongContext.getInstance() != null) {
			for (InputProvider.ExtendProvider provider : RongContext.getInstance()
					.getRegisteredExtendProviderList(conversation.getConversationType())) {
				provider.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	private void refresh() {
		messages.clear();
		RongIMClient client = RongIMClient.getInstance();
		if (client != null && conversation != null) {
			messages.addAll(client.getLatestMessages(conversation.getConversationType(), conversation.getTargetId(), 100));
		}
		adapter.notifyDataSetChanged();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void onMessageClick(View view, int position, boolean longClick) {
		Message message = messages.get(position);
		RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
		if (listener != null && (longClick ? listener.onMessageLongClick(getActivity(), view, message)
				: listener.onMessageClick(getActivity(), view, message))) {
			return;
		}
		IContainerItemProvider.MessageProvider provider = templateOf(message.getContent());
		if (provider != null) {
			if (longClick) {
				provider.onItemLongClick(view, position, message.getContent(), new UIMessage(message));
			} else {
				provider.onItemClick(view, position, message.getContent(), new UIMessage(message));
			}
		}
	}

	private static IContainerItemProvider.MessageProvider<?> templateOf(MessageContent content) {
		if (content == null || RongContext.getInstance() == null) {
			return null;
		}
		return RongContext.getInstance().getMessageTemplate(content.getClass());
	}

	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return messages.size();
		}

		@Override
		public Object getItem(int position) {
			return messages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return messages.get(position).getMessageId();
		}

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public View getView(int position, View convertView, ViewGroup parent) {
			Message message = messages.get(position);
			IContainerItemProvider.MessageProvider provider = templateOf(message.getContent());
			Context context = parent.getContext();
			if (provider != null) {
				View view = provider.newView(context, parent);
				provider.bindView(view, position, message.getContent(), new UIMessage(message));
				return view;
			}
			TextView text = new TextView(context);
			text.setPadding(24, 16, 24, 16);
			text.setText(message.getSenderUserId() + ": " + message.getObjectName());
			return text;
		}
	}
}
