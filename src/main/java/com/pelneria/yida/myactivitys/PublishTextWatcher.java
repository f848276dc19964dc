/*
 * Reacts only in onTextChanged, where an inserted "#" leads to openTagPage; the before and after
 * hooks are empty.
 */
package com.pelneria.yida.myactivitys;

import android.text.Editable;
import android.text.TextUtils;

import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.NewEmojiEditText;

class PublishTextWatcher implements NewEmojiEditText.EmojiTextWatcher {

    final FashClubPublishActivity activity;

    PublishTextWatcher(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    // a single typed "#" is removed again and the tag page is opened instead
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count greater than before with count 1 means exactly one character was inserted and
        // nothing removed, so pasting, deleting and replacing are ignored.
        if (count > before) {
            if (count == 1) {
                try {
                    String content = s.toString();
                    if (!TextUtils.isEmpty(content)) {
                        int size = content.length();
                        // num is the index just past the inserted character, so substring(start,
                        // num) is that character.
                        int num = start + 1;
                        if (size > 0 && count == 1) {
                            if (start >= 0 && start <= num) {
                                // In the middle the "#" is cut out by joining both sides: typing
                                // "#" after "ab" in "abc" gives "ab#c", start 2, num 3, size 4,
                                // and the text becomes "abc" again.
                                if (num < size) {
                                    String seg = content.substring(start,
                                            num);

                                    if (ViewHelper.isEqualNonEmpty(seg, "#")) {
                                        String segPre = content.substring(0,
                                                start);
                                        String segNext = content.substring(num);
                                        activity.editText
                                                .setText(segPre + segNext);
                                        // The cursor goes to the end of the text, not back to
                                        // where the "#" was.
                                        activity.editText
                                                .setSelection((segPre + segNext)
                                                        .length());
                                        activity.openTagPage();
                                    }
                                } else if (num == size) {
                                    // At the end only the text before it is kept: "abc" plus "#"
                                    // gives start 3, num 4 equal to size, and "abc" again.
                                    String seg = content.substring(start);
                                    if (ViewHelper.isEqualNonEmpty(seg, "#")) {
                                        String segPre = content.substring(0,
                                                start);
                                        activity.editText.setText(segPre);
                                        activity.editText.setSelection(segPre
                                                .length());
                                        activity.openTagPage();
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    // Any exception is printed and the edit stays as typed.
                    e.printStackTrace();
                }
            }
        }
    }

}
