/*
 * Shows NewMatchChangeSigleModel items as rows built in code, each a RelativeLayout holding an
 * image, a text view and a favourite badge. Creating a holder caches the screen width, cell size
 * and a BitmapUtils loader for binding to use. Binding loads the image from img_url plus image,
 * shows the badge when myself is "yes", and attaches a MatchChangeItemClickListener that reports
 * taps to listener. setItems swaps the list and redraws every row.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.models.NewMatchChangeSigleModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class MatchChangeAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so MatchChangeItemClickListener can read the tapped entry; it starts unset,
     * so setItems must run before the RecyclerView asks for the count.
     */
    List<NewMatchChangeSigleModel> items; //要填充的数据
    OnMatchChangeItemClickListener listener;
    private int screenWidth;
    private int cellSize;
    /**
     * Set equal to cellSize when a holder is created and used as the width part of the image URL;
     * it stays 0 until the first holder exists.
     */
    private int imageSize;
    private BitmapUtils bitmapUtils;
    private Context context;

    public MatchChangeViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen gives cellSize 360, and the row height and the
        // image's width and height, all screenWidth / 3, are also 360.
        cellSize = screenWidth / 3;
        imageSize = cellSize;
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
        }
        RelativeLayout rl = new RelativeLayout(context);
        ViewGroup.LayoutParams rl_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth / 3);
        rl.setLayoutParams(rl_params);

        //前面图
        ImageView typesimage = new ImageView(context);
        RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(screenWidth / 3, screenWidth / 3);
        // Pushes the image right by a ninth of the screen width, 120 pixels on a 1080 screen.
        params.leftMargin = cellSize / 3;
        typesimage.setLayoutParams(params);
        typesimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        typesimage.setImageResource(R.drawable.usertest);
        typesimage.setBackgroundColor(Color.WHITE);
        rl.addView(typesimage);

        //文字
        TextView normalView = new TextView(context);
        normalView.setLayoutParams(ViewHelper.createRelativeLayoutParams(cellSize, cellSize));
        rl.addView(normalView);

        //收藏标签
        ImageView favour_icon = new ImageView(context);
        RelativeLayout.LayoutParams fav_params = ViewHelper.createRelativeLayoutParams(screenWidth / 6, screenWidth / 6);
        // The badge is a sixth of the screen width square, pinned to the row's right edge and
        // hidden until binding decides.
        fav_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        favour_icon.setLayoutParams(fav_params);
        favour_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        favour_icon.setImageResource(R.drawable.iv_havecol);
        favour_icon.setVisibility(View.INVISIBLE);
        // Children are added in the order image, text, badge, which is the index order
        // MatchChangeViewHolder reads with getChildAt; changing this order breaks its casts.
        rl.addView(favour_icon);

        return new MatchChangeViewHolder(rl);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((MatchChangeViewHolder) viewHolder, position);
    }

    public void bindItem(MatchChangeViewHolder newGridViewHolder, int position) {
        // A null or empty list binds nothing and leaves the row's previous content.
        if (items==null||items.size()<=0)
        {
            return;
        }
        NewMatchChangeSigleModel newMatchChangeSigleModel = items.get(position);
        if (newMatchChangeSigleModel == null) {
            return;
        }
        String url = null;
        String dir_url = newMatchChangeSigleModel.getImg_url();
        String image_md5 = newMatchChangeSigleModel.getImage();

        String myself = newMatchChangeSigleModel.getMyself();
        // The badge is visible only for exactly "yes"; null, empty or any other value hides it,
        // which also resets a recycled row.
        if (!TextUtils.isEmpty(myself)) {
            if (myself.equals("yes")) {
                newGridViewHolder.favourIcon.setVisibility(View.VISIBLE);
            } else {
                newGridViewHolder.favourIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            newGridViewHolder.favourIcon.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(image_md5)) {
            // imageSize is set to the cell size when a row holder is created.
            url = dir_url + image_md5 + "@" + imageSize + "w_1x.png";
            bitmapUtils.display(newGridViewHolder.image, url);
            newGridViewHolder.image.setOnClickListener(new MatchChangeItemClickListener(this, position, newGridViewHolder));
        }
    }

    public void setItems(List<NewMatchChangeSigleModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class MatchChangeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public TextView text;
        public ImageView favourIcon;

        /**
         * Creates a MatchChangeViewHolder.
         *
         * @param view The view.
         */
        public MatchChangeViewHolder(View view) {
            super(view);
            // These casts require the view built by createHolder: a RelativeLayout whose children
            // 0, 1 and 2 are the image, the text and the badge.
            container = (RelativeLayout) view;
            image = (ImageView) container.getChildAt(0);
            text = (TextView) container.getChildAt(1);
            favourIcon = (ImageView) container.getChildAt(2);
        }
    }


    @Override
    public int getItemCount() {
        // items starts unset, so this needs setItems to have run first.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Receives the tapped position, the item's non-empty id, its model, the row container and the
     * image's left edge in pixels.
     */
    public interface OnMatchChangeItemClickListener {
        /**
         * @param position  子View的位置索引
         * @param item_id   搭配的itemId
         * @param thisModel 此搭配模型
         * @param child     此条目的容器View
         * @param width     图片的左边位置
         */
        void onItemClick(int position, String item_id, NewMatchChangeSigleModel thisModel, View child, int width);
    }
}
