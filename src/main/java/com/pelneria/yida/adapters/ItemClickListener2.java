/*
 * Click handler bound to one ClickableImageAdapter position and holder. At tap time it reads the
 * adapter's items, and if the position still exists and holds a model, it passes the position, the
 * literal hash "test", the model, the holder's container and the tapped view's left edge to the
 * listener.
 */
package com.pelneria.yida.adapters;

import android.view.View;

import com.pelneria.yida.models.OtherImageModel;

class ItemClickListener2 implements View.OnClickListener {
    final ClickableImageAdapter adapter;
    private final int position;
    private final ClickableImageAdapter.ImageItemHolder holder;

    ItemClickListener2(ClickableImageAdapter adapter, int p, ClickableImageAdapter.ImageItemHolder h) {
        this.adapter = adapter;
        position = p;
        holder = h;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null && adapter.items != null && position < adapter.items.size()) {
            OtherImageModel data = adapter.items.get(position);
            if (data != null) {
                adapter.itemClickListener.onItemClick(position, "test", data, holder.container, view.getLeft());
            }
        }
    }
}
