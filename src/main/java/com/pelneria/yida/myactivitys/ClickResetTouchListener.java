/*
 * Touch handler that hides the face panel of the detail activity on every touch. It restores the
 * content scroll to full size and moves faceView down to screenHeight, so the panel sits below the
 * visible area.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelneria.yida.util.ViewHelper;

class ClickResetTouchListener implements View.OnTouchListener {
    final NewNewMatchDressDetailActivity activity;

    ClickResetTouchListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.faceShown = false;
        ViewHelper.setRelativeSizeAndMargins(activity.contentScroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                10000, 0);
        ViewHelper.setRelativeSizeAndMargins(activity.faceView, activity.screenWidth, activity.faceHeight,
                10000, activity.screenHeight);
        // Returning false leaves the event for the touched view to handle normally.
        return false;
    }
}
