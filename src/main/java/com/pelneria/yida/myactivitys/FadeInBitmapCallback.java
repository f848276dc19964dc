/*
 * Image-load callback that fades a loaded bitmap in, from transparent to opaque over 300 ms, after
 * the library's default display. Failures fall through to the default handling. The View-based
 * callbacks cast to ImageView and delegate to the ImageView helpers, so every view it serves must
 * be an ImageView or the cast throws.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * 图片加载动画
 */
public class FadeInBitmapCallback extends DefaultBitmapLoadCallBack {
    public void showLoadedBitmap(ImageView imageView, String str, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
        // Calling super runs the parent's handling rather than this class's override, so control
        // does not loop back through onLoadCompleted.
        super.onLoadCompleted(imageView, str, bitmap, bitmapDisplayConfig, bitmapLoadFrom);
        if (imageView != null) {
            // The fade starts only for a non-null view, after the bitmap has already been set.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            imageView.startAnimation(alphaAnimation);
        }
    }

    public void showLoadFailed(ImageView imageView, String str, Drawable drawable) {
        super.onLoadFailed(imageView, str, drawable);
    }

    public void onLoadCompleted(View view, String str, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
        showLoadedBitmap((ImageView) view, str, bitmap, bitmapDisplayConfig, bitmapLoadFrom);
    }

    public void onLoadFailed(View view, String str, Drawable drawable) {
        showLoadFailed((ImageView) view, str, drawable);
    }
}
