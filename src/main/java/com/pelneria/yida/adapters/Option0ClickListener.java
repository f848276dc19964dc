package com.pelneria.yida.adapters;

import android.view.View;

/**
 * Routes to addStyle with slot 0 for the row and value captured at bind time.
 */
class Option0ClickListener implements View.OnClickListener {
    private final int position;
	private final int value;
	final SelectGroupAdapter owner;

    Option0ClickListener(SelectGroupAdapter selectGroupAdapter, int position, int value) {
        owner = selectGroupAdapter;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        owner.addStyle(position, 0, value);
    }
}
