/*
 * Feeds a RecyclerView with one square thumbnail per OtherImageModel, each loaded from the model's
 * URL with xUtils BitmapUtils. onCreateViewHolder builds a centred RelativeLayout holding a single
 * ImageView, and ImageItemHolder finds that ImageView again by child index. Each bind attaches an
 * ItemClickListener2 that reads the adapter's items and itemClickListener fields when tapped, so a
 * click sees whatever list and listener are current at that moment.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.OtherImageModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ClickableImageAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so ItemClickListener2 can read it at click time; while it is null, taps are
     * ignored.
     */
    OnItemClickListener itemClickListener;
    /**
     * ItemClickListener2 reads this list directly, and it must be non-null because getItemCount
     * calls size on it.
     */
    List<OtherImageModel> items = new ArrayList<OtherImageModel>();

    private BitmapUtils imageLoader;

    private Context context;

    private int imageSize;
    private int margin;

    public ClickableImageAdapter(Context context, List<OtherImageModel> items) {
        this.context = context;
        this.items = items;

        // Side of each square image is 11% of the screen width, truncated; for example, a width of
        // 1080 px gives 118.
        imageSize = (int)(BaseApplication.screenPixelWidth * 0.11);
        margin = BaseApplication.spacing;
    }

    /**
     * Child order matters: the ImageView must be the container's first child because
     * ImageItemHolder fetches it with getChildAt(0).
     */
    public ImageItemHolder buildHolder(ViewGroup parent, int viewType) {
        RelativeLayout container = new RelativeLayout(context);
        ViewGroup.LayoutParams llContainerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(llContainerParams);

        ImageView image = new ImageView(context);
        RelativeLayout.LayoutParams ivParams = ViewHelper.createRelativeLayoutParams(imageSize, imageSize);
        ivParams.leftMargin = margin;
        image.setLayoutParams(ivParams);
        image.setPadding(3, 3, 3, 3);
        image.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.corners_bund_login_or_register_white1_bg));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(image);
        return new ImageItemHolder(container);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageItemHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Loads this position's URL and replaces the click listener with one bound to this position
     * and holder, so a recycled holder does not report its earlier position.
     */
    public void bindHolder(ImageItemHolder holder, int position) {
        imageLoader = new BitmapUtils(context);
        imageLoader.display(holder.image, items.get(position).getUrl());

        holder.image.setOnClickListener(new ItemClickListener2(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<OtherImageModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pID, String hash, OtherImageModel model, View targetFrame, int viewOffsetX);
    }

    public static class ImageItemHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public RelativeLayout container;

        public ImageItemHolder(View itemView) {
            super(itemView);

            container = (RelativeLayout) itemView;
            image = (ImageView) container.getChildAt(0);
        }
    }
}
