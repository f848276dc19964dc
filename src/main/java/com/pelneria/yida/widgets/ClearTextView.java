/*
 * TextView that appends "[smile]" to every non-null text and draws a 22-pixel square image over
 * those appended characters. Null text leaves the current text unchanged.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.pelneria.yida.R;

/**
 * 表情显示替换的专用类
 */
public class ClearTextView extends TextView {
	private final int iconSize = 22;

	public ClearTextView(Context context) {
		super(context);
	}

	public ClearTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClearTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void addEmojiSpan(String content, SpannableString sp) {
		int length = sp.length();
		if (length > 0) {
			try {
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
				drawable.setBounds(0, 0, iconSize, iconSize);
				// The span runs from the end of the content to the end of the string, covering
				// exactly the marker. "hi" becomes "hi[smile]" with the span from 2 to 9. If
				// loading the drawable fails, the exception is swallowed and the text shows
				// without the image.
				sp.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), content.length(), length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (text != null) {
			String content = text.toString();
			Log.i("msg", "tag emo" + content);
			SpannableString sp = new SpannableString(new StringBuilder(content).append("[smile]").toString());
			addEmojiSpan(content, sp);
			// The text is stored as spannable whatever buffer type the caller asked for.
			super.setText(sp, BufferType.SPANNABLE);
		}
	}
}
