/*
 * Makes backspace delete a whole hashtag in the search field. On a DEL key-down it looks up the
 * tag at the caret with FashionClubParser and asks the parser to remove it; only if both succeed
 * does it strip the tag's text and consume the key. Every early false return lets the field
 * perform its normal delete.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.pelneria.yida.util.FashionClubParser;

/**
 * Removes a whole hashtag from the input when backspace is pressed inside it.
 */
class FashClubSearchKeyListener implements View.OnKeyListener {
    final FashClubSearchActivity activity;

    FashClubSearchKeyListener(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN || activity.searchEdit == null) {
            return false;
        }

        int cursorPos = activity.searchEdit.getSelectionEnd();
        String fullText = activity.searchEdit.getText().toString();
        if (fullText.length() <= 0) {
            return false;
        }

        String tagName = FashionClubParser.extractHashtag(cursorPos, fullText);
        if (TextUtils.isEmpty(tagName)) {
            return false;
        }

        String hashTagText = "#" + tagName + "#";
        boolean removed = FashionClubParser.removeTag(hashTagText);
        if (!removed) {
            return false;
        }

        // Only the spaced form is stripped, e.g. "a #red# b" becomes "ab". A tag without those
        // spaces stays in the text although the key is consumed. The caret then moves to the end
        // of the cleaned text.
        String cleaned = fullText.replace(" #" + tagName + "# ", "");
        int cursorTarget = cleaned.length();
        activity.searchEdit.setText(cleaned);
        activity.searchEdit.setSelection(cursorTarget);
        return true;
    }
}
