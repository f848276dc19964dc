package com.galmera.siglematchcontrolview;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A PagerAdapter that makes its pages like a list adapter: getView(position, convertView,
 * container), where convertView is a page that was taken off the pager before (or null).
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final ArrayList<View> scrapViews = new ArrayList<View>();

	public abstract View getView(int position, View convertView, ViewGroup container);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Reuses the page scrapped last, or passes null when none is kept, and getView must then
		// make a new page.
		View convertView = scrapViews.isEmpty() ? null : scrapViews.remove(scrapViews.size() - 1);
		View view = getView(position, convertView, container);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		container.removeView(view);
		// Kept so that a later instantiateItem can hand it back as convertView.
		scrapViews.add(view);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, because instantiateItem returns the view itself.
		return view == object;
	}

	/** Every page is made again after a data change, so that it shows the new data. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
