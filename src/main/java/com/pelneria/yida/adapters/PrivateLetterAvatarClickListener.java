/*
 * Handles a click on the avatar of one private-letter row. It keeps the row's position and message
 * and reports them through onAvatarClick when the adapter has an actionListener; otherwise the
 * click is ignored.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.UserMessageModel;

/**
 * 匹配调用onClick(View v)接口
 * 
 * @see View.OnClickListener#onClick(android.view.View)
 * @see com.pelneria.yida.adapters.PrivateLetterAdapter2
 * @see View.OnClickListener
 */

class PrivateLetterAvatarClickListener implements View.OnClickListener {

	final PrivateLetterAdapter2 adapter;
	private final int position;
	private final UserMessageModel message;

	PrivateLetterAvatarClickListener(PrivateLetterAdapter2 adapter,
			int position, UserMessageModel message) {
		this.adapter = adapter;
		this.position = position;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// actionListener is read at click time, so a listener set after the row was bound still
		// gets the click.
		if (adapter.actionListener != null) {
			adapter.actionListener.onAvatarClick(position, message);
		}
	}

}
