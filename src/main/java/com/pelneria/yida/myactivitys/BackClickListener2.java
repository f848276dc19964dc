/*
 * Click listener that closes FriendClubForPhoneActivity by calling finish on it when the view is
 * tapped.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final FriendClubForPhoneActivity activity;

    BackClickListener2(FriendClubForPhoneActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
