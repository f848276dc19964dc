package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter of GuangjieListAdapter for a "polly" row with several outfits: each outfit is a 3:4
 * picture at nine tenths of the row width over its favour bar. An entry whose polly_id is "more"
 * shows only the picture and reports "see_more".
 */
public class PollyAdapter2 extends RecyclerView.a {

    private Context mContext;
    private BitmapUtils mBitmapUtils;
    private int mItemWidth;
    private int mImageHeight;
    private int mBarHeight;
    List<GuangjiePollyArrayModel> mItems = new ArrayList<GuangjiePollyArrayModel>();
    private ActionCallback mListener;

    public PollyAdapter2(Context context, BitmapUtils bitmapUtils) {
        mContext = context;
        mBitmapUtils = bitmapUtils;
        mItemWidth = (int) (BaseApplication.screenPixelWidth * 0.9f);
        mImageHeight = mItemWidth * 4 / 3;
        mBarHeight = BaseApplication.gridGap * 3;
    }

    public static class PollyViewHolder extends RecyclerView.u {
        public RelativeLayout root;
        public ImageView image;
        public GuanjieLoveItemLayout loveLayout;

        public PollyViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            image = (ImageView) root.getChildAt(0);
            loveLayout = (GuanjieLoveItemLayout) root.getChildAt(1);
        }
    }

    public void setItems(List<GuangjiePollyArrayModel> items) {
        if (items != null) {
            mItems = items;
        }
        this.e();
    }

    public void setOnItemClickListener(ActionCallback listener) {
        mListener = listener;
    }

    void dispatchAction(View v, int position, String action) {
        if (mListener != null) {
            mListener.onItemAction(v, position, action);
        }
    }

    void dispatchEvent(String kind, String extra, String value, String topic) {
        if (mListener != null) {
            mListener.forwardEvent(kind, extra, value, topic);
        }
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        RelativeLayout root = new RelativeLayout(mContext);
        root.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, mImageHeight + mBarHeight));
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, mImageHeight));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(0xFFFAFAFA);
        root.addView(image);
        GuanjieLoveItemLayout loveLayout = new GuanjieLoveItemLayout(mContext, mItemWidth, mBarHeight, mBarHeight / 2, mBarHeight / 2, 0);
        RelativeLayout.LayoutParams loveParams = new RelativeLayout.LayoutParams(mItemWidth, mBarHeight);
        loveParams.topMargin = mImageHeight;
        loveLayout.setLayoutParams(loveParams);
        root.addView(loveLayout);
        return new PollyViewHolder(root);
    }

    @Override
    public void a(RecyclerView.u viewHolder, final int position) {
        final PollyViewHolder holder = (PollyViewHolder) viewHolder;
        final GuangjiePollyArrayModel model = mItems.get(position);
        if (model == null) {
            return;
        }
        final boolean more = ViewHelper.isEqualNonEmpty(model.getPolly_id(), "more");
        if (model.getImage() != null) {
            mBitmapUtils.display(holder.image, model.getImage() + "@" + mItemWidth + "w_1x.png");
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(holder.image, position, more ? "see_more" : "图片");
            }
        });
        if (more) {
            holder.loveLayout.setVisibility(View.INVISIBLE);
            return;
        }
        holder.loveLayout.setVisibility(View.VISIBLE);
        holder.loveLayout.setPositionToView(model.getTopic_array());
        holder.loveLayout.setPriceToView("", "", "polly");
        holder.loveLayout.setAttToView(model.getSelf_favour(), model.getFavour_count(), false);
        holder.loveLayout.setGuanjieLoveItemLayoutListener(new GuanjieLoveItemLayout.OnItemActionListener() {
            @Override
            public void onTopicClick(String action) {
                if (ViewHelper.isEqualNonEmpty(action, "buy")) {
                    dispatchAction(holder.image, position, "图片");
                } else if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
                    // Favoured once only; the list adapter counts the favour in the model.
                    if (!ViewHelper.isEqualNonEmpty(model.getSelf_favour(), "1")) {
                        holder.loveLayout.setAttToView("1", model.getFavour_count(), true);
                        dispatchAction(holder.image, position, action);
                    }
                } else if (ViewHelper.isEqualNonEmpty(action, "tiwen")) {
                    dispatchAction(holder.image, position, action);
                }
            }

            @Override
            public void onUserClick(String userName, String userId, String userLev, String userJob) {
                dispatchEvent(userName, userId, userLev, userJob);
            }
        });
    }

    @Override
    public int b() {
        return mItems.size();
    }
}
