// Stands in for Rong IMKit's InputProvider: an input of the conversation screen; an ExtendProvider is one entry of its "+" panel, which may start an activity and hear its result.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imlib.model.Conversation;

public abstract class InputProvider {
	private final RongContext context;
	private Fragment fragment;
	private Conversation currentConversation;

	public InputProvider(RongContext context) {
		this.context = context;
	}

	public RongContext getContext() {
		return context;
	}

	/** The conversation screen that shows this input, and its conversation. */
	public void onAttached(Fragment fragment, Conversation conversation) {
		this.fragment = fragment;
		this.currentConversation = conversation;
	}

	public Conversation getCurrentConversation() {
		return currentConversation;
	}

	/** Started from the conversation screen, which hands the result back to onActivityResult. */
	public void startActivityForResult(Intent intent, int requestCode) {
		if (fragment != null && fragment.getActivity() != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static abstract class ExtendProvider extends InputProvider {

		public ExtendProvider(RongContext context) {
			super(context);
		}

		public abstract Drawable obtainPluginDrawable(Context context);

		public abstract CharSequence obtainPluginTitle(Context context);

		public abstract void onPluginClick(View view);
	}
}
