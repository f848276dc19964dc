package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SelfClothModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery of clothes: one picture (SelfClothModel url) a cell.
 */
public class ClothListAdapter extends BaseAdapter {

    private Context context;
    private List<SelfClothModel> data = new ArrayList<SelfClothModel>();
    private BitmapUtils bitmapUtils;
    private int cellSize;

    public ClothListAdapter(Context context) {
        this.context = context;
        cellSize = BaseApplication.screenPixelWidth / 3;
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public void setData(List<SelfClothModel> data) {
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setLayoutParams(new Gallery.LayoutParams(cellSize, cellSize));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        SelfClothModel model = data.get(position);
        if (model != null && !TextUtils.isEmpty(model.getUrl())) {
            bitmapUtils.display(image, model.getUrl());
        }
        return image;
    }
}
