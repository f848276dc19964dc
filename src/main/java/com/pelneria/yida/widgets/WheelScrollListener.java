/*
 * Callback pair notified when a WheelView starts and stops scrolling.
 */
package com.pelneria.yida.widgets;

public interface WheelScrollListener
{
    /**
     * 开始滚动
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 结束滚动
     */
    void onScrollingFinished(WheelView wheel);
}
