package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab indicator of the development screen with the pager.
 */
class DevelopmentPageListener implements ViewPager.OnPageChangeListener {
	final YeedaDevelopmentActivity activity;

	DevelopmentPageListener(YeedaDevelopmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The pixel offset, not the 0 to 1 fraction, drives the indicator, so it follows the drag
		// continuously.
		activity.moveIndicator(position, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
