/*
 * Builds the cells of a two-column list of cloth items. Each cell is a rounded card with a cover
 * image, a title and a row holding the like count, the comment count and a delete icon. initSizes
 * computes every size once from screen metrics held in BaseApplication. getView builds a cell's
 * view tree in code the first time, keeps its parts in a ClothViewHolder, and rebinds recycled
 * cells from the model at each position. Covers load through the shared BitmapUtils with a
 * fade-in, and clicks on the cover or delete icon reach the ClothActionListener through listener
 * objects created at each binding.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myxlistview.PLA_AbsListView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.RoundLinearLayout;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * getCount and getView read the list directly, so setClothList must receive a non-null list. The
 * list starts empty, so the adapter reports zero rows until data arrives.
 */
public class ClothAdapter extends BaseAdapter {

    private Context context;
    private List<ClothLayoutModel> clothList = new ArrayList<ClothLayoutModel>();
    private BitmapUtils bitmapUtils;
    private DisplayImageOptions imageOptions;
    private int columnCount;
    private int pageSize;
    /**
     * This is half the content width. Each card is narrower than this by one and a half margins
     * (margin + margin / 2), the expression that recurs throughout getView.
     */
    private int columnWidth;
    private int imageHeight;
    private int tallImageHeight;
    private int screenWidth;
    private int screenHeight;
    private int iconSize;
    private int textSize;
    private int margin;
    private int contentWidth;
    private int iconSpacing;
    /**
     * This field is package-visible so the click listener classes can read it. It may be null, in
     * which case those classes ignore clicks.
     */
    ClothActionListener listener;
    private int grayTextColor;
    private int darkTextColor;

    public ClothAdapter(Context context, int columnCount, int pageSize, ClothActionListener listener) {
        this.context = context;
        this.columnCount = columnCount;
        this.pageSize = pageSize;
        this.listener = listener;
        initSizes();
    }

    /**
     * Every pixel size comes from BaseApplication's screen width, spacing and grid gap, so those
     * must be set before the adapter is built. With a 1080 px width, spacing 20 and grid gap 96:
     * content width is 1040, column 520, imageHeight 520 * 4 / 3 = 693, tallImageHeight (490 * 4 /
     * 3) - 6 = 647, textSize 32 and iconSpacing 153.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        
        iconSize = BaseApplication.gridGap;
        contentWidth = screenWidth - 2 * BaseApplication.spacing;
        margin = BaseApplication.spacing;
        columnWidth = contentWidth / 2;
        imageHeight = columnWidth * 4 / 3;
        // This equals the height the cover image is created with in getView: the card width at a
        // 3:4 ratio, minus 6.
        tallImageHeight = ((columnWidth - margin - margin / 2) * 4 / 3) - 6;
        textSize = iconSize / 3;
        // This splits what is left of the card width, after both side margins and three half-size
        // icons, into the two equal gaps of the count row. The row then spans the card as margin +
        // icon + gap + icon + gap + icon + margin. With the numbers above that is (490 - 40 - 144)
        // / 2 = 153, and 20 + 48 + 153 + 48 + 153 + 48 + 20 = 490.
        iconSpacing = (columnWidth - margin - margin / 2 - 2 * margin - 3 * (iconSize / 2)) / 2;

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.bg_test)
                .showImageForEmptyUri(R.drawable.bg_test)
                .showImageOnFail(R.drawable.bg_test)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Image loads go through the shared BitmapUtils from BitmapHelp, so pauseLoad and
        // resumeLoad affect that shared instance.
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
        grayTextColor = 0xff666666;
        darkTextColor = 0xff64c8c8;
    }

    /**
     * Pairs with pauseLoad; call it once scrolling stops so that queued image loads go on.
     */
    public void resumeLoad() {
        bitmapUtils.resume();
    }

    /**
     * Writes a count string into tv, clamped for display: "-3" shows 0, "1500" shows 999+ and "42"
     * shows as is. Null or empty text shows 0, and so does non-numeric text such as "abc", where
     * parseInt throws. Every path therefore sets a value, so a recycled cell never keeps the
     * previous row's count.
     */
    public void setCountText(TextView tv, String countStr) {
        if(!TextUtils.isEmpty(countStr)) {
            try {
                int count = Integer.parseInt(countStr);
                if(count < 0) {
                    countStr = "0";
                } else if (count > 999) {
                    countStr = "999+";
                }
                tv.setText(""+countStr);
            } catch(Exception e) {
                e.printStackTrace();
                tv.setText("0");
            }
        } else {
            tv.setText("0");
        }
    }

    /**
     * Holds the views that binding changes. It is attached as the root view's tag when a cell is
     * first built, so recycled cells skip building the tree again.
     */
    class ClothViewHolder {
        ImageView coverImage;
        ImageView deleteButton;
        TextView titleText;
        TextView likeCount;
        TextView commentCount;
    }
    
    /**
     * Both handlers cast the container to ImageView. The cast holds because display is only called
     * with the cover ImageView.
     */
    class ImageLoadCallback extends DefaultBitmapLoadCallBack {
        @Override
        public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            fadeInImage((ImageView) container, uri, bitmap, config, from);
        }

        @Override
        public void onLoadFailed(View view, String uri, Drawable drawable) {
            showFailedImage((ImageView) view, uri, drawable);  
        }

        public void fadeInImage(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The default handling runs first so the bitmap is in place before the alpha animation
            // takes the view from 0 to 1 over 300 ms.
            super.onLoadCompleted(container, uri, bitmap, config, from);
            if (container != null) {
                AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
                alpha.setDuration(300);
                container.startAnimation(alpha);
            }
        }
        
        public void showFailedImage(ImageView view, String uri, Drawable drawable) {
            // Failure handling stays the library default, so the view shows what that default
            // gives for a failed load.
            super.onLoadFailed(view, uri, drawable);
        }
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear at the next
     * refresh. Then it asks the list view to redraw.
     */
    public void setClothList(List<ClothLayoutModel> list) {
        this.clothList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Counterpart of resumeLoad: loading on the shared instance stays held until that call.
     */
    public void pauseLoad() {
        bitmapUtils.pause();
    }

    @Override
    public int getCount() {
        return clothList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final ClothViewHolder holder;
        if(convertView == null) {
            holder = new ClothViewHolder();

            LinearLayout bottomLayout;
            ImageView coverImage;
            ImageView deleteButton;

            TextView likeCount;
            TextView commentCount;
            TextView titleText;

            bottomLayout = new LinearLayout(context);
            convertView = bottomLayout;
            // The root takes PLA_AbsListView layout params, the list type this cell is laid out
            // in. Its width is the card width, 490 in the initSizes example.
            PLA_AbsListView.LayoutParams rl_bottomlayoutParams = new PLA_AbsListView.LayoutParams(columnWidth - margin - margin / 2, LayoutParams.WRAP_CONTENT);
            bottomLayout.setOrientation(LinearLayout.VERTICAL);
            bottomLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            bottomLayout.setLayoutParams(rl_bottomlayoutParams);

            RoundLinearLayout bgLayout = new RoundLinearLayout(context);
            LinearLayout.LayoutParams bgLayoutParams = ViewHelper.createLinearLayoutParams(columnWidth - margin - margin / 2, LayoutParams.WRAP_CONTENT);
            // The top margin of one and a half margins is what separates cards vertically.
            bgLayoutParams.topMargin = margin + margin / 2;
            bgLayout.setLayoutParams(bgLayoutParams);
            bgLayout.setOrientation(LinearLayout.VERTICAL);
            bottomLayout.addView(bgLayout);

            RelativeLayout gridViewlayout = new RelativeLayout(context);
            gridViewlayout.setLayoutParams(ViewHelper.createLinearLayoutParams(columnWidth - margin - margin / 2, LayoutParams.WRAP_CONTENT));
            bgLayout.addView(gridViewlayout);

            coverImage = new ImageView(context);
            coverImage.setId(coverImage.hashCode());
            // The cover is created at the tall height (647 in the example). Binding may replace
            // this height depending on the model's id.
            coverImage.setLayoutParams(ViewHelper.createRelativeLayoutParams(columnWidth - margin - margin / 2, (columnWidth - margin - margin / 2) * 4 / 3 - 6));
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            coverImage.setPadding(3, 3, 3, 3);
            gridViewlayout.addView(coverImage);

            // price label, created hidden
            TextView priceText = new TextView(context);
            // This label is not kept in the holder. It therefore stays hidden and shows the fixed
            // "$" in every row.
            final RelativeLayout.LayoutParams priceParams = ViewHelper.createRelativeLayoutParams((columnWidth - margin - margin / 2) / 2, iconSize / 2);
            priceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            priceParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            priceText.setLayoutParams(priceParams);
            priceText.setTextColor(grayTextColor);
            priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            priceText.setPadding(margin / 2, 0, margin / 2, 0);
            priceText.setText("$");
            priceText.setGravity(Gravity.CENTER);
            priceText.setBackgroundColor(0xe0ffffff);
            gridViewlayout.addView(priceText);
            priceText.setVisibility(View.GONE);

            titleText = new TextView(context);
            LinearLayout.LayoutParams likeTextParams = ViewHelper.createLinearLayoutParams(columnWidth - margin - margin / 2, LayoutParams.WRAP_CONTENT);
            likeTextParams.topMargin = margin;
            likeTextParams.bottomMargin= margin;
            titleText.setLayoutParams(likeTextParams);
            titleText.setTextColor(darkTextColor);
            titleText.setPadding(margin, 0, margin, 0);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            bgLayout.addView(titleText);

            FrameLayout countLayout = new FrameLayout(context);
            // The count row is half an icon tall plus half a margin. Its children are placed by
            // absolute left margins built from iconSpacing, not by weights.
            LinearLayout.LayoutParams countLayoutParams = ViewHelper.createLinearLayoutParams(columnWidth - margin - margin / 2, iconSize / 2 + margin / 2);
            countLayout.setLayoutParams(countLayoutParams);
            bgLayout.addView(countLayout);

            ImageView likeIcon = new ImageView(context);
            FrameLayout.LayoutParams likeIconParams = ViewHelper.createFrameLayoutParams(iconSize / 2, iconSize / 2);
            likeIconParams.leftMargin = margin;
            likeIcon.setLayoutParams(likeIconParams);
            likeIcon.setPadding(iconSize / 16, iconSize / 16, iconSize / 16, iconSize / 16);
            likeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            likeIcon.setImageResource(R.drawable.iv_likeicongery);
            countLayout.addView(likeIcon);

            likeCount = new TextView(context);
            FrameLayout.LayoutParams likeCountLayoutParams = ViewHelper.createFrameLayoutParams(iconSpacing, iconSize / 2);
            // The like count starts right after the like icon, at margin + one icon width (68 in
            // the example). It is iconSpacing wide, so it fills the gap up to the comment icon.
            likeCountLayoutParams.leftMargin = margin + iconSize / 2;
            likeCount.setLayoutParams(likeCountLayoutParams);
            likeCount.setPadding(margin / 2, 0, margin / 2, 0);
            likeCount.setTextColor(grayTextColor);
            likeCount.setSingleLine(true);
            likeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            likeCount.setGravity(Gravity.CENTER_VERTICAL);
            likeCount.setText("0");
            countLayout.addView(likeCount);

            ImageView commentIcon = new ImageView(context);
            FrameLayout.LayoutParams commentIconParams = ViewHelper.createFrameLayoutParams(iconSize / 2, iconSize / 2);
            // The comment icon starts after the like icon and its gap: 20 + 48 + 153 = 221 in the
            // example.
            commentIconParams.leftMargin = margin + iconSize / 2 + iconSpacing;
            commentIcon.setLayoutParams(commentIconParams);
            commentIcon.setPadding(iconSize / 16, iconSize / 16, iconSize / 16, iconSize / 16);
            commentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            commentIcon.setImageResource(R.drawable.iv_commentgery);
            countLayout.addView(commentIcon);

            commentCount = new TextView(context);
            FrameLayout.LayoutParams commentCountLayoutParams = ViewHelper.createFrameLayoutParams(iconSpacing, iconSize / 2);
            commentCountLayoutParams.leftMargin = margin + iconSize / 2 + iconSpacing + iconSize / 2;
            commentCount.setLayoutParams(commentCountLayoutParams);
            commentCount.setPadding(margin / 2, 0, margin / 2, 0);
            commentCount.setTextColor(grayTextColor);
            commentCount.setSingleLine(true);
            commentCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            commentCount.setGravity(Gravity.CENTER_VERTICAL);
            commentCount.setText("0");
            countLayout.addView(commentCount);

            deleteButton = new ImageView(context);
            FrameLayout.LayoutParams deleteButtonParams = ViewHelper.createFrameLayoutParams(iconSize / 2, iconSize / 2);
            // The delete icon starts after both icon-and-gap pairs: 422 in the example. It ends at
            // 470, which leaves one margin to the card edge at 490.
            deleteButtonParams.leftMargin = margin + iconSize / 2 + iconSpacing + iconSize / 2 + iconSpacing ;
            deleteButton.setLayoutParams(deleteButtonParams);
            deleteButton.setPadding(iconSize / 16, iconSize / 16, iconSize / 16, iconSize / 16);
            deleteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            deleteButton.setImageResource(R.drawable.iv_deletebtngeryx);
            countLayout.addView(deleteButton);

            holder.coverImage = coverImage;
            holder.titleText  = titleText;
            holder.deleteButton = deleteButton;
            holder.commentCount = commentCount;
            holder.likeCount = likeCount;
            convertView.setTag(holder);
        } else {
            holder = (ClothViewHolder) convertView.getTag();
        }
        // Nothing is bound when the list is empty or the model is null, so a recycled view keeps
        // what it showed before.
        if(clothList.size() > 0) {
            ClothLayoutModel clothModel = clothList.get(position);
            if(clothModel != null) {
                String imgUrl = clothModel.getImage();
                String picType = clothModel.getId();
                clothModel.getSelf_favore();
                String chucun = clothModel.getTitle();
                String canyu = clothModel.getComment();
                String zan = clothModel.getFavore();

                // An id starting with "single" sets the cover height to columnWidth (520 in the
                // example). Any other non-empty id sets it to tallImageHeight. A null or empty id
                // leaves the height from the previous binding.
                if(!TextUtils.isEmpty(picType)) {
                    if(picType.startsWith("single")) {
                        RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams)holder.coverImage.getLayoutParams();
                        headerParam.height = columnWidth;
                    } else {
                        RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams)holder.coverImage.getLayoutParams();
                        headerParam.height = tallImageHeight;
                    }
                }

                holder.titleText.setText(chucun);
                setCountText(holder.likeCount, zan);
                setCountText(holder.commentCount, canyu);

                // A new listener is created at each binding and captures this position and model,
                // so a recycled cell reports the row it now shows.
                holder.deleteButton.setOnClickListener(new ClothDeleteClickListener(this, position, clothModel));

                // When the URL is empty, the cover shows the placeholder image and has no click
                // listener.
                if(!TextUtils.isEmpty(imgUrl)) {
                    // the image URL carries the requested size as a suffix
                    String realImgUrl = imgUrl + "@" + imageHeight + "h" + "_1x.png";
                    // Ids starting with "single" request the image by width instead of height.
                    // With the example sizes, other images get "@693h_1x.png" appended and single
                    // ones get "@520w_1x.png".
                    if(!TextUtils.isEmpty(picType)){
                        if(picType.startsWith("single")) {
                            realImgUrl = imgUrl + "@" + columnWidth + "w" + "_1x.png";
                        }
                    }
                    // A fresh callback is passed on every load so each cover fades in.
                    bitmapUtils.display(holder.coverImage, realImgUrl, new ImageLoadCallback());
                    holder.coverImage.setOnClickListener(new ClothImageClickListener(this, position, clothModel));
                } else {
                    holder.coverImage.setImageResource(R.drawable.bg_test);
                    holder.coverImage.setOnClickListener(null);
                }
            }
        }

        return convertView;
    }
    
    /** type: 0 image clicked, 1 delete clicked */
    public interface ClothActionListener {
        void onAction(int postion, int type, ClothLayoutModel data);
    }

}
