/*
 * Click handler that passes result code 100 to the member activity's finishWithResult on any tap.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class AddMemberClickListener implements View.OnClickListener {
    final FriendClubForMemberActivity activity;

    AddMemberClickListener(FriendClubForMemberActivity friendclubformemberactivity) {
        activity = friendclubformemberactivity;
    }

    public void onClick(View view) {
        activity.finishWithResult(100);
    }
}
