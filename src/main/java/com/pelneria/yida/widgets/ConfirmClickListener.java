/*
 * Confirm handler that passes the CardLayout's current model, which may be null, to the listener's
 * onCardModelChanged when a listener is set.
 */
package com.pelneria.yida.widgets;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	private final CardLayout layout;

	ConfirmClickListener(CardLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if(this.layout.listener != null){
			this.layout.listener.onCardModelChanged(this.layout.model);
		}
	}
}
