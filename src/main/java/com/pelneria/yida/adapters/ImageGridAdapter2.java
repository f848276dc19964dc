/*
 * Fills a RecyclerView with fixed-size image cells, one per URL string, loaded through the
 * BitmapUtils instance that BitmapHelp returns. Sizes are computed once in the constructor, and
 * each holder is a RelativeLayout whose only child is the ImageView. Binding skips any position
 * that has no usable URL.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter2 extends RecyclerView.Adapter {

    /**
     * Holds the caller's list, which must be non-null because getItemCount reads its size
     * directly.
     */
    private List<String> images = new ArrayList<String>();

    private Context context;
    private BitmapUtils imageLoader;

    private int itemWidth;
    private int itemHeight;
    private int margin;

    public ImageGridAdapter2(Context context, List<String> imgs) {
        this.context = context;
        images = imgs;
        initSizes();
    }

    private void initSizes() {
        margin = BaseApplication.spacing;
        // Because margin equals BaseApplication.spacing, this works out to (width - 7 * spacing) /
        // 2; with a width of 1080 and spacing of 20, each cell is 470 px wide.
        itemWidth = (BaseApplication.screenPixelWidth - margin * 4 - BaseApplication.spacing * 3) / 2;
        // Height is 1.6 times the width, truncated, so a width of 470 gives 752.
        itemHeight = (int) (itemWidth * 1.6f);
        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    public ImageHolder buildHolder(ViewGroup parent, int viewType) {
        RelativeLayout v2l = new RelativeLayout(context);
        ViewGroup.LayoutParams llParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        v2l.setGravity(Gravity.CENTER);
        v2l.setLayoutParams(llParams);
        ImageView v2iv = new ImageView(context);
        RelativeLayout.LayoutParams iv = ViewHelper.createRelativeLayoutParams(itemWidth, itemHeight);
        iv.leftMargin = margin;
        v2iv.setLayoutParams(iv);
        v2l.addView(v2iv);
        return new ImageHolder(v2l);
    }

    public void bindImage(ImageHolder holder, int position) {
        // Out-of-range positions and null or empty URLs load nothing, and the ImageView keeps
        // whatever it showed before.
        if (images != null && images.size() > 0 && position < images.size()) {
            String url = images.get(position);
            if (!TextUtils.isEmpty(url)) {
                imageLoader.display(holder.imageView, url);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);

            // Relies on buildHolder adding the ImageView as the container's first and only child.
            RelativeLayout container = (RelativeLayout) itemView;
            imageView = (ImageView) container.getChildAt(0);
        }
    }

}
