/*
 * Backs a two-column grid of SearchMyModel items. init derives sizes once from the BaseApplication
 * screen metrics. getView inflates material_libray_item for new cells, resizes it and keeps the
 * image and text views in a SearchMyGridHolder stored as the view's tag, then binds the image
 * through Universal Image Loader and sets the price text. Image taps reach listener through
 * SearchMyGridPicClickListener, which reads baseUrl and imageSize from this adapter; setData
 * replaces the list and base URL and redraws.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.pelneria.yida.models.SearchMyModel;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class SearchMyGridAdapter extends BaseAdapter {

    OnSearchMyGridItemClickListener listener;
    /**
     * Starts as an empty list so getCount returns 0 before setData is called.
     */
    private List<SearchMyModel> items = new ArrayList<SearchMyModel>();
    private BitmapUtils bitmapUtils;
    String baseUrl;
    private int screenWidth;
    private int screenHeight;
    private int baseUnit;
    private Context context;
    private int spacing;
    private int columnWidth;
    private int gap;
    private int textSpacing;
    private int offsetX;
    private int offsetY;
    private DisplayImageOptions displayOptions;
    /**
     * Package-visible so SearchMyGridPicClickListener can pass it on as the image width.
     */
    int imageSize;
    private int rowHeight;

    public SearchMyGridAdapter(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        baseUnit = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;
        columnWidth = screenWidth / 3;
        gap = columnWidth + spacing / 2;
        textSpacing = columnWidth - spacing;
        offsetX = 0;
        offsetY = 0;
        // Two images plus four spacings fill the screen width; for example, width 1080 and spacing
        // 20 give (1080 - 80) / 2 = 500.
        imageSize = (screenWidth - BaseApplication.spacing * 4) / 2;
        // A row is one image plus one gridGap below it for the text.
        rowHeight = baseUnit + imageSize;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        // Shows bg_test while loading or for an empty URI and usertest on failure, and caches
        // images in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_test)
                .showImageForEmptyUri(R.drawable.bg_test)
                .showImageOnFail(R.drawable.usertest)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }

    public void setOnItemClickListener(OnSearchMyGridItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<SearchMyModel> items, String baseUrl) {
        this.items = items;
        this.baseUrl = baseUrl;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // No model is exposed here; clicks deliver the model through the listener instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        SearchMyGridHolder holder;
        // Only newly inflated cells are sized; a recycled cell keeps those sizes and reuses the
        // holder from its tag.
        if (view == null) {
            holder = new SearchMyGridHolder();
            view = LinearLayout.inflate(context, R.layout.material_libray_item, null);

            //外层
            RelativeLayout rootContainer = (RelativeLayout) view.findViewById(R.id.rl_material_libray_item_id);
            RelativeLayout.LayoutParams rc_params = (RelativeLayout.LayoutParams) rootContainer.getLayoutParams();
            // For example, on a 1080 screen each cell is 540 wide and 500 + gridGap tall.
            rc_params.width = screenWidth / 2;//宽度是屏幕宽度的一半
            rc_params.height = rowHeight;
            rootContainer.setLayoutParams(rc_params);
            rootContainer.setBackgroundColor(Color.TRANSPARENT);
            //中层
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_material_libray_item_id);
            //上层，图片
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_material_libray_item_id);
            LinearLayout.LayoutParams iv_params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            iv_params.width = imageSize;
            iv_params.height = imageSize;
            imageView.setLayoutParams(iv_params);
            holder.image = imageView;
            //中层，介绍
            TextView introduceView = (TextView) view.findViewById(R.id.tv_material_libray_item_id);
            LinearLayout.LayoutParams tv_params = (LinearLayout.LayoutParams) introduceView.getLayoutParams();
            tv_params.width = imageSize;
            introduceView.setLayoutParams(tv_params);
            // The price text is fixed at two lines, with its pixel size taken from
            // BaseApplication.offsetX.
            introduceView.setLines(2);
            introduceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            holder.price = introduceView;

            view.setTag(holder);

        } else {
            holder = (SearchMyGridHolder) view.getTag();
        }
        try {
            String price = null;
            String url = null;
            String image_og_url = null;
            String price_prefix = null;
            String banner_image = null;
            SearchMyModel model = null;
            //开始设置数据
            if (items.size() > 0) {
                model = items.get(i);
                if (model != null) {
                    image_og_url = model.getImage();
                    model.getId();
                    model.getTitle();
                    price = model.getPrice();
                    price_prefix = model.getPrice_prefix();
                    banner_image = model.getBanner_image();
                    if (!TextUtils.isEmpty(image_og_url)) {
                        url = baseUrl;
                        if (!image_og_url.startsWith("http://")) {
                            url += image_og_url;
                        } else {
                            url = image_og_url;
                        }

                        if (!TextUtils.isEmpty(banner_image)) {
                            url = banner_image;
                        }
                        url = url + "@" + imageSize + "h_1x.png";
                        ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
                        holder.image.setOnClickListener(new SearchMyGridPicClickListener(this, i, model));
                    } else {
                        // A null URI shows bg_test, and clearing the listener keeps a recycled
                        // cell from reporting a tap for an earlier item.
                        ImageLoader.getInstance().displayImage(null, holder.image, displayOptions);
                        holder.image.setOnClickListener(null);
                    }
                    // The prefix and price are joined with no separator; for example, "¥" and "99"
                    // show "¥99".
                    holder.price.setText(price_prefix + price);
                }
            }
        } catch (Exception e) {
            // Any exception during binding is printed, and the cell is still returned, possibly
            // only partly bound.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * This adapter always passes "pic" as the click type, along with its current baseUrl and
     * imageSize.
     */
    public interface OnSearchMyGridItemClickListener {
        /**
         * @param v             被点击的View
         * @param position      此item的位置
         * @param pic_image_url 点击的类型
         * @param model         此item的数据模型
         * @param baseUrl       图片的基础地址
         * @param width         图片的尺寸
         */
        void onItemClick(View v, int position, String pic_image_url, SearchMyModel model, String baseUrl, int width);
    }

    /**
     * Created once per inflated cell and kept as the view's tag so recycled cells skip the
     * findViewById lookups.
     */
    class SearchMyGridHolder {
        ImageView image;
        TextView price;
    }
}
