/*
 * Click handler that switches FriendClubForMeNewActivity to tab index 1 through setTabState on any
 * tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final FriendClubForMeNewActivity activity;

    SecondTabClickListener(FriendClubForMeNewActivity friendclubformenewactivity) {
        activity = friendclubformenewactivity;
    }

    public void onClick(View view) {
        activity.setTabState(1);
    }
}
