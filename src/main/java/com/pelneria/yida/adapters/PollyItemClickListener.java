/*
 * Reports a tap on a card's header row at its adapter position. Like the image listener, it passes
 * the holder's image view, not the tapped header.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class PollyItemClickListener implements View.OnClickListener {
    private final int mPosition;
    private final PollyAdapter.PollyViewHolder mHolder;
    final PollyAdapter mAdapter;

    PollyItemClickListener(PollyAdapter adapter, final PollyAdapter.PollyViewHolder holder, int position) {
        mAdapter = adapter;
        mHolder = holder;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        mAdapter.dispatchViewClick(mHolder.image, mPosition, "头像");
    }
}
