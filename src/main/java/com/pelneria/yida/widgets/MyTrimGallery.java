/*
 * Gallery that never flings, moves 1.5 times the finger's horizontal drag, and takes every move
 * event from its children. It also reports each unscaled scroll step to an optional
 * ScrollListener. onScroll adds every step to totalScroll, which onTouchEvent checks and clears
 * when the finger lifts, so the sum covers one gesture.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 自定义Gallery，禁用惯性滑动并放大横向滑动距离
 * 
 * 
 */
public class MyTrimGallery extends Gallery {
	private ScrollListener scrollListener;

	public interface ScrollListener {
		public abstract void onScrolled(float arg0, float arg1);
	}

	public MyTrimGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTrimGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setUnselectedAlpha(1.0f);
	}

	public MyTrimGallery(Context context) {
		super(context);
		this.setUnselectedAlpha(1.0f);
	}

	private float totalScroll;
	private float downY;
	private float downX;
	private boolean flag = false;

	public ScrollListener getMyTrimGalleryListerner() {
		return scrollListener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Returning false skips Gallery's fling handling, so items move only while the finger
		// drags.
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// The down also goes to Gallery's own touch handling so it sees the start of the
			// gesture, while returning false still lets the children receive it.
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

	/**
	 * 监听监听回调
	 */
	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float distanceX, float distanceY) {
		// A 20 px step moves the gallery 30 px; the listener and totalScroll get the unscaled 20.
		float temp = 1.5f;
		totalScroll += distanceX;
		if (this.scrollListener != null)
			this.scrollListener.onScrolled(distanceX, distanceY);
		return super.onScroll(arg0, arg1, temp * distanceX, distanceY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result;
		float currentX = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			Log.i("tagmsg", "distanceup" + totalScroll);
			// totalScroll is reset on every lift; scrollTo runs only after a drag of at least 50 px.
			if (Math.abs(totalScroll) >= 50)
				scrollTo(0, 0);
			totalScroll = 0;
		// Falls through on purpose so that every up event reaches super.
		default:
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	public void setMyTrimGalleryListerner(ScrollListener listerner) {
		this.scrollListener = listerner;
	}

	/**
	 * 设置相对位置为当前数值
	 */
	public void setRestore() {
		// Passes the current selected position back to setSelection, so the gallery is set to that
		// item again.
		Log.i("tagmsg", "@" + this.getSelectedItemPosition());
		setSelection(this.getSelectedItemPosition());
	}
}
