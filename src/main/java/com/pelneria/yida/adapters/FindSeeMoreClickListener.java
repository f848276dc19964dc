/*
 * Reports a tap on the SEE MORE label with the raw adapter position. Image taps subtract one
 * instead.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FindSeeMoreClickListener implements View.OnClickListener {
    final FindAdapter mAdapter;
    private final int mPosition;

    FindSeeMoreClickListener(FindAdapter adapter, int position) {
        mAdapter = adapter;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        mAdapter.dispatchClick(mPosition, "see_more");
    }
}
