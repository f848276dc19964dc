/*
 * Builds fixed-size tiles, each an image above a centred keyword label, from a list of
 * HotNameModel entries. The sizes are worked out once in initSizes from BaseApplication values.
 * Each position maps straight to the mModels index, with no header slot. Binding sets the label
 * text, requests the image through the supplied BitmapUtils and attaches a
 * HotNameItemClickListener. That listener calls dispatchClick, which passes the position and the
 * entry's keyword, type and sub type to the registered OnHotNameClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.HotNameModel;
import com.pelneria.yida.myactivitys.FadeInBitmapCallback;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class HotNameAdapter extends RecyclerView.a {


    private Context mContext;
    private int mScreenWidth;
    private int mItemWidth;
    private int mItemHeight;
    private int mImageWidth;
    private int mImageHeight;
    private int mImageMarginLeft;

    private BitmapUtils mBitmapUtils;

    private List<HotNameModel> mModels = new ArrayList<>();
    private int mTextSize;
    private int mSpacing;
    private int mTextColor;

    private OnHotNameClickListener mListener;

    public HotNameAdapter(Context context, BitmapUtils bitmapUtils) {

        mContext = context;
        mBitmapUtils = bitmapUtils;

        initSizes();

    }

    /**
     * Example with screenWidth 900: tiles are 300 wide, and the image is a 225 square centred by a
     * margin of (300 - 225) / 2 = 37. The tile height is 225 plus a label strip of unitSize / 2.
     */
    private void initSizes() {
        mScreenWidth = BaseApplication.unitSize;
        mItemWidth = BaseApplication.screenWidth / 3;
        mImageHeight = BaseApplication.screenWidth / 4;
        mImageWidth = mImageHeight;
        mImageMarginLeft = (mItemWidth - mImageWidth) / 2;
        // Keeps the centring margin from going below zero.
        if (mImageMarginLeft < 0) {
            mImageMarginLeft = 0;
        }
        mItemHeight = mImageHeight + mScreenWidth / 2;

        mSpacing = BaseApplication.defaultMargin;
        mTextSize = (int) BaseApplication.labelTextSize;
        // Caps the text size so five characters fit the tile width. With a tile width of 300 and
        // labelTextSize 80, 400 > 300 lowers it to 60.
        if (mTextSize * 5 > mItemWidth) {
            mTextSize = mItemWidth / 5;
        }
        mTextColor = mContext.getResources().getColor(R.color.black_ff333333);
    }

    /**
     * Reads the image at child 0 and the label at child 1, matching the add order in
     * createItemView.
     */
    public static class HotNameViewHolder extends RecyclerView.u {
        public RelativeLayout root;
        public ImageView image;
        public TextView title;

        public HotNameViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            image = (ImageView) root.getChildAt(0);
            title = (TextView) root.getChildAt(1);
        }
    }

    /**
     * Does nothing when no listener is registered.
     */
    final void dispatchClick(int position, String keyword, String type, String subType) {
        if (mListener != null) {
            mListener.onItemClick(position, keyword, type, subType);
        }
    }

    public HotNameViewHolder createItemView(ViewGroup parent, int viewType) {
        RelativeLayout res = new RelativeLayout(mContext);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(mItemWidth, mItemHeight);
        res.setLayoutParams(rootParams);


        // The image shows the launcher icon until binding loads a picture.
        ImageView image = new ImageView(mContext);
        RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(mImageWidth, mImageHeight);
        params.leftMargin = mImageMarginLeft;
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageResource(R.drawable.ic_launcher);
        image.setBackgroundColor(0xFFFCFCFC);
        res.addView(image);

        TextView title = new TextView(mContext);
        params = new RelativeLayout.LayoutParams(mItemWidth, mScreenWidth / 2);
        // A top margin equal to the image height puts the label directly under the image.
        params.topMargin = mImageHeight;
        title.setLayoutParams(params);
        title.setGravity(Gravity.CENTER);

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        title.setTextColor(mTextColor);
        res.addView(title);

        return new HotNameViewHolder(res);
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        bindItemView((HotNameViewHolder) holder, position);
    }

    public void setOnItemClickListener(OnHotNameClickListener listener) {
        mListener = listener;
    }

    public void bindItemView(final HotNameViewHolder holder, final int position) {
        try {
            // An empty list, or a null entry below, leaves the holder unbound.
            if (mModels == null || mModels.size() <= 0) {
                return;
            }
            HotNameModel model = mModels.get(position);
            if (model == null) {
                return;
            }
            final String keyword = model.getKeyword();
            final String type = model.getType();
            final String subType = model.getSub_type();
            holder.title.setText(keyword);
            String imageUrl = model.getImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                imageUrl = imageUrl + "@" + mImageWidth + "w_1x.png";
                mBitmapUtils.display(holder.image, imageUrl, new FadeInBitmapCallback());
            }
            // The listener captures the values as they are at bind time.
            holder.root.setOnClickListener(new HotNameItemClickListener(this, position, keyword, type, subType));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list keeps the previous models. e() runs either way.
     */
    public void setModels(List<HotNameModel> models) {
        if (models != null) {
            mModels = models;
        }
        this.e();
    }

    @Override
    public int b() {
        return mModels.size();
    }

    public interface OnHotNameClickListener {

        void onItemClick(int position, String keyWord, String type, String subType);

    }
}
