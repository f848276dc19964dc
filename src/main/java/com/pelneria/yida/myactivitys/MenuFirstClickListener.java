/*
 * Click handler that passes result code 202 to FriendClubForMenuActivity's finishWithResult on any
 * tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class MenuFirstClickListener implements View.OnClickListener {
    final FriendClubForMenuActivity activity;

    MenuFirstClickListener(FriendClubForMenuActivity friendclubformenuactivity) {
        activity = friendclubformenuactivity;
    }

    public void onClick(View view) {
        activity.finishWithResult(202);
    }
}
