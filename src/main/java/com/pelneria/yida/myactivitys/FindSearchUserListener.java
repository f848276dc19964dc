/*
 * Passes the tapped user's model straight to FindSearchActivity.openUserProfile. The adapter's key
 * and value arguments are not used.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.adapters.UserInfoAdapter;
import com.pelneria.yida.models.UserInfoFromItemModel;

/**
 * Opens a user profile from the result list.
 */
class FindSearchUserListener implements UserInfoAdapter.OnFindUserClickListener {
    final FindSearchActivity activity;

    FindSearchUserListener(FindSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(int key, UserInfoFromItemModel model, String value) {
        activity.openUserProfile(model);
    }
}
