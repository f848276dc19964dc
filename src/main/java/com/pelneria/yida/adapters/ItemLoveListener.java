/*
 * Handles taps from a DarenAdapter row's GuanjieLoveItemLayout. "buy" and "tiwen" topics go to
 * onItemAction with the buy URL or the title. "shoucang" first marks the stored model as favoured
 * and raises its count, then forwards. Other topics are ignored. User taps are passed to onShare.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.DarenBoxModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;

class ItemLoveListener implements GuanjieLoveItemLayout.OnItemActionListener {
	private final int position;
	private final DarenBoxModel model;
	final DarenAdapter adapter;
	private final String type;
	private final DarenAdapter.DarenViewHolder holder;
	/**
	 * Captured at bind time and never updated here. The adapter's model is updated instead, so the
	 * next bind creates a listener holding "1".
	 */
	private final String favour;
	private final String favoreCount;

	ItemLoveListener(DarenAdapter adapter, DarenAdapter.DarenViewHolder holder, int position, DarenBoxModel model, String type, String favour, String favoreCount) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.model = model;
		this.type = type;
		this.favour = favour;
		this.favoreCount = favoreCount;
	}

	@Override
	public void onTopicClick(String topic) {
		if (ViewHelper.isEqualNonEmpty(topic, "buy")) {
			adapter.onItemAction(holder.contentLayout, position, model, type, topic, 0, model.getBuy_url());
		} else if (ViewHelper.isEqualNonEmpty(topic, "tiwen")) {
			adapter.onItemAction(holder.contentLayout, position, model, type, topic, 0, model.getTitle());
		} else if (ViewHelper.isEqualNonEmpty(topic, "shoucang")) {
			// Nothing happens when the row was bound as already favoured, i.e. with favour "1".
			if (!ViewHelper.isEqualNonEmpty(favour, "1")) {
				holder.loveLayout.setAttToView("1", favoreCount,true);
				adapter.darenList.get(position).setSelf_favour("1");
				int fa = SystemUtils.toInt(favoreCount);
				// The stored count goes up by one: "12" becomes "13".
				adapter.darenList.get(position).setFavore((fa + 1) + "");
				adapter.onItemAction(holder.contentLayout, position, model, type, topic, 0, model.getTitle());
			}
		}
	}

	@Override
	public void onUserClick(String u_id, String u_nick, String u_level, String u_icon) {
		adapter.onShare(u_id, u_nick, u_level, u_icon);
	}
}
