/*
 * Closes FriendClubForMeActivity on click without setting a result, unlike
 * ForMeCloseResultListener, which sets 200 first.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeFinishListener implements View.OnClickListener {
    final FriendClubForMeActivity activity;

    ForMeFinishListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
