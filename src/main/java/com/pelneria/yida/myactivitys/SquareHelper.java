package com.pelneria.yida.myactivitys;

/**
 * Helper of the old square screen; it is made with the screen it belongs to.
 */
class SquareHelper {
	/**
	 * Set once by the constructor and never replaced.
	 */
	final SquareActivity activity;

	SquareHelper(SquareActivity activity) {
		this.activity = activity;
	}
}
