/*
 * Collapses the face panel on touch, but only while activity.faceShown is set. The content scroll
 * returns to full size and faceView is moved down to screenHeight. Returning false lets the
 * touched view still process the event.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelneria.yida.util.ViewHelper;

class TouchPopupListener implements View.OnTouchListener {
    final NewNewMatchDressDetailActivity activity;

    TouchPopupListener(NewNewMatchDressDetailActivity newNewMatchDressDetailActivity) {
        this.activity = newNewMatchDressDetailActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.faceShown) {
            activity.faceShown = false;
            ViewHelper.setRelativeSizeAndMargins(activity.contentScroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    10000, 0);
            ViewHelper.setRelativeSizeAndMargins(activity.faceView, activity.screenWidth, activity.faceHeight,
                    10000, activity.screenHeight);
        }
        return false;
    }
}
