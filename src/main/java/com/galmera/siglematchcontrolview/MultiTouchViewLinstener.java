package com.galmera.siglematchcontrolview;

/**
 * Told by a MultiTouchView when it is touched, when the touch ends (with the old and new scale,
 * rotation and centre), when its picture must be loaded again, and when its picture's memory may
 * be freed.
 */
public interface MultiTouchViewLinstener {

	void multiTouchDown(int currentId);

	/**
	 * nowS/oldS and nowR/oldR are the scale and rotation after and before the touch; cx/pcx and
	 * cy/pcy hold the centre.
	 */
	void multiTouchUp(int currentId, int position, float nowS, float oldS, float nowR, float oldR, float cx,
			float pcx, float cy, float pcy, boolean isCanClickAction, boolean isDeleteTheAction);

	void needReloadPic(int id, String imagePath);

	void canClearMemory(int id, String imagePath);
}
