package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that keeps emoji as "[emoji_hex]" tokens (EmojiInputFilter turns typed emoji into
 * them), draws each token as that drawable, and hands its text changes on to the screen's
 * EmojiTextWatcher.
 */
public class NewEmojiEditText extends EmojiSpanEditText {

	/** The screen's listener for the text changes of this field. */
	public interface EmojiTextWatcher extends TextWatcher {
	}

	/**
	 * Null until setNewEmojiEditTextListener; read from within this package.
	 */
	EmojiTextWatcher watcher;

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
		setFilters(new InputFilter[] { new EmojiInputFilter(this) });
		// Full name needed: the nested EmojiTextWatcher interface hides the package class of that
		// name.
		addTextChangedListener(new com.pelneria.yida.widgets.EmojiTextWatcher(this));
	}

	public void setNewEmojiEditTextListener(EmojiTextWatcher watcher) {
		this.watcher = watcher;
	}

	/** Drawable name of the first code point of the UTF-8 bytes, e.g. "emoji_1f604". */
	public static String toResourceName(byte[] b) {
		String hex = firstCodePointHex(b);
		// A null hex gives null, not "emoji_null".
		return hex == null ? null : "emoji_" + hex;
	}

	/** Puts the drawable of each "[name]" token whose name is a drawable over that token. */
	void applyEmojis(Spannable text) {
		// No prefix, because these tokens already carry "emoji_" in their name.
		applyEmojis(text, "");
	}
}
