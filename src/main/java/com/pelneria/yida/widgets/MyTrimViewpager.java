/*
 * ViewPager that takes every move event from its children and tracks how far the current page sits
 * from its nearest edge. onPageScrolled turns the pixel offset into textOffset and leftX.
 * onTouchEvent swallows the up while textOffset is under 50, and setLeftX scrolls the pager by a
 * given amount.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelneria.yida.applications.BaseApplication;

/**
 * 自定义ViewPager，松手时偏移小于50则直接消费抬起事件
 * 
 * 
 */
public class MyTrimViewpager extends ViewPager {
	public MyTrimViewpager(Context context) {
		super(context);
	}

	public MyTrimViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float downY;
	private float downX;
	private float textOffset;
	private float leftX;

	public float getLeftX() {
		return leftX;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// ViewPager's touch handling gets the down so the drag it later intercepts has a start
			// point.
			super.onTouchEvent(ev);
			return false;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			float dx = Math.abs(curX - downX);
			float dy = Math.abs(curY - downY);
			// 移动时无论方向都拦截
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onPageScrolled(int arg0, float arg1, int arg2) {
		super.onPageScrolled(arg0, arg1, arg2);
		int width = getWidth();
		if (width <= 0) width = BaseApplication.screenPixelWidth;
		int pageCount = arg2 / width;
		// With width 400 and arg2 100, textOffset is 100, which is not past 200, so leftX is -100.
		// With arg2 250, textOffset becomes 400 - 250 = 150 and leftX is 150.
		textOffset = (arg2 % width) * (pageCount + 1);
		if (textOffset > width / 2) {
			pageCount++;
			textOffset = width * pageCount - textOffset;
			leftX = textOffset;
		} else {
			leftX = -textOffset;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result;
		float currentX = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			Log.i("tagmsg", "distanceup" + textOffset);
			// The up is consumed without reaching ViewPager, and textOffset is left as it was.
			if (Math.abs(textOffset) < 50)
				return true;
			textOffset = 0;
		default:
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	public void setLeftX(int leftX) {
		// The value is negated, so setLeftX(30) scrolls the content to x -30.
		scrollTo(-leftX, 0);
	}
}
