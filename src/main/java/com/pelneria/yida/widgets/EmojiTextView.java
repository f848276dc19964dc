/*
 * Shows text with [name] tokens replaced by emoji drawables. The setText override copies any
 * incoming text into a plain string, which drops any spans it already carried. applyEmojiSpans
 * then lays an ImageSpan over each token whose emoji_ drawable exists. Emoji size follows the text
 * size for views made in code and is 20 otherwise, unless setmEmojIconSize changes it, and that
 * size applies to later setText calls. firstCodePointHex and toCodePoints are static code-point
 * helpers matching the ones in EmojiEditTextViewWithClick.
 */
package com.pelneria.yida.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.nio.charset.Charset;

public class EmojiTextView extends TextView {
	private static final String TAG = EmojiEditText.class.getName();

	private int emojiSize = 20;

	private InputFilter emojiFilter;

	public EmojiTextView(Context context) {
		super(context);
		initFilter(null);
	}

	public EmojiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFilter(attrs);
	}

	public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFilter(attrs);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String firstCodePointHex(byte[] b) {
		String returnString = null;
		try {
			String str = new String(b, Charset.forName("UTF-8"));
			int[] codePoints = toCodePoints(str);
			for (int i = 0; i < codePoints.length; i++) {
				Integer.toHexString(codePoints[i]);
			}
			returnString = Integer.toHexString(str.codePointAt(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnString;
	}

	/**
	 * Same scan as in EmojiEditTextViewWithClick, but it logs every char and each token's start,
	 * end and length under the tag "msg". A ']' with no open token is skipped, and tagLen is the
	 * span width, 7 for "[smile]".
	 */
	private void applyEmojiSpans(final Spannable text) {
		boolean inTag = false;
		StringBuilder sb = new StringBuilder();
		int tagStartedAt = 0, tagEndedAt = 0;
		int len = text.length();
		if (len > 0) {
			for (int i = 0; i < len; i++) {
				CharSequence subSeq = text.subSequence(i, i + 1);
				String cur = subSeq.toString();
				Log.i("msg", "okkk" + cur + "popo" + i);

				if (cur.equals("[")) {
					sb = new StringBuilder();
					tagStartedAt = i;
					tagEndedAt = tagStartedAt;
					inTag = true;
					Log.i("msg", "Entering tag at " + tagStartedAt);
				}

				if (inTag) {
					sb.append(cur);

					tagEndedAt++;
					if (cur.equals("]")) {
						inTag = false;
						String tag = sb.toString();
						int tagLen = tagEndedAt - tagStartedAt;
						Log.i("msg", "span: " + tag + ", started at: "
								+ tagStartedAt + ", finished at " + tagEndedAt
								+ ", length: " + tagLen);

						String tagName = tag.substring(1, tag.length() - 1);
						try {
							// A name with no matching drawable gives id 0, getDrawable then
							// throws, and the empty catch leaves the token as text.
							int resId = getContext()
									.getResources()
									.getIdentifier(
											"emoji_" + tagName,
											"drawable",
											getContext().getPackageName());
							Drawable drawable = getContext().getResources()
									.getDrawable(resId);
							drawable.setBounds(0, 0, emojiSize, emojiSize);
							ImageSpan is = new ImageSpan(drawable,
									ImageSpan.ALIGN_BASELINE);
							text.setSpan(is, tagStartedAt, tagEndedAt,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} catch (Exception e) {
						}
					}

				}
			}
		}
	}

	private void initFilter(AttributeSet attrs) {
		if (attrs == null) {
			emojiSize = (int) getTextSize();
		}
		this.emojiFilter = new EmojiTextViewFilter(this);
	}

	public static int[] toCodePoints(String str) {
		char[] chars = str.toCharArray();
		int[] codePoints = new int[Character.codePointCount(chars, 0,
				chars.length)];
		for (int i = 0, j = 0; i < chars.length; j++) {
			int cp = Character.codePointAt(chars, i);
			codePoints[j] = cp;
			i += Character.charCount(cp);
		}
		return codePoints;
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null text is ignored, so the view keeps its current content.
		if (text != null) {
			String str = text.toString();
			Log.i("msg", "tag emo" + str);
			SpannableString newText = new SpannableString(str);
			applyEmojiSpans(newText);
			super.setText(newText, BufferType.SPANNABLE);
		}
	}

	public void setmEmojIconSize(int emojIconSize) {
		this.emojiSize = emojIconSize;
	}
}
