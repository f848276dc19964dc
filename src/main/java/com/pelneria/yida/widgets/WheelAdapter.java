/*
 * Supplies a wheel with its item count, the text of each item by index, and a maximum length.
 */
package com.pelneria.yida.widgets;

public interface WheelAdapter
{

    public abstract int getItemCount();

    public abstract String getItem(int i);

    public abstract int getMaxLength();
}
