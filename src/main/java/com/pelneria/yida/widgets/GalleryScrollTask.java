/*
 * Runs on the timer's thread and only posts message 1, so the gallery itself moves on the
 * handler's thread.
 */
package com.pelneria.yida.widgets;

import java.util.TimerTask;

class GalleryScrollTask extends TimerTask {
    final MyGallery gallery;

    GalleryScrollTask(MyGallery myGallery) {
        this.gallery = myGallery;
    }

    public void run() {
        this.gallery.handler.sendEmptyMessage(1);
    }
}
