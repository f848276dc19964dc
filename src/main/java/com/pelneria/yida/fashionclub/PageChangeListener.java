package com.pelneria.yida.fashionclub;

import android.support.v4.view.ViewPager;

/**
 * Keeps the FindFragment tab bar in step with the pager: the page shown selects its tab.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FindFragment fragment;

    PageChangeListener(FindFragment findfragment) {
        fragment = findfragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * Only a settled page selection moves the tab; drag progress and scroll state are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }
}
