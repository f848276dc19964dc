package com.pelneria.yida.myactivitys;

/**
 * Listener of the fly-in animation of the sigle container; it does the same as
 * AnimatePollyInListener: no step waits for the animation's end.
 */
class AnimateSigleInListener extends AnimatePollyInListener {
    /**
     * Adds nothing; every callback is AnimatePollyInListener's empty one.
     */
    AnimateSigleInListener(NewMatchDressDetailActivity activity) {
        super(activity);
    }
}
