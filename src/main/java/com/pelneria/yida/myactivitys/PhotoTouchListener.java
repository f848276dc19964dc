package com.pelneria.yida.myactivitys;

/**
 * Touch helper of the old tag screen's photo; it is made with the screen it belongs to.
 */
class PhotoTouchListener {
	final AddTagActivity activity;

	PhotoTouchListener(AddTagActivity activity) {
		this.activity = activity;
	}
}
