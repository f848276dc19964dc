package com.pelneria.yida.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelneria.yida.adapters.PrivateLetterAdapter3;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.fashionclub.MessageLoadTask;
import com.pelneria.yida.fashionclub.MessageRefreshTask;
import com.pelneria.yida.fashionclub.MessageSyncTask;
import com.pelneria.yida.fashionclub.PrivateLetterListener;
import com.pelneria.yida.models.UserMessageModel;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.util.ChatPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Message centre (tag "NewPrivateLetterFragment"): the stored messages of one kind, picked by
 * mode: 0 follows ("att"), 1 comments ("comm"), 2 private letters ("mess"). The lists are read
 * from MessageStore on worker threads and handed back through handler.
 */
public class PrivateLetterFragment extends Fragment {

	/** Set by NewHomeActivity from a notification's "com.pelneria.yida.type". */
	public static int mode;

	public MessageStore messageDb;
	public ChatPreferences chatPreferences;
	public boolean isClearing;
	/**
	 * Made with the fragment, so a worker started from refreshList always has a handler to post
	 * to.
	 */
	public LetterHandler handler = new LetterHandler(this);
	private ListView listView;
	private PrivateLetterAdapter3 adapter;

	/**
	 * Holds the fragment weakly, so queued messages do not keep a closed fragment in memory.
	 */
	public static class LetterHandler extends Handler {
		WeakReference<PrivateLetterFragment> fragmentRef;

		LetterHandler(PrivateLetterFragment fragment) {
			fragmentRef = new WeakReference<PrivateLetterFragment>(fragment);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			PrivateLetterFragment fragment = fragmentRef.get();
			// A message that arrives after the fragment is collected or detached is dropped.
			if (fragment != null && !fragment.isDetached()) {
				switch (msg.what) {
				case 1001053:
					fragment.refreshList();
					break;
				// msg.obj must be a List of UserMessageModel; any other object fails the cast in
				// showMessages.
				case 1001060:
				case 1001061:
				case 1001062:
					fragment.showMessages((List<UserMessageModel>) msg.obj);
					break;
				}
			}
		}
	}

	/**
	 * An empty or missing user id opens nothing.
	 */
	public static void openUserHome(PrivateLetterFragment fragment, UserMessageModel model) {
		if (!TextUtils.isEmpty(model.getUser_id())) {
			Intent intent = new Intent(fragment.getActivity(), NewOtherBoxActivity.class);
			intent.putExtra("from", "NewPrivateLetterFragment");
			intent.putExtra("userId", model.getUser_id());
			intent.putExtra("level", model.getUser_level());
			fragment.startActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is used, so these do not hold this screen's activity.
		messageDb = MessageStore.getInstance(BaseApplication.getAppContext());
		chatPreferences = new ChatPreferences(BaseApplication.getAppContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		adapter = new PrivateLetterAdapter3(getActivity());
		adapter.setMessageListener(new PrivateLetterListener(this));
		// The adapter needs a list before the view asks it for a count.
		adapter.setData(new ArrayList<UserMessageModel>());
		listView.setAdapter(adapter);
		return listView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshList();
	}

	/**
	 * Reloads the list of the current mode; nothing is read before the store is set in onCreate.
	 */
	public void refreshList() {
		if (messageDb == null) {
			return;
		}
		// Any mode other than 0 or 1 runs MessageSyncTask, not only 2.
		if (mode == 0) {
			// Each call starts its own thread, so the list shown is whichever result arrives last.
			new Thread(new MessageLoadTask(this)).start();
		} else if (mode == 1) {
			new Thread(new MessageRefreshTask(this)).start();
		} else {
			new Thread(new MessageSyncTask(this)).start();
		}
	}

	/**
	 * Recounts the unread messages into BaseApplication.pageSize, which the badges read.
	 */
	public void updateUnread() {
		// Before onCreate this does nothing and leaves pageSize unchanged.
		if (messageDb != null && chatPreferences != null) {
			BaseApplication.pageSize = messageDb.countUnread(chatPreferences.getUsrid());
		}
	}

	void showMessages(List<UserMessageModel> messages) {
		// A list delivered before onCreateView is dropped.
		if (adapter != null) {
			adapter.setData(messages);
		}
	}
}
