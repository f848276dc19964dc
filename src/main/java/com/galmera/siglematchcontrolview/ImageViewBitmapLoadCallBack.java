/*
 * Bitmap load callback for ImageView targets that keeps DefaultBitmapLoadCallBack's success and
 * failure handling and adds only a log line naming where a loaded bitmap came from.
 */
package com.galmera.siglematchcontrolview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ImageViewBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {
    
    public ImageViewBitmapLoadCallBack() {

    }
    
    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from) {
      // The superclass runs first, so the default handling happens before the log.
      super.onLoadCompleted(container, uri, bitmap, config, from);
      Log.i("msg", "ceshi"+from);
      
    }
    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // Adds nothing to the superclass's failure handling.
        super.onLoadFailed(container, uri, drawable);
    }
}
