/*
 * Callback that receives load results for a MultiTouchView; a width, a height and a position can
 * be given at construction and are kept in fields for the life of the callback.
 */
package com.galmera.siglematchcontrolview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Load callback for MultiTouchView targets. A loaded bitmap becomes the view's own picture
 * (setImageBitamp), a failure runs DefaultBitmapLoadCallBack's handling; both then log the uri.
 */
public class MultiTouchViewBitmapLoadCallBack extends DefaultBitmapLoadCallBack<MultiTouchView> {
    private int w;
    private int h;
    private int postion;
    
    
    public MultiTouchViewBitmapLoadCallBack() {

    }
    
    /**
     * Stores the three values exactly as given, with no range checks.
     */
    public MultiTouchViewBitmapLoadCallBack(int mW, int mH,int postion) {
        this.w=mW;
        this.h=mH;
        this.postion=postion;
    }
    
    @Override
    public void onLoadCompleted(MultiTouchView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from) {
      // The superclass's onLoadCompleted is not called, so the bitmap reaches the view only
      // through setImageBitamp and none of the default success handling runs.
      container.setImageBitamp(bitmap);
      Log.i("msg", "ceshi multi"+from+"uri"+uri);
      
    }
    
    @Override
    public void onLoadFailed(MultiTouchView container, String uri, Drawable drawable) {
        super.onLoadFailed(container, uri, drawable);
        Log.i("msg", "ceshi multi flia"+uri);
    }


}
