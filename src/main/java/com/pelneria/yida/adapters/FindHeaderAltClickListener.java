/*
 * Reports a tap on the header's intro text as position -1 with its own fixed action string.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FindHeaderAltClickListener implements View.OnClickListener {
    final FindAdapter mAdapter;

    FindHeaderAltClickListener(FindAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        mAdapter.dispatchClick(-1, "标题头像");
    }
}
