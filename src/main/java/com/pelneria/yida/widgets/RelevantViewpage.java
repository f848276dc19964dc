/*
 * ViewPager that takes over a gesture only when it is mostly horizontal, leaving other moves to
 * its children.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class RelevantViewpage extends ViewPager {

	public RelevantViewpage(Context context) {
		super(context);

	}

	public RelevantViewpage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			result = false;
			// 让ViewPager从手势开始就跟踪事件
			super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float disX = Math.abs(ev.getX() - downX);
			float disY = Math.abs(ev.getY() - downY);
			Log.i("tagmsg", "disy" + disY);
			// 水平滑动明显大于垂直滑动时拦截事件
			if (!(disY * 2 >= disX)) {
				result = true;
			}
			break;

		}
		return result;
	}

	private float downX;
	private float downY;
}
