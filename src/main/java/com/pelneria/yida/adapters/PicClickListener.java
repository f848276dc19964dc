/*
 * Forwards a thumbnail tap to the picture adapter's listener with the captured position and model.
 * The index argument is always 0.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.FashionClubItemCmmtPicModel;

class PicClickListener implements View.OnClickListener {
    final FashionClubPicAdapter adapter;
    private final int position;
    private final FashionClubItemCmmtPicModel model;

    PicClickListener(FashionClubPicAdapter fashionClubPicAdapter, int position, FashionClubItemCmmtPicModel model) {
        this.adapter = fashionClubPicAdapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing while no listener has been set through setOnPicClickListener.
        if (this.adapter.listener != null) {
            this.adapter.listener.onPicClick(this.position, 0, this.model);
        }
    }
}
