/*
 * Routes every touch event on its view to OtherBoxInfoLayout.handleTouch.
 */
package com.pelneria.yida.widgets;

import android.view.MotionEvent;
import android.view.View;

class OtherBoxInfoTouchListener implements View.OnTouchListener
{
    final OtherBoxInfoLayout layout;

    OtherBoxInfoTouchListener(OtherBoxInfoLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        this.layout.handleTouch(event);
        // Returning true consumes each event, so the rest of the gesture keeps arriving here and
        // the view's own touch handling is skipped.
        return true;
    }
}
