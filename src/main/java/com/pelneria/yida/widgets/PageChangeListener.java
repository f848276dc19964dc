package com.pelneria.yida.widgets;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab bar on the page shown and tells the box group's listener which page it is.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MyScrollViewForOtherBoxGroup owner;

    PageChangeListener(MyScrollViewForOtherBoxGroup owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab bar moves before the listener is told, so the listener already sees the new
        // page's style.
        owner.setPageStyle(position);
        // The listener is optional; without one only the tab bar follows the page.
        if (owner.listener != null) {
            owner.listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
