/*
 * Relays the daren adapter's callbacks to the listener of the owning MyScrollViewForOtherBoxGroup.
 * Item actions become onDressItemClick and shares become onShare, with every argument passed on
 * unchanged. Callbacks are dropped while the owner has no listener.
 */
package com.pelneria.yida.widgets;

import android.view.View;

import com.pelneria.yida.adapters.DarenAdapter;
import com.pelneria.yida.models.DarenBoxModel;

class DarenBoxForwarder implements DarenAdapter.OnDarenActionListener {
    final MyScrollViewForOtherBoxGroup owner;

    DarenBoxForwarder(MyScrollViewForOtherBoxGroup otherBox) {
        this.owner = otherBox;
    }

    @Override
    public void onItemAction(View anchor, int position, DarenBoxModel item, String actionType, String targetId, int flag, String payload) {
        // The listener is read at each call, so callbacks are dropped while it is null.
        if (owner.listener != null) {
            owner.listener.onDressItemClick(anchor, position, item, actionType, targetId, flag, payload);
        }
    }

    @Override
    public void onShare(String authorId, String url, String image, String title) {
        if (owner.listener != null) {
            owner.listener.onShare(authorId, url, image, title);
        }
    }
}
