/*
 * Click handler that calls finish on FriendClubForMeNewActivity on any tap and sets no result
 * here.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FriendClubForMeNewActivity activity;

    BackClickListener(FriendClubForMeNewActivity friendclubformenewactivity) {
        activity = friendclubformenewactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
