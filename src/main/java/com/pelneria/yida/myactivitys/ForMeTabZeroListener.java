/*
 * Switches FriendClubForMeActivity's pager to page 0 and updates the tabs with the same index so
 * they stay matched.
 */
package com.pelneria.yida.myactivitys;

import android.view.View;

class ForMeTabZeroListener implements View.OnClickListener {
    final FriendClubForMeActivity activity;

    ForMeTabZeroListener(FriendClubForMeActivity friendClubForMeActivity) {
        activity = friendClubForMeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
        activity.updateTabs(0);
    }
}
