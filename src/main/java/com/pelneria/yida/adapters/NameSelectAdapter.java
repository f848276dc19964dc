/*
 * Lays out a list of NameModel cells, each a white rounded card with a picture and a centred name,
 * built in code and bound in getView. initialize works out all sizes once from BaseApplication's
 * screen metrics. During binding, a name that ViewHelper.isEqualNonEmpty accepts against the
 * keyword gets the selected colour, and its ViewHolder becomes the stored selection. Each cell
 * gets a NameSelectClickListener that reports clicks to the SelectClickListener set with
 * setOnItemClickListener. A changed keyword shows on the next getView.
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

public class NameSelectAdapter extends BaseAdapter {

    private Context context;
    private int screenWidth;
    private int screenHeight;
    private int spacing;
    private int padding;
    private int itemWidth;
    private int itemHeight;
    private int textSize;
    private int imageHeight;
    private int imageWidth;
    private int gap;
    private int marginLeft;
    private int imageMarginLeft;
    private int imageMarginTop;
    private int selectedTextColor;
    private int textColor;
    private String keyword;

    private ViewHolder selected;

    private BitmapUtils bitmapUtils;

    private List<NameModel> names = new ArrayList<NameModel>();

    public NameSelectAdapter(Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        spacing = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        gap = spacing;

        // 图片宽度
        itemWidth = (screenWidth - padding * 2) * 2 / 5;
        // On a 1080 px screen with padding 20, itemWidth is 1040 × 2 / 5 = 416 and this margin is
        // (520 − 416) / 2 = 52, centring the card in half the usable width.
        marginLeft = ((screenWidth - padding * 2) / 2 - itemWidth) / 2;
        // Clamped so the margin is never negative.
        if (marginLeft < 0) {
            marginLeft = 0;
        }

        // 图片高度
        itemHeight = (itemWidth * 4 / 3) + spacing;
        // The picture keeps a 3:4 ratio, so 416 wide means 1664 / 3 = 554 tall; the card is one
        // spacing taller, leaving room above the picture.
        imageHeight = itemWidth * 4 / 3;
        imageWidth = itemWidth;

        // 图片偏移
        imageMarginLeft = marginLeft;
        // This offset equals the title's height, so the title occupies the strip above the
        // picture.
        imageMarginTop = spacing;

        textSize = (int) BaseApplication.offsetX;
        // Limits the text size to itemWidth / 12; with itemWidth 416, an offsetX above 34 is
        // reduced to 34.
        if (textSize * 12 > itemWidth) {
            textSize = itemWidth / 12;
        }
        textColor = context.getResources().getColor(R.color.black_ff333333);// deepGray
        selectedTextColor = context.getResources().getColor(R.color.blue_ff64C8C8);// blue
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }

    public String getKeyword() {
        return keyword;
    }

    /***
     * 更新控件颜色
     */
    public void updateTextColor(TextView view, boolean isSelected) {
        // Chooses between the selected and normal colour; an exception, for example from a null
        // view, is caught and printed.
        try {
            if (isSelected) {
                view.setTextColor(selectedTextColor);
            } else {
                view.setTextColor(textColor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setOnItemClickListener(SelectClickListener listener) {
        this.listener = listener;
    }

    SelectClickListener listener;

    public interface SelectClickListener {
        void onItemClick(View view, int position, NameModel model, String index);
    }

    /**
     * Only stores the holder; no colours change here.
     */
    public void setSelected(ViewHolder selected) {
        this.selected = selected;
    }

    /**
     * The list is not notified, so cells show the new keyword only after getView runs again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds on to the caller's list itself; passing null makes getCount throw.
     */
    public void setNames(List<NameModel> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    public ViewHolder getSelected() {
        return selected;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the NameModel.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            RelativeLayout itemView = new RelativeLayout(context);
            convertView = itemView;
            // Each cell is half of the width left after three paddings, e.g. (1080 − 60) / 2 = 510
            // for padding 20, and holds an itemWidth-wide card at marginLeft.
            ViewGroup.LayoutParams views = new AbsListView.LayoutParams((screenWidth - padding * 3) / 2,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(views);
            // background
            RoundBgView backgroundView = new RoundBgView(context);
            backgroundView.setBgColor(Color.WHITE);
            // With no layout rules set, every child starts at the top left of the RelativeLayout
            // and is positioned only through its margins.
            RelativeLayout.LayoutParams backgroundParam = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            backgroundParam.leftMargin = marginLeft;
            backgroundView.setLayoutParams(backgroundParam);
            itemView.addView(backgroundView);

            ImageView image = new ImageView(context);
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(imageWidth, imageHeight);// 具体位置
            imageParam.leftMargin = imageMarginLeft;
            imageParam.topMargin = imageMarginTop;
            image.setLayoutParams(imageParam);
            image.setPadding(1, 1, 1, 1);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(image);

            TextView title = new TextView(context);
            title.setId(10010013);
            RelativeLayout.LayoutParams titleParam = new RelativeLayout.LayoutParams(itemWidth, spacing);// 具体位置
            titleParam.leftMargin = marginLeft;
            title.setLayoutParams(titleParam);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(textColor);
            title.setPadding(padding, padding / 2, padding, padding / 2);
            itemView.addView(title);

            holder.background = backgroundView;
            holder.image = image;
            holder.title = title;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty list or a null model leaves the cell unbound; exceptions are caught and
        // printed, and the view is returned anyway.
        try {
            if (names.size() > 0) {
                NameModel model = names.get(position);
                if (model != null) {
                    String title = model.getName();
                    // A match also becomes the stored selection; a non-matching name leaves an
                    // earlier selection in place.
                    if (ViewHelper.isEqualNonEmpty(keyword, title)) {
                        setSelected(holder);
                        updateTextColor(holder.title, true);
                    } else {
                        updateTextColor(holder.title, false);
                    }
                    holder.title.setText(title);

                    String image = model.getImage();
                    if (!TextUtils.isEmpty(image)) {
                        StringBuilder urlBuilder = new StringBuilder();
                        image = urlBuilder.append(image).append("@").append(imageWidth).append("w_1x.png").toString();
                        bitmapUtils.display(holder.image, image, new FadeInBitmapCallback());
                    } else {
                        // Clearing the drawable keeps a recycled cell from showing the previous
                        // item's picture.
                        holder.image.setImageDrawable(null);
                    }
                }

                // Attached to the whole cell even when the model is null, so such a click reports
                // a null model.
                convertView.setOnClickListener(new NameSelectClickListener(this, position, model));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds the card, picture and title of one cell as the view's tag; getSelected returns the one
     * recorded as selected.
     */
    public class ViewHolder {
        RoundBgView background;
        ImageView image;
        TextView title;
    }
}
