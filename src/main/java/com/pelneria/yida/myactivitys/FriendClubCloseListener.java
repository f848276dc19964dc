/*
 * Click handler that finishes FriendClubActivity and takes no other action.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

/**
 * Closes the friend club screen.
 */
class FriendClubCloseListener implements View.OnClickListener {
    final FriendClubActivity activity;

    FriendClubCloseListener(FriendClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
