package com.pelneria.yida.myactivitys;

/**
 * End of the old home screen's menu-close slide; as with MenuOpenAnimationListener, the layer
 * already sits at its new margin, so nothing is left to move.
 */
class MenuCloseAnimationListener extends MenuOpenAnimationListener {

	/**
	 * Inherits the three empty callbacks of MenuOpenAnimationListener and adds no behaviour.
	 */
	MenuCloseAnimationListener(HomeActivity activity) {
		super(activity);
	}
}
