/*
 * Builds an EditText's content from parts stored by setMyText (a topic, a name, a prefix and the
 * body text) and then decorates it with spans. Every setText call goes through the override, which
 * joins the stored parts before the given text. The override then turns [name] tokens into emoji
 * images and marks the topic, name, @toName and tag labels with clickable TagSpans. A click on a
 * TagSpan reports its id, text, extra and type to the OnTagClickListener held by the view.
 * firstCodePointHex and toCodePoints are static helpers that read text by Unicode code point.
 */
package com.pelneria.yida.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import android.widget.EditText;

import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.util.ViewHelper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class EmojiEditTextViewWithClick extends EditText {
	private static final String TAG = EmojiEditText.class.getName();

	private int emojiSize = 20;

	private InputFilter emojiFilter;
	private String separator = "";
	private String topicText;
	private String nameText;
	private String nameId;
	private String nameExtra;
	private String toName;
	private String toId;
	private String toExtra;

	private String prefixText;
	private OnTagClickListener listener;
	private List<FashClubTagModel> tags = new ArrayList<FashClubTagModel>();

	public EmojiEditTextViewWithClick(Context context) {
		super(context);
		initFilter(null);
	}

	public EmojiEditTextViewWithClick(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFilter(attrs);
	}

	public EmojiEditTextViewWithClick(Context context, AttributeSet attrs, int defStyle) {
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
	 * Scans one char at a time: a '[' starts or restarts a token, and the next ']' ends it. For
	 * "ab[smile]" the token starts at 2 and tagEndedAt counts up to 9, so the image span covers
	 * indices 2 to 9, the whole "[smile]". A token with no closing ']' stays plain text.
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

				if (cur.equals("[")) {
					sb = new StringBuilder();
					tagStartedAt = i;
					tagEndedAt = tagStartedAt;
					inTag = true;
				}

				if (inTag) {
					sb.append(cur);

					tagEndedAt++;
					if (cur.equals("]")) {
						inTag = false;
						String tag = sb.toString();

						String tagName = tag.substring(1, tag.length() - 1);
						try {
							// Looks up a drawable named emoji_ plus the token name. If none exists
							// the lookup returns 0, getDrawable throws, and the empty catch leaves
							// the token as text.
							int resId = getContext().getResources()
									.getIdentifier("emoji_" + tagName, "drawable",
											getContext().getPackageName());
							Drawable drawable = getContext().getResources().getDrawable(resId);
							drawable.setBounds(0, 0, emojiSize, emojiSize);
							ImageSpan is = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
							text.setSpan(is, tagStartedAt, tagEndedAt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	private void initFilter(AttributeSet attrs) {
		if (attrs == null) {
			// A view made in code sizes emojis to its text size, while one inflated with
			// attributes keeps 20 unless setmEmojIconSize changes it.
			emojiSize = (int) getTextSize();
		}
		this.emojiFilter = new EmojiEditTextViewWithClickFilter(this);
	}

	/**
	 * Returns one entry per Unicode code point, so a surrogate pair counts once: "a" followed by
	 * one supplementary character gives two entries from three chars.
	 */
	public static int[] toCodePoints(String str) {
		char[] chars = str.toCharArray();
		int[] codePoints = new int[Character.codePointCount(chars, 0, chars.length)];
		for (int i = 0, j = 0; i < chars.length; j++) {
			int cp = Character.codePointAt(chars, i);
			codePoints[j] = cp;
			i += Character.charCount(cp);
		}
		return codePoints;
	}

	public void setEmojiTextViewWithClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores the parts and then calls setText, which joins them. An empty toName keeps its earlier
	 * value; null tags mark no tag. separator is only ever set here, never cleared.
	 */
	public void setMyText(String topic, String name, String nameId, String nameExtra, String text,
	                      String prefix, String toName, String toId, String toExtra,
	                      List<FashClubTagModel> tags, boolean isAnimout) {
		if (!TextUtils.isEmpty(topic)) {
			topicText = " " + topic + " ";
			separator = "  ";
		} else {
			topicText = "";
		}
		if (!TextUtils.isEmpty(name)) {
			nameText = name + "  ";
		} else if (isAnimout) {
			nameText = "Animout ";
		} else {
			nameText = "";
		}
		this.nameId = nameId;
		this.nameExtra = nameExtra;
		if (!TextUtils.isEmpty(prefix)) {
			prefixText = prefix + " ";
		} else {
			prefixText = "";
		}
		if (!TextUtils.isEmpty(toName)) {
			this.toName = toName;
		}
		this.toId = toId;
		this.toExtra = toExtra;
		this.tags = tags;
		setText(text);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// Null text is ignored, leaving the current content in place. Because the stored parts are
		// prepended here, a plain setText call after setMyText also shows the last topic, name and
		// prefix.
		if (text != null) {
			String allText = orEmpty(topicText) + orEmpty(separator) + orEmpty(nameText)
					+ orEmpty(prefixText) + text;
			SpannableString newText = new SpannableString(allText);
			applyEmojiSpans(newText);
			// 1 set topic span
			if (!TextUtils.isEmpty(topicText)) {
				BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(0xffff5c01);
				newText.setSpan(backgroundColorSpan, 0, topicText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ClickableSpan clickable = new TagSpan(null, topicText, null, "topic",
						Color.WHITE);
				newText.setSpan(clickable, 0, topicText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// 2 set name span
			if (!TextUtils.isEmpty(nameText)) {
				int nameLen = nameText.length();
				// indexOf finds the first match, so if the same string also appears earlier, for
				// instance inside the topic, the span lands there.
				int stIdx = allText.indexOf(nameText);
				if (stIdx >= 0) {
					stIdx = stIdx < 0 ? 0 : stIdx;
					nameLen = nameLen < 0 ? 0 : nameLen;
					int endIdx = stIdx + nameLen;
					ClickableSpan clickable = new TagSpan(nameId, nameText, nameExtra,
							"name", 0xff64c8c8);
					newText.setSpan(clickable, stIdx, endIdx,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// 3 set to name span
			if (!TextUtils.isEmpty(toName)) {
				// The span is set only when the text contains the name with a leading @, and the
				// click reports toName without the @.
				String atToName = "@" + toName;
				int toNameLen = atToName.length();
				int toStIdx = allText.indexOf(atToName);
				if (toStIdx >= 0) {
					toStIdx = toStIdx < 0 ? 0 : toStIdx;
					toNameLen = toNameLen < 0 ? 0 : toNameLen;
					int endIdx = toStIdx + toNameLen;
					ClickableSpan clickable = new TagSpan(toId, toName,
							toExtra, "toname", 0xff64c8c8);
					newText.setSpan(clickable, toStIdx, endIdx,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// 4 set tags span
			if (tags != null && tags.size() > 0) {
				for (int i = 0; i < tags.size(); i++) {
					FashClubTagModel temp = tags.get(i);
					if (temp != null) {
						String id = temp.getLabel_id();
						String nameText = temp.getLabel_name();
						if (!TextUtils.isEmpty(nameText)) {
							int nameLen = nameText.length();
							// Each tag label is spanned at its first occurrence only, and a label
							// not found in the text gets no span.
							int stIdx = allText.indexOf(nameText);
							if (stIdx >= 0) {
								stIdx = stIdx < 0 ? 0 : stIdx;
								nameLen = nameLen < 0 ? 0 : nameLen;
								int endIdx = stIdx + nameLen;
								ClickableSpan clickableTag = new TagSpan(id, nameText, null,
										"tag", 0xff64c8c8);
								newText.setSpan(clickableTag, stIdx, endIdx,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							}
						}
					}
				}
			}
			super.setText(newText, BufferType.SPANNABLE);
		}
	}

	/**
	 * Lets null parts, as before any setMyText call, join as nothing instead of the word null.
	 */
	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	public void setmEmojIconSize(int emojIconSize) {
		this.emojiSize = emojIconSize;
	}

	class TagSpan extends ClickableSpan {
		private String id;
		private String text;
		private String extra;
		private String type;
		private int color;

		public TagSpan(String id, String text, String extra, String type, int color) {
			this.id = id;
			this.text = text;
			this.extra = extra;
			this.type = type;
			this.color = color;
		}

		@Override
		public void onClick(View widget) {
			if (listener != null) {
				listener.onTagClick(id, text, extra, type);
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
			ds.setColor(color);
			// Topic text is drawn at 80% of the current text size.
			if (ViewHelper.isEqualNonEmpty(type, "topic")) {
				ds.setTextSize(ds.getTextSize() * 0.8f);
			}
		}
	}

	public interface OnTagClickListener {

		void onTagClick(String id, String text, String extra, String type);

	}
}
