/*
 * Reports a tap on the bottom strip's fb label as a "pub" action. It passes the row's id and
 * position, the adapter's current category and the raw image address. It is skipped without a
 * listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

class PubClickListener implements android.view.View.OnClickListener {
    final ClothAdapter2 adapter;
    private final int position;
    private final String id;
    private final String url;

    PubClickListener(ClothAdapter2 adapter, String id, int position, String url) {
        this.adapter = adapter;
        this.id = id;
        this.position = position;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.setClothNormalItemOnClick(id, position, adapter.category, "pub", url);
        }
    }
}
