package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

/**
 * Pager listener of the vote screen: the selected picture is marked in the indicator.
 */
class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final FashionClubVoteActivity activity;

    PageChangeListener2(FashionClubVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator may still be null when the pager fires; the position goes through
        // unchanged, with no wrap.
        if (activity.indicator != null) {
            activity.indicator.setCurrentPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
