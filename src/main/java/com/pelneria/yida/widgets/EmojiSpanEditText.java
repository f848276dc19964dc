package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.nio.charset.Charset;

/**
 * Base of the EditTexts that keep emoji as "[name]" tokens in their text and show each token as
 * a drawable the size of the text.
 */
public abstract class EmojiSpanEditText extends EditText {

	/**
	 * All constructors replace this with the text size; a later text size change does not resize
	 * emoji.
	 */
	private int emojiSize = 20;

	protected EmojiSpanEditText(Context context) {
		super(context);
		emojiSize = (int) getTextSize();
	}

	protected EmojiSpanEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		emojiSize = (int) getTextSize();
	}

	protected EmojiSpanEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		emojiSize = (int) getTextSize();
	}

	/** Hex of the first code point of the UTF-8 bytes, e.g. "1f604"; null when there is none. */
	public static String firstCodePointHex(byte[] b) {
		try {
			// An empty array makes codePointAt throw, so the result is null.
			String str = new String(b, Charset.forName("UTF-8"));
			// Lowercase hex without leading zeros, e.g. "1f604".
			return Integer.toHexString(str.codePointAt(0));
		} catch (Exception e) {
			return null;
		}
	}

	/** Puts the drawable prefix + name over each "[name]" token whose drawable exists. */
	void applyEmojis(Spannable text, String prefix) {
		String str = text.toString();
		int start = str.indexOf('[');
		while (start >= 0) {
			int end = str.indexOf(']', start);
			// An unclosed '[' ends the scan, and the rest of the text stays plain.
			if (end < 0) {
				break;
			}
			// Everything between a '[' and the next ']' is the name, so "[[a]" looks up "[a".
			String name = str.substring(start + 1, end);
			int resId = getContext().getResources().getIdentifier(prefix + name, "drawable",
					getContext().getPackageName());
			// getIdentifier returns 0 when no such drawable exists; the token then stays visible
			// as text.
			if (resId != 0) {
				Drawable drawable = getContext().getResources().getDrawable(resId);
				drawable.setBounds(0, 0, emojiSize, emojiSize);
				// The span covers both brackets (end + 1 is exclusive), so the whole token shows
				// as one image.
				text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			start = str.indexOf('[', end);
		}
	}
}
