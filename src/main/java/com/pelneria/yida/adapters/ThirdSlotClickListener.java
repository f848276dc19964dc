/*
 * Handles taps on the third image of a SearchMyZuAdapter row and reports the row position, slot
 * index 2 and the image side itemSize*4/5 to the adapter's listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class ThirdSlotClickListener implements View.OnClickListener {
    final SearchMyZuAdapter adapter;
    private final int position;

    ThirdSlotClickListener(SearchMyZuAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSmmClick(position, 2, adapter.itemSize*4/5);
        }
    }
}
