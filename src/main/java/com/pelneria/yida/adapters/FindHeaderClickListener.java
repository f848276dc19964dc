/*
 * Reports a tap anywhere on the header layout as position -1 with a fixed action string.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FindHeaderClickListener implements View.OnClickListener {
    final FindAdapter mAdapter;

    FindHeaderClickListener(FindAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        mAdapter.dispatchClick(-1, "头像");
    }
}
