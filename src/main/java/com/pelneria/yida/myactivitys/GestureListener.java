package com.pelneria.yida.myactivitys;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Swipes on the order screen's scene panels: a fling downwards slides the open panel away.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final OrderActivity activity;

	GestureListener(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 != null && e2 != null && e2.getY() - e1.getY() > Math.abs(e2.getX() - e1.getX())) {
			activity.hideScene();
			return true;
		}
		return false;
	}
}
