/*
 * Relays MyNewScrollView events to the photo detail context of NewClothLayout. Scroll requests
 * become onIntPair(1, action), activity starts pass the intent and tag on, and item selections
 * send a null intent with the item id as tag. Nothing is sent while no context is attached.
 */
package com.pelneria.yida.widgets;

import android.content.Intent;

class ScrollActionListener implements MyNewScrollView.MyNewScrollViewListener {
    final NewClothLayout owner;

    ScrollActionListener(NewClothLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollRequest(int action) {
        if (owner.photoDetailContext != null) {
            owner.photoDetailContext.onIntPair(1, action);
        }
    }

    @Override
    public void onStartActivity(Intent intent, String tag) {
        if (owner.photoDetailContext != null) {
            owner.photoDetailContext.onIntentResult(intent, tag);
        }
    }

    @Override
    public void onItemSelected(String itemId) {
        if (owner.photoDetailContext != null) {
            owner.photoDetailContext.onIntentResult(null, itemId);
        }
    }
}
