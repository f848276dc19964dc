/*
 * When an animation ends, smoothly scrolls the fragment's second tab list so the row one past the
 * given position sits 1 px below the top, over 300 ms.
 */
package com.pelneria.yida.fashionclub;

import android.view.animation.Animation;

/**
 * 动画结束后滚动列表的监听
 * 
 */
class ScrollAfterAnimationListener implements Animation.AnimationListener {
    final FindFragment fragment;
    private final int position;

    ScrollAfterAnimationListener(FindFragment findFragment, int position) {
        fragment = findFragment;
        this.position = position;

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The row one past the given position is the scroll target.
        int target = position + 1;

        fragment.secondTabList.smoothScrollToPositionFromTop(target, 1, 300);

    }

}
