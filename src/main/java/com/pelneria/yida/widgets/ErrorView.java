/*
 * Calls OnErrorListener.onError when a horizontal drag ends at a distance close to slop.
 * ACTION_DOWN records the start x, and ACTION_UP compares the travel with slop and then resets the
 * start.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

public class ErrorView extends View {
	private float downX;
	/**
	 * Target drag distance, BaseApplication.screenPixelWidth less four times
	 * BaseApplication.spacing, set once in init.
	 */
	private float slop;
	private OnErrorListener listener;
	public ErrorView(final Context context) {
		super(context);
		init();
	}

	public ErrorView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ErrorView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		slop =BaseApplication.screenPixelWidth - BaseApplication.spacing*4;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
			break;
			case MotionEvent.ACTION_UP:
				float dsx = event.getX() - downX;
				Log.i("msg", "dsx="+dsx);
				// With slop 600, a 620 drag gives dx 20 and fires, while a 500 drag gives -100 and
				// does not; dsx != 0 stops a tap from firing.
				float dx = Math.abs(dsx) - slop;
				Log.i("msg", "dx="+dx);
				// fires when the horizontal swipe distance is within 50 of slop
				if(Math.abs(dx) >= 0 && Math.abs(dx) < 50 && dsx != 0 && listener != null){
					listener.onError();
				}
				downX = 0;
				break;
		}
		
		// Returning true, ACTION_DOWN included, keeps the rest of the gesture, and so ACTION_UP,
		// coming to this view.
		return true;
	}
	
	public void setErrorViewListener(OnErrorListener l){
		this.listener = l;
	}
	
	public static interface OnErrorListener{
		void onError();
	}
}
