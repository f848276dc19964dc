package com.pelneria.yida.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjieSigleArrayModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter of GuangjieListAdapter for a "brand" row: the brand's items, each a square picture
 * on the brand background over its price and favour bar.
 */
public class BrandAdapter extends RecyclerView.a {

    private Context mContext;
    private BitmapUtils mBitmapUtils;
    private int mItemWidth;
    private int mBarHeight;
    List<GuangjieSigleArrayModel> mItems = new ArrayList<GuangjieSigleArrayModel>();
    private String mBackground;
    private ArrayActionCallback mListener;

    public BrandAdapter(Context context, BitmapUtils bitmapUtils) {
        mContext = context;
        mBitmapUtils = bitmapUtils;
        mItemWidth = (int) (BaseApplication.screenPixelWidth * 0.9f);
        mBarHeight = BaseApplication.gridGap * 3;
    }

    public static class BrandViewHolder extends RecyclerView.u {
        public RelativeLayout root;
        public ImageView background;
        public ImageView image;
        public GuanjieLoveItemLayout loveLayout;

        public BrandViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            background = (ImageView) root.getChildAt(0);
            image = (ImageView) root.getChildAt(1);
            loveLayout = (GuanjieLoveItemLayout) root.getChildAt(2);
        }
    }

    public void setData(List<GuangjieSigleArrayModel> items, String background) {
        if (items != null) {
            mItems = items;
        }
        mBackground = background;
        this.e();
    }

    public void setOnItemClickListener(ArrayActionCallback listener) {
        mListener = listener;
    }

    void dispatchAction(View v, int position, String action) {
        if (mListener != null) {
            mListener.onArrayItemAction(v, position, action);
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
        root.setLayoutParams(new ViewGroup.LayoutParams(mItemWidth, mItemWidth + mBarHeight));
        ImageView background = new ImageView(mContext);
        background.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, mItemWidth));
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(background);
        ImageView image = new ImageView(mContext);
        image.setLayoutParams(new RelativeLayout.LayoutParams(mItemWidth, mItemWidth));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image);
        GuanjieLoveItemLayout loveLayout = new GuanjieLoveItemLayout(mContext, mItemWidth, mBarHeight, mBarHeight / 2, mBarHeight / 2, 0);
        RelativeLayout.LayoutParams loveParams = new RelativeLayout.LayoutParams(mItemWidth, mBarHeight);
        loveParams.topMargin = mItemWidth;
        loveLayout.setLayoutParams(loveParams);
        root.addView(loveLayout);
        return new BrandViewHolder(root);
    }

    @Override
    public void a(RecyclerView.u viewHolder, final int position) {
        final BrandViewHolder holder = (BrandViewHolder) viewHolder;
        final GuangjieSigleArrayModel model = mItems.get(position);
        if (model == null) {
            return;
        }
        if (mBackground != null) {
            mBitmapUtils.display(holder.background, mBackground);
        }
        if (model.getImage() != null) {
            mBitmapUtils.display(holder.image, model.getImage() + "@" + mItemWidth + "w_1x.png");
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchAction(holder.image, position, "图片");
            }
        });
        holder.loveLayout.setPositionToView(model.getTopic_array());
        holder.loveLayout.setPriceToView(model.getPrice_prefix(), model.getDiscount_price(), model.getBuy_url());
        holder.loveLayout.setAttToView(model.getSelf_favour(), model.getFavour_count(), false);
        holder.loveLayout.setGuanjieLoveItemLayoutListener(new GuanjieLoveItemLayout.OnItemActionListener() {
            @Override
            public void onTopicClick(String action) {
                if (ViewHelper.isEqualNonEmpty(action, "shoucang")) {
                    // Favoured once only; the list's listener counts the favour in the model.
                    if (!ViewHelper.isEqualNonEmpty(model.getSelf_favour(), "1")) {
                        holder.loveLayout.setAttToView("1", model.getFavour_count(), true);
                        dispatchAction(holder.image, position, action);
                    }
                } else if (ViewHelper.isEqualNonEmpty(action, "buy") || ViewHelper.isEqualNonEmpty(action, "tiwen")) {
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
