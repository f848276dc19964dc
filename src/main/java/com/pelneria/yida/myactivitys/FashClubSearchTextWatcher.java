/*
 * Watches the search field for a single typed "#". When one is inserted, it is cut from the text,
 * the caret goes to the end, and the activity's tag picker opens. Deletions and multi-character
 * inserts such as pastes are ignored.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextUtils;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.NewEmojiEditText;

/**
 * Opens the tag picker after a hashtag is entered in the search field.
 */
class FashClubSearchTextWatcher implements NewEmojiEditText.EmojiTextWatcher {
    final FashClubSearchActivity activity;

    FashClubSearchTextWatcher(FashClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Proceeds only when exactly one character is added over a shorter replaced span. For
        // example, count 1 with before 0 passes, while a delete (count 0) or a three-character
        // paste (count 3) returns here.
        if (count <= before || count != 1) {
            return;
        }

        try {
            String text = s.toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }

            int length = text.length();
            int nextIndex = start + 1;
            if (length > 0 && count == 1 && start >= 0 && start <= nextIndex) {
                // The first branch handles a "#" typed before the end and joins the text on either
                // side of it. The second handles one typed as the last character and keeps only
                // the prefix.
                if (nextIndex < length) {
                    String inserted = text.substring(start, nextIndex);
                    if (ViewHelper.isEqualNonEmpty(inserted, "#")) {
                        String before_ = text.substring(0, start);
                        String after_ = text.substring(nextIndex);
                        // setText replaces the whole text with one character fewer, so the
                        // re-entrant callback sees count below before and returns at the first
                        // check.
                        activity.searchEdit.setText(before_ + after_);
                        activity.searchEdit.setSelection((before_ + after_).length());
                        activity.openTagPicker();
                    }
                } else if (nextIndex == length) {
                    String inserted = text.substring(start);
                    if (ViewHelper.isEqualNonEmpty(inserted, "#")) {
                        String newtext = text.substring(0, start);
                        activity.searchEdit.setText(newtext);
                        activity.searchEdit.setSelection(newtext.length());
                        activity.openTagPicker();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
