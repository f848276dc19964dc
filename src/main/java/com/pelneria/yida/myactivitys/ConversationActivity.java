/*
 * Chat screen built on RongIM's ConversationFragment and driven by the launching intent's URI:
 * targetId, targetIds and title come from query parameters, and the conversation type from the
 * last path segment. onCreate finds the title bar views, registers a conversation behavior
 * listener and then parses the intent. For a "rong" URI, a stored token leads either to a new
 * connect or straight to loading the conversation. With no stored token, one is requested on a
 * background thread. An exception while parsing is printed and ends the parsing.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends BaseFragmentActivity {

	String targetId;
	
	private String targetIds;
	
	Conversation.ConversationType conversationType;

	private RelativeLayout titleBar;

	private ImageView backButton;

	private TextView titleView;

	private TextView editView;

	ChatPreferences userPrefs;

	boolean connecting;

	private void styleTitleBar() {
		final int barHeight = BaseApplication.gridGap;
		final int margin = BaseApplication.spacing;
		ViewHelper.setLinearLayoutSize(titleBar, -1, barHeight);
		ViewHelper.setRelativeSizeAndMargins(backButton, barHeight, barHeight, margin, 10000);
		backButton.setPadding(barHeight / 4, barHeight / 4, barHeight / 4, barHeight / 4);
		
		ViewHelper.setRelativeMargins(editView, 10000, 10000, margin, 10000);
		
		backButton.setOnClickListener(new ConversationCloseListener(this));
	}

	
	final void loadConversation(Conversation.ConversationType type, String targetId) {
		ConversationFragment rlFragment = (ConversationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.conversation);
		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
				.appendPath("conversation").appendPath(type.getName().toLowerCase())
				.appendQueryParameter("targetId", targetId).build();
		rlFragment.setUri(uri);

	}

	/**
	 * Connects only when the current process name equals the package name; in any other process
	 * the call does nothing.
	 */
	final void connectRong(String token) {

		if (getApplicationInfo().packageName
				.equals(BaseApplication.getProcessName(getApplicationContext()))) {
			
			RongIM.connect(token, new ConversationConnectCallback(this));
		}

	}

	private void parseIntent() {
		Intent intent = getIntent();
		
		try {
			targetId = intent.getData().getQueryParameter("targetId");
			targetIds = intent.getData().getQueryParameter("targetIds");
			titleView.setText(getIntent().getData().getQueryParameter("title"));
			// The segment is uppercased with Locale.US so the result does not depend on the device
			// language. If it matches no ConversationType constant, valueOf throws and the catch
			// below ends parsing.
			conversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment()
					.toUpperCase(Locale.US));
			String token = null;

			userPrefs = new ChatPreferences(getApplicationContext());
			if (userPrefs != null) {
				token = userPrefs.getRongyunToken();
			}
			if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {
				/**
				 * 判断会话界面是不是因为推送通知启动，如果是，需要重新建立连接。
				 */
				if (!TextUtils.isEmpty(token)) {
					// A push launch always reconnects. Otherwise a connect happens only when there
					// is no RongIM instance or client, and an existing client lets the
					// conversation load at once.
					if (intent.getData().getQueryParameter("push") != null && intent.getData().getQueryParameter("push").equals("true")) {
						connectRong(token);
					} else {

						if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {

							connectRong(token);
						} else {
							loadConversation(conversationType, targetId);
						}

					}
				} else {
					// No token is stored, so one is fetched; requestToken ignores the call while
					// connecting is true.
					requestToken("0");
				}
			} else {
				Log.i("msg", "okkkerrior");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void requestToken(String id) {
		if (!connecting) {
			new Thread(new ConversationTokenLoader(this, id)).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requestWindowFeature throws once the content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.conversation_activity);
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleView = (TextView) findViewById(R.id.tv_title_mytitlebar_id);

		editView = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);

		backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);

		ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
		editView.setVisibility(View.INVISIBLE);
		styleTitleBar();

		// Registered before parseIntent, so it is in place before any conversation is loaded.
		RongIM.setConversationBehaviorListener(new ConversationMessageListener(this));
		// Runs after the views are found because it writes the title into titleView.
		parseIntent();
		RongUtils.resetInputProviders();
	}

}
