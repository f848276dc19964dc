/*
 * Switches FriendClubForMeActivity's pager to page 1 and updates the tabs with the same index so
 * both stay in step.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeTabOneListener implements View.OnClickListener {
    final FriendClubForMeActivity activity;

    ForMeTabOneListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
        activity.updateTabs(1);
    }
}
