/*
 * Reports a tap on a SearchMyGridAdapter image to the adapter's listener. It passes type "pic",
 * the position and model captured at bind time, and the adapter's baseUrl and imageSize read at
 * click time, and makes no call when no listener is set.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.SearchMyModel;

class SearchMyGridPicClickListener implements View.OnClickListener {
    private final SearchMyModel model;
    final SearchMyGridAdapter owner;
    private final int position;

    SearchMyGridPicClickListener(SearchMyGridAdapter owner, int position, SearchMyModel model) {
        this.owner = owner;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(v, position, "pic", model, owner.baseUrl, owner.imageSize);
        }
    }
}
