/*
 * Animation callback that makes the OtherBoxInfoLayout's mask invisible when an animation ends;
 * start and repeat events do nothing.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class OtherBoxInfoShowListener implements Animation.AnimationListener
{
    final OtherBoxInfoLayout layout;

    OtherBoxInfoShowListener(OtherBoxInfoLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // INVISIBLE hides the mask but keeps its place in the layout, unlike GONE.
        this.layout.mask.setVisibility(View.INVISIBLE);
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
