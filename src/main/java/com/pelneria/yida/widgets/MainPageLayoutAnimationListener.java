/*
 * Hides the content layout while an animation plays and shows it again when the animation ends.
 */
package com.pelneria.yida.widgets;

import android.view.View;
import android.view.animation.Animation;

class MainPageLayoutAnimationListener implements Animation.AnimationListener {
    final MainPageLayout layout;

    MainPageLayoutAnimationListener(MainPageLayout mainPageLayout) {
        this.layout = mainPageLayout;
    }

    public void onAnimationEnd(Animation animation) {
        this.layout.contentLayout.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Before hiding the layout, clears any rotation and lays it back out at its saved original
     * bounds, so at onAnimationEnd it reappears unrotated in its first place.
     */
    public void onAnimationStart(Animation animation) {
        this.layout.contentLayout.setRotation(0.0f);
        this.layout.contentLayout.layout(this.layout.originalLeft, this.layout.originalTop, this.layout.originalRight, this.layout.originalBottom);
        this.layout.contentLayout.setVisibility(View.INVISIBLE);
    }
}
