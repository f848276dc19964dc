/*
 * Closes the share dialog when its slide-down exit animation ends; repeat and start events are
 * ignored.
 */
package com.pelneria.yida.widgets;

import android.view.animation.Animation;

class ShareDismissAnimationListener implements Animation.AnimationListener {
    final ShareDialog owner;

    ShareDismissAnimationListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // dismissDialog goes through dismiss, which also resets the share type and notifies the
        // dialog's listener.
        owner.dismissDialog();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
