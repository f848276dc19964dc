/*
 * Animation step loop for WheelView. Each message advances wheel.scroller, applies the pixel
 * change since the previous step, and re-posts itself until the scroller finishes.
 */
package com.pelneria.yida.widgets;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler
{
    final WheelView wheel;

    WheelScrollHandler(WheelView wheelview)
    {
        super();
        wheel = wheelview;
    }

    public void handleMessage(Message message)
    {
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();
        // The delta is the previous position minus the current one, so moving from 160 to 180
        // gives -20.
        int delta = wheel.lastScrollY - currY;
        wheel.lastScrollY = currY;
        if (delta != 0)
        {
            wheel.doScroll(delta);
        }
        // Stop the scroller once it is within a pixel of its target
        if (Math.abs(currY - wheel.scroller.getFinalY()) < 1)
        {
            wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }
        // A message whose what is 0, as onFling sends, ends in justify once the scroller is
        // finished; any other what ends in finishScrolling.
        if (!wheel.scroller.isFinished())
        {
            wheel.animationHandler.sendEmptyMessage(message.what);
        } else
        if (message.what == 0)
        {
            wheel.justify();
        } else
        {
            wheel.finishScrolling();
        }
    }
}
