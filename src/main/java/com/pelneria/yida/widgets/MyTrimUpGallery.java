/*
 * Gallery that never flings, moves twice the finger's horizontal drag, and reports taps to an
 * optional TapListener. onInterceptTouchEvent records the down point and calls onTap when an up or
 * cancel lands on exactly that point. It also takes over moves that are mostly horizontal.
 * onScroll sums each unscaled step into totalScroll, which onTouchEvent checks and clears on up.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 自定义Gallery，禁用惯性滑动并放大横向滑动距离，点击时回调监听
 * 
 * 
 */
public class MyTrimUpGallery extends Gallery {
	private TapListener tapListener;

	public interface TapListener {
		public abstract void onTap();
	}

	public MyTrimUpGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyTrimUpGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setUnselectedAlpha(1.0f);
	}

	public MyTrimUpGallery(Context context) {
		super(context);
		this.setUnselectedAlpha(1.0f);
	}

	private float totalScroll;
	private float downY;
	private float downX;
	private boolean flag = false;

	public TapListener getMyTrimGalleryListerner() {
		return tapListener;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Gallery's own touch handling also gets the down so it sees the gesture start;
			// returning false leaves the event to the children.
			super.onTouchEvent(ev);
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float currentX = ev.getX();
			float currentY = ev.getY();
			// This is exact float equality, so any sub-pixel movement means no tap; a cancel at
			// the down point also counts as one.
			if (currentX == downX && currentY == downY) {
				if (tapListener != null)
					tapListener.onTap();
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			float dx = Math.abs(curX - downX);
			float dy = Math.abs(curY - downY);
			// A move is taken only when horizontal travel exceeds twice the vertical. With dx 30
			// and dy 10, 20 < 30, so it is taken; with dy 20, 40 is not less than 30, so it stays
			// with the child.
			if (dy * 2 < dx) {
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float distanceX, float distanceY) {
		// A 15 px step moves the gallery 30 px, while totalScroll adds the unscaled 15.
		float temp = 2.0f;
		totalScroll += distanceX;
		return super.onScroll(arg0, arg1, temp * distanceX, distanceY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result;
		float currentX = ev.getRawX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// A small total drag skips scrollTo; the up event always reaches the gallery, and
			// totalScroll is cleared for the next gesture.
			if (Math.abs(totalScroll) >= 50)
				scrollTo(0, 0);
			totalScroll = 0;
		default:
			result = super.onTouchEvent(ev);
		}
		return result;
	}

	public void setMyTrimGalleryListerner(TapListener listerner) {
		this.tapListener = listerner;
	}

	/**
	 * 设置相对位置为当前数值
	 */
	public void setRestore() {
		Log.i("tagmsg", "@" + this.getSelectedItemPosition());
		setSelection(this.getSelectedItemPosition());
	}
}
