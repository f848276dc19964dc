/*
 * Forwards a tap on a SearchMyListAdapter image to its listener with type "pic". It passes the
 * position and the model captured at bind time, not reread from items, plus the adapter's baseUrl
 * and imageSize read at click time, and does nothing when no listener is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.SearchMyModel;

/**
 * 上半部分的图片监听
 */
class SearchMyListPicClickListener implements View.OnClickListener {
    private final SearchMyModel model;
    final SearchMyListAdapter owner;
    private final int position;

    SearchMyListPicClickListener(SearchMyListAdapter owner, int position, SearchMyModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClick(view, position, "pic", model, owner.baseUrl, owner.imageSize);
        }
    }
}
