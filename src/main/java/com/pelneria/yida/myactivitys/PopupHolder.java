package com.pelneria.yida.myactivitys;

import android.app.Activity;

/**
 * Holds the screen that a delayed camera popup is shown on.
 */
class PopupHolder {
	/**
	 * The screen is fixed at construction and cannot be swapped afterwards.
	 */
	final Activity activity;

	PopupHolder(Activity activity) {
		this.activity = activity;
	}
}
