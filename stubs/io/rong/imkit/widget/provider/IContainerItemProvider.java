// Stands in for Rong IMKit's IContainerItemProvider: makes and fills the row views of the chat screens; MessageProvider does it for one message content class (named by its ProviderTag).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

	View newView(Context context, ViewGroup group);

	abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

		public abstract void bindView(View view, int position, T content, UIMessage message);

		public abstract Spannable getContentSummary(MessageContent content);

		public abstract void onItemClick(View view, int position, T content, UIMessage message);

		public abstract void onItemLongClick(View view, int position, T content, UIMessage message);
	}
}
