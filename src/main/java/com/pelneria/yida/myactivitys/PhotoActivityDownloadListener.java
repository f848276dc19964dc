/*
 * Receives PhotoFragment download results: a finished download stores its Uri in the activity's
 * thumbnailUri, and a failed one leaves that field unchanged.
 */
package com.pelneria.yida.myactivitys;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment;

class PhotoActivityDownloadListener implements PhotoFragment.PhotoDownloadListener {
    final PhotoActivity activity;

    PhotoActivityDownloadListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloaded(Uri uri) {
        activity.thumbnailUri = uri;
    }

    @Override
    public void onDownloadError() {

    }
}
