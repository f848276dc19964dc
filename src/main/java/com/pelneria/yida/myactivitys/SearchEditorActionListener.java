/*
 * Handles the search field's editor action. On search or enter it opens the search-results screen
 * for the typed nickname, or shows a toast when the field is empty.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final FriendClubForNewActivity activity;

    SearchEditorActionListener(FriendClubForNewActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // 3 is the search action, 66 the enter key
        if(actionId == 3 || event != null && event.getKeyCode() == 66) {
            // A repeated action inside the rapid-tap window is consumed by returning true, and
            // nothing else happens.
            if(ViewHelper.isRapidTap800()) {
                return true;
            } else {
                String nickname = activity.searchEdit.getText().toString();
                if(!TextUtils.isEmpty(nickname)) {
                    IntentNavigator.startSearchUserResultActivity(activity, nickname);
                } else {
                    activity.sendToastMessage("昵称为空");
                }

                return true;
            }
        } else {
            // Returning false leaves all other editor actions to the default handling.
            return false;
        }
    }
}
