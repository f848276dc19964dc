/*
 * Builds square tiles from one FindModel plus a list of GuangjieDarenArrayModel entries. Each tile
 * is a RelativeLayout whose header panel, drawee image and SEE MORE label sit stacked in the same
 * square, with a thin divider on the right. Position 0 always binds the header from mFindModel.
 * Later positions show either the image or the SEE MORE label, chosen by whether the entry's id is
 * "more". Taps go through the small listener classes in this package, which call dispatchClick to
 * pass a position and a fixed action string to the registered OnFindItemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FindModel;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.myactivitys.FindItemFirstLayout;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerView.a {


    private Context mContext;
    private int mScreenWidth;
    /**
     * Side of every square tile: 80% of BaseApplication.screenWidth, truncated; for example 1080
     * gives 864.
     */
    private int mItemSize;
    private BitmapUtils mBitmapUtils;
    private OnFindItemClickListener mListener;
    /**
     * Package-visible so FindItemClickListener2 can read it. Entry i is shown at adapter position
     * i + 1 because of the header slot.
     */
    List<GuangjieDarenArrayModel> mItems = new ArrayList<>();
    /**
     * Read by the header at position 0 and updated by handleFollowClick. It stays null until
     * setData runs.
     */
    private FindModel mFindModel;

    public FindAdapter(Context context, BitmapUtils bitmapUtils) {

        mContext = context;
        mScreenWidth = BaseApplication.unitSize;
        mItemSize = (int) (BaseApplication.screenWidth * 0.8f);

        mBitmapUtils = bitmapUtils;

    }

    /**
     * Finds its views by child index, so it depends on createItemView adding the header, image and
     * label in that order. The divider at index 3 is not kept.
     */
    public static class FindViewHolder extends RecyclerView.u {
        public RelativeLayout root;
        public SimpleDraweeView image;
        public FindItemFirstLayout headerLayout;
        public TextView moreView;

        public FindViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView;
            headerLayout = (FindItemFirstLayout) root.getChildAt(0);
            image = (SimpleDraweeView) root.getChildAt(1);
            moreView = (TextView) root.getChildAt(2);
        }
    }

    /**
     * Taps are dropped when no listener is set. Header-area taps use position -1.
     */
    void dispatchClick(int position, String keyword) {
        if (mListener != null) {
            mListener.onItemClick(position, keyword);
        }
    }

    /**
     * A tag of 0 counts as the not-yet-set state: the tag becomes 1, the icon is swapped,
     * mFindModel gets user_att "1" and the first action string is reported. Any other tag reports
     * the second string. This adapter never sets the starting tag. A null or non-integer tag
     * throws, the catch prints it, and nothing is dispatched.
     */
    void handleFollowClick(View view) {
        try {
            int tag = (int) view.getTag();
            if (tag == 0) {
                if (view instanceof ImageView) {
                    ImageView iv = (ImageView) view;
                    // Only an ImageView gets its tag and icon changed. The model update and
                    // dispatch below run for any view.
                    iv.setTag(1);
                    iv.setImageResource(R.drawable.yiguanzhu);
                }
                mFindModel.setUser_att("1");
                dispatchClick(-1, "关注");
            } else {
                dispatchClick(-1, "已关注");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No child has a RelativeLayout rule, so all of them stack at the top-left of the same square.
     * bindItemView then picks the visible layer through visibility. The add order fixes the
     * indexes FindViewHolder reads.
     */
    public FindViewHolder createItemView(ViewGroup parent, int viewType) {
        RelativeLayout res = new RelativeLayout(mContext);
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(mItemSize, mItemSize);
        res.setLayoutParams(rootParams);

        FindItemFirstLayout firstLayout = new FindItemFirstLayout(mContext, mItemSize, mItemSize);
        firstLayout.setLayoutParams(ViewHelper.createRelativeLayoutParams(mItemSize, mItemSize));
        firstLayout.setBackgroundColor(mContext.getResources().getColor(R.color.blue_3364C8C8));
        res.addView(firstLayout);

        SimpleDraweeView view = new SimpleDraweeView(mContext);
        view.setLayoutParams(ViewHelper.createRelativeLayoutParams(mItemSize, mItemSize));
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        res.addView(view);

        TextView moreView = new TextView(mContext);
        moreView.setLayoutParams(new RelativeLayout.LayoutParams(mItemSize, mItemSize));
        moreView.setText("SEE MORE");
        moreView.setTextColor(0xFF64C8C8);
        moreView.setGravity(Gravity.CENTER);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.buttonTextSize);
        res.addView(moreView);

        View line = new View(mContext);
        // The one-pixel divider is pushed to the right edge by a left margin of mItemSize - 1; for
        // example 864 gives 863.
        RelativeLayout.LayoutParams lineParams = ViewHelper.createRelativeLayoutParams(1, mItemSize);
        lineParams.leftMargin = mItemSize - 1;
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(0xFFE5E5E5);
        res.addView(line);

        FindViewHolder holder = new FindViewHolder(res);
        return holder;
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    /**
     * The cast relies on every holder coming from b(ViewGroup, int) above.
     */
    @Override
    public void a(RecyclerView.u holder, int position) {
        bindItemView((FindViewHolder) holder, position);
    }

    public interface OnFindItemClickListener {
        void onItemClick(int position, String action);
    }

    public void setOnItemClickListener(OnFindItemClickListener listener) {
        mListener = listener;
    }

    // Position 0 shows the user header; later positions map to mItems[position - 1].
    public void bindItemView(final FindViewHolder holder, final int position) {

        // Holders are reused between the header and item positions, so each branch sets the
        // visibility of the layers it uses.
        try {
            if (position == 0) {
                holder.image.setVisibility(View.INVISIBLE);
                holder.headerLayout.setVisibility(View.VISIBLE);
                holder.moreView.setVisibility(View.INVISIBLE);
                holder.headerLayout.setInfo(mFindModel);

                // New listener objects are made on each bind. They capture only the adapter, so
                // header taps carry no position.
                holder.headerLayout.setOnClickListener(new FindHeaderClickListener(this));
                holder.headerLayout.attentionIcon.setOnClickListener(new FindFollowClickListener(this));
                holder.headerLayout.introText.setOnClickListener(new FindHeaderAltClickListener(this));
            } else {
                holder.headerLayout.setVisibility(View.INVISIBLE);
                // With no entries, the method returns after hiding the header and touches neither
                // the image nor the label.
                if (mItems == null || mItems.size() <= 0) {
                    return;
                }
                GuangjieDarenArrayModel model = mItems.get(position - 1);
                if (model == null) {
                    return;
                }
                String imageUrl = model.getImage();
                final String id = model.getId();
                // An entry whose id is "more" becomes the SEE MORE label. Its tap reports the
                // adapter position itself, while image taps report position - 1.
                if (ViewHelper.isEqualNonEmpty(id, "more")) {
                    holder.image.setVisibility(View.INVISIBLE);
                    holder.moreView.setVisibility(View.VISIBLE);
                    holder.moreView.setOnClickListener(new FindSeeMoreClickListener(this, position));
                } else {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.moreView.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        imageUrl = imageUrl + "@" + mItemSize + "w_1x.png";
                        Uri uri = Uri.parse(imageUrl);
                        holder.image.setImageURI(uri);
                    }
                    holder.image.setOnClickListener(new FindItemClickListener2(this, position));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list keeps the previous items, but the model is replaced even when it is null. e() is
     * called in both cases.
     */
    public void setData(FindModel model, List<GuangjieDarenArrayModel> items) {
        mFindModel = model;
        if (items != null) {
            mItems = items;
        }
        this.e();
    }


    @Override
    public int b() {
        // One extra slot holds the header, so an empty list still returns 1.
        return mItems.size() + 1;
    }
}
