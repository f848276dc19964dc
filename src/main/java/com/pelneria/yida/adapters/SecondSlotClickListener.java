/*
 * Handles taps on the second image of a SearchMyZuAdapter row and reports the row position, slot
 * index 1 and the image side itemSize*4/5 to the adapter's listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class SecondSlotClickListener implements View.OnClickListener {
    final SearchMyZuAdapter adapter;
    private final int position;

    SecondSlotClickListener(SearchMyZuAdapter adapter, int p) {
        this.adapter = adapter;
        position = p;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSmmClick(position, 1, adapter.itemSize*4/5);
        }
    }
}
