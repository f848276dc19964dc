/*
 * Shows a list of drawable resource ids as CircleImageView tiles, one per list entry. Each tile is
 * a unitSize square with a left margin of defaultMargin. Binding sets the resource for the
 * position. It attaches an ImageItemClickListener only if a listener is set at that moment, so a
 * listener assigned later reaches a tile only after that tile is bound again.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;

import java.util.List;

public class ImageListAdapter extends RecyclerView.a {

    /**
     * The caller's list is kept as is. b() and binding index it directly, so it must be non-null.
     */
    private List<Integer> mImages;
    private Context mContext;
    /**
     * Package-visible so ImageItemClickListener can call it.
     */
    OnImageItemClickListener mListener;
    private int mItemSize;
    private int mItemMargin;

    /**
     * Takes the image at child 0 of the root RelativeLayout.
     */
    public static class ImageViewHolder extends RecyclerView.u {
        public ImageViewHolder(View itemView) {
            super(itemView);
            RelativeLayout root = (RelativeLayout) itemView;
            icon = (ImageView) root.getChildAt(0);
        }

        public ImageView icon;
    }

    public ImageListAdapter(Context context, List<Integer> images) {
        mImages = images;
        mContext = context;
        mItemSize = BaseApplication.unitSize;
        mItemMargin = BaseApplication.defaultMargin;
    }

    public ImageViewHolder createItemView(ViewGroup parent, int viewType) {
        RelativeLayout res = new RelativeLayout(mContext);
        // The root wraps its width and fills its parent's height, and it centres its child.
        // ALIGN_PARENT_TOP below pins the image to the top.
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        res.setGravity(Gravity.CENTER);
        res.setLayoutParams(rootParams);

        CircleImageView image = new CircleImageView(mContext);
        image.setId(13);
        RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(mItemSize, mItemSize);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = mItemMargin;

        image.setLayoutParams(params);
        res.addView(image);

        return new ImageViewHolder(res);
    }


    public void bindItemView(final ImageViewHolder holder, final int position) {
        // Each entry must be a valid drawable resource id.
        holder.icon.setImageResource(mImages.get(position));
        if (mListener != null) {
            holder.itemView.setOnClickListener(new ImageItemClickListener(this, position));
        }
    }

    public interface OnImageItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public int b() {
        return mImages.size();
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        bindItemView((ImageViewHolder) holder, position);
    }


}
