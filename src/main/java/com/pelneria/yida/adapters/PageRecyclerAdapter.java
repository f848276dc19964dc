/*
 * Feeds a RecyclerView with tiles built in code, one per NewMyPageModel, in a four-across layout.
 * createPageHolder stacks a hidden tinted background, an image and a title in a fixed order, and
 * PageViewHolder reads those children back by index. bindPageHolder shows the background only on
 * the tile whose name equals the keyword. It loads the image from a resource id or a URL and
 * installs a PageItemClickListener that routes taps back through notifyPageClick. Sizes come once
 * from BaseApplication in initSizes, which the constructor runs before any holder is created.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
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
import com.pelneria.yida.widgets.RoundBgView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

public class PageRecyclerAdapter extends RecyclerView.Adapter {
    
    public interface OnPageClickListener {
        void onPageClick(PageViewHolder holder, String title);
    }
    
    /**
     * Finds its views by child index, so it depends on createPageHolder adding the background,
     * image and title in exactly that order.
     */
    public static class PageViewHolder extends RecyclerView.ViewHolder {
        
        public RelativeLayout itemLayout;
        public RoundBgView bgView;
        public ImageView imageView;
        public TextView titleView;

        public PageViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView;
            bgView = (RoundBgView) itemLayout.getChildAt(0);
            imageView = (ImageView) itemLayout.getChildAt(1);
            titleView = (TextView) itemLayout.getChildAt(2);
        }

    }

    private Context context;
    private List<NewMyPageModel> pages = new ArrayList<NewMyPageModel>();
    private String keyword;
    private OnPageClickListener clickListener;
    private BitmapUtils bitmapUtils;
    /**
     * Points at the holder most recently bound to the keyword's page; binding other pages does not
     * reset it.
     */
    private PageViewHolder selectedHolder;
    
    private int padding;
    private int spacing;
    private int itemWidth, itemHeight;
    private int imageHeight;
    private int columnWidth;
    private int imageLeftMargin;
    private int textColor;
    private int textSize;

    public PageRecyclerAdapter(Context context) {
        this.context = context;
        initSizes();
    }

    private void initSizes() {
        spacing = BaseApplication.gridGap;
        // With screenPixelWidth 1080: columnWidth = 270, and imageHeight = 270 * 4 / 3 = 360,
        // giving a 3:4 portrait image area.
        columnWidth = BaseApplication.screenPixelWidth / 4;
        imageHeight = columnWidth * 4 / 3;
        itemWidth = (BaseApplication.screenPixelWidth + 0) / 4;
        // itemWidth equals columnWidth here, so the margin is 0; the clamp only applies if the
        // tile is narrower than the column.
        imageLeftMargin = (itemWidth - columnWidth) / 2;
        if (imageLeftMargin < 0) {
            imageLeftMargin = 0;
        }
        // The tile is the image height plus half a gap, which is the band the title occupies under
        // the image.
        itemHeight = imageHeight + spacing / 2;
        padding = BaseApplication.spacing;
        // Text is capped so about five characters fit across a tile: with itemWidth 270 the
        // maximum is 270 / 5 = 54.
        textSize = (int) BaseApplication.scaleY;
        // 控制大小
        if (textSize * 5 > itemWidth) {
            textSize = itemWidth / 5;
        }
        textColor = context.getResources().getColor(R.color.black_ff333333);
        bitmapUtils = BitmapHelp.getBitmapUtils(context.getApplicationContext());
    }
    
    /**
     * The single path from tile taps to the outside listener; a null listener drops the tap.
     */
    void notifyPageClick(PageViewHolder holder, String title) {
        if (clickListener != null) {
            clickListener.onPageClick(holder, title);
        }
    }

    /**
     * Parent and viewType are not used; every holder gets the same layout, sized from the values
     * computed in initSizes.
     */
    public PageViewHolder createPageHolder(ViewGroup parent, int viewType) {
        RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, itemHeight));

        RoundBgView bgView = new RoundBgView(context);
        RelativeLayout.LayoutParams bgParams = new RelativeLayout.LayoutParams(itemWidth, spacing + imageHeight);
        bgView.setLayoutParams(bgParams);
        bgView.setBoundColor(0xff64c8c8);
        bgView.setBgColor(0x6064c8c8);
        itemLayout.addView(bgView);
        // The background starts hidden, and bindPageHolder reveals it only for the selected page.
        bgView.setVisibility(View.INVISIBLE);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = ViewHelper
                .createRelativeLayoutParams(columnWidth, imageHeight);
        params.leftMargin = imageLeftMargin;
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The launcher icon shows until bindPageHolder sets the page's own image.
        imageView.setImageResource(R.drawable.ic_launcher);
        itemLayout.addView(imageView);

        TextView titleView = new TextView(context);
        // The title is half a gap tall and starts at imageHeight, directly under the image.
        RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(itemWidth, spacing / 2);
        tvParams.topMargin = imageHeight;
        titleView.setLayoutParams(tvParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextColor(textColor);
        itemLayout.addView(titleView);

        return new PageViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        bindPageHolder((PageViewHolder) viewHolder, index);
    }

    public void setClickListener(OnPageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectedHolder(PageViewHolder holder) {
        this.selectedHolder = holder;
    }

    public void bindPageHolder(PageViewHolder holder, int index) {
        try {
            // An empty or null list binds nothing; exceptions while binding are printed and the
            // holder keeps what it showed before.
            if (pages != null && pages.size() > 0) {
                NewMyPageModel model = pages.get(index);
                if (model != null) {
                    // Visibility is set both ways on every bind because a recycled holder may
                    // still show the background from the previously selected page.
                    String title = model.getName();
                    // 处理被选择的item
                    if (ViewHelper.isEqualNonEmpty(keyword, title)) {
                        setSelectedHolder(holder);
                        setBgVisible(holder.bgView, true);
                    } else {
                        setBgVisible(holder.bgView, false);
                    }
                    holder.titleView.setText(title);
                    int imageResId = model.getImageId();
                    String image = model.getImage();
                    // An image id of 0 means no local resource, so the URL is loaded with the tile
                    // width appended, for example @270w_1x.png.
                    if (imageResId == 0) {
                        image += "@" + itemWidth + "w_1x.png";
                        bitmapUtils.display(holder.imageView, image);
                    } else {
                        holder.imageView.setImageResource(imageResId);
                    }
                    // A new listener is attached on every bind so the captured title always
                    // matches the page now in this holder.
                    holder.itemLayout.setOnClickListener(new PageItemClickListener(this, holder, title));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBgVisible(RoundBgView bgView, boolean visibility) {
        try {
            if (visibility) {
                bgView.setVisibility(View.VISIBLE);
            } else {
                bgView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not redraw; a later setPages or notify call is needed for the background to move.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * A null argument keeps the current list, but the redraw is still requested.
     */
    public void setPages(List<NewMyPageModel> pages) {
        if (pages != null) {
            this.pages = pages;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createPageHolder(viewGroup, i);
    }

}
