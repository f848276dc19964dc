/*
 * Input filter for EmojiTextView. The hex string from firstCodePointHex is checked against the
 * drawable resources named emoji_<hex>. A match replaces the inserted text with "[hex]"; otherwise
 * null keeps the input as it is.
 */
package com.pelneria.yida.widgets;

import android.text.InputFilter;
import android.text.Spanned;

class EmojiTextViewFilter implements InputFilter {
    final EmojiTextView view;

    EmojiTextViewFilter(EmojiTextView owner) {
        this.view = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String hex = EmojiTextView.firstCodePointHex(source.toString().getBytes());
        try {
            int resourceId = this.view.getContext().getResources()
                    .getIdentifier("emoji_" + hex, "drawable", this.view.getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so only known emoji are
            // tokenised, and the entire source becomes the token.
            if (resourceId != 0) {
                return "[" + hex + "]";
            }
        } catch (Exception e) {
        }
        return null;
    }
}
