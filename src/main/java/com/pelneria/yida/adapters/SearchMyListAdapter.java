/*
 * Backs a grid of SearchMyModel items, each cell showing an image, a one-line title and a price
 * row with the current price, a struck-through old price and a favourite icon. init derives all
 * sizes once from BaseApplication metrics. getView inflates material_libray_item for new cells,
 * sizes it, adds the price row in code and keeps the views in a SearchMyListHolder tag, then binds
 * data on every call. Image taps go to listener through SearchMyListPicClickListener with type
 * "pic", and taps on a grey favourite icon go through FavourButtonClickListener with type
 * "shoucang"; both read baseUrl and imageSize from this adapter.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class SearchMyListAdapter extends BaseAdapter {

    OnSearchMyListItemClickListener listener;
    /**
     * Package-visible because FavourButtonClickListener sets self_favour on the entry at its
     * position; it starts empty so getCount returns 0 before setData.
     */
    List<SearchMyModel> items = new ArrayList<SearchMyModel>();
    private BitmapUtils bitmapUtils;
    String baseUrl;
    private int screenWidth;
    private int screenHeight;
    private int baseUnit;
    private Context context;
    private int spacing;
    int imageSize;
    //根部Item布局单元
    private int itemHeight;
    private DisplayImageOptions displayOptions;

    private int iconWidth;
    private int iconHeight;
    private int iconTopMargin;
    private int iconLeftMargin;
    private float textScale;

    public SearchMyListAdapter(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        baseUnit = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;
        // For example, width 1080 and spacing 20 give (1080 - 80) / 2 = 500.
        imageSize = (screenWidth - BaseApplication.spacing * 4) / 2;
        // For example, gridGap 100 and image 500 give 50 for the title + 500 + 100 for the price
        // row and gap = 650.
        itemHeight = baseUnit / 2 + imageSize + baseUnit;
        // The icon box starts as a fifth of the image width by half a gridGap, for example 100 by
        // 50.
        iconWidth = imageSize * 1 / 5;
        iconHeight = baseUnit / 2;
        iconTopMargin = 0;
        iconLeftMargin = 0;
        // Squares the icon to its shorter side and centres it with a margin on the longer axis;
        // for example, 100 by 50 becomes 50 by 50 with leftMargin (100 - 50) / 2 = 25, and equal
        // sides keep both margins at 0.
        if (iconWidth > iconHeight) {//宽大于高，可见此张图扁宽，
            iconLeftMargin = (iconWidth - iconHeight) / 2;
            iconWidth = iconHeight;
        } else if (iconWidth < iconHeight) {
            iconTopMargin = (iconHeight - iconWidth) / 2;
            iconHeight = iconWidth;
        }
        // baseUnit / 2 is integer division before the float multiply; for example, a gridGap of
        // 101 gives 50 and then 30.0 pixels.
        textScale = baseUnit / 2 * 0.6f;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_test)
                .showImageForEmptyUri(R.drawable.bg_test)
                .showImageOnFail(R.drawable.usertest)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }

    public void setOnItemClickListener(OnSearchMyListItemClickListener listener) {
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
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        SearchMyListHolder holder;
        if (view == null) {
            holder = new SearchMyListHolder();
            view = LinearLayout.inflate(context, R.layout.material_libray_item, null);

            //外层
            RelativeLayout rootContainer = (RelativeLayout) view.findViewById(R.id.rl_material_libray_item_id);
            RelativeLayout.LayoutParams rc_params = (RelativeLayout.LayoutParams) rootContainer.getLayoutParams();
            rc_params.width = screenWidth / 2;//宽度是屏幕宽度的一半
            rc_params.height = itemHeight;//高度是按照图片高度和下方价格标签的高度综合得出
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
            // The title row is half a gridGap tall, matching the share reserved for it in
            // itemHeight.
            tv_params.height = baseUnit / 2;
            introduceView.setLayoutParams(tv_params);
            introduceView.setLines(1);
            introduceView.setEllipsize(TextUtils.TruncateAt.END);
            introduceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
            holder.title = introduceView;

            //下层，价格标签
            LinearLayout priceFrame = new LinearLayout(context);
            priceFrame.setLayoutParams(new LinearLayout.LayoutParams(imageSize, baseUnit / 2));
            ll.addView(priceFrame);

            TextView priceNow = new TextView(context);
            priceNow.setLayoutParams(new LinearLayout.LayoutParams(imageSize * 2 / 5, baseUnit / 2));
            // This text is replaced on every bind.
            priceNow.setText("¥:ceshi");
            priceNow.setGravity(Gravity.CENTER);
            priceNow.setTextColor(Color.parseColor("#333333"));
            priceNow.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
            priceFrame.addView(priceNow);

            TextView priceOld = new TextView(context);
            priceOld.setLayoutParams(new LinearLayout.LayoutParams(imageSize * 2 / 5, baseUnit / 2));
            priceOld.setText("¥:ceshi");
            priceOld.setTextColor(Color.parseColor("#9a9a9a"));
            priceOld.setGravity(Gravity.CENTER_VERTICAL);
            // setFlags replaces the paint's flags with strike-through alone, so the old price is
            // drawn crossed out.
            priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceOld.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale);
            priceFrame.addView(priceOld);

            ImageView favourIcon = new ImageView(context);
            LinearLayout.LayoutParams fav_params = new LinearLayout.LayoutParams(iconWidth, iconHeight);
            fav_params.topMargin = iconTopMargin;
            fav_params.leftMargin = iconLeftMargin;
            favourIcon.setLayoutParams(fav_params);
            favourIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            favourIcon.setImageResource(R.drawable.shoucangray);
            priceFrame.addView(favourIcon);
            holder.priceOld = priceOld;
            holder.priceNow = priceNow;
            // All five holder fields are filled before the tag is set; binding below uses each of
            // them.
            holder.favourIcon = favourIcon;
            view.setTag(holder);

        } else {
            holder = (SearchMyListHolder) view.getTag();
        }
        try {
            String price = null;
            String old_price = null;
            String y_tag = null;
            String title = null;
            String image_url = null;
            String self_favour = null;
            String banner_image = null;
            SearchMyModel model = null;
            //开始设置数据
            if (items.size() > 0) {
                model = items.get(i);
                if (model != null) {
                    image_url = model.getImage();
                    model.getId();
                    title = model.getTitle();
                    price = model.getPrice();
                    old_price = model.getOld_price();
                    model.getPrice_prefix();
                    self_favour = model.getSelf_favour();
                    banner_image = model.getBanner_image();
                    if (!TextUtils.isEmpty(image_url)) {
                        y_tag = baseUrl;
                        if (!image_url.startsWith("http://")) {
                            y_tag += image_url;
                        } else {
                            y_tag = image_url;
                        }
                        if (!TextUtils.isEmpty(banner_image)) {
                            y_tag = banner_image;
                        }
                        String url = y_tag + "@" + imageSize + "h_1x.png";
                        ImageLoader.getInstance().displayImage(url, holder.image, displayOptions);
                        holder.image.setOnClickListener(new SearchMyListPicClickListener(this, i, model));
                    } else {
                        ImageLoader.getInstance().displayImage(null, holder.image, displayOptions);
                        holder.image.setOnClickListener(null);
                    }
                    holder.title.setText(title);
                    // Both prices get the "¥:" prefix; for example, price 99 shows "¥:99".
                    holder.priceNow.setText("¥:" + price);
                    holder.priceOld.setText("¥:" + old_price);

                    // When ViewHelper.isEqualNonEmpty(self_favour, "0") is false, the filled icon
                    // is shown and taps on it are ignored; that helper decides how null or empty
                    // values fall.
                    if (!ViewHelper.isEqualNonEmpty(self_favour, "0")) {
                        holder.favourIcon.setImageResource(R.drawable.shoucanhuan);
                        holder.favourIcon.setOnClickListener(null);
                    } else {
                        holder.favourIcon.setImageResource(R.drawable.shoucangray);
                        // Only this branch sets a listener; the favourite branch clears any
                        // earlier one from a recycled view.
                        holder.favourIcon.setOnClickListener(new FavourButtonClickListener(this, i, model));
                    }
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
     * 此为上面图片的内容监听点击
     */
    public interface OnSearchMyListItemClickListener {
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
     * Created once per inflated cell and stored as its tag, so recycled cells reuse the same five
     * views without a new lookup.
     */
    class SearchMyListHolder {
        ImageView image;
        //介绍
        TextView title;
        //现在的价格
        TextView priceNow;
        //过去的价格
        TextView priceOld;
        //收藏喜欢按钮
        ImageView favourIcon;
    }
}
