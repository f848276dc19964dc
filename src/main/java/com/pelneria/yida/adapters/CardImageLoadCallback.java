/*
 * Image-load callback that CardStackAdapter passes when it shows a card's front image. After the
 * logging superclass records a completed load, it stores the loaded URL as the ImageView's tag and
 * fades the image in. A failed load is only passed to the superclass.
 */
package com.pelneria.yida.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.pelneria.yida.widgets.ImageLoadLogCallback;

class CardImageLoadCallback extends ImageLoadLogCallback {
    final CardStackAdapter cardAdapter;

    CardImageLoadCallback(CardStackAdapter cardAdapter) {
        this.cardAdapter = cardAdapter;
    }

    @Override
    public void logLoadCompleted(ImageView imageView, String url, Bitmap bitmap,
                                 BitmapDisplayConfig config, BitmapLoadFrom from) {
        super.logLoadCompleted(imageView, url, bitmap, config, from);
        Log.e("#", "sssurl" + url + "hh" + imageView.hashCode());
        // 记录已加载的地址，避免重复加载
        imageView.setTag(url);

        // Fades from fully transparent to opaque over 2000 ms. bindCard skips the display call
        // when the tag already matches the URL, so the fade plays only when an image is actually
        // loaded.
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(2000);
        imageView.startAnimation(animation);
    }

    @Override
    public void logLoadFailed(ImageView imageView, String url, Drawable drawable) {
        super.logLoadFailed(imageView, url, drawable);
    }
}
