/*
 * Switches FriendClubForMeActivity's pager to page 2 and passes the same index to updateTabs so
 * the tab state matches.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeTabTwoListener implements View.OnClickListener {
    final FriendClubForMeActivity activity;

    ForMeTabTwoListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(2);
        activity.updateTabs(2);
    }
}
