/*
 * Click handler that switches FriendClubForMeNewActivity to tab index 0 through setTabState on any
 * tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final FriendClubForMeNewActivity activity;

    FirstTabClickListener(FriendClubForMeNewActivity friendclubformenewactivity) {
        activity = friendclubformenewactivity;
    }

    public void onClick(View view) {
        activity.setTabState(0);
    }
}
