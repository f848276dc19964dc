package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Forwards a tap as option 3 of the given row to the owning adapter's addColor, carrying
 * the value fixed at construction.
 */
class Option3ClickListener implements View.OnClickListener {
    private final int position;
	private final int value;
	final SelectGroupAdapter owner;

    Option3ClickListener(SelectGroupAdapter selectGroupAdapter, int position, int value) {
        owner = selectGroupAdapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        owner.addColor(position, 3, value);
    }
}
