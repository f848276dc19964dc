/*
 * Relays the guangjie list adapter's callbacks to the listener of the owning
 * MyScrollViewForOtherBoxGroup. Item actions become onLoveItemClick and extra actions become
 * onShare, with every argument passed on in the same order. Callbacks are dropped while the owner
 * has no listener.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.adapters.GuangjieListAdapter;
import com.pelneria.yida.models.GuangjieModel;

class GuangjieBoxForwarder implements GuangjieListAdapter.ActionListener {
    final MyScrollViewForOtherBoxGroup owner;

    GuangjieBoxForwarder(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onItemAction(View anchor, int position, GuangjieModel item, String category, String title, int typeCode, String extra) {
        // The listener is checked at every callback, so it can be set after this forwarder is
        // attached.
        if (owner.listener != null) {
            owner.listener.onLoveItemClick(anchor, position, item, category, title, typeCode, extra);
        }
    }

    @Override
    public void onExtraAction(String category, String url, String id, String title) {
        if (owner.listener != null) {
            owner.listener.onShare(category, url, id, title);
        }
    }
}
