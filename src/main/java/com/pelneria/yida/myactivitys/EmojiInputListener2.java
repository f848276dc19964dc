/*
 * Applies emoji-panel actions to the comment field of NewNewMatchDressDetailActivity. A clicked
 * emoji is inserted at the cursor. Delete removes either one character or a bracketed token that
 * ends the text.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;

import com.pelneria.yida.widgets.EmojiPanel;

class EmojiInputListener2 implements EmojiPanel.OnEmojiActionListener {

    final NewNewMatchDressDetailActivity activity;

    EmojiInputListener2(NewNewMatchDressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiClick(String emoji) {
        int index = activity.commentEditText.getSelectionStart();
        Editable text = activity.commentEditText.getText();
        // A cursor at the very end (index equal to length) or a negative selection falls through
        // to append.
        if (index >= 0 && index < text.length()) {
            text.insert(index, emoji);
        } else {
            text.append(emoji);
        }
    }

    @Override
    public void onDeleteClick() {
        int index = activity.commentEditText.getSelectionStart();
        String text = activity.commentEditText.getText().toString();
        if (index > 0) {
            // substring(index - 1) takes everything from the character before the cursor to the
            // end. So it equals "]" only when the cursor is at the end and the text ends with "]".
            // Example: "hi[x]" with the cursor at 5 gives "]", lastIndexOf("[") is 2, and "[x]" is
            // deleted.
            String temp = text.substring(index - 1);
            if ("]".equals(temp)) {
                int end = text.lastIndexOf("[");
                if (end >= 0) {
                    activity.commentEditText.getText().delete(end, index);
                    return;
                }
            }
            // Otherwise only the character before the cursor is removed, and a cursor at 0 deletes
            // nothing.
            activity.commentEditText.getText().delete(index - 1, index);
        }
    }
}
