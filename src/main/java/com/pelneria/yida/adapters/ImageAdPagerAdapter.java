/*
 * Supplies one image page per AdvModel ad to a recycling pager. Each ImageViewLayout page is built
 * once, then reused through the AdViewHolder stored in its tag. Page positions wrap with a modulo
 * over the list size, so any position maps to an ad. Each bind loads the ad's image at the size
 * given to the constructor. It also attaches a fresh AdClickListener, which reads
 * onAdClickListener only when the page is tapped.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.widgets.ImageViewLayout;
import com.galmera.siglematchcontrolview.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdPagerAdapter extends RecyclingPagerAdapter {

    private int imageSize;
    private int screenWidth;
    private int screenHeight;
    private int gridGap;
    private Context context;
    private List<AdvModel> data = new ArrayList<AdvModel>();
    public OnAdClickListener onAdClickListener;

    public static interface OnAdClickListener{
        public void onAdClick(String item_id,String image);
    }

    public ImageAdPagerAdapter(Context context,int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
        initSizes();
    }

    /**
     * Copies screen metrics from BaseApplication's static fields once, so those fields must
     * already be set when the adapter is constructed.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        gridGap = BaseApplication.gridGap;
    }

    public void setOnAdClickListener(OnAdClickListener onAdClickListener){
        this.onAdClickListener = onAdClickListener;
    }

    /**
     * Keeps the given list by reference rather than copying it, and it must not be null because
     * getCount calls size() on it.
     */
    public void setData(List<AdvModel> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        AdViewHolder holder;
        if (view == null) {
            holder = new AdViewHolder();
            ImageViewLayout imageView = new ImageViewLayout(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            holder.imageLayout = imageView;
            view = holder.imageLayout;
            view.setTag(holder);
        } else {
            holder = (AdViewHolder) view.getTag();
        }
        if(null!=data&&data.size()>0) {
            // Example: with 3 ads, position 7 gives index 7 % 3 = 1, so the pages cycle through
            // the ads in order.
            int index = position % data.size();
            AdvModel model = data.get(index);
            if (null != model) {
                String image = model.getImage();
                holder.imageLayout.setUrlToIv(image, imageSize);
                AdvModel advModel = model;
                holder.imageLayout
                        .setOnClickListener(new AdClickListener(this,advModel));
            }
        }
        return view;
    }
    private static class AdViewHolder {
        ImageViewLayout imageLayout;
    }
}
