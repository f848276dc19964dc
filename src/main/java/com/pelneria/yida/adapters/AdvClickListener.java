/*
 * Click handler for one ad page: on tap it passes the model and position captured at construction
 * to the pager adapter's clickListener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.AdvModel;

class AdvClickListener implements View.OnClickListener {
    final AdvPagerAdapter adapter;
    private final AdvModel model;
    private final int position;

    AdvClickListener(AdvPagerAdapter advPagerAdapter, AdvModel model, int position) {
        this.adapter = advPagerAdapter;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is dropped.
        if (this.adapter.clickListener != null) {
            this.adapter.clickListener.onAdvClick(this.model, this.position);
        }
    }
}
