package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab indicator of the rank screen with the pager.
 */
class RankPageListener implements ViewPager.OnPageChangeListener {
	final YeedaRankActivity activity;

	RankPageListener(YeedaRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Called on every scroll frame, so the indicator follows the finger; the pixel offset is
		// within the current page.
		activity.moveIndicator(position, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
