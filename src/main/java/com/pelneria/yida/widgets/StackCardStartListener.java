/*
 * Prepares a card view when its animation starts and shows it when the animation ends. At the
 * start, the view's rotation is cleared, it is laid out at the stack's origin with the stack's
 * full size, and it is made invisible.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class StackCardStartListener implements Animation.AnimationListener {
    final MyStackViewGroup owner;
    private final View view;

    StackCardStartListener(MyStackViewGroup stackView, View view) {
        this.owner = stackView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view becomes visible only once the animation is over.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Clearing the rotation removes any tilt left from an earlier swipe before the view is
        // placed again.
        view.setRotation(0);
        int viewW = owner.totalWidth;
        int viewH = owner.totalHeight;
        int x1 = owner.originX;
        int y1 = owner.originY;
        int x2 = owner.originX + viewW;
        int y2 = owner.originY + viewH;
        // For example, origin (10, 20) and a size of 300 by 400 give the bounds left 10, top 20,
        // right 310, bottom 420.
        view.layout(x1, y1, x2, y2);
        view.setVisibility(View.INVISIBLE);
    }
}
