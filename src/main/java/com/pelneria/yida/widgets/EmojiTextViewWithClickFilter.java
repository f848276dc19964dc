/*
 * Input filter for EmojiTextViewWithClick. toHexCodePoint turns the inserted text's bytes into a
 * hex string, and when an emoji_<hex> drawable exists, the insertion becomes "[hex]". Returning
 * null leaves the text unchanged.
 */
package com.pelneria.yida.widgets;

import android.text.InputFilter;
import android.text.Spanned;

class EmojiTextViewWithClickFilter implements InputFilter {
    final EmojiTextViewWithClick view;

    EmojiTextViewWithClickFilter(EmojiTextViewWithClick owner) {
        this.view = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        String hex = EmojiTextViewWithClick.toHexCodePoint(source.toString().getBytes());
        try {
            int resourceId = this.view.getContext().getResources()
                    .getIdentifier("emoji_" + hex, "drawable", this.view.getContext().getPackageName());
            // A resource id of 0 means no such drawable. In that case, or if the lookup throws,
            // the original text is kept.
            if (resourceId != 0)
                return "[" + hex + "]";
        } catch (Exception e) {
        }
        return null;
    }
}
