/*
 * Click listener that closes FriendClubForNewActivity by calling finish on it when its view is
 * tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class NewBackClickListener implements View.OnClickListener {

    final FriendClubForNewActivity activity;

    NewBackClickListener(FriendClubForNewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
