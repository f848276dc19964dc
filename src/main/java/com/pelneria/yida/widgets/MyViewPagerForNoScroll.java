package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that the user cannot swipe: its pages change only through setCurrentItem.
 */
public class MyViewPagerForNoScroll extends ViewPager {

    public MyViewPagerForNoScroll(Context context) {
        super(context);
    }

    public MyViewPagerForNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves touches to the pages' own children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming nothing means a swipe never moves the pager.
        return false;
    }
}
