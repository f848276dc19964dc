/*
 * Renders MatchMessage items in the Rong IM chat list as image bubbles. newView inflates the image
 * message layout and stores a ViewHolder in the view's tag, and bindView reads that holder back,
 * so it works only on views built by newView. The summary for this message type is the fixed text
 * 搭配. Clicks and long clicks are accepted but do nothing.
 */
package com.pelneria.yida.rymessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.renrelor.resource.Resource;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

//此处的ItemProvider定义中的泛型一定要和自定的MessageContent的名字相同

@ProviderTag(messageContent = MatchMessage.class)
public class MatchMessageProvider extends IContainerItemProvider.MessageProvider<MatchMessage> {
	public Spannable buildSummary(MatchMessage t) {
		SpannableString result = new SpannableString("搭配");
		return result;
	}

	public void bindMessage(View view, int position, MatchMessage content,
			UIMessage message) {
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		AsyncImageView imageView = viewHolder.imageView;
		// Sent messages get the right-hand bubble and received ones the left-hand bubble.
		if (message.getMessageDirection() == Message.MessageDirection.SEND)
			imageView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
		else
			imageView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
		// 在此进行相应的展示逻辑定义

		String url = content.getImageUrl();
		if (!TextUtils.isEmpty(url) && url.startsWith("http://"))
			url += "@" + (BaseApplication.screenPixelWidth / 3) + "w_1x.png";
		imageView.setResource(new Resource(url));
		imageView.setTag(position);

		// The shared layout's text view is blanked so that only the image shows.
		viewHolder.textView.setText("");
	}

	public void handleClick(View view, int position, MatchMessage content,
			UIMessage message) {
	}

	@Override
	public Spannable getContentSummary(MessageContent data) {
		// The cast expects this provider to be asked only about MatchMessage content, which is
		// what the ProviderTag registration declares.
		return buildSummary((MatchMessage)data);
	}

	
	class ViewHolder {
		TextView textView;
		AsyncImageView imageView;
	}

	@Override
	public View newView(Context context, ViewGroup group) {
		View result=null;
		result = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, null);   
		ViewHolder holder = new ViewHolder();
		holder.textView = (TextView) result.findViewById(R.id.rc_msg);
		holder.imageView = (AsyncImageView) result.findViewById(R.id.rc_img);
		result.setTag(holder);
		return result;
	}

	@Override
	public void bindView(View v, int position, MatchMessage data,
			UIMessage message) {
		bindMessage(v,position,data,message);
	}

	@Override
	public void onItemClick(View view, int position, MatchMessage data,
			UIMessage message) {
		handleClick(view,position,data,message);
	}

	@Override
	public void onItemLongClick(View view, int position, MatchMessage data,
			UIMessage message) {
		handleLongClick(view,position,data,message);
	}

	public void handleLongClick(View view, int position, MatchMessage data,
			UIMessage message) {
	}

}
