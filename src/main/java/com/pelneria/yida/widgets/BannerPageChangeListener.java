package com.pelneria.yida.widgets;

import android.support.v4.view.ViewPager;

/**
 * Moves the banner's dot indicator to the page shown.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MaterialDetailDialog dialog;

    BannerPageChangeListener(MaterialDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called only once a page is selected, not during a drag, so the dots jump straight to the
        // new page.
        dialog.pageIndicator.setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
