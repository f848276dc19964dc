/*
 * Touch listener that closes the face panel of NewPrivateLetterActivity on every touch. It clears
 * faceShown and restores the bottom bar margins and the face view size, without consuming the
 * event.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

import com.pelneria.yida.util.ViewHelper;

class ResetTouchListener implements View.OnTouchListener {
	final NewPrivateLetterActivity activity;

	ResetTouchListener(NewPrivateLetterActivity target) {
		this.activity = target;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.faceShown = false;
		ViewHelper.setMargins(activity.bottomBar, 2
				* activity.spacing, 0, 2 * activity.spacing,
				activity.spacing);
		ViewHelper.setSizeAndMargins(activity.faceView,
				activity.screenWidth,
				activity.faceHeight, 10000,
				activity.screenHeight);

		// False lets the touched view keep handling the event.
		return false;
	}
}
