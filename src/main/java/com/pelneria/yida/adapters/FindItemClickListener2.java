/*
 * Reports a tap on an image tile. It turns the adapter position into an mItems index by
 * subtracting one for the header.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.GuangjieDarenArrayModel;

class FindItemClickListener2 implements View.OnClickListener {
    final FindAdapter mAdapter;
    private final int mPosition;

    FindItemClickListener2(FindAdapter adapter, int position) {
        mAdapter = adapter;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // This lookup throws for an index outside mItems, and the catch then skips the
            // dispatch.
            GuangjieDarenArrayModel model = mAdapter.mItems.get(mPosition - 1);
            mAdapter.dispatchClick(mPosition - 1, "图片");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
