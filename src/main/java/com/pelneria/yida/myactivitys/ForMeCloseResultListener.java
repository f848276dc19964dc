/*
 * Closes FriendClubForMeActivity after setting result code 200, which the launching screen
 * receives in its activity-result callback.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeCloseResultListener implements View.OnClickListener {
    final FriendClubForMeActivity activity;

    ForMeCloseResultListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(200);
        activity.finish();
    }
}
