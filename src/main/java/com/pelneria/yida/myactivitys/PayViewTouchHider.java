/*
 * Touch listener for the pay screen that hides the guide image on any touch. It returns true,
 * consuming the event so the view gets no further handling.
 */
package com.pelneria.yida.myactivitys;

import android.view.MotionEvent;
import android.view.View;

class PayViewTouchHider implements View.OnTouchListener {
    final WebPayViewActivity activity;

    PayViewTouchHider(WebPayViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.guideImageView.setVisibility(View.GONE);
        return true;
    }
}
