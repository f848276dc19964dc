/*
 * Handles taps on the first image of a SearchMyZuAdapter row and reports the row position, slot
 * index 0 and the image side itemSize*4/5 to the adapter's listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class FirstSlotClickListener implements View.OnClickListener {
    final SearchMyZuAdapter adapter;
    private final int position;

    FirstSlotClickListener(SearchMyZuAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSmmClick(position, 0, adapter.itemSize*4/5);
        }
    }
}
