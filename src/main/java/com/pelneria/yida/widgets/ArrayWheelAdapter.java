package com.pelneria.yida.widgets;

/**
 * The simple Array wheel adapter
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	
	// items
    private T items[];
    // length
    private int maxLength;
    
    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(T[] items) {
        // -1 is passed as the max length when none is given.
        this(items, -1);
    }
    
    /**
     * Constructor
     * @param items the items
     * @param maxLength the max length
     */
    public ArrayWheelAdapter(T[] items, int maxLength) {
        this.items = items;
        this.maxLength = maxLength;
    }
    
	@Override
	public int getItemCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes give null instead of throwing.
		if (index >= 0 && index < items.length)
	        return items[index].toString();
	    return null;
	}

	@Override
	public int getMaxLength() {
		return maxLength;
	}
}
