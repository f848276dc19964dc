package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the row adapters of GuangjieListAdapter whose items are each a picture over its price and
 * favour bar: M is the item model, L the callback. By default each item is a square picture on the
 * row's background (BrandAdapter, SingleThemeAdapter); PollyAdapter2 builds and binds its own items.
 */
public abstract class LoveBarAdapter<M, L> extends RecyclerView.a {

    Context mContext;
    BitmapUtils mBitmapUtils;
    int mItemWidth;
    int mBarHeight;
    List<M> mItems = new ArrayList<M>();
    private String mBackground;
    private L mListener;

    LoveBarAdapter(Context context, BitmapUtils bitmapUtils) {
        mContext = context;
        mBitmapUtils = bitmapUtils;
        // Items are 90% of the screen width: 972 px on a 1080 px screen.
        mItemWidth = (int) (BaseApplication.screenPixelWidth * 0.9f);
        // The favour bar is three grid gaps high: 60 px gives 180 px.
        mBarHeight = BaseApplication.gridGap * 3;
    }

    public static class ItemViewHolder extends RecyclerView.u {
        public RelativeLayout root;
        public ImageView background;
        public ImageView image;
        public GuanjieLoveItemLayout loveLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            // Children are read by index: background, image, then favour bar. Views from
            // newItemView must keep that order.
            background = (ImageView) root.getChildAt(0);
            image = (ImageView) root.getChildAt(1);
            loveLayout = (GuanjieLoveItemLayout) root.getChildAt(2);
        }
    }

    /**
     * A null list keeps the current items; the background is always replaced, and null stops it
     * from being shown.
     */
    public void setData(List<M> items, String background) {
        if (items != null) {
            mItems = items;
        }
        mBackground = background;
        this.e();
    }

    public void setOnItemClickListener(L listener) {
        mListener = listener;
    }

    /**
     * An action is dropped while no listener is set.
     */
    void dispatchAction(View v, int position, String action) {
        if (mListener != null) {
            onAction(mListener, v, position, action);
        }
    }

    void dispatchEvent(String kind, String extra, String value, String topic) {
        if (mListener != null) {
            onEvent(mListener, kind, extra, value, topic);
        }
    }

    /** Hands an action on the item at position to the listener. */
    abstract void onAction(L listener, View v, int position, String action);

    /** Hands an event to the listener unchanged. */
    abstract void onEvent(L listener, String kind, String extra, String value, String topic);

    abstract String imageOf(M model);

    abstract String selfFavourOf(M model);

    abstract String favourCountOf(M model);

    /** Shows the model's topics and price in its favour bar. */
    abstract void showTopicsAndPrice(GuanjieLoveItemLayout loveLayout, M model);

    /**
     * The item's view: the pictures, each mItemWidth by imageHeight, one over another in order, and
     * the favour bar under them. The holders read the children back by index.
     */
    RelativeLayout newItemView(int imageHeight, ImageView... pictures) {
        RelativeLayout root = new RelativeLayout(mContext);
        // The item is the pictures plus the bar high: 972 + 180 = 1152 px for a square picture.
        root.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, imageHeight + mBarHeight));
        for (ImageView picture : pictures) {
            // With no position rules every picture sits at the top left, later ones drawn above
            // earlier ones.
            picture.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, imageHeight));
            root.addView(picture);
        }
        GuanjieLoveItemLayout loveLayout = new GuanjieLoveItemLayout(mContext, mItemWidth, mBarHeight, mBarHeight / 2, mBarHeight / 2, 0);
        RelativeLayout.LayoutParams loveParams = new RelativeLayout.LayoutParams(mItemWidth, mBarHeight);
        // A top margin of imageHeight places the bar directly under the pictures.
        loveParams.topMargin = imageHeight;
        loveLayout.setLayoutParams(loveParams);
        root.addView(loveLayout);
        return root;
    }

    /** Shows the model's picture in image; a tap on it reports action. */
    void showImage(final ImageView image, final int position, M model, final String action) {
        if (imageOf(model) != null) {
            mBitmapUtils.display(image, imageOf(model) + "@" + mItemWidth + "w_1x.png");
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(image, position, action);
            }
        });
    }

    /**
     * Fills the favour bar of the model at position. Its actions are reported on image, "buy" as
     * buyAction.
     */
    void bindLoveBar(final GuanjieLoveItemLayout loveLayout, final View image, final int position, final M model, final String buyAction) {
        showTopicsAndPrice(loveLayout, model);
        loveLayout.setAttToView(selfFavourOf(model), favourCountOf(model), false);
        loveLayout.setGuanjieLoveItemLayoutListener(new GuanjieLoveItemLayout.OnItemActionListener() {
            @Override
            public void onTopicClick(String action) {
                if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
                    // Favoured once only; the list's listener counts the favour in the model.
                    if (!ViewHelper.isEqualNonEmpty(selfFavourOf(model), "1")) {
                        // The bar shows the favour before the listener hears of it; the count
                        // passed is the model's current one.
                        loveLayout.setAttToView("1", favourCountOf(model), true);
                        dispatchAction(image, position, action);
                    }
                } else if (ViewHelper.isEqualNonEmpty(action, "buy")) {
                    dispatchAction(image, position, buyAction);
                } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
                    dispatchAction(image, position, action);
                }
            }

            @Override
            public void onUserClick(String userName, String userId, String userLev, String userJob) {
                // The values go to onEvent in order: name as kind, id as extra, level as value,
                // job as topic.
                dispatchEvent(userName, userId, userLev, userJob);
            }
        });
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        ImageView background = new ImageView(mContext);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The default item's picture is square, as high as the item is wide, with the background
        // under the image.
        return new ItemViewHolder(newItemView(mItemWidth, background, image));
    }

    @Override
    public void a(RecyclerView.u viewHolder, final int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final M model = mItems.get(position);
        // A null model leaves the holder as it was last bound.
        if (model == null) {
            return;
        }
        // With no background set, nothing is requested for it.
        if (mBackground != null) {
            mBitmapUtils.display(holder.background, mBackground);
        }
        showImage(holder.image, position, model, "图片");
        bindLoveBar(holder.loveLayout, holder.image, position, model, "buy");
    }

    @Override
    public int b() {
        return mItems.size();
    }
}
