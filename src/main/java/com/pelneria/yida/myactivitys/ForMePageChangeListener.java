package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

/**
 * Pager listener of the two "for me" screens: the selected page moves the tab indicator.
 */
class ForMePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Only the field for the constructor used is set; the other stays null.
     */
    FashClubForMeActivity fashClubActivity;
    FriendClubForMeActivity friendClubActivity;

    ForMePageChangeListener(FashClubForMeActivity activity) {
        this.fashClubActivity = activity;
    }

    ForMePageChangeListener(FriendClubForMeActivity activity) {
        this.friendClubActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The fashion club screen is checked first; with neither set, the selection is ignored.
        if (fashClubActivity != null) {
            fashClubActivity.selectTab(position);
        } else if (friendClubActivity != null) {
            friendClubActivity.updateTabs(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
