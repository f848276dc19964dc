/*
 * Forwards a click on a topic row to the adapter's callback with the row position, its topic model
 * and the type string "item", and does nothing while no callback is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashClubForMeTopicModel;

class TopicItemClickListener implements View.OnClickListener {

	final TopicListAdapter adapter;
	private final int position;
	private final FashClubForMeTopicModel model;

	TopicItemClickListener(TopicListAdapter adapter, int position,
			FashClubForMeTopicModel model) {
		// The adapter's callback is looked up only when the click happens, so it may be set after
		// binding.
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
