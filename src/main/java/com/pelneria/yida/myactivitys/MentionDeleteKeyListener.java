/*
 * Handles the delete key in the comment input so the reply mention is removed as one unit. When
 * FashionClubParser.extractMention finds, at the cursor, a name equal to activity.replyToUserName,
 * the whole mention segment is cut, the cursor moves to the end, the reply target is cleared, and
 * the key is consumed.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.ViewHelper;

class MentionDeleteKeyListener implements View.OnKeyListener {
    final FashClubCmmtActivity activity;

    MentionDeleteKeyListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_DEL && activity.commentInput != null) {
            int cursorPos = activity.commentInput.getSelectionEnd();
            String inputText = activity.commentInput.getText().toString();
            if (inputText.length() > 0) {
                String temp = FashionClubParser.extractMention(cursorPos, inputText);
                if (!TextUtils.isEmpty(temp) && ViewHelper.isEqualNonEmpty(temp, activity.replyToUserName)) {
                    // Example: "hi @Ann: ok" with replyToUserName Ann becomes "hiok".
                    // String.replace removes every occurrence of the segment, not just the one at
                    // the cursor.
                    inputText = inputText.replace(" @" + temp + ": ", "");
                    cursorPos = inputText.length();
                    activity.commentInput.setText(inputText);
                    activity.commentInput.setSelection(cursorPos);
                    activity.replyToUserName = null;
                    activity.replyToUserId = null;
                    handled = true;
                }
            }
        }
        // Returning false in every other case lets the normal delete go ahead.
        return handled;
    }
}
