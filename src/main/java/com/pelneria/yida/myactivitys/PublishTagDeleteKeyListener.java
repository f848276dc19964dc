/*
 * Lets the delete key remove a whole hashtag from FashClubPublishActivity's edit box at the
 * cursor, not a single character.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.pelneria.yida.util.FashionClubParser;

class PublishTagDeleteKeyListener implements View.OnKeyListener {

    final FashClubPublishActivity activity;

    PublishTagDeleteKeyListener(FashClubPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean partial = false;
        // Only the delete key's key-down acts, so its matching key-up does nothing.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (activity.editText != null) {
                int pos = activity.editText.getSelectionEnd();
                String content = activity.editText.getText().toString();
                if (content.length() > 0) {
                    String tag = FashionClubParser.extractHashtag(pos, content);
                    Log.i("msgsss", "tag" + tag);
                    if (!TextUtils.isEmpty(tag)) {
                        // The text changes only when FashionClubParser.removeTag accepts the tag;
                        // String.replace then drops every occurrence of the tag with one space on
                        // each side, and the cursor moves to the end of the new text.
                        if (FashionClubParser.removeTag("#" + tag + "#")) {
                            String newContent = content.replace(" #" + tag + "# ", "");
                            int newSelEnd = newContent.length();
                            activity.editText.setText(newContent);
                            activity.editText.setSelection(newSelEnd);
                            partial = true;
                        }
                    }
                }
            }
        }
        // Returning true consumes the key so the edit box does not also delete a character; false
        // leaves normal deletion in place.
        return partial;
    }

}
