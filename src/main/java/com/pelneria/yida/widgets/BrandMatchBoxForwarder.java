/*
 * Relays the brand list adapter's callbacks to the listener of the owning
 * MyScrollViewForOtherBoxGroup. Item clicks become onMatchItemClick and actions become onShare,
 * with every argument passed on in the same order. Nothing happens while the owner has no
 * listener.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.adapters.BrandListAdapter;
import com.pelneria.yida.models.BrandMatchBoxModel;

class BrandMatchBoxForwarder implements BrandListAdapter.BrandListener {
    final MyScrollViewForOtherBoxGroup owner;

    BrandMatchBoxForwarder(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onItemClick(View anchor, int position, BrandMatchBoxModel item, String ownerName, String title, int type, String extra) {
        // The owner's listener is read on every callback, so a listener set or cleared later takes
        // effect at once.
        if (owner.listener != null) {
            owner.listener.onMatchItemClick(anchor, position, item, ownerName, title, type, extra);
        }
    }

    @Override
    public void onAction(String label, String category, String content, String value) {
        if (owner.listener != null) {
            owner.listener.onShare(label, category, content, value);
        }
    }
}
