/*
 * Input filter for EmojiEditTextViewWithClick. It turns typed text into a "[hex]" token when the
 * owner's firstCodePointHex result names an existing emoji_<hex> drawable. When no drawable
 * matches, it returns null, which keeps the input as typed.
 */
package com.pelneria.yida.widgets;

import android.text.InputFilter;
import android.text.Spanned;

class EmojiEditTextViewWithClickFilter implements InputFilter {
    final EmojiEditTextViewWithClick editText;

    EmojiEditTextViewWithClickFilter(EmojiEditTextViewWithClick owner) {
        this.editText = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String hex = EmojiEditTextViewWithClick.firstCodePointHex(source.toString()
                .getBytes());
        try {
            int resourceId = this.editText.getContext().getResources()
                    .getIdentifier("emoji_" + hex, "drawable",
                            this.editText.getContext().getPackageName());
            // The whole source is replaced by the token, so any characters after the first are
            // dropped. A failed lookup falls through to null.
            if (resourceId != 0)
                return "[" + hex + "]";
        } catch (Exception e) {
        }
        return null;
    }
}
