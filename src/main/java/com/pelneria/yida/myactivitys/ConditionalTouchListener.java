/*
 * Touch listener that closes the face panel of NewPrivateLetterActivity if it is open, by
 * resetting the bottom bar margins and resizing the face view; it never consumes the touch.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ConditionalTouchListener implements View.OnTouchListener {
	final NewPrivateLetterActivity activity;

	ConditionalTouchListener(NewPrivateLetterActivity target) {
		this.activity = target;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only acts while faceShown is true, so touches while the panel is closed leave the layout
		// as it is.
		if (activity.faceShown) {
			activity.faceShown = false;
			ViewHelper.setMargins(activity.bottomBar, 2
					* activity.spacing, 0, 2 * activity.spacing,
					activity.spacing);
			ViewHelper.setSizeAndMargins(activity.faceView,
					activity.screenWidth,
					activity.faceHeight, 10000,
					activity.screenHeight);
		}
		// Returning false lets the touched view go on handling the event as usual.
		return false;
	}
}
