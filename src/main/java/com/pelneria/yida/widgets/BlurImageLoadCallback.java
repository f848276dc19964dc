/*
 * Blurs a freshly loaded bitmap into the owning BlurLayout's scaledImage view, but only for the
 * uri the layout currently wants. Failed loads are ignored. Because it subclasses an inner class,
 * it can only be built from an existing BlurLayout instance.
 */
package com.pelneria.yida.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.pelneria.yida.util.BlurUtils;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

class BlurImageLoadCallback extends BlurLayout.BlurLoadCallback {
    final BlurLayout blurLayout;

    BlurImageLoadCallback(BlurLayout blurcircleLayout) {
        // The qualified super call binds the inherited inner class BlurLoadCallback to this outer
        // BlurLayout, and the class does not compile without it.
        blurcircleLayout.super();
        this.blurLayout = blurcircleLayout;
    }

    @Override
    public void notifyLoadCompleted(ImageView widget, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // Results for any uri that ViewHelper.isEqualNonEmpty does not match against
        // blurLayout.blurUrl are dropped, so a late load cannot overwrite a newer image.
        if (ViewHelper.isEqualNonEmpty(this.blurLayout.blurUrl, uri)) {
            BlurUtils.blurIntoView(this.blurLayout.context, this.blurLayout.scaledImage, bitmap);
        }
    }

    @Override
    public void notifyLoadFailed(ImageView widget, String uri, Drawable drawable) {
    }
}
