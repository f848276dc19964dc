/*
 * Builds one screen-wide card per GuangjiePollyArrayModel. Each card stacks, by margins inside one
 * RelativeLayout, a header row, a 3:4 drawee image, a title box over the lower right of the header
 * area, a GuanjieLoveItemLayout row under the image, and a SEE MORE label that fills the card. The
 * constructor derives the sizes and then calls initSizes. Binding shows only the SEE MORE label
 * when polly_id is "more". Otherwise it fills the header, image and love row and attaches listener
 * objects. Those listeners call dispatchViewClick or dispatchTopicClick, and
 * PollyLoveClickListener also writes favour changes back into mItems.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.models.GuangjiePollyTopicModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.GuangjieItemHeadLayout;
import com.pelneria.yida.widgets.GuanjieLoveItemLayout;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class PollyAdapter extends RecyclerView.a {


    private Context mContext;
    private int mScreenWidth;
    private int mItemWidth;
    private int mItemHeight;
    private int mImageWidth;
    private int mImageHeight;
    private int mTitleWidth;
    private int mTitleLeftMargin;
    private int mTitleTopMargin;

    private BitmapUtils mBitmapUtils;

    /**
     * Package-visible so PollyLoveClickListener can update entries in place.
     */
    List<GuangjiePollyArrayModel> mItems = new ArrayList<>();
    private int mTitleHeight;
    private int mTitleTextSize;
    private OnPollyClickListener mListener;
    private int mLineWidth;
    private int mHeaderMargin;

    public PollyAdapter(Context context, BitmapUtils bitmapUtils) {

        mContext = context;
        mScreenWidth = BaseApplication.unitSize;

        // Multiplying by 1f and truncating gives the screen width itself.
        mItemWidth = (int) (BaseApplication.screenWidth * 1f);
        mImageWidth = mItemWidth;
        mLineWidth = 1;
        // Example with screenWidth 1080 and unitSize 100: the header is (int) 172.8 = 172, the
        // image is 1440 tall, and the card is 1440 + 172 + 300 = 1912.
        mHeaderMargin = (int) (mItemWidth * 0.16f);
        mItemHeight = mItemWidth * 4 / 3 + mHeaderMargin + mScreenWidth * 3;
        mImageHeight = mItemWidth * 4 / 3;
        // Must run after mImageWidth, mHeaderMargin and mScreenWidth are set, since initSizes
        // reads them.
        initSizes();

        mBitmapUtils = bitmapUtils;

    }

    /**
     * With the sizes above, the title box is 270 wide and 50 tall, its top margin is 50 + 172 =
     * 222, and its left margin is 810 minus defaultMargin. The text size is (int) 35.0 = 35, and
     * since 35 * 5 = 175 is not more than 270, it is not capped.
     */
    private void initSizes() {
        mTitleWidth = mImageWidth / 4;
        mTitleLeftMargin = mImageWidth * 3 / 4 - BaseApplication.defaultMargin;
        mTitleTopMargin = mScreenWidth / 2 + mHeaderMargin;
        mTitleHeight = mScreenWidth / 2;

        mTitleTextSize = (int) (mTitleHeight * 0.7f);
        if (mTitleTextSize * 5 > mTitleWidth) {
            mTitleTextSize = mTitleWidth / 5;
        }

    }

    /**
     * Reads the RelativeLayout at root child 0 and its children 0 to 4 in add order. The divider
     * at index 5 is not kept.
     */
    public static class PollyViewHolder extends RecyclerView.u {
        public LinearLayout root;
        public RelativeLayout contentLayout;
        public TextView titleView;
        public TextView seeMoreView;
        GuangjieItemHeadLayout headLayout;
        public SimpleDraweeView image;
        GuanjieLoveItemLayout loveLayout;

        public PollyViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView;
            contentLayout = (RelativeLayout) root.getChildAt(0);
            headLayout = (GuangjieItemHeadLayout) contentLayout.getChildAt(0);
            image = (SimpleDraweeView) contentLayout.getChildAt(1);
            titleView = (TextView) contentLayout.getChildAt(2);
            loveLayout = (GuanjieLoveItemLayout) contentLayout.getChildAt(3);
            seeMoreView = (TextView) contentLayout.getChildAt(4);
        }

    }

    /**
     * Every listener in this package passes the holder's image view as v, whichever view was
     * tapped. Nothing is sent when no listener is set.
     */
    final void dispatchViewClick(View v, int position, String action) {
        if (mListener != null) {
            mListener.onViewClick(v, position, action);
        }
    }

    /**
     * Used for user taps in the love row. The four values pass through unchanged.
     */
    final void dispatchTopicClick(String id, String name, String info, String image) {
        if (mListener != null) {
            mListener.onTopicClick(id, name, info, image);
        }
    }

    public PollyViewHolder createItemView(ViewGroup parent, int viewType) {
        Log.i("msg", "smType" + mItemWidth + "" + mImageWidth);
        LinearLayout res = new LinearLayout(mContext);

        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(mItemWidth, mItemHeight);
        res.setLayoutParams(rootParams);

        // Same size as the root. Its children have no layout rules, so they stack at its top-left
        // and are placed only by their margins.
        RelativeLayout ll = new RelativeLayout(mContext);
        ll.setLayoutParams(new LinearLayout.LayoutParams(mItemWidth, mItemHeight));
        res.addView(ll);

        GuangjieItemHeadLayout head_view = new GuangjieItemHeadLayout(mContext);
        RelativeLayout.LayoutParams headParams = new RelativeLayout.LayoutParams(mImageWidth, mHeaderMargin);
        head_view.setLayoutParams(headParams);
        head_view.setGravity(Gravity.CENTER_VERTICAL);
        head_view.setId(10010011);
        ll.addView(head_view);

        SimpleDraweeView image = new SimpleDraweeView(mContext);
        RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(mImageWidth, mImageHeight);
        params.topMargin = mHeaderMargin;
        image.setBackgroundColor(0xFFFAFAFA);
        image.setLayoutParams(params);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ll.addView(image);

        TextView tv = new TextView(mContext);
        params = new RelativeLayout.LayoutParams(mTitleWidth, mTitleHeight);
        params.leftMargin = mTitleLeftMargin;
        params.topMargin = mTitleTopMargin;
        tv.setLayoutParams(params);
        tv.setText("");
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0x60000000);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        ll.addView(tv);

        // Sits right below the header and image. In the example, its top margin is 172 + 1440 =
        // 1612 and its height is 300, which ends at the card height of 1912.
        GuanjieLoveItemLayout loveLayout = new GuanjieLoveItemLayout(mContext, mItemWidth, mScreenWidth * 3, mScreenWidth * 3 / 2, mScreenWidth * 3 / 2, 0);
        RelativeLayout.LayoutParams _params = new RelativeLayout.LayoutParams(mImageWidth, mScreenWidth * 3);
        _params.topMargin = mHeaderMargin + mImageHeight;
        loveLayout.setLayoutParams(_params);
        ll.addView(loveLayout);

        TextView seeMore = new TextView(mContext);
        // Covers the whole card, so when it is the only visible layer it fills the tile.
        seeMore.setLayoutParams(new RelativeLayout.LayoutParams(mImageWidth, mItemHeight));
        seeMore.setText("SEE MORE");
        seeMore.setTextColor(0xFF64C8C8);
        seeMore.setGravity(Gravity.CENTER);
        seeMore.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.buttonTextSize);
        ll.addView(seeMore);

        View line = new View(mContext);
        RelativeLayout.LayoutParams lineParams = ViewHelper.createRelativeLayoutParams(mLineWidth, mItemHeight);
        // A left margin of the item width minus the line width pins the divider to the right edge.
        lineParams.leftMargin = mItemWidth - mLineWidth;
        line.setLayoutParams(lineParams);
        ll.addView(line);

        PollyViewHolder holder = new PollyViewHolder(res);
        return holder;
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        bindItemView((PollyViewHolder) holder, position);
    }

    public static interface OnPollyClickListener {
        void onViewClick(View v, int position, String action);

        void onTopicClick(String id, String name, String info, String image);
    }

    public void setOnItemClickListener(OnPollyClickListener listener) {
        mListener = listener;
    }

    public void bindItemView(final PollyViewHolder holder, final int position) {

        try {
            // The image is made visible before the empty check, so an empty list or a null entry
            // still leaves it shown.
            holder.image.setVisibility(View.VISIBLE);
            if (mItems == null || mItems.size() <= 0) {
                return;
            }

            GuangjiePollyArrayModel model = mItems.get(position);
            if (model == null) {
                return;
            }

            String polly_id = model.getPolly_id();
            List<GuangjiePollyTopicModel> models = model.getTopic_array();

            // The "more" branch hides the four content layers and attaches no listeners.
            if (ViewHelper.isEqualNonEmpty(polly_id, "more")) {
                holder.seeMoreView.setVisibility(View.VISIBLE);
                holder.headLayout.setVisibility(View.INVISIBLE);
                holder.loveLayout.setVisibility(View.INVISIBLE);
                holder.titleView.setVisibility(View.INVISIBLE);
                holder.image.setVisibility(View.INVISIBLE);
            } else {
                holder.seeMoreView.setVisibility(View.INVISIBLE);
                holder.headLayout.setVisibility(View.VISIBLE);
                holder.loveLayout.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                // The topic list is handed over as read from the model, null or not.
                holder.loveLayout.setPositionToView(models);


                holder.headLayout.setOnClickListener(new PollyItemClickListener(this, holder, position));

                String imageUrl = model.getImage();
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageUrl = imageUrl + "@" + mItemWidth + "w_1x.png";
                    Uri uri = Uri.parse(imageUrl);
                    holder.image.setImageURI(uri);
                }
                holder.image.setOnClickListener(new PollyImageClickListener(this, holder, position));

                holder.headLayout.setDataToView(model.getUser_name(), model.getInfo(), model.getUser_icon());

                final String favor_num = model.getFavour_count();
                final String selfFavour = model.getSelf_favour();//1 已赞；其他 未赞
                // The price strings are fixed empty values with the "polly" kind. The love
                // listener captures selfFavour and favor_num as they are read now, so a favour tap
                // works from these values until the next bind.
                holder.loveLayout.setPriceToView("", "", "polly");
                holder.loveLayout.setAttToView(selfFavour, favor_num, false);
                holder.loveLayout.setGuanjieLoveItemLayoutListener(new PollyLoveClickListener(this, holder, position, selfFavour, favor_num));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list keeps the previous items. e() runs either way.
     */
    public void setItems(List<GuangjiePollyArrayModel> items) {
        if (items != null) {
            mItems = items;
        }
        this.e();
    }

    @Override
    public int b() {
        return mItems.size();
    }
}
