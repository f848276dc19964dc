/*
 * Feeds touch gestures into WheelView. A down touch halts a running scroll, a drag moves the wheel
 * directly, and a fling starts wheel.scroller, whose steps WheelScrollHandler replays through
 * message 0.
 */
package com.pelneria.yida.widgets;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final WheelView wheel;

    WheelGestureListener(WheelView wheelview)
    {
        super();
        wheel = wheelview;
    }

    /**
     * Returns true only when a scroll is already running, after stopping the scroller and dropping
     * queued animation messages.
     */
    public boolean onDown(MotionEvent motionevent)
    {
        if (wheel.isScrollingPerformed)
        {
            wheel.scroller.forceFinished(true);
            wheel.clearMessages();
            return true;
        } else
        {
            return false;
        }
    }

    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // Converts the item position to pixels: item 3 at height 50 with offset 10 starts at 160.
        // Cyclic wheels get bounds of plus and minus Integer.MAX_VALUE; other wheels run from 0 to
        // itemCount times height.
        wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollingOffset;
        int maxY;
        int minY;
        if (wheel.isCyclic)
        {
            maxY = 0x7fffffff;
        } else
        {
            maxY = wheel.adapter.getItemCount() * wheel.getItemHeight();
        }
        if (wheel.isCyclic)
        {
            minY = -maxY;
        } else
        {
            minY = 0;
        }
        // Velocity is negated and halved, so a velocityY of -800 px/s scrolls at 400.
        wheel.scroller.fling(0, wheel.lastScrollY, 0, (int)(-f1) / 2, 0, 0, minY, maxY);
        wheel.setNextMessage(0);
        return true;
    }

    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        wheel.startScrolling();
        // distanceY is negated so that the wheel content follows the finger.
        wheel.doScroll((int)(-f1));
        return true;
    }
}
