package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Unlike options 3 and 4, this routes to addStyle with slot 1 for the row and value
 * captured at bind time.
 */
class Option1ClickListener implements View.OnClickListener {
    private final int position;
	private final int value;
	final SelectGroupAdapter owner;

    Option1ClickListener(SelectGroupAdapter selectGroupAdapter, int position, int value) {
        owner = selectGroupAdapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        owner.addStyle(position, 1, value);
    }
}
