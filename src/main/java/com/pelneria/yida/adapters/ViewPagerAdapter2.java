/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each page's key object is the view
 * itself, so isViewFromObject is a plain identity check.
 */
package com.pelneria.yida.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter2 extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter2(List<View> listViews)
    {
        this.views=listViews;
    }

    /**
     * Removes the page's view by looking it up again in the list by position, so the list must not
     * be reordered while pages are shown.
     */
    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(views.get(position));
    }


    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // The default PagerAdapter answer treats every page as unchanged, so changing the list
        // does not make the pager rebuild pages it already holds.
        return super.getItemPosition(object);
    }

    /**
     * Adds the view at this position to the pager and returns that same view as the page key that
     * isViewFromObject compares against.
     */
    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view==object;
    }

}
