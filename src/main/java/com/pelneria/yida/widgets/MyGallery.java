/*
 * Gallery that moves on by itself every five seconds through a Timer started in each constructor.
 * Any fling moves exactly one item, as a D-pad key would. release() stops the timer, and
 * startAutoScroll() can start it again afterwards.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;

public class MyGallery extends Gallery {
	private boolean started = false;
	private Timer timer;
    
	final Handler handler = new GalleryHandler(this);
   
	public MyGallery(Context context) {
		super(context);
		startAutoScroll();
	}
	
	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		startAutoScroll();
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startAutoScroll();
	}

	/**
	 * 判断Fling方向
	 */
	private boolean isMovedRight(MotionEvent e1, MotionEvent e2) {
		return e2.getX() > e1.getX();
	}
   
	public void startAutoScroll() {
		if (timer == null && !started) {
			// timer加一锁防止多次连续调用该方法造成BUG
			started = true;
			timer = new Timer();
			// First tick runs 5s after construction and then every 5s, until release().
			timer.schedule(new GalleryScrollTask(this), 5000, 5000);
		}
	}

	public void release() {
		// Clearing the timer and the flag lets a later startAutoScroll create a fresh Timer; a
		// second call does nothing more.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		started = false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A swipe to the right (end x greater than start x) sends DPAD_LEFT to show the previous
		// item, and any other swipe goes to the next one. Returning true without calling super
		// skips the Gallery's own fling scrolling.
		int keyCode = isMovedRight(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}
}
