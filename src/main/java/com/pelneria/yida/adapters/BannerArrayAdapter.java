package com.pelneria.yida.adapters;

import android.content.Context;

import com.pelneria.yida.applications.BaseApplication;
import com.lidroid.xutils.BitmapUtils;

/**
 * Row adapter of GuangjieListAdapter for a "single" row with several pictures, side by side at
 * nine tenths of the row width; a tap reports "图片" with its index.
 */
public class BannerArrayAdapter extends BannerRowAdapter<OptionSelectCallback> {

    public BannerArrayAdapter(Context context, BitmapUtils bitmapUtils) {
        // Nine tenths of the screen width in pixels; 1080 gives 972.
        super(context, bitmapUtils, (int) (BaseApplication.screenPixelWidth * 0.9f));
    }

    @Override
    void onChosen(OptionSelectCallback listener, int index, String action) {
        // index is the picture's position in the row.
        listener.onActionChosen(index, action);
    }
}
