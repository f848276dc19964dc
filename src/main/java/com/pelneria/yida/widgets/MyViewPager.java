/*
 * ViewPager whose touches are either forwarded to an EventCallback or pinned to the first page.
 * onPageScrolled sets isScrolled whenever the pager is anywhere but page 0 at offset 0. On page 0,
 * onTouchEvent tracks raw finger travel to decide whether the drag is a rightward horizontal
 * swipe. Together those flags choose between forwarding, normal paging and snapping back to page
 * 0.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.EventCallback;

public class MyViewPager extends ViewPager {
	private EventCallback outFragmentListener;
	private boolean horizontalSwipe;
	private float lastX;
	private float lastY;
	private float totalX;
	private float totalY;
	private boolean isScrolled;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onPageScrolled(int arg0, float arg1, int arg2) {
		// Only position 0 with zero offset counts as not scrolled.
		if (arg0 == 0 && arg1 == 0 && arg2 == 0) {
			isScrolled = false;
		} else {
			isScrolled = true;
		}
		super.onPageScrolled(arg0, arg1, arg2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isIt = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalX = totalY = 0;
			// Raw screen coordinates are used, so the pager's own scrolling does not shift them.
			lastX = event.getRawX();
			lastY = event.getRawY();
			Log.i("msg", "down" + lastX);
			horizontalSwipe = false;
			break;
		case MotionEvent.ACTION_UP:
			lastX = lastY = 0;
			totalX = totalY = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i("msg", "x" + lastX + "y" + lastY);
			// Both values at zero mark a gesture with no recorded start, as after an up; a real
			// start at screen point (0,0) is treated the same.
			if (lastX == 0 && lastY == 0) {
				totalX = totalY = 0;
				lastX = event.getRawX();
				lastY = event.getRawY();
				horizontalSwipe = false;
			}
			if (this.getCurrentItem() == 0) {
				float currentX = event.getRawX();
				float currentY = event.getRawY();
				totalX += Math.abs(currentX - lastX);
				totalY += Math.abs(currentY - lastY);
				Log.i("msg", "down" + currentX + "xl" + lastX);
				Log.i("msg", "xd" + totalX + "yd" + totalY);
				// Steps of (+10,+3) then (+5,+2) give totals of 15 and 5 and a rightward last
				// step, so horizontalSwipe is true. A next step of (-4,0) makes it false, although
				// the totals still favour x.
				if (totalX > totalY) {
					if (currentX - lastX > 0)
						horizontalSwipe = true;
					else
						horizontalSwipe = false;
				} else
					horizontalSwipe = false;
				lastX = currentX;
				lastY = currentY;

			}
		}
		if (horizontalSwipe || BaseApplication.isDebug) {
			// While scrolled, the event goes only to the callback and is reported consumed; on up
			// the pager returns to page 0.
			if (isScrolled) {
				outFragmentListener.onTouch(event);
				Log.i("msg", "ev" + event.getAction());
				if (event.getAction() == MotionEvent.ACTION_UP) {
					scrollTo(0, 0);
					setCurrentItem(0);
				}
				return isIt;
			}

			// If ViewPager throws, control falls through to the checks below.
			try {
				return super.onTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isScrolled && !BaseApplication.isDebug) {
			try {
				isIt = super.onTouchEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
				isIt = false;
			}
		} else {
			// Otherwise the pager is held on page 0 and the event is reported consumed, since isIt
			// is still true.
			scrollTo(0, 0);
			setCurrentItem(0);
		}
		return isIt;
	}

	/**
	 * onTouchEvent calls this callback without a null check, so it must be set before a drag can
	 * be forwarded.
	 */
	public void setOutFragmentOnStartListener(EventCallback outFragmentListener) {
		this.outFragmentListener = outFragmentListener;
	}

}
