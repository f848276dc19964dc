/*
 * Pages a fixed list of views in an endless loop by reporting a huge count and mapping each
 * ViewPager position onto the list with a modulo.
 */
package com.pelneria.yida.adapters;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class LoopPagerAdapter extends PagerAdapter {

    public List<View> pages;

    public LoopPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position % pages.size()));
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        // The list must be non-empty, since every lookup takes the position modulo its size.
        return Integer.MAX_VALUE;
    }

    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position % pages.size()), 0);
        // With three pages, position 7 maps to page 7 % 3 = 1; the view itself is returned as the
        // key that isViewFromObject compares by identity.
        return pages.get(position % pages.size());
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View view) {
    }
}
