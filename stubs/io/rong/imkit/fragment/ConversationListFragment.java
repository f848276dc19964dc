// Stands in for Rong IMKit's ConversationListFragment: a plain list of the conversations of the types named by its URI (rong://<package>/conversationlist?<type>=false...; none named: all), those on top first; a tap opens the conversation unless the app's list listener takes it.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
	private Uri uri;
	private final List<Conversation> conversations = new ArrayList<Conversation>();
	private ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView listView = new ListView(inflater.getContext());
		adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Conversation conversation = conversations.get(position);
				RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
				if (listener == null || !listener.onConversationClick(getActivity(), view, new UIConversation(conversation))) {
					RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
							conversation.getTargetId(), conversation.getConversationTitle());
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				RongIM.ConversationListBehaviorListener listener = RongIM.getConversationListBehaviorListener();
				return listener != null
						&& listener.onConversationLongClick(getActivity(), view, new UIConversation(conversations.get(position)));
			}
		});
		refresh();
		return listView;
	}

	public Uri getUri() {
		return uri;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
		refresh();
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		conversations.clear();
		RongIMClient client = RongIMClient.getInstance();
		if (client != null && uri != null) {
			List<Conversation.ConversationType> types = new ArrayList<Conversation.ConversationType>();
			for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
				if (uri.getQueryParameter(type.getName()) != null) {
					types.add(type);
				}
			}
			if (types.isEmpty()) {
				types.add(Conversation.ConversationType.PRIVATE);
				types.add(Conversation.ConversationType.DISCUSSION);
				types.add(Conversation.ConversationType.GROUP);
				types.add(Conversation.ConversationType.CUSTOMER_SERVICE);
			}
			conversations.addAll(client.getConversationList(types.toArray(new Conversation.ConversationType[types.size()])));
		}
		if (adapter != null) {
			adapter.clear();
			for (Conversation conversation : conversations) {
				String title = conversation.getConversationTitle();
				adapter.add(title != null ? title : conversation.getTargetId());
			}
		}
	}
}
