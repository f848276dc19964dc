/*
 * Callback given a WheelView and its old and new values when its value changes.
 */
package com.pelneria.yida.widgets;

public interface WheelChangeListener
{
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
