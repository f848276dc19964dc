/*
 * Click handler that closes FriendClubForENameActivity without setting a result code, unlike the
 * successful rename path.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {
    final FriendClubForENameActivity activity;

    CloseOnClickListener(FriendClubForENameActivity friendClubForENameActivity) {
        activity = friendClubForENameActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
