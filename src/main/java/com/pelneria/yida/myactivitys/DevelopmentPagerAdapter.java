package com.pelneria.yida.myactivitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the development screen: one fragment per tab.
 */
class DevelopmentPagerAdapter extends FragmentPagerAdapter {
	final YeedaDevelopmentActivity activity;
	/**
	 * Raw list: every entry must be a Fragment, or getItem throws ClassCastException.
	 */
	private final List fragments;

	DevelopmentPagerAdapter(YeedaDevelopmentActivity activity, FragmentManager fm, List fragments) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter keeps the fragment it gets for a position, so later list changes
		// are not reflected.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
