/*
 * Reports a tap on a card's image as an image action at its adapter position, passing the holder's
 * image view.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class PollyImageClickListener implements View.OnClickListener {
    private final int mPosition;
    private final PollyAdapter.PollyViewHolder mHolder;
    final PollyAdapter mAdapter;

    PollyImageClickListener(PollyAdapter m, final PollyAdapter.PollyViewHolder holder, int position) {
        mAdapter = m;
        mHolder = holder;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        mAdapter.dispatchViewClick(mHolder.image, mPosition, "图片");
    }
}
