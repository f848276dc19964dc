/*
 * Binds SearchLibrayModel entries into grid cells inflated from a layout, three cells per row.
 * Cell sizes are computed once in the constructor from BaseApplication screen metrics and applied
 * only to newly inflated views; recycled views reuse them through the ImageItemHolder tag. setData
 * swaps in the list and the keyword prefix. getView then joins that prefix, the item's image path
 * and a width suffix into the URL it hands to the xUtils BitmapUtils loader. When hideImages is
 * set, image views are hidden and no load is started.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SearchLibrayModel;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格适配器（每行三项）。
 */
public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private BitmapUtils imageLoader;

    private int itemWidth;
    private int itemHeight;
    private int screenWidth;
    private int screenHeight;
    private int baseSize;
    private int unitSize;

    /**
     * Starts empty, so getCount returns 0 before setData; setData must not pass null, because
     * getCount calls size() on the list.
     */
    private List<SearchLibrayModel> items = new ArrayList<SearchLibrayModel>();
    private boolean hideImages;
    private String keyword;

    /**
     * 图片网格适配器。
     *
     * @param context    上下文
     * @param hideImages 是否隐藏图片
     */
    public ImageGridAdapter(Context context, boolean hideImages) {
        this.context = context;
        this.hideImages = hideImages;
        initSizes();
    }

    /**
     * 初始化基础尺寸。
     */
    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseSize = BaseApplication.gridGap;
        this.unitSize = (int) BaseApplication.fontSize;
        // Screen width minus eight spacings, split three ways: a 1080 px screen with 15 px spacing
        // gives (1080 - 120) / 3 = 320 px per cell.
        this.itemWidth = (this.screenWidth - BaseApplication.spacing * 8) / 3;
        // The cell holds the square image plus one gridGap for the title, e.g. 320 + gridGap.
        this.itemHeight = this.baseSize + this.itemWidth;
        imageLoader = BitmapHelp.getBitmapUtils(context);
    }

    /**
     * 更新数据并刷新。
     *
     * @param data    列表数据
     * @param keyword 图片域名
     */
    public void setData(List<SearchLibrayModel> data, String keyword) {
        // The caller's list is stored as is, so later changes to it appear on the next refresh.
        this.items = data;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model; callers needing the data index the
        // list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemHolder holder;
        // Sizing runs only for freshly inflated views; recycled views already carry it and only
        // fetch their holder.
        if (convertView == null) {
            holder = new ImageItemHolder();
            convertView = LinearLayout.inflate(context, R.layout.material_libray_item, null);
            // 根布局尺寸
            RelativeLayout root = (RelativeLayout) convertView.findViewById(R.id.rl_material_libray_item_id);
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
            rootParams.width = this.itemWidth;
            rootParams.height = this.itemHeight;
            root.setLayoutParams(rootParams);

            // 中间内容容器
            LinearLayout midHoler = (LinearLayout) convertView.findViewById(R.id.ll_material_libray_item_id);

            ImageView image = (ImageView) convertView.findViewById(R.id.iv_material_libray_item_id);
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image.getLayoutParams();
            imageParams.width = this.itemWidth;
            imageParams.height = this.itemWidth;
            image.setLayoutParams(imageParams);
            holder.image = image;
            if (this.hideImages) {
                image.setVisibility(View.GONE);
            }

            TextView title = (TextView) convertView.findViewById(R.id.tv_material_libray_item_id);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            titleParams.width = this.itemWidth;
            title.setLayoutParams(titleParams);
            title.setLines(2);
            // The size is in raw pixels taken from BaseApplication.offsetX, not in sp.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            holder.title = title;
            convertView.setTag(holder);
        } else {
            holder = (ImageItemHolder) convertView.getTag();
        }

        if (this.items != null && this.items.size() > 0) {
            SearchLibrayModel model = this.items.get(position);
            if (model != null) {
                String name = model.getName();
                String imgUrl = model.getImage();
                if (!TextUtils.isEmpty(name)) {
                    holder.title.setText(name);
                }
                // An image loads only when images are shown and both the path and the keyword
                // prefix are non-empty.
                if (!this.hideImages && !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(this.keyword) && holder.image != null) {
                    // Requests four fifths of the cell width: a 320 px cell gives 256, so the URL
                    // ends in "@256w_1x.png".
                    int targetW = this.itemWidth * 4 / 5;
                    String full = new StringBuilder(this.keyword).append(imgUrl)
                            .append("@").append(targetW).append("w_1x.png").toString();
                    imageLoader.display(holder.image, full);
                }
            }
        }

        return convertView;
    }

    /**
     * 子项视图容器。
     */
    class ImageItemHolder {
        ImageView image;
        TextView title;
    }

}
