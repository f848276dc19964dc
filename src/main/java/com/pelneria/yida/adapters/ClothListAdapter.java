package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SelfClothModel;

/**
 * Gallery of clothes: one picture (SelfClothModel url) a cell.
 */
public class ClothListAdapter extends ImageCellAdapter<SelfClothModel> {

    public ClothListAdapter(Context context) {
        // Cells are square, a third of the screen width: 360 px on a 1080 px wide screen.
        super(context, BaseApplication.screenPixelWidth / 3, BaseApplication.screenPixelWidth / 3, ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    protected void show(ImageView image, SelfClothModel model) {
        // An entry with no URL requests no picture.
        if (model != null && !TextUtils.isEmpty(model.getUrl())) {
            bitmapUtils.display(image, model.getUrl());
        }
    }
}
