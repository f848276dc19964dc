package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the page shown on the match help screen.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final AddMatchHelpActivity activity;

	TabPageChangeListener(AddMatchHelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Only a page selection marks a tab; scroll offsets and state changes are ignored.
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
