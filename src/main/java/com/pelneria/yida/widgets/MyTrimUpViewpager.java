/*
 * ViewPager that reports taps, takes mostly horizontal moves from its children, and tracks how far
 * the current page sits from its nearest edge. onPageScrolled turns the pixel offset into
 * textOffset and leftX. onTouchEvent swallows the up while textOffset is under 50, and setLeftX
 * scrolls the pager by a given amount.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelneria.yida.applications.BaseApplication;

/**
 * 自定义ViewPager，松手时偏移小于50则直接消费抬起事件，点击时回调监听
 * 
 * 
 */
public class MyTrimUpViewpager extends ViewPager {
	private TapListener tapListener;

	public interface TapListener {
		public abstract void onTap();
	}

	public MyTrimUpViewpager(Context context) {
		super(context);
	}

	public MyTrimUpViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private float downY;
	private float downX;
	private float textOffset;
	private float leftX;

	public float getLeftX() {
		return leftX;
	}

	public TapListener getMyTrimGalleryListerner() {
		return tapListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// ViewPager's touch handling also gets the down so a later intercepted drag has a
			// start point; returning false leaves the event to the children.
			super.onTouchEvent(ev);
			return false;
		case MotionEvent.ACTION_UP:
			float currentX = ev.getX();
			float currentY = ev.getY();
			// A release within 5 px of the down point on both axes counts as a tap.
			if (Math.abs(currentX - downX) < 5 && Math.abs(currentY - downY) < 5) {
				if (tapListener != null)
					tapListener.onTap();
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			float dx = Math.abs(curX - downX);
			float dy = Math.abs(curY - downY);
			// Intercepts only when horizontal travel exceeds twice the vertical.
			if (dy * 2 < dx) {
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	protected void onPageScrolled(int arg0, float arg1, int arg2) {
		super.onPageScrolled(arg0, arg1, arg2);
		Log.i("msg", "arg1" + arg2 + "arg0" + arg0 + "msg" + getWidth());

		int width = getWidth();
		// Falls back to the screen width when the pager has no width yet.
		if (width <= 0) width = BaseApplication.screenPixelWidth;
		int pageCount = arg2 / width;
		// With width 400 and arg2 150, pageCount is 0 and textOffset is 150, so leftX is -150.
		// With arg2 300, textOffset 300 passes 200, so it becomes 400 - 300 = 100 and leftX is
		// 100.
		textOffset = (arg2 % width) * (pageCount + 1);
		if (textOffset > width / 2) {
			pageCount++;
			textOffset = width * pageCount - textOffset;
			leftX = textOffset;
		} else {
			leftX = -textOffset;
		}
		Log.i("msg", "textX" + textOffset);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result;
		float currentX = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			Log.i("tagmsg", "distanceup" + textOffset);
			// The up is consumed here before ViewPager sees it, and textOffset keeps its value.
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

	public void setMyTrimGalleryListerner(TapListener listerner) {
		this.tapListener = listerner;
	}
}
