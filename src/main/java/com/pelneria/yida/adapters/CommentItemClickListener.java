/*
 * Forwards a click on a comment row to the adapter's callback with that row's position, its
 * comment model and the type string "item", and does nothing while no callback is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashClubForMeCmmtModel;

class CommentItemClickListener implements View.OnClickListener {

	final CommentListAdapter adapter;
	private final int position;
	private final FashClubForMeCmmtModel model;

	CommentItemClickListener(CommentListAdapter adapter, int position,
			FashClubForMeCmmtModel model) {
		// The callback is read from the adapter at click time, so one set after the row was bound
		// still receives the click.
		this.adapter = adapter;
		this.position = position;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position, model, "item");
		}
	}

}
