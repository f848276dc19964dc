package com.pelneria.yida.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelneria.yida.myactivitys.AppConfig;

/**
 * Pages of the match-help screen, one for each of its four tabs. mode and config are kept for
 * the pages.
 */
public class TabPagerAdapter extends PagerAdapter {

    /**
     * Fixed at four pages, one for each tab, whatever mode and config hold.
     */
    private static final int TAB_COUNT = 4;
    private Context context;
    private int mode;
    private AppConfig config;

    public TabPagerAdapter(Context context, int mode, AppConfig config) {
        this.context = context;
        this.mode = mode;
        this.config = config;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page starts as an empty FrameLayout, which also serves as the key object.
        FrameLayout page = new FrameLayout(context);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the frame added in instantiateItem.
        container.removeView((View) object);
    }
}
