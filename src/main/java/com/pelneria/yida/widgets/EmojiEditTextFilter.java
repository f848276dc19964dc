package com.pelneria.yida.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Replaces the first code point of typed text with a "[hex]" token when an emoji_<hex> drawable
 * exists for it; the rest is kept. Returning null keeps the input as typed.
 */
class EmojiEditTextFilter implements InputFilter {
    final EmojiEditText editText;

    EmojiEditTextFilter(EmojiEditText owner) {
        this.editText = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String hex = EmojiEditText.firstCodePointHex(source.toString().getBytes());
        try {
            int resourceId = this.editText.getContext().getResources()
                    .getIdentifier("emoji_" + hex, "drawable",
                            this.editText.getContext().getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so text without a matching
            // emoji is left alone.
            if (resourceId != 0) {
                String text = source.toString();
                return "[" + hex + "]" + text.substring(Character.charCount(text.codePointAt(0)));
            }
        } catch (Exception e) {
        }
        return null;
    }
}
