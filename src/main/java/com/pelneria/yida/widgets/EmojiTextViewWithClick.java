/*
 * Shows text in which bracketed codes become emoji images and in which a topic badge, a name, an
 * @-mention and tag labels become clickable spans. setMyText stores the prefix parts and tag list
 * in fields, then calls setText. The setText override puts those parts in front of the content,
 * swaps emoji codes for ImageSpans and lays a TagSpan over the first match of each part. A click
 * on a TagSpan goes to the OnTagClickListener with an id, text, extra value and a type of topic,
 * name, toname or tag.
 */
package com.pelneria.yida.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.util.ViewHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class EmojiTextViewWithClick extends TextView {
	private InputFilter inputFilter;
	/**
	 * Side length of each emoji image, read when setText builds spans; setmEmojIconSize changes it
	 * for later calls.
	 */
	private int emojiSize = 20;
	private static final String TAG = EmojiEditText.class.getName();
	private OnTagClickListener listener;
 
	/**
	 * Decodes the bytes as UTF-8 and returns the first code point in lower-case hex, so the single
	 * byte 0x41 gives "41"; an empty array makes codePointAt throw, and the result is null.
	 */
	@TargetApi(9)
	public static String toHexCodePoint(final byte[] bytes) {
		String hex = null;
		try {
			hex = new String(bytes, Charset.forName("UTF-8"));
			final int[] codes = EmojiTextViewWithClick.toCodePoints(hex); // some emojis produce multiple code points!
			for (int i = 0; i < codes.length; i++) {
				final String code = Integer.toHexString(codes[i]);
			}
			hex = Integer.toHexString(hex.codePointAt(0));
		} catch (final Exception e) {
			hex = null;
			e.printStackTrace();
		}
		return hex;
	}

	/**
	 * A "[" starts or restarts a buffer, and the next "]" closes it, so the inner text names
	 * drawable "emoji_" + text. For "hi[smile]" the buffer "[smile]" starts at 2 and ends at 9,
	 * and resource emoji_smile is drawn as a square ImageSpan over those seven chars. For an
	 * unknown name getIdentifier returns 0 and getDrawable throws, so the empty catch leaves the
	 * bracket text in place.
	 */
	private void replaceEmojiSpans(final Spannable span) {
		final int length = span.length();
		StringBuilder sb = new StringBuilder();
		if (length > 0) {
			boolean needReplacement = false;
			int startIndex = 0;
			int currentIndex = 0;
			for (; currentIndex < length; currentIndex++) {
				final String s = span.subSequence(currentIndex, currentIndex + 1).toString();
				if (s.equals("[")) {
					sb = new StringBuilder();
					needReplacement = true;
					startIndex = currentIndex;
				}
				if (needReplacement) {
					sb.append(s);
				} else {
					continue;
				}

				if (s.equals("]")) {
					final int endIndex = startIndex + sb.length();
					final String emojiID = sb.toString();
					final String em = emojiID.substring(1, emojiID.length() - 1);
					try {
						final int emojiRID = getContext().getResources().getIdentifier("emoji_" + em, "drawable", getContext().getPackageName());
						final Drawable emojiImage = getContext().getResources().getDrawable(emojiRID);
						emojiImage.setBounds(0, 0, emojiSize, emojiSize);
						final ImageSpan imageSpan = new ImageSpan(emojiImage, ImageSpan.ALIGN_BASELINE);
						span.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} catch (final Exception e) {
					}
					needReplacement = false;
				}
			}
		}
	}

	public EmojiTextViewWithClick(final Context context) {
		super(context);
		init(null);
	}

	public EmojiTextViewWithClick(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EmojiTextViewWithClick(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Views built in code size emoji to the current text size in pixels, while inflated views keep
	 * 20.
	 */
	private void init(final AttributeSet attrs) {
		if (attrs == null) {
			emojiSize = (int) getTextSize();
		}
		inputFilter = new EmojiTextViewWithClickFilter(this);
	}
 
	/**
	 * A surrogate pair counts as one entry, so "a" followed by U+1F600 is three chars but gives
	 * {0x61, 0x1F600}.
	 */
	public static int[] toCodePoints(final String str) { // converts the string
															// to an array of
		// unicode code
		// points
		final char[] ca = str.toCharArray();
		final int ca_len = ca.length;
		final int[] result = new int[Character.codePointCount(ca, 0, ca_len)];
		int j = 0;
		int i = 0;
		for (i = 0; i < ca_len;) {
			final int cp = Character.codePointAt(ca, i);
			result[j] = cp;
			i += Character.charCount(cp);
			j++;
		}
		return result;
	}
	/**
	 * These parts are kept between calls so any later setText rebuilds the same prefix and spans.
	 * The String parts other than spacer stay null until setMyText runs, which is why setText
	 * null-checks them.
	 */
	private String atName;
	private String atId;
	private String nameExtra;
	private String name;
	private String topicText;
	private String nameId;
	private String nameSuffix;
	private String spacer ="";
	private String atExtra;
	private List<FashClubTagModel> tags = new ArrayList<FashClubTagModel>();
	
	/**
	 * The listener is read at click time, so it may be set after the text; with none set, clicks
	 * do nothing.
	 */
	public void setEmojiTextViewWithClickListener(final OnTagClickListener l) {
		this.listener = l;
	}
	
	/**
	 * Fields keep their old values when some arguments are empty: atName is only replaced when
	 * given, and spacer stays "  " once any call has had a topic. Null tags mark no tag. Calls to
	 * setText after this reuse the stored prefix parts.
	 */
	public void setMyText(final String topic_text,final  String nickname,
						  final String nickname_id,final String nickname_extra,final String content,
						  final String content_id,String atName,String atNameId,String at_showName,final  List<FashClubTagModel> tags,boolean isAll) {

		if(!TextUtils.isEmpty(topic_text)){
			topicText = " "+topic_text+" ";
			spacer ="  ";
		}else{
			topicText ="";
		}
		if(!TextUtils.isEmpty(nickname)){
			name =nickname+"  ";
		}else{
			if(isAll){
				name ="Animout ";
			}else{
				name ="";
			}
		}
		nameId = nickname_id;
		nameExtra = nickname_extra;

		if(!TextUtils.isEmpty(content_id)){
			this.nameSuffix =content_id+" ";
		}else{
			this.nameSuffix ="";
		}
		if(!TextUtils.isEmpty(atName)){
			this.atName =atName;
		}
		this.atId = atNameId;
		this.atExtra = at_showName;
		this.tags  = tags;
		setText(content);
	}
	
	/**
	 * Joins topic + spacer + name + nameSuffix + text. For example, topic "Hot", nickname "Ann",
	 * no content_id and text "hi" give " Hot   Ann  hi", with the topic at 0..5 and the name found
	 * at 7..12. A null text is ignored and the shown text stays as it was.
	 */
	@Override
	public void setText(final CharSequence text, final BufferType type) {
		if (text != null) {
			String e = (topicText == null ? "" : topicText)+(spacer == null ? "" : spacer)+(name == null ? "" : name)+(nameSuffix == null ? "" : nameSuffix)+text;
			final SpannableString bs = new SpannableString(e);
			// Emoji spans go on first, over the whole joined string, so a bracketed code inside a
			// prefix part becomes an image too.
			replaceEmojiSpans(bs);
			if(!TextUtils.isEmpty(topicText)){
				bs.setSpan(new BackgroundColorSpan(0xFFFF5C01), 0, 0+topicText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				bs.setSpan(new TagSpan(null, topicText, null, "topic",0xFFFFFFFF), 0,0+topicText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if(!TextUtils.isEmpty(name)){
				int length = name.length();
				// indexOf takes only the first match, so if the name text also appears earlier,
				// such as inside the topic, the span lands on that earlier copy.
				int start = e.indexOf(name);
				if(start >=0){
					start = start<0 ? 0 : start;
					length = length<0 ? 0 : length;
					int end = start+length;
					bs.setSpan(new TagSpan(nameId, name, nameExtra, "name", 0xFF64C8C8), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			//比较at
			if(!TextUtils.isEmpty(atName)){
				// The search includes the @ sign, but the span reports atName without it.
				String at = "@"+atName;
				int length = at.length();
				int start = e.indexOf(at);
				if(start >=0){
					start = start<0 ? 0 : start;
					length = length<0 ? 0 : length;
					int end = start+length;
					bs.setSpan(new TagSpan(atId, atName, atExtra, "toname", 0xFF64C8C8), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			//比较tag
			if(tags != null && tags.size()>0){
				for (int i = 0; i < tags.size(); i++) {
					FashClubTagModel model = tags.get(i);
					if(model !=null){
						String id = model.getLabel_id();
						String n = model.getLabel_name();
						if(!TextUtils.isEmpty(n)){
							int length = n.length();
							int start = e.indexOf(n);
							if(start >=0){
								start = start<0 ? 0 : start;
								length = length<0 ? 0 : length;
								int end = start+length;
								bs.setSpan(new TagSpan(id, n, null, "tag", 0xFF64C8C8), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
					}
				}
			}
			super.setText(bs, BufferType.SPANNABLE);
		}
	}

	public void setmEmojIconSize(final int size) {
		this.emojiSize = size;
	}

	public static interface OnTagClickListener{
		void onTagClick(String id,String name,String extra,String type);
	}
	
	/**
	 * Click target for one part of the text, holding what the listener receives and the color it
	 * is drawn in; a ClickableSpan gets clicks only when the view has a movement method such as
	 * LinkMovementMethod.
	 */
	class TagSpan extends ClickableSpan{
		private String tagId;
		private String text;
		private String extra;
		private String type;
		private int color;
		
		public TagSpan(String id,String text,String extra,String type,int color)
		{
			this.tagId = id;
			this.text = text;
			this.extra =extra;
			this.type =type;
			this.color =color;
		}
		@Override
		public void onClick(View widget) {
			if(listener !=null){
				listener.onTagClick(tagId, text, extra, type);
			}
			
		}
		 /**
		  * Removes the link underline, paints the span's own color and draws topic text at 80% of
		  * the paint size.
		  */
		 @Override  
	     public void updateDrawState(TextPaint ds) {  
	         super.updateDrawState(ds);  
	         ds.setUnderlineText(false);  //无下划线
	         ds.setColor(color);
	         if(ViewHelper.isEqualNonEmpty(type, "topic")){
	        	 ds.setTextSize(ds.getTextSize() * 0.8F);   //设置字符高度
	         }
	     }   
	}
}
