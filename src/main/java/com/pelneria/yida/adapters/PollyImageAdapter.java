/*
 * Shows PollyFileModel images as rows built in code: each is a RelativeLayout, four ninths of the
 * screen width tall, holding a white-backed image view and a text view. Binding builds the image
 * URL from img_url and image, loads it through BitmapUtils and attaches a PollyItemClickListener2
 * that forwards taps to listener. A row missing either URL part shows the usertest drawable and
 * gets no click handler. setItems replaces the list and redraws.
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
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.PollyFileModel;

import java.util.List;

public class PollyImageAdapter extends RecyclerView.Adapter {

    /**
     * Read by PollyItemClickListener2 at click time; it starts unset, so setItems must run before
     * the count is requested.
     */
    List<PollyFileModel> items; //要填充的数据
    OnPollyItemClickListener listener;
    private int screenWidth;
    private int cellSize;
    private BitmapUtils bitmapUtils;
    private Context context;

    public PollyViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // For example, a width of 1080 gives cellSize 360 and a row and image height of 1080 * 4 /
        // 9 = 480; multiplying before dividing avoids losing the fraction.
        cellSize = screenWidth / 3;
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
        }
        RelativeLayout rl = new RelativeLayout(context);
        ViewGroup.LayoutParams rl_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, this.screenWidth * 4 / 9);
        rl.setLayoutParams(rl_params);

        ImageView typesimage = new ImageView(context);
        RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(this.screenWidth / 3, this.screenWidth * 4 / 9);
        // A left margin of a ninth of the screen width, 120 pixels on a 1080 screen.
        params.leftMargin = cellSize / 3;
        typesimage.setLayoutParams(params);
        typesimage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        typesimage.setImageResource(R.drawable.usertest);
        typesimage.setBackgroundColor(Color.WHITE);
        rl.addView(typesimage);

        TextView normalView = new TextView(context);
        normalView.setLayoutParams(ViewHelper.createRelativeLayoutParams(cellSize, cellSize));
        rl.addView(normalView);
        // PollyViewHolder reads child 0 as the image and child 1 as the label, so this add order
        // must stay.
        return new PollyViewHolder(rl);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((PollyViewHolder) viewHolder, position);
    }

    public void bindItem(PollyViewHolder pollyImageHolder, int position) {
        // A null or empty list binds nothing and leaves the row as it was.
        if (items==null||items.size()<=0)
        {
            return;
        }
        PollyFileModel pollyFileModel = items.get(position);
        if (pollyFileModel == null) {
            return;
        }
        String image_md5 = pollyFileModel.getImage();
        String dir_url = pollyFileModel.getImg_url();
        String url = null;
        // A URL is built only when both parts exist; otherwise the placeholder is shown and the
        // click listener is cleared.
        if (!TextUtils.isEmpty(image_md5)&&!TextUtils.isEmpty(dir_url)) {

            // The width in the URL is a third of the screen, so on a 1080 screen the result is
            // prefix + image + "@360w_1x.png".
            url = dir_url + image_md5 + "@" + this.screenWidth / 3 + "w_1x.png";
            bitmapUtils.display(pollyImageHolder.image, url);

            pollyImageHolder.image.setOnClickListener(new PollyItemClickListener2(this , position));
        } else {
            pollyImageHolder.image.setImageResource(R.drawable.usertest);
            pollyImageHolder.image.setOnClickListener(null);
        }
    }

    public void setItems(List<PollyFileModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class PollyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView image;
        public TextView label;

        /**
         * Creates a PollyViewHolder.
         *
         * @param view The view.
         */
        public PollyViewHolder(View view) {
            super(view);
            container = (RelativeLayout) view;
            image = (ImageView) container.getChildAt(0);
            label = (TextView) container.getChildAt(1);
        }
    }


    @Override
    public int getItemCount() {
        // items starts unset, so setItems must have run before this is called.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Receives the tapped position and the non-null model found there at click time.
     */
    public interface OnPollyItemClickListener {
        /**
         * @param position 子View的位置索引
         * @param model    该位置的数据
         */
        void onItemClick(int position, PollyFileModel model);
    }
}
