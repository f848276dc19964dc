package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.models.GuangjieBannerArrayModel;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the row adapters of GuangjieListAdapter for a "single" row's pictures, side by side at
 * the given width; a tap reports "图片" with its index. L is the callback.
 */
public abstract class BannerRowAdapter<L> extends RecyclerView.a {

    private Context mContext;
    private BitmapUtils mBitmapUtils;
    private int mItemWidth;
    /**
     * Package-visible so subclasses can read the items.
     */
    List<GuangjieBannerArrayModel> mItems = new ArrayList<GuangjieBannerArrayModel>();
    private L mListener;

    BannerRowAdapter(Context context, BitmapUtils bitmapUtils, int itemWidth) {
        mContext = context;
        mBitmapUtils = bitmapUtils;
        mItemWidth = itemWidth;
    }

    public static class BannerViewHolder extends RecyclerView.u {
        public ImageView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView;
        }
    }

    public void setItems(List<GuangjieBannerArrayModel> items) {
        // A null list keeps the current items.
        if (items != null) {
            mItems = items;
        }
        this.e();
    }

    public void setOnItemClickListener(L listener) {
        mListener = listener;
    }

    void dispatchClick(int position) {
        // Taps are dropped while no listener is set.
        if (mListener != null) {
            onChosen(mListener, position, "图片");
        }
    }

    /** Hands the choice of the picture at index to the listener. */
    abstract void onChosen(L listener, int index, String action);

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(mContext);
        // Every picture has the same fixed width; its height follows the row.
        image.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xFFFAFAFA);
        return new BannerViewHolder(image);
    }

    @Override
    public void a(RecyclerView.u holder, final int position) {
        BannerViewHolder bannerHolder = (BannerViewHolder) holder;
        GuangjieBannerArrayModel model = mItems.get(position);
        // With no model or image no picture is loaded, but the tap is still wired.
        if (model != null && model.getImage() != null) {
            // Appends the item width to the image address; width 972 gives image + "@972w_1x.png".
            mBitmapUtils.display(bannerHolder.image, model.getImage() + "@" + mItemWidth + "w_1x.png");
        }
        bannerHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time.
                dispatchClick(position);
            }
        });
    }

    @Override
    public int b() {
        return mItems.size();
    }
}
