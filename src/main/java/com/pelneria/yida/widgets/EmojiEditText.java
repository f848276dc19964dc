package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that keeps emoji as "[hex]" tokens in its text (typed emoji are turned into tokens by
 * EmojiEditTextFilter) and shows each token as the drawable emoji_hex.
 */
public class EmojiEditText extends EmojiSpanEditText {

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
		// setFilters replaces every filter already on the view, including a maxLength from the
		// layout.
		setFilters(new InputFilter[] { new EmojiEditTextFilter(this) });
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				// Runs after every edit and scans the whole text, so tokens typed or pasted
				// anywhere get their drawable.
				applyEmojis(s, "emoji_");
			}
		});
	}

	/** Inserts the token of emoji number index (drawable emoji_001 for 1) at the cursor. */
	public void addEmoji(int index) {
		// %03d pads to three digits: 5 gives "[005]" and 12 gives "[012]"; 1000 and above give
		// four digits.
		String token = "[" + String.format("%03d", index) + "]";
		// getSelectionStart is -1 when there is no cursor, so the token then goes at the start.
		int start = Math.max(getSelectionStart(), 0);
		getText().insert(start, token);
	}
}
