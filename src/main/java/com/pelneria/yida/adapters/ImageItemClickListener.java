/*
 * Passes the tile's position straight to ImageListAdapter.mListener. The adapter only creates this
 * listener when mListener was non-null at bind time.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    private final int mPosition;
    final ImageListAdapter mAdapter;

    ImageItemClickListener(ImageListAdapter adapter, int position) {
        mAdapter = adapter;
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        mAdapter.mListener.onItemClick(mPosition);
    }
}
