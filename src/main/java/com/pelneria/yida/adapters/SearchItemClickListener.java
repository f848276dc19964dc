/*
 * Handles taps on one search row: it stores the row's position, model and holder at bind time. On
 * a tap, it passes them with the tapped view to BrandAdapter2's listener, which is read at click
 * time and skipped while null.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.SearchLibrayModel;

class SearchItemClickListener implements View.OnClickListener {
    final BrandAdapter2 owner;
    private final int position;
    private final SearchLibrayModel model;
    private final BrandAdapter2.SearchItemHolder holder;

    SearchItemClickListener(BrandAdapter2 owner, int position, SearchLibrayModel model, BrandAdapter2.SearchItemHolder holder) {
        this.owner = owner;
        this.position = position;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClick(view, position, model, holder);
        }
    }
}
