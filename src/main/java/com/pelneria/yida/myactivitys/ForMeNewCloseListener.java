/*
 * Closes FriendClubForMeNewActivity after setting result code 200, so the launching screen can
 * tell this exit apart from a plain back press.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeNewCloseListener implements View.OnClickListener {
    final FriendClubForMeNewActivity activity;

    ForMeNewCloseListener(FriendClubForMeNewActivity friendClubForMeNewActivity) {
        activity = friendClubForMeNewActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(200);
        activity.finish();
    }
}
