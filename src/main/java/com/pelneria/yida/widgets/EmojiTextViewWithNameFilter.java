package com.pelneria.yida.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Same filter for EmojiTextViewWithName, using its toHexCodePoint helper. The first code point is
 * replaced by "[hex]" only when a matching drawable exists; the rest of the text is kept.
 */
class EmojiTextViewWithNameFilter implements InputFilter {
    final EmojiTextViewWithName view;

    EmojiTextViewWithNameFilter(EmojiTextViewWithName owner) {
        this.view = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String hex = EmojiTextViewWithName.toHexCodePoint(source.toString().getBytes());
        try {
            int resourceId = this.view.getContext().getResources()
                    .getIdentifier("emoji_" + hex, "drawable", this.view.getContext().getPackageName());
            // A resource id of 0 means no drawable, so null is returned and the input stays as
            // typed.
            if (resourceId != 0) {
                String text = source.toString();
                return "[" + hex + "]" + text.substring(Character.charCount(text.codePointAt(0)));
            }
        } catch (Exception e) {
        }
        return null;
    }
}
