package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

/**
 * Banner pager of the old square screen: enables the dot of the banner shown.
 */
class PageChangeHandler implements ViewPager.OnPageChangeListener {
	final SquareActivity activity;

	PageChangeHandler(SquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Modulo the banner count maps any pager position onto a banner, e.g. 7 with 3 banners
		// gives dot 1. bannerImages must not be empty.
		int current = position % activity.bannerImages.length;
		for (int i = 0; i < activity.dotContainer.getChildCount(); i++) {
			// Exactly one dot ends up enabled, all others disabled.
			activity.dotContainer.getChildAt(i).setEnabled(i == current);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
