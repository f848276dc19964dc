/*
 * Passes a tap on a StringListAdapter row to the adapter's itemClickListener with the row position
 * captured at bind time; with no listener set, the tap is ignored.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class StringItemClickListener implements View.OnClickListener {
    private final int position;
	final StringListAdapter owner;

	StringItemClickListener(StringListAdapter stringListAdapter, int position) {
        owner = stringListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.itemClickListener != null) {
		    owner.itemClickListener.onItemClick(position);
		}
    }
}
