/*
 * Looks up a drawable named after the inserted text's bytes and, when one exists, swaps the first
 * character of the insertion for that name in square brackets.
 */
package com.pelneria.yida.widgets;

import android.text.InputFilter;
import android.text.Spanned;

class EmojiInputFilter implements InputFilter {
    final NewEmojiEditText owner;

    EmojiInputFilter(NewEmojiEditText owner) {
        this.owner = owner;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String resourceName = NewEmojiEditText.toResourceName(source.toString().getBytes());
        try {
            int isLocal = owner.getContext().getResources().getIdentifier(
                    "" + resourceName, "drawable", owner.getContext().getPackageName());
            String text = source.toString();
            // getIdentifier returns 0 when no drawable has that name; a null return, here or after
            // any exception, tells the framework to keep the typed text as it is.
            return (isLocal != 0) ? "[" + resourceName + "]" + text.substring(Character.charCount(text.codePointAt(0))) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
