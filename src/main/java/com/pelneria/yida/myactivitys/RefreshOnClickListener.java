/*
 * Click handler that calls saveDiscussionName on FriendClubForENameActivity and nothing else, so
 * the screen is not closed by this listener.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class RefreshOnClickListener implements View.OnClickListener {
    final FriendClubForENameActivity activity;

    RefreshOnClickListener(FriendClubForENameActivity friendClubForENameActivity) {
        activity = friendClubForENameActivity;
    }

    @Override
    public void onClick(View view) {
        activity.saveDiscussionName();
    }
}
