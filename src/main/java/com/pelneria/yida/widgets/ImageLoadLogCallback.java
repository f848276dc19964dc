/*
 * A bitmap load callback that keeps the library's default display behaviour and adds a log line on
 * success and failure. The View-typed overrides cast the container to ImageView, then delegate to
 * the ImageView-typed methods. Those methods call the DefaultBitmapLoadCallBack handling first and
 * log afterwards.
 */
package com.pelneria.yida.widgets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ImageLoadLogCallback extends DefaultBitmapLoadCallBack {

    public void logLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The default handling runs first, so the bitmap is shown before the log line is written.
        super.onLoadCompleted(container, uri, bitmap, config, from);
        Log.i("msg", "ceshi multi" + from + "uri" + uri);
    }

    public void logLoadFailed(ImageView container, String uri, Drawable drawable) {
        // The default failure handling, which shows the given drawable, runs before the log line.
        super.onLoadFailed(container, uri, drawable);
        Log.i("msg", "ceshi multi flia" + uri);

    }

    @Override
    public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The cast throws ClassCastException if this callback is used with a container that is not
        // an ImageView.
        logLoadCompleted((ImageView) container, uri, bitmap, config, from);
    }

    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        // The same ImageView requirement applies here as for completed loads.
        logLoadFailed((ImageView) container, uri, drawable);
    }

}
