/*
 * Builds the cells of a four-column name grid in code from NameModel objects; each cell is a white
 * card with a square image over a centered title. initSizes, run by the constructor, derives every
 * size from BaseApplication screen metrics, and getView uses those values to create or rebind
 * cells. A cell whose name equals the keyword gets the highlight text color and becomes the
 * selected holder. Taps go through SmallNameGridClickListener to the listener given to
 * setOnItemClickListener.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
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

public class SmallNameGridAdapter extends BaseAdapter {
    
    /**
     * SmallNameGridClickListener calls this with subTag "item".
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, NameModel model, String subTag);
    }
    
    /**
     * Read directly by SmallNameGridClickListener when a tap happens; null means taps are ignored.
     */
    OnItemClickListener itemClickListener;
    private List<NameModel> models = new ArrayList<NameModel>();
    /**
     * Set only when a bound name matches keyword; later binds of other names leave it unchanged.
     */
    private ViewHolder selectedHolder;
    private BitmapUtils bitmapUtils;
    private Context context;
    private String keyword;

    // Screen
    private int screenWidth, screenHeight;
    private int unitSize;
    private int padding;
    private int columnWidth;
    private int itemWidth, itemHeight;
    private int leftMargin;
    private int normalTextColor;
    private int highlightTextColor;
    private int textSize;

    private int imageWidth, imageHeight;
    private int imageLeftMargin, imageTopMargin;
    private int gapHeight;

    public class ViewHolder {
        ImageView imageView;
        TextView titleView;
    }

    public SmallNameGridAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Chooses between the two colors loaded in initSizes; any exception is printed instead of
     * propagated.
     */
    public void setTextHighlight(TextView textView, boolean selected) {
        try {
            if (selected) {
                textView.setTextColor(highlightTextColor);
            } else {
                textView.setTextColor(normalTextColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSelectedHolder(ViewHolder holder) {
        selectedHolder = holder;
    }

    /**
     * Stores the keyword without redrawing; highlights change only when cells are next bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The list is used as given; passing null would make getCount fail on size.
     */
    public void setData(List<NameModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    public ViewHolder getSelectedHolder() {
        return selectedHolder;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of a model; listeners receive the model through the
        // click callback instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Without a recycled view, a cell is built from scratch and its holder is saved in the
        // tag; a recycled view's holder is cast back from that tag.
        if (view == null) {
            holder = new ViewHolder();
            RelativeLayout itemLayout = new RelativeLayout(context);
            AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(
                    columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view = itemLayout;
            view.setLayoutParams(itemParams);

            // 白色背景
            RoundBgView bgView = new RoundBgView(context);
            bgView.setBgColor(0xFFFFFFFF);
            RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(
                    itemWidth, itemHeight);
            bgParams.leftMargin = leftMargin;
            bgView.setLayoutParams(bgParams);
            itemLayout.addView(bgView);

            // Image
            ImageView imageView = new ImageView(context);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
                    imageWidth, imageHeight);
            imageParams.leftMargin = imageLeftMargin;
            imageParams.topMargin = imageTopMargin;
            imageView.setLayoutParams(imageParams);
            imageView.setPadding(1, 1, 1, 1);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemLayout.addView(imageView);

            // text
            TextView titleView = new TextView(context);
            titleView.setId(10010013);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    itemWidth, unitSize);
            titleParams.leftMargin = leftMargin;
            titleView.setLayoutParams(titleParams);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleView.setTextColor(normalTextColor);
            titleView.setPadding(padding, padding / 2, padding, padding / 2);
            itemLayout.addView(titleView);

            holder.imageView = imageView;
            holder.titleView = titleView;
            itemLayout.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        try {
            // Exceptions during binding are printed, and the cell is returned as it stands.
            if (models.size() > 0) {
                NameModel model = models.get(position);
                // A null model leaves the old title and image in place, while the listener set
                // below still carries null.
                if (model != null) {
                    // Both branches set a color because a recycled title may keep the highlight
                    // from an earlier position.
                    String name = model.getName();
                    // 处理被选择的item
                    if (ViewHelper.isEqualNonEmpty(keyword, name)) {
                        setSelectedHolder(holder);
                        setTextHighlight(holder.titleView, true);
                    } else {
                        setTextHighlight(holder.titleView, false);
                    }
                    holder.titleView.setText(name);
                    String coverURL = model.getImage();
                    // With no image URL the ImageView is cleared, so a recycled view does not keep
                    // the bitmap it last showed.
                    if (!TextUtils.isEmpty(coverURL)) {
                        // Appends the width to the URL; with imageWidth 220 the suffix is
                        // @220w_1x.png.
                        coverURL += "@" + imageWidth + "w_1x.png";
                        bitmapUtils.display(holder.imageView, coverURL,
                                new FadeInBitmapCallback());
                    } else {
                        holder.imageView.setImageDrawable(null);
                    }
                }
                // 点击事件
                view.setOnClickListener(new SmallNameGridClickListener(this, position,
                        model));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        unitSize = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        gapHeight = unitSize;
        // With screenWidth 1080 and padding 20: columnWidth = (1080 - 40) / 4 = 260.
        columnWidth = (screenWidth - padding * 2) / 4;
        itemWidth = (screenWidth - padding * 2) * 2 / 5;
        // Only this assignment takes effect: itemWidth = 260 - 40 = 220, which leaves one padding
        // on each side of the card inside its column.
        itemWidth = columnWidth - padding * 2;
        // With leftMargin equal to padding, the 220 px card is centered in the 260 px column.
        leftMargin = padding;
        if (leftMargin < 0) {
            leftMargin = 0;
        }
        // The card is unitSize taller than the square image, which starts unitSize from the top.
        itemHeight = itemWidth + unitSize;
        imageHeight = itemWidth;
        imageWidth = itemWidth;
        imageLeftMargin = leftMargin;
        imageTopMargin = unitSize;
        // Capped so about eight characters fit across the card: with offsetX 40, 40 * 8 = 320 >
        // 220, so textSize becomes 220 / 8 = 27.
        textSize = (int) BaseApplication.offsetX;
        // 控制大小
        if (textSize * 8 > itemWidth) {
            textSize = itemWidth / 8;
        }
        normalTextColor = context.getResources().getColor(
                R.color.black_ff333333);
        highlightTextColor = context.getResources().getColor(
                R.color.blue_ff64C8C8);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }
}
