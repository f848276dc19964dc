package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery of pictures: one picture a cell, of the given size and scale type.
 */
public abstract class ImageCellAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> data = new ArrayList<T>();
    protected BitmapUtils bitmapUtils;
    private int cellWidth;
    private int cellHeight;
    private ImageView.ScaleType scaleType;

    /**
     * cellWidth and cellHeight may be pixel sizes or LayoutParams constants such as MATCH_PARENT.
     */
    protected ImageCellAdapter(Context context, int cellWidth, int cellHeight, ImageView.ScaleType scaleType) {
        this.context = context;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.scaleType = scaleType;
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public void setData(List<T> data) {
        // A null list keeps the current data. This does not notify the view, so the caller calls
        // notifyDataSetChanged.
        if (data != null) {
            this.data = data;
        }
    }

    /** Shows the entry in the cell's image. */
    protected abstract void show(ImageView image, T item);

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
            // Gallery.LayoutParams since the cells are children of a Gallery; size and scale type
            // are set once because a recycled cell keeps them.
            image.setLayoutParams(new Gallery.LayoutParams(cellWidth, cellHeight));
            image.setScaleType(scaleType);
        }
        // show runs on every bind, recycled cells included.
        show(image, data.get(position));
        return image;
    }
}
