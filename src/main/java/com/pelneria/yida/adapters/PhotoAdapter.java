package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of photos given as drawable ids.
 */
public class PhotoAdapter extends RecyclerView.Adapter {

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }

    private Context context;
    private List<Integer> photoIds = new ArrayList<Integer>();
    private int itemSize;

    /**
     * A null list keeps the empty list. A given list is held as passed.
     */
    public PhotoAdapter(Context context, List<Integer> photoIds) {
        this.context = context;
        if (photoIds != null) {
            this.photoIds = photoIds;
        }
        // Each photo is a third of the screen wide: 1080 px gives 360.
        itemSize = BaseApplication.screenPixelWidth / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Height is four thirds of the width, multiplied before dividing: 360 gives 480.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(itemSize, itemSize * 4 / 3));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Integer id = photoIds.get(position);
        if (id != null) {
            ((PhotoViewHolder) viewHolder).imageView.setImageResource(id);
        }
    }

    @Override
    public int getItemCount() {
        return photoIds.size();
    }
}
