/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
	TouchConsumer(DealPicActivity at) {
		this.activity = at;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	final DealPicActivity activity;
}
