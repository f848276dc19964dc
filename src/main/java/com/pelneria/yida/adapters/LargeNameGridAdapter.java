/*
 * Builds the cells of a two-column name grid in code from a list of NameModel objects; each cell
 * is a white rounded card with a square image and a centered title. The constructor computes every
 * size and color once from the screen metrics in BaseApplication, and getView reuses them for each
 * cell it creates. While binding, getView colors the title of the cell whose name equals the
 * keyword and records that cell's holder. It also attaches a LargeNameGridClickListener that
 * forwards taps to the listener set through setOnItemClickListener.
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

public class LargeNameGridAdapter extends BaseAdapter {
    
    /**
     * Receives taps forwarded by LargeNameGridClickListener, which passes "item" as subTag.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, NameModel model, String subTag);
    }

    /**
     * Package-private so LargeNameGridClickListener can read it at tap time; while it is null,
     * taps do nothing.
     */
    OnItemClickListener itemClickListener;
    private List<NameModel> models = new ArrayList<NameModel>();
    /**
     * Holder last bound to a model whose name matched keyword; binding a non-matching cell does
     * not clear it.
     */
    private ViewHolder selectedHolder;
    private Context context;
    private String keyword;
    private BitmapUtils bitmapUtils;

    // Screen
    private int screenWidth, screenHeight;
    private int unitSize;
    private int padding;
    private int columnWidth;
    private int itemWidth, itemHeight;
    private int leftMargin;
    private int textSize;
    private int normalTextColor;
    private int highlightTextColor;
    private int imageWidth, imageHeight;
    private int imageLeftMargin, imageTopMargin;
    private int gapHeight;

    public class ViewHolder {
        ImageView imageView;
        TextView titleView;
    }

    public LargeNameGridAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Only switches the title between the two colors loaded in initSizes; a null view throws, and
     * the exception is printed rather than raised.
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
     * Does not redraw; the new highlight appears only when getView next runs, for example after
     * setData.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Stores the given list reference and asks the grid to redraw; the list must not be null
     * because getCount calls size on it.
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means a new cell is needed: its three children are built and a holder is
        // stored in its tag. Otherwise the holder is read back from the recycled view's tag.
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
            // Any exception while binding is printed and the view is still returned, so one bad
            // model does not stop the grid from drawing.
            if (models.size() > 0) {
                NameModel model = models.get(position);
                // A null model keeps the cell's previous contents, yet the listener set after this
                // block still passes null as the model.
                if (model != null) {
                    // The highlight is reapplied on every bind because a recycled title may still
                    // carry the highlight color from another position.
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
                    // With an empty URL the old bitmap on a recycled view is cleared.
                    if (!TextUtils.isEmpty(coverURL)) {
                        // The image width is appended to the URL; with imageWidth 416 the suffix
                        // is @416w_1x.png.
                        coverURL += "@" + imageWidth + "w_1x.png";
                        bitmapUtils.display(holder.imageView, coverURL,
                                new FadeInBitmapCallback());
                    } else {
                        holder.imageView.setImageDrawable(null);
                    }
                }
                // 点击事件
                view.setOnClickListener(new LargeNameGridClickListener(this, position,
                        model));
            }
        } catch(Exception e) {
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
        // With screenWidth 1080 and padding 20: columnWidth = (1080 - 60) / 2 = 510, the width
        // given to each grid cell.
        columnWidth = (screenWidth - padding * 3) / 2;
        // itemWidth = 1040 * 2 / 5 = 416; this is the card width and also the side of the square
        // image.
        itemWidth = (screenWidth - padding * 2) * 2 / 5;
        // Centers the card within half the padded width: (520 - 416) / 2 = 52. The value is
        // clamped at 0 in case the card is wider.
        leftMargin = ((screenWidth - padding * 2) / 2 - itemWidth) / 2;
        if (leftMargin < 0) {
            leftMargin = 0;
        }
        // The card is one unitSize taller than the image, which also starts unitSize below the
        // top.
        itemHeight = itemWidth + unitSize;
        imageHeight = itemWidth;
        imageWidth = itemWidth;
        imageLeftMargin = leftMargin;
        imageTopMargin = unitSize;
        // Caps the text so about twelve characters fit on the card: with offsetX 40, 40 * 12 = 480
        // > 416, so textSize becomes 416 / 12 = 34.
        textSize = (int) BaseApplication.offsetX;
        // 控制大小
        if (textSize * 12 > itemWidth) {
            textSize = itemWidth / 12;
        }
        normalTextColor = context.getResources().getColor(
                R.color.black_ff333333);
        highlightTextColor = context.getResources().getColor(
                R.color.blue_ff64C8C8);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }
}
