package com.pelneria.yida.adapters;

import android.content.Context;

import com.pelneria.yida.applications.BaseApplication;
import com.lidroid.xutils.BitmapUtils;

/**
 * Row adapter of GuangjieListAdapter for a "single" row with one picture: each picture fills the
 * row width; a tap reports "图片" with its index.
 */
public class SingleBannerAdapter extends BannerRowAdapter<NameSelectCallback> {

    public SingleBannerAdapter(Context context, BitmapUtils bitmapUtils) {
        // The screen width is passed as the picture width, so each picture spans the row.
        super(context, bitmapUtils, BaseApplication.screenPixelWidth);
    }

    @Override
    void onChosen(NameSelectCallback listener, int index, String action) {
        listener.onNameChosen(index, action);
    }
}
