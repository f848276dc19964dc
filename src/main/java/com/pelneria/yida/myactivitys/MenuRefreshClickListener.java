/*
 * Click handler that calls FriendClubForMenuActivity.requestMembers on every tap, with no
 * rapid-tap guard.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MenuRefreshClickListener implements View.OnClickListener {
    final FriendClubForMenuActivity activity;

    MenuRefreshClickListener(FriendClubForMenuActivity friendclubformenuactivity) {
        activity = friendclubformenuactivity;
    }

    public void onClick(View view) {
        activity.requestMembers();
    }
}
