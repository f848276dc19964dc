/*
 * Reports a "see_more" action for one row when clicked. It passes the clicked view itself, item
 * index 0 and an empty extra string, along with the row index, model and category captured at bind
 * time.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.GuangjieModel;

class SeeMoreClickListener implements View.OnClickListener {
    final GuangjieListAdapter adapter;
    private final int position;
    private final GuangjieModel model;
    private final String category;

    SeeMoreClickListener(GuangjieListAdapter adapter, int position, GuangjieModel model,
                         String category) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyAction(v, position, model, category, "see_more", 0, "");
    }
}
