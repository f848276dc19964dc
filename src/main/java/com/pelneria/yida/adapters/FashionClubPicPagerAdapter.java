/*
 * Pages through a list of comment pictures in a recycling pager, with one picture per page. The
 * constructor reads sizes from BaseApplication's static fields, so those fields must be set before
 * an adapter is built. Each page's view is built once, kept through a holder in its tag, and
 * rebound to the picture at its position. A tap finishes the hosting Activity and a long press
 * asks FashionClubVoteActivity for its share dialog, so the context passed in must be that kind of
 * Activity.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FashionClubPicPagerAdapter extends
        RecyclingPagerAdapter {

    /**
     * Starts empty, so getCount is 0 before setPictures; setPictures stores the caller's list as
     * given, and a null list would make getCount throw.
     */
    private List<FashionClubItemCmmtPicModel> pictures = new ArrayList<>();

    private BitmapUtils bitmapUtils;
    private int itemWidth, spacing;
    private int imageWidth, screenHeight;
    Context context;

    public FashionClubPicPagerAdapter(Context context) {
        this.context = context;
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
        initSizes();
    }
    /**
     * 初始化尺寸
     */
    private void initSizes() {
        // Only imageWidth is used when binding, as the width put into each picture URL.
        imageWidth = BaseApplication.screenWidth;
        spacing = BaseApplication.spacing;
        itemWidth = BaseApplication.unitSize;
        screenHeight = BaseApplication.screenHeight;
    }

    public void setPictures(List<FashionClubItemCmmtPicModel> pictures) {
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout layout = new LinearLayout(context);
            convertView = layout;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);
            layout.setOrientation(LinearLayout.VERTICAL);

            ImageView image = new ImageView(context);
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);

            layout.addView(image);

            holder.image = image;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (pictures.size() > 0) {
            FashionClubItemCmmtPicModel model = pictures.get(position);
            String path = null;
            if (model != null) {
                path = model.getPath();
                if (!TextUtils.isEmpty(path)) {
                    String url = path + "@" + imageWidth + "w_1x.png";
                    bitmapUtils.display(holder.image, url);
                } else {
                    // A null model or an empty path falls back to the local background drawable,
                    // which replaces any picture left on a reused page.
                    holder.image.setImageResource(R.drawable.iv_mybg);
                }
            } else {
                holder.image.setImageResource(R.drawable.iv_mybg);
            }
            // New listeners are attached on every bind; both act on the adapter's context rather
            // than on the picture.
            holder.image.setOnClickListener(new FinishClickListener(this));
            holder.image.setOnLongClickListener(new ShareLongClickListener(this));
        }

        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
    }

}
