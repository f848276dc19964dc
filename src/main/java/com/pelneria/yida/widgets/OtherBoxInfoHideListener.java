/*
 * Animation callback that hides the OtherBoxInfoLayout once an animation has run to its end; start
 * and repeat events are ignored.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class OtherBoxInfoHideListener implements Animation.AnimationListener
{
    final OtherBoxInfoLayout layout;

    OtherBoxInfoHideListener(OtherBoxInfoLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // GONE also frees the layout's space, and it is set only at the end so the animation stays
        // visible while it runs.
        this.layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
