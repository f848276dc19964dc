/*
 * Forwards clicks from a FindAdapter row to the owning GuangjieListAdapter, tagged with the row's
 * position and type. A "关注" action first sets the row model's user_att to "1", which the next bind
 * copies into the FindModel.
 */
package com.pelneria.yida.adapters;

import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.util.ViewHelper;

class DarenAttentionListener implements FindAdapter.OnFindItemClickListener {
	private final GuangjieModel model;
	private final int position;
	private final String type;

	DarenAttentionListener(GuangjieListAdapter adapter, GuangjieModel model, int position, String type) {
		this.adapter = adapter;
		this.model = model;
		this.position = position;
		this.type = type;
	}

	final GuangjieListAdapter adapter;

	@Override
	public void onItemClick(int index, String action) {
		if (ViewHelper.isEqualNonEmpty("关注", action)) {
			// 关注
			model.setUser_att("1");
		}
		adapter.notifyAction(null, position, model, type, action, index, "");
	}
}
