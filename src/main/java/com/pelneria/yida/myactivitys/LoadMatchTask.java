/*
 * Decodes the bitmap at the activity's imageUrl on a worker thread, stores it in activity.bitmap,
 * then signals the handler with 10001000 so it can pick the result up.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ImageFileUtils;

class LoadMatchTask implements Runnable {
    final NewAddTagActivity activity;

    LoadMatchTask(NewAddTagActivity act) {
        this.activity = act;
    }

    @Override
    public void run() {
        this.activity.bitmap = ImageFileUtils.decodeBitmapFromPath(this.activity.imageUrl);
        this.activity.handler.sendEmptyMessage(10001000);
    }
}
