/*
 * Handles message 1 by stepping the gallery one item with a simulated arrow key press; other
 * message codes are ignored.
 */
package com.pelneria.yida.widgets;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
    final MyGallery gallery;

    GalleryHandler(MyGallery myGallery) {
        this.gallery = myGallery;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Key code 21 is DPAD_LEFT and 22 is DPAD_RIGHT. With 5 items, position 4 steps
                // left, and positions 0 to 3 step right.
                if (this.gallery.getSelectedItemPosition() >= this.gallery.getCount() - 1) {
                    this.gallery.onKeyDown(21, null);
                    return;
                } else {
                    this.gallery.onKeyDown(22, null);
                    return;
                }
            default:
                return;
        }
    }
}
