/*
 * Finishes the tool dialog's exit animation. When it ends, both buttons are hidden so they do not
 * reappear at full size once the animation stops, and a SmallToolDismissRunnable is posted to
 * close the dialog after this callback returns.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class SmallToolAnimationListener implements Animation.AnimationListener
{
    final SmallToolDialog dialog;

    SmallToolAnimationListener(SmallToolDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        dialog.freeButton.setVisibility(View.INVISIBLE);
        dialog.modelButton.setVisibility(View.INVISIBLE);

        dialog.freeButton.post(new SmallToolDismissRunnable(this));
    }
}
