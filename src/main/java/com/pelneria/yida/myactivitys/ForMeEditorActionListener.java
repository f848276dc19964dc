/*
 * Starts a nickname search in FriendClubForMeActivity when the keyboard's search action or the
 * Enter key fires on the search box.
 */
package com.pelneria.yida.myactivitys;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelneria.yida.util.ViewHelper;

class ForMeEditorActionListener implements TextView.OnEditorActionListener {
    final FriendClubForMeActivity activity;

    ForMeEditorActionListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH and 66 is KeyEvent.KEYCODE_ENTER; any other action
        // returns false so default handling runs.
        if (actionId != 3 && (keyEvent == null || keyEvent.getKeyCode() != 66)) {
            return false;
        }
        // Rapid repeat taps are skipped but still consumed by returning true.
        if (!ViewHelper.isRapidTap400()) {
            String keyword = activity.searchInput.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                // The keyword is stored on the activity before loadSearch(true) starts a fresh
                // search.
                activity.searchKeyword = keyword;
                activity.loadSearch(true);
            } else {
                activity.showToast("昵称为空");
            }
        }
        return true;
    }
}
