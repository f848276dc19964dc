/*
 * Wraps an optional client watcher set on NewEmojiEditText: all three callbacks are passed on to
 * it when present, and emoji rendering runs after every change.
 */
package com.pelneria.yida.widgets;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;

class EmojiTextWatcher implements TextWatcher {
    final NewEmojiEditText owner;

    EmojiTextWatcher(NewEmojiEditText owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.owner.watcher != null) {
            this.owner.watcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.owner.watcher != null) {
            this.owner.watcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.owner.watcher != null) {
            this.owner.watcher.afterTextChanged(editable);
        }
        // The client watcher runs first, so it sees the text before emoji spans are applied;
        // applyEmojis then runs on the live editable and again on a separate SpannableString copy
        // of its text.
        this.owner.applyEmojis(editable);
        SpannableString span = new SpannableString(editable.toString());
        this.owner.applyEmojis(span);
    }
}
