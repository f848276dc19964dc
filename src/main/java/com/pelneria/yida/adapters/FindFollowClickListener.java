/*
 * Forwards a tap on the header's attention icon, together with the tapped view, to
 * FindAdapter.handleFollowClick.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FindFollowClickListener implements View.OnClickListener {
    final FindAdapter mAdapter;

    FindFollowClickListener(FindAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        mAdapter.handleFollowClick(v);
    }
}
