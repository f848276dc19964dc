/*
 * Handles a click on one private-letter row. It keeps the row's position and message and passes
 * them to the adapter's actionListener through onItemClick; with no listener set, the click does
 * nothing.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.UserMessageModel;

/**
 * 调用onClick(View v)接口
 * 
 * @see View.OnClickListener#onClick(android.view.View)
 * @see com.pelneria.yida.adapters.PrivateLetterAdapter2
 * @see View.OnClickListener
 */

class PrivateLetterItemClickListener2 implements View.OnClickListener {

	private final UserMessageModel message;
	final PrivateLetterAdapter2 adapter;
	private final int position;

	PrivateLetterItemClickListener2(PrivateLetterAdapter2 adapter, int position, UserMessageModel message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Read at click time, so setting the adapter's actionListener after binding still takes
		// effect.
		if (adapter.actionListener != null) {
			adapter.actionListener.onItemClick(position, message);
		}
	}

}
