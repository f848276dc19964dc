/*
 * Closes the owning CardSelectDialog when its slide-out animation ends. The start and repeat
 * callbacks do nothing.
 */
package com.pelneria.yida.widgets;

import android.view.animation.Animation;

class DialogAnimationEndListener implements Animation.AnimationListener {
    final CardSelectDialog owner;

    DialogAnimationEndListener(CardSelectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The dialog is dismissed only after the slide finishes, so the panel stays visible while
        // it moves.
        owner.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
