/*
 * Opens the profile of the author of FashClubCmmtActivity's current topic from its user level and
 * id; a click before the topic is set does nothing.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class CmmtUserClickListener implements View.OnClickListener {

    final FashClubCmmtActivity activity;

    CmmtUserClickListener(FashClubCmmtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.topic != null) {
            String userLevel = activity.topic.getUser_level();
            String userId = activity.topic.getUser_id();
            activity.openUserProfile(userLevel, userId);
        }
    }

}
