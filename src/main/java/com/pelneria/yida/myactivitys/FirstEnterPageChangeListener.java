/*
 * Drives the onboarding pager visuals on FirstEnterWelcomeActivity. While a page is dragged, it
 * slides the indicator moveButton and the text image of the page being left. When a page settles,
 * it snaps the indicator, shows the enter button only at position 3 and makes just one of four
 * backgrounds visible. onPageScrolled moves the indicator only while position equals the
 * currentPage that onPageSelected last stored.
 */
package com.pelneria.yida.myactivitys;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the indicator, text images and backgrounds as the onboarding pager changes.
 */
class FirstEnterPageChangeListener implements ViewPager.OnPageChangeListener {
    int pageIndex = 0;
    final FirstEnterWelcomeActivity activity;

    FirstEnterPageChangeListener(FirstEnterWelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Intentionally empty for this implementation.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.currentPage == position && positionOffset != 0.0f) {
            // The indicator moves 3 * baseSpacing per page. For example, baseSpacing 10, position
            // 1 and offset 0.5 give 30 * 0.5 + 30 = 45.
            float x = (activity.baseSpacing * 3) * positionOffset + (activity.baseSpacing * 3 * position);
            activity.moveButton.setTranslationX(x);
        } else if (activity.currentPage == position) {

        }
        if (position == 0) {
            // Each text image slides left by up to half the screen width as the offset grows. For
            // example, screenWidth 1080 and offset 0.5 give -270.
            activity.firstTextImage.setTranslationX(-activity.screenWidth / 2 * positionOffset);
        }
        if (position == 1) {
            activity.secondTextImage.setTranslationX(-activity.screenWidth / 2 * positionOffset);
        }
        if (position == 2) {
            activity.thirdTextImage.setTranslationX(-activity.screenWidth / 2 * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        // Snapping uses the same 3 * baseSpacing step without an offset, matching the drag formula
        // at offset 0. For example, position 2 with baseSpacing 10 gives 60.
        float x = (activity.baseSpacing * 3) * position;
        activity.moveButton.setTranslationX(x);
        if (position == 3) {
            activity.enterButton.setVisibility(View.VISIBLE);
        } else {
            activity.enterButton.setVisibility(View.INVISIBLE);
        }
        // Each branch hides the other three backgrounds, so exactly one shows for positions 0 to
        // 3; any other position leaves them as they were.
        if (position == 0) {
            activity.thirdBackground.setVisibility(View.GONE);
            activity.fourthBackground.setVisibility(View.GONE);
            activity.secondBackground.setVisibility(View.GONE);
            activity.firstBackground.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            activity.fourthBackground.setVisibility(View.GONE);
            activity.firstBackground.setVisibility(View.GONE);
            activity.thirdBackground.setVisibility(View.GONE);
            activity.secondBackground.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            activity.firstBackground.setVisibility(View.GONE);
            activity.secondBackground.setVisibility(View.GONE);
            activity.fourthBackground.setVisibility(View.GONE);
            activity.thirdBackground.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            activity.firstBackground.setVisibility(View.GONE);
            activity.secondBackground.setVisibility(View.GONE);
            activity.thirdBackground.setVisibility(View.GONE);
            activity.fourthBackground.setVisibility(View.VISIBLE);
        }
    }
}
