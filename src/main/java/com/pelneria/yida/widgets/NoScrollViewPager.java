/*
 * ViewPager whose swiping can be switched off with setNoScroll. With the flag false, which is the
 * default, it acts as a normal ViewPager, and setCurrentItem changes pages either way.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Description: 不可滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While noScroll is set, both touch hooks return false, so swipes are neither intercepted from
     * children nor consumed, and child views still get their touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return noScroll ? false : super.onInterceptTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
