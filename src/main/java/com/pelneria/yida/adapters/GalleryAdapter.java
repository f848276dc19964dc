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
 * Full-width gallery of pictures; an entry is a drawable id (Integer) or an image URL.
 */
public class GalleryAdapter extends BaseAdapter {

    private Context context;
    private List<Object> data = new ArrayList<Object>();
    private BitmapUtils bitmapUtils;

    public GalleryAdapter(Context context) {
        this.context = context;
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public void setData(List<Object> data) {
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
            image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Object item = data.get(position);
        if (item instanceof Integer) {
            image.setImageResource((Integer) item);
        } else if (item != null) {
            bitmapUtils.display(image, item.toString());
        }
        return image;
    }
}
