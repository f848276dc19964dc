package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.nio.charset.Charset;

/**
 * EditText that keeps emoji as "[emoji_hex]" tokens (EmojiInputFilter turns typed emoji into
 * them), draws each token as that drawable, and hands its text changes on to the screen's
 * EmojiTextWatcher.
 */
public class NewEmojiEditText extends EditText {

	/** The screen's listener for the text changes of this field. */
	public interface EmojiTextWatcher extends TextWatcher {
	}

	EmojiTextWatcher watcher;
	private int emojiSize = 20;

	public NewEmojiEditText(Context context) {
		super(context);
		initFilter();
	}

	public NewEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFilter();
	}

	public NewEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFilter();
	}

	private void initFilter() {
		emojiSize = (int) getTextSize();
		setFilters(new InputFilter[] { new EmojiInputFilter(this) });
		addTextChangedListener(new com.pelneria.yida.widgets.EmojiTextWatcher(this));
	}

	public void setNewEmojiEditTextListener(EmojiTextWatcher watcher) {
		this.watcher = watcher;
	}

	/** Drawable name of the first code point of the UTF-8 bytes, e.g. "emoji_1f604". */
	public static String toResourceName(byte[] b) {
		try {
			String str = new String(b, Charset.forName("UTF-8"));
			return "emoji_" + Integer.toHexString(str.codePointAt(0));
		} catch (Exception e) {
			return null;
		}
	}

	/** Puts the drawable of each "[name]" token whose name is a drawable over that token. */
	void applyEmojis(Spannable text) {
		String str = text.toString();
		int start = str.indexOf('[');
		while (start >= 0) {
			int end = str.indexOf(']', start);
			if (end < 0) {
				break;
			}
			String name = str.substring(start + 1, end);
			int resId = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
			if (resId != 0) {
				Drawable drawable = getContext().getResources().getDrawable(resId);
				drawable.setBounds(0, 0, emojiSize, emojiSize);
				text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			start = str.indexOf('[', end);
		}
	}
}
