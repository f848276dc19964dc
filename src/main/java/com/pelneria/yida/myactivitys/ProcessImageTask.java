/*
 * Decodes the image at the given path on a worker thread, scaled by decodeBitmapFile to the
 * activity's screen width and density. It stores the result in activity.bitmap and posts 10001000
 * to the handler.
 */
package com.pelneria.yida.myactivitys;

import com.pelneria.yida.util.ImageFileUtils;

class ProcessImageTask implements Runnable {
    final NewAddTagActivity activity;
    private final String path;

    ProcessImageTask(NewAddTagActivity act, String url) {
        this.activity = act;
        this.path = url;
    }

    @Override
    public void run() {
        ImageFileUtils.getFileAvailableSize(this.path);
        this.activity.bitmap = ImageFileUtils.decodeBitmapFile(path, this.activity.screenWidth, this.activity.screenDensity);
        this.activity.handler.sendEmptyMessage(10001000);
    }
}
