/*
 * Shows content preceded by an optional prefix, a name, a nickname and a suffix, with bracketed
 * codes turned into emoji images and the prefix, name and suffix colored. setMyText stores each
 * part with a trailing space and calls setText. The setText override joins the parts before the
 * content and places color spans by adding up part lengths. Until setMyText has set a name,
 * setText shows only the content with its emoji.
 */
package com.pelneria.yida.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.nio.charset.Charset;

public class EmojiTextViewWithName extends TextView {
	private InputFilter inputFilter;
	private int emojiSize = 20;
	private static final String TAG = EmojiEditText.class.getName();
	private String prefix;
	private String name;
	private String nickname;
	private String suffix;
 
	/**
	 * Decodes the bytes as UTF-8 and returns the hex of the first code point, or null when
	 * decoding or reading fails, as with an empty array.
	 */
	@TargetApi(9)
	public static String toHexCodePoint(final byte[] bytes) {
		String hex = null;
		try {
			hex = new String(bytes, Charset.forName("UTF-8"));
			final int[] codes = EmojiTextViewWithName.toCodePoints(hex); // some emojis produce multiple code points!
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
	 * Text between "[" and the next "]" picks drawable emoji_<text>, drawn as a square ImageSpan
	 * of emojiSize; unknown names leave the text as it is. Every scanned char and every closed
	 * span is also logged under tag msg.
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
				Log.i("msg", "okkk" + s + "popo" + currentIndex);
				if (s.equals("[")) {
					sb = new StringBuilder();
					Log.i("msg", "Entering tag at " + currentIndex);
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
					Log.i("msg", "span: " + sb.toString() + ", started at: " + startIndex + ", finished at " + endIndex + ", length: "
							+ sb.length());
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

	public EmojiTextViewWithName(final Context context) {
		super(context);
		init(null);
	}

	public EmojiTextViewWithName(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public EmojiTextViewWithName(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Views built in code size emoji to the text size in pixels, while inflated views keep 20.
	 */
	private void init(final AttributeSet attrs) {
		if (attrs == null) {
			emojiSize = (int) getTextSize();
		}
		inputFilter = new EmojiTextViewWithNameFilter(this);
	}
 
	/**
	 * Returns one int per code point, so a surrogate pair fills a single slot; "a" followed by
	 * U+1F600 gives {0x61, 0x1F600}.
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
	 * Only name is always replaced, with "Animout " when it is empty. An empty prefix, nickname or
	 * suffix keeps the value from the previous call instead of clearing it.
	 */
	public void setMyText(final String prefix, final  String name, final  String content, final String nickname,
			final String suffix) {

		if(!TextUtils.isEmpty(prefix)){
			this.prefix =prefix+" ";
		}
		if(!TextUtils.isEmpty(name)){
			this.name =name+" ";
		}else{
			this.name ="Animout ";
		}
		if(!TextUtils.isEmpty(nickname)){
			this.nickname =nickname+" ";
		}
		if(!TextUtils.isEmpty(suffix)){
			this.suffix =suffix+" ";
		}
		
		setText(content);
	}
	@Override
	public void setText(final CharSequence text, final BufferType type) {
		if (text != null) {
			// The branches below join each non-empty part, in the order prefix, name, nickname,
			// suffix, in front of the content, but only while name is set.
			String et = text.toString();
			Log.i("msg", "tag emo"+et);
			if(!TextUtils.isEmpty(name)){
				if(!TextUtils.isEmpty(prefix)){
					if(!TextUtils.isEmpty(nickname)){
						if(!TextUtils.isEmpty(suffix)){
							et = prefix+name+nickname+suffix+et;
						}else{
							et = prefix+name+nickname+et;
						}
					}else{
						if(!TextUtils.isEmpty(suffix)){
							et = prefix+name+suffix+et;
						}else{
							et = prefix+name+et;
						}
					}
				}else{
					if(!TextUtils.isEmpty(nickname)){
						if(!TextUtils.isEmpty(suffix)){
							et = name+nickname+suffix+et;
						}else{
							et = name+nickname+et;
						}
					}else{
						if(!TextUtils.isEmpty(suffix)){
							et = name+suffix+et;
						}else{
							et = name+et;
						}
					}
				}
			}
			
			final SpannableString bs = new SpannableString(et);
			replaceEmojiSpans(bs);
			// Offsets are sums of part lengths, which match the joined string because each stored
			// part already ends in its space. For prefix "Re", name "Bo", no nickname and suffix
			// "x", the string starts "Re Bo x ", giving prefix 0..3, name 3..6 and suffix 6..8.
			if(!TextUtils.isEmpty(name)){
				if(!TextUtils.isEmpty(prefix)){
					bs.setSpan(new BackgroundColorSpan(-13421773), 0, 0+prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					bs.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0,0+prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					bs.setSpan(new ForegroundColorSpan(0xFF64C8C8), prefix.length(),name.length()+prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					if(!TextUtils.isEmpty(suffix)){
						if(!TextUtils.isEmpty(nickname)){
							// With a nickname, the suffix span starts after it, and the nickname
							// itself gets no color.
							bs.setSpan(new ForegroundColorSpan(0xFF64C8C8), prefix.length()+name.length()+nickname.length(),name.length()+prefix.length()+nickname.length()+suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}else{
							bs.setSpan(new ForegroundColorSpan(0xFF64C8C8), prefix.length()+name.length(),name.length()+prefix.length()+suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}else{
					bs.setSpan(new ForegroundColorSpan(0xFF64C8C8), 0,name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					if(!TextUtils.isEmpty(suffix)){
						if(!TextUtils.isEmpty(nickname)){
							bs.setSpan(new ForegroundColorSpan(0xFF64C8C8), name.length()+nickname.length(),name.length()+nickname.length()+suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}else{
							bs.setSpan(new ForegroundColorSpan(0xFF64C8C8), name.length(),name.length()+suffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
			}  
			// BufferType.SPANNABLE is passed whatever type the caller gave.
			super.setText(bs, BufferType.SPANNABLE);
		}
	}

	public void setmEmojIconSize(final int size) {
		this.emojiSize = size;
	}
 
}
