package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.nio.charset.Charset;

/**
 * EditText that keeps emoji as "[hex]" tokens in its text (typed emoji are turned into tokens by
 * EmojiEditTextFilter) and shows each token as the drawable emoji_hex.
 */
public class EmojiEditText extends EditText {

	private int emojiSize = 20;

	public EmojiEditText(Context context) {
		super(context);
		initFilter();
	}

	public EmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFilter();
	}

	public EmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFilter();
	}

	private void initFilter() {
		emojiSize = (int) getTextSize();
		setFilters(new InputFilter[] { new EmojiEditTextFilter(this) });
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				applyEmojiSpans(s);
			}
		});
	}

	/** Inserts the token of emoji number index (drawable emoji_001 for 1) at the cursor. */
	public void addEmoji(int index) {
		String token = "[" + String.format("%03d", index) + "]";
		int start = Math.max(getSelectionStart(), 0);
		getText().insert(start, token);
	}

	/** Hex of the first code point of the UTF-8 bytes, e.g. "1f604"; null when there is none. */
	public static String firstCodePointHex(byte[] b) {
		try {
			String str = new String(b, Charset.forName("UTF-8"));
			return Integer.toHexString(str.codePointAt(0));
		} catch (Exception e) {
			return null;
		}
	}

	private void applyEmojiSpans(Spannable text) {
		String str = text.toString();
		int start = str.indexOf('[');
		while (start >= 0) {
			int end = str.indexOf(']', start);
			if (end < 0) {
				break;
			}
			String name = str.substring(start + 1, end);
			int resId = getContext().getResources().getIdentifier("emoji_" + name, "drawable",
					getContext().getPackageName());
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
