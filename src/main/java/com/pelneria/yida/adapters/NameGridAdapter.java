/*
 * Shows NameModel entries as two-column grid cells, each built in code as a RelativeLayout holding
 * a label at the top, a square image and a white rounded background. Sizes and colours are
 * computed once from BaseApplication metrics and resources at construction. On each bind the label
 * takes the selection colour when its name matches the current keyword, and that cell's holder
 * becomes the selected holder. A fresh NameGridClickListener is then attached, so clicks reach the
 * GridClickCallback with the position and model. Images load through the xUtils BitmapUtils loader
 * with a fade-in callback.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.myactivitys.FadeInBitmapCallback;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.RoundBgView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 带图片的名称网格适配器（每行两项）。
 */
public class NameGridAdapter extends BaseAdapter {

    private Context context;

    private int selectedColor;

    private int normalColor;

    private int screenWidth;
    private int screenHeight;
    private int baseSize;
    private int spacing;

    private int cellHeight;
    private int cellWidth;

    private int imageSize;
    private int imageLeft;
    private int cellWrapHeight;
    private int imageHeight;
    private int imageWidth;
    private int imageLeftMargin;
    private int imageTopMargin;

    private int labelTextSize;


    /**
     * Starts empty; setItems must not be given null, since getCount and getView call size() on it.
     */
    private List<NameModel> items = new ArrayList<NameModel>();

    private BitmapUtils imageLoader;

    /**
     * Package-private so NameGridClickListener can read it at click time.
     */
    GridClickCallback listener;

    private String keyword;

    /**
     * Set by getView to the last bound holder whose name matched the keyword; getView never resets
     * it.
     */
    private GridItemHolder selectedHolder;

    /**
     * 构造函数。
     */
    public NameGridAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    /**
     * 初始化尺寸与颜色。
     */
    private void initSizes() {
        this.screenWidth =  BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseSize = BaseApplication.gridGap;
        this.spacing = BaseApplication.spacing;
        this.cellHeight = this.baseSize;
        // Two cells per row with three spacings around them: a 1080 px screen with 20 px spacing
        // gives (1080 - 60) / 2 = 510 px.
        this.cellWidth = (this.screenWidth - this.spacing * 3) / 2;
        // The image side is two fifths of the width inside two spacings: (1080 - 40) * 2 / 5 = 416
        // px.
        this.imageSize = (this.screenWidth - this.spacing * 2) * 2 / 5;
        // Centres the image within half of that inner width: (520 - 416) / 2 = 52 px; a negative
        // result is clamped to 0 below.
        this.imageLeft = ((this.screenWidth - this.spacing * 2) / 2 - this.imageSize) / 2;
        if (this.imageLeft < 0) {
            this.imageLeft = 0;
        }

        // The background covers the image plus one gridGap for the label.
        this.cellWrapHeight = this.imageSize + this.baseSize;
        this.imageHeight = this.imageSize;
        this.imageWidth = this.imageSize;
        this.imageLeftMargin = this.imageLeft;
        this.imageTopMargin = this.baseSize;

        this.labelTextSize = (int) BaseApplication.offsetX;
        // Caps the label size so twelve characters fit across the image: offsetX 40 gives 480 >
        // 416, so the size drops to 416 / 12 = 34 px.
        if (this.labelTextSize * 12 > this.imageSize) {
            this.labelTextSize = this.imageSize / 12;
        }

        this.normalColor = context.getResources().getColor(R.color.black_ff333333);
        this.selectedColor = context.getResources().getColor(R.color.blue_ff64C8C8);
        imageLoader = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    /**
     * 选中态文本。
     */
    public String getKeyword() {
        return this.keyword;
    }

    /**
     * 统一应用选中/默认文本颜色。
     */
    public void applyTextState(TextView holder, boolean selected) {
        // Only the text colour changes; any exception is printed and swallowed, leaving the
        // previous colour.
        try {
            if (selected) {
                holder.setTextColor(this.selectedColor);
            } else {
                holder.setTextColor(this.normalColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定点击回调。
     */
    public void setListener(GridClickCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置当前选中项。
     */
    public void setSelectedHolder(GridItemHolder selectedHolder) {
        this.selectedHolder = selectedHolder;
    }

    /**
     * 更新关键字后用于选中态判断。
     */
    public void setKeyword(String keyword) {
        // Does not refresh on its own; the new keyword applies the next time getView runs, e.g.
        // after setItems or notifyDataSetChanged.
        this.keyword = keyword;
    }

    /**
     * 绑定数据并刷新。
     */
    public void setItems(List<NameModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 当前选中项持有者。
     */
    public GridItemHolder getSelectedHolder() {
        return this.selectedHolder;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            holder = new GridItemHolder();
            RelativeLayout container = new RelativeLayout(context);
            convertView = container;
            container.setLayoutParams(new AbsListView.LayoutParams(this.cellWidth, AbsListView.LayoutParams.WRAP_CONTENT));

            RoundBgView bg = new RoundBgView(context);
            bg.setBgColor(Color.WHITE);
            // The white background starts at imageLeft, spans the image width and is tall enough
            // for both label and image.
            RelativeLayout.LayoutParams containerWrapParams = new RelativeLayout.LayoutParams(this.imageSize, this.cellWrapHeight);
            containerWrapParams.leftMargin = this.imageLeft;
            bg.setLayoutParams(containerWrapParams);
            container.addView(bg);

            ImageView image = new ImageView(context);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight);
            imageParams.leftMargin = this.imageLeftMargin;
            // A top margin of one gridGap places the image below the label, which sits at the
            // cell's top with height gridGap.
            imageParams.topMargin = this.imageTopMargin;
            image.setLayoutParams(imageParams);
            image.setPadding(1, 1, 1, 1);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image);

            TextView name = new TextView(context);
            name.setId(10010013);
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(this.imageSize, this.baseSize);
            nameParams.leftMargin = this.imageLeft;
            name.setLayoutParams(nameParams);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.labelTextSize);
            name.setTextColor(this.normalColor);
            name.setPadding(this.spacing, this.spacing / 2, this.spacing, this.spacing / 2);
            container.addView(name);

            holder.image = image;
            holder.name = name;
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        // Any binding exception is printed and swallowed; the view is still returned, possibly
        // only partly updated.
        try {
            if (this.items.size() > 0) {
                NameModel model = this.items.get(position);
                if (model != null) {
                    String imgName = model.getName();
                    // A name accepted by ViewHelper.isEqualNonEmpty both recolours the label and
                    // records this cell as the selected holder.
                    if (ViewHelper.isEqualNonEmpty(this.keyword, imgName)) {
                        setSelectedHolder(holder);
                        applyTextState(holder.name, true);
                    } else {
                        applyTextState(holder.name, false);
                    }
                    holder.name.setText(imgName);

                    String imgUrl = model.getImage();
                    // With no image URL, no load starts and a recycled cell's previous bitmap is
                    // cleared.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // The suffix carries imageWidth: a 416 px image requests
                        // "<url>@416w_1x.png".
                        String targetImgUrl = new StringBuilder(imgUrl).append("@").append(this.imageWidth).append("w_1x.png").toString();
                        imageLoader.display(holder.image, targetImgUrl, new FadeInBitmapCallback());
                    } else {
                        holder.image.setImageDrawable(null);
                    }
                }
                // Attached outside the null check, so clicking a cell whose model is null still
                // reports its position, with a null model.
                convertView.setOnClickListener(new NameGridClickListener(this, position, model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * 网格项点击回调。
     */
    public interface GridClickCallback {

        /**
         * 项点击回调。
         * @param convertView 视图
         * @param position 位置
         * @param model 数据
         * @param tag 点击来源标识
         */
        void onItemClick(View convertView, int position, NameModel model, String tag);

    }

    /**
     * 视图容器。
     */
    public class GridItemHolder {
        ImageView image;
        TextView name;

    }

}
