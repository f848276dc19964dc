/*
 * Displays a list of NewMyPageModel pages. Each item is built entirely in code as a RelativeLayout
 * holding an icon, a name below the icon, and an extra text laid over the icon. Every dimension is
 * computed once from BaseApplication screen width and spacing values. PageViewHolder finds its
 * three views by child index, so the order of the addView calls in createHolder defines that
 * mapping. Clicks go through MyPageClickListener to onItemClick, which passes the position and
 * page name to the registered OnItemClickListener.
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
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面功能列表适配器
 */
public class MyPageAdapter extends RecyclerView.a {

    private int textHeight;          // 文字区域高度
    private int textSize;            // 文字大小
    private int textColor;           // 文字颜色
    private OnItemClickListener itemClickListener;
    private BitmapUtils bitmapUtils;
    private int itemWidth;           // 列表项宽度
    private int itemHeight;          // 列表项高度
    private int imageWidth;          // 图标容器宽度
    private int imageSize;           // 图标容器大小（正方形）
    private int imageLeftMargin;     // 图标居中边距
    private int sidePadding;
    private Context context;
    /**
     * Starts as an empty list rather than null, so pages.size() works before setPages is called.
     */
    private List<NewMyPageModel> pages = new ArrayList<NewMyPageModel>();

    public MyPageAdapter(Context context, BitmapUtils bitmapUtils) {
        this.context = context;
        this.bitmapUtils = bitmapUtils;
        initDimensions();
    }

    /**
     * Called by MyPageClickListener. When no listener is registered, the click is ignored.
     */
    void onItemClick(int position, String pageName) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, pageName);
        }
    }

    /**
     * 根据屏幕分辨率初始化尺寸参数
     */
    private void initDimensions() {
        // 列表项结构：上部分图标，下部分文字
        textHeight = BaseApplication.gridGap;       // 文字区域高度 = 一个网格单位
        // With a 1080 px wide screen: imageSize 216, gap (1080 - 648) / 8 = 54, itemWidth (1080 -
        // 108) / 3 = 324.
        imageSize = BaseApplication.screenPixelWidth / 5;  // 图标正方形边长
        int gap = (BaseApplication.screenPixelWidth - imageSize * 3) / 8;
        itemWidth = (BaseApplication.screenPixelWidth - gap * 2) / 3;

        // 图标容器
        imageWidth = imageSize;                     // 图标容器宽度 = 图标大小
        // Centres the icon within the item. With the numbers above this is (324 - 216) / 2 = 54.
        imageLeftMargin = (itemWidth - imageWidth) / 2;  // 居中边距
        // Clamps the margin when the item is narrower than the icon, which would otherwise give a
        // negative value.
        if (imageLeftMargin < 0) {
            imageLeftMargin = 0;
        }

        // The icon area sits above the text area, so with gridGap 132 the height is 216 + 132 =
        // 348.
        itemHeight = imageSize + textHeight;        // 总高度 = 图标高度 + 文字高度
        sidePadding = BaseApplication.spacing;

        // 文字设置
        textSize = (int) BaseApplication.offsetX;   // 文字大小
        // Caps the text size at a fifth of the item width. For example, offsetX 70 gives 350 >
        // 324, so textSize becomes 64.
        if (textSize * 5 > itemWidth) {
            textSize = itemWidth / 5;
        }
        textColor = context.getResources().getColor(R.color.blue_ff64C8C8);
    }

    public PageViewHolder createHolder(ViewGroup parent, int viewType) {
        // 构造列表项：上部分图标，下部分文字
        RelativeLayout.LayoutParams params;

        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));

        // 图标视图
        ImageView avatar = new ImageView(context);
        // First child is the icon. It is left-aligned and offset by imageLeftMargin to sit
        // centred.
        params = ViewHelper.createRelativeLayoutParams(imageWidth, imageSize);
        params.leftMargin = imageLeftMargin;
        avatar.setLayoutParams(params);
        avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatar.setImageResource(R.drawable.ic_launcher);
        container.addView(avatar);

        // 文字视图
        TextView nameView = new TextView(context);
        // Second child is the name. It is full item width, pushed below the icon by a top margin
        // equal to imageSize.
        params = new RelativeLayout.LayoutParams(itemWidth, textHeight);
        params.topMargin = imageSize;
        nameView.setLayoutParams(params);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        nameView.setTextColor(textColor);
        container.addView(nameView);

        // 额外文字视图，覆盖在图标之上
        TextView extraView = new TextView(context);
        extraView.setId(10000);
        // Third child has the same size and margin as the icon, so it sits directly on top of it.
        params = new RelativeLayout.LayoutParams(imageWidth, imageSize);
        params.leftMargin = imageLeftMargin;
        extraView.setLayoutParams(params);
        extraView.setGravity(Gravity.CENTER);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        extraView.setTextColor(-3103631);
        container.addView(extraView);

        // The children were added in order icon, name, extra, which is the order PageViewHolder
        // reads them by index.
        return new PageViewHolder(container);
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        // Casts to PageViewHolder, which holds only because createHolder builds every holder.
        bindHolder((PageViewHolder) holder, position);
    }

    public void bindHolder(PageViewHolder holder, final int position) {
        try {
            // An empty or null list leaves the holder untouched.
            if (pages != null && pages.size() > 0) {
                NewMyPageModel page = pages.get(position);
                if (page != null) {
                    final String pageName = page.getName();
                    holder.nameView.setText(pageName);
                    int imageId = page.getImageId();
                    // imageId must be a valid drawable resource. If it is not, the exception is
                    // caught below and the rest of the bind is skipped.
                    holder.avatar.setImageResource(imageId);

                    // 设置额外信息
                    String extraInfo = page.getExtra();
                    if (!TextUtils.isEmpty(extraInfo)) {
                        holder.extraView.setText(extraInfo);
                    } else {
                        // Clears the extra text so a reused holder does not keep the previous
                        // page's text.
                        holder.extraView.setText("");
                    }

                    // The listener captures the position and name at bind time.
                    holder.container.setOnClickListener(new MyPageClickListener(this, position, pageName));
                }
            }
        } catch (Exception e) {
            // Any failure while binding is only logged. The item keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    public List<NewMyPageModel> getPages() {
        // Returns the adapter's own list, so a caller's changes to it affect the adapter directly.
        return pages;
    }

    public void setPages(List<NewMyPageModel> newPages) {
        // A null argument keeps the current list, but the call on the following line still runs.
        if (newPages != null) {
            pages = newPages;
        }
        e();
    }

    @Override
    public int b() {
        return pages.size();
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String name);
    }

    public static class PageViewHolder extends RecyclerView.u {
        public ImageView avatar;
        public TextView nameView;
        public TextView extraView;
        public RelativeLayout container;

        public PageViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView;
            // Indices 0, 1 and 2 must match the order of the addView calls in createHolder.
            avatar = (ImageView) container.getChildAt(0);
            nameView = (TextView) container.getChildAt(1);
            extraView = (TextView) container.getChildAt(2);
        }
    }
}
