/*
 * Counts a touch on a SelectGroupAdapter row as a selection only when the finger lifts within 1 px
 * of the raw x where it went down. It then reports the row position to the adapter's listener. The
 * down position is kept in the adapter's shared downX field and reset to 0 after each lift.
 * Returning false leaves the events to other handlers.
 */
package com.pelneria.yida.adapters;

import android.view.MotionEvent;
import android.view.View;

class TapTouchListener implements View.OnTouchListener {
    private final int position;
	final SelectGroupAdapter owner;

	TapTouchListener(SelectGroupAdapter selectGroupAdapter, int position) {
        owner = selectGroupAdapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.downX = event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
			// only a tap without horizontal movement counts as a click
			if (Math.abs(event.getRawX() - owner.downX) < 1) {
		        owner.listener.onSelected(position);
			}
			owner.downX = 0;
			break;
		default:
			break;
	}
        return false;
    }
}
