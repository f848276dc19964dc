/*
 * Builds the cells of a two-column list of posts. Each cell is a rounded card whose cover image
 * has a bar overlaid along its bottom, holding the title and a row with the like count, the
 * comment count and a delete icon. initSizes derives the sizes from BaseApplication screen
 * metrics. getView builds a cell's tree on first use, keeps its parts in a PostViewHolder and
 * rebinds recycled cells from the model at each position. Position 0 is bound as an add-picture
 * cell with the bar hidden. Clicks reach the PostActionListener through listener objects created
 * at each binding.
 */
package com.pelneria.yida.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.pelneria.yida.widgets.RoundBgView;
import com.pelneria.yida.widgets.RoundRelativeLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * getCount and getView read the list directly, so setClothList must receive a non-null list.
 * Before any data arrives, the empty list gives zero rows.
 */
public class PostAdapter extends BaseAdapter {

    private Context context;
    private List<ClothLayoutModel> clothList = new ArrayList<ClothLayoutModel>();
    private BitmapUtils bitmapUtils;
    private int columnCount;
    private int pageSize;
    private int columnWidth;
    private int imageHeight;
    private int tallImageHeight;
    private int screenWidth;
    private int screenHeight;
    private int iconSize;
    private int textSize;
    private int margin;
    private int contentWidth;
    private int spacing;
    /**
     * This field is package-visible so the click listener classes can read it. It may be null, and
     * then those classes ignore clicks.
     */
    PostActionListener listener;

    public PostAdapter(Context context, int columnCount, int pageSize, PostActionListener listener) {
        this.context = context;
        this.columnCount = columnCount;
        this.pageSize = pageSize;
        this.listener = listener;
        initSizes();
    }

    /**
     * The formulas match the cloth cells. With a 1080 px width, spacing 20 and grid gap 96: column
     * 520, card 490, imageHeight 693, tallImageHeight 647 and textSize 32.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        iconSize = BaseApplication.gridGap;
        contentWidth = screenWidth - 2 * BaseApplication.spacing;
        margin = BaseApplication.spacing;
        columnWidth = contentWidth / 2;
        imageHeight = columnWidth * 4 / 3;
        tallImageHeight = ((columnWidth - margin - margin / 2) * 4 / 3) - 6;
        textSize = iconSize / 3;
        // This is the gap between icon groups in the bottom bar. It is chosen so that two margins,
        // three half-size icons and two gaps fill the card width: (490 - 40 - 144) / 2 = 153 in
        // the example.
        spacing = (columnWidth - margin - margin / 2 - 2 * margin - 3 * (iconSize / 2)) / 2;
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
    }

    /**
     * Restarts loads that pauseLoad held back on the shared BitmapUtils.
     */
    public void resumeLoad() {
        bitmapUtils.resume();
    }

    /**
     * Clamps the count for display: below zero shows 0, above 999 shows 999+, and null or empty
     * shows 0. For non-numeric text, parseInt throws and only the stack trace is printed, so the
     * text view keeps whatever it showed before.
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
                tv.setText("" + countStr);
            } catch(Exception e) {
                e.printStackTrace();
            }

        } else {
            tv.setText("0");
        }
    }

    /**
     * bottomLayout is kept so binding can hide the bar for the add-picture cell and show it again
     * for other rows.
     */
    class PostViewHolder {
        ImageView coverImage;
        ImageView deleteButton;
        TextView titleText;
        TextView likeCount;
        TextView commentCount;
        FrameLayout bottomLayout;
    }

    /**
     * Keeps the caller's list reference itself rather than a copy, then asks the list view to
     * redraw.
     */
    public void setClothList(List<ClothLayoutModel> list) {
        this.clothList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Holds back loading on the shared BitmapUtils until resumeLoad is called.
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
    public View getView(final int position, View convertView,ViewGroup container) {
        final PostViewHolder holder;
        if(convertView == null) {
            holder = new PostViewHolder();

            ImageView coverImage;
            TextView likeCount;
            TextView commentCount;
            RoundBgView bgMaskView;
            ImageView likeIcon;
            ImageView commentIcon;
            ImageView deleteButton;
            TextView titleText;

            LinearLayout bottomLayout2 = new LinearLayout(context);
            convertView = bottomLayout2;
            // The root takes PLA_AbsListView layout params, the list type this cell is laid out
            // in. Its width is the card width, 490 in the example.
            final PLA_AbsListView.LayoutParams rl_bottomlayoutParams2 = new PLA_AbsListView.LayoutParams(columnWidth - margin - margin / 2, LayoutParams.WRAP_CONTENT);
            bottomLayout2.setOrientation(LinearLayout.VERTICAL);
            bottomLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
            bottomLayout2.setLayoutParams(rl_bottomlayoutParams2);

            RoundRelativeLayout bottomLayout3 = new RoundRelativeLayout(context);
            LinearLayout.LayoutParams rl_bottomlayoutParams3 = ViewHelper.createLinearLayoutParams(columnWidth - margin - margin / 2, LayoutParams.WRAP_CONTENT);
            rl_bottomlayoutParams3.topMargin = margin + margin / 2;
            bottomLayout3.setLayoutParams(rl_bottomlayoutParams3);
            // The top margin of one and a half margins separates cards vertically. The drawable
            // gives the card its background.
            bottomLayout3.setBackgroundResource(R.drawable.corners_bund_white_black_bg);
            bottomLayout2.addView(bottomLayout3);

            coverImage = new ImageView(context);
            coverImage.setId(coverImage.hashCode());
            // The cover is created at the tall height (647 in the example). Binding may replace it
            // with columnWidth or leave it unchanged.
            coverImage.setLayoutParams(ViewHelper.createRelativeLayoutParams(columnWidth - margin - margin / 2, (columnWidth - margin - margin / 2) * 4 / 3 - 6));
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            bottomLayout3.addView(coverImage);

            FrameLayout bottomLayout1 = new FrameLayout(context);
            // The bar is iconSize + margin / 2 tall, 106 in the example. Because it is aligned to
            // the card's bottom, it lies over the lower part of the cover rather than below it.
            RelativeLayout.LayoutParams rl_bottomlayout = ViewHelper.createRelativeLayoutParams(columnWidth - margin - margin / 2, iconSize + margin / 2);
            rl_bottomlayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomLayout1.setLayoutParams(rl_bottomlayout);
            bottomLayout3.addView(bottomLayout1);

            bgMaskView = new RoundBgView(context);
            bgMaskView.setLayoutParams(ViewHelper.createFrameLayoutParams(columnWidth - margin - margin / 2, iconSize + margin / 2));
            // This view is added first, so FrameLayout draws the title, icons and counts on top of
            // it.
            bottomLayout1.addView(bgMaskView);

            titleText = new TextView(context);
            // The title fills the top half-icon height of the bar, on a single line that ends with
            // an ellipsis when too long.
            titleText.setLayoutParams(ViewHelper.createFrameLayoutParams(columnWidth - margin - margin / 2, iconSize / 2));
            titleText.setTextColor(0xffffffff);
            titleText.setSingleLine(true);
            titleText.setEllipsize(TextUtils.TruncateAt.END);
            titleText.setPadding(margin, 0, margin, 0);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleText.setGravity(Gravity.CENTER_VERTICAL);
            bottomLayout1.addView(titleText);

            likeIcon = new ImageView(context);
            FrameLayout.LayoutParams likeIconParams = ViewHelper.createFrameLayoutParams(iconSize / 2, iconSize / 2);
            // Icons and counts sit below the title, pushed down by a top margin of half an icon.
            // Their left offsets follow the same pattern as the cloth cells: 20, 68, 221, 269 and
            // 422 in the example.
            likeIconParams.topMargin = iconSize / 2;
            likeIconParams.leftMargin = margin;
            likeIcon.setLayoutParams(likeIconParams);
            likeIcon.setPadding(iconSize / 16, iconSize / 16, iconSize / 16, iconSize / 16);
            likeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            likeIcon.setImageResource(R.drawable.iv_likeicon);
            bottomLayout1.addView(likeIcon);

            likeCount = new TextView(context);
            FrameLayout.LayoutParams likeCountParams = ViewHelper.createFrameLayoutParams(spacing, iconSize / 2);
            likeCountParams.topMargin = iconSize / 2;
            likeCountParams.leftMargin = margin + iconSize / 2;
            likeCount.setLayoutParams(likeCountParams);
            likeCount.setPadding(margin / 2, 0 , margin / 2, 0);
            likeCount.setTextColor(0xffffffff);
            likeCount.setSingleLine(true);
            likeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            likeCount.setGravity(Gravity.CENTER_VERTICAL);
            likeCount.setText("0");
            bottomLayout1.addView(likeCount);

            commentIcon = new ImageView(context);
            FrameLayout.LayoutParams commentIconParams = ViewHelper.createFrameLayoutParams(iconSize / 2, iconSize / 2);
            commentIconParams.topMargin = iconSize / 2;
            commentIconParams.leftMargin = margin + iconSize / 2 + spacing;
            commentIcon.setLayoutParams(commentIconParams);
            commentIcon.setPadding(iconSize / 16, iconSize / 16, iconSize / 16, iconSize / 16);
            commentIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            commentIcon.setImageResource(R.drawable.iv_comment);
            bottomLayout1.addView(commentIcon);

            commentCount = new TextView(context);
            FrameLayout.LayoutParams commentCountParams = ViewHelper.createFrameLayoutParams(spacing, iconSize / 2);
            commentCountParams.topMargin = iconSize / 2;
            commentCountParams.leftMargin = margin + iconSize / 2 + spacing + iconSize / 2;
            commentCount.setLayoutParams(commentCountParams);
            commentCount.setPadding(margin / 2, 0, margin / 2, 0);
            commentCount.setTextColor(0xffffffff);
            commentCount.setSingleLine(true);
            commentCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            commentCount.setGravity(Gravity.CENTER_VERTICAL);
            commentCount.setText("0");
            bottomLayout1.addView(commentCount);

            deleteButton = new ImageView(context);
            FrameLayout.LayoutParams deleteButtonParams = ViewHelper.createFrameLayoutParams(iconSize / 2, iconSize / 2);
            deleteButtonParams.topMargin = iconSize / 2;
            deleteButtonParams.leftMargin = margin + iconSize / 2 + spacing + iconSize / 2 + spacing ;
            deleteButton.setLayoutParams(deleteButtonParams);
            deleteButton.setPadding(iconSize / 16, iconSize / 16, iconSize / 16, iconSize / 16);
            deleteButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            deleteButton.setImageResource(R.drawable.iv_deletebtn);
            bottomLayout1.addView(deleteButton);

            holder.coverImage        = coverImage;
            holder.deleteButton      = deleteButton;
            holder.titleText         = titleText;
            holder.likeCount         = likeCount;
            holder.commentCount      = commentCount;
            // Kept in the holder so binding can switch the bar between invisible and visible.
            holder.bottomLayout      = bottomLayout1;
            convertView              .setTag(holder);
        } else {
            holder = (PostViewHolder) convertView.getTag();
        }
        // Nothing is bound when the list is empty or the model is null. The add-picture cell is
        // therefore set up only when index 0 holds a non-null model.
        if(clothList.size() > 0) {
            ClothLayoutModel clothModel = clothList.get(position);
            if(clothModel != null) {
                String imgUrl = clothModel.getImage();
                String picType = clothModel.getId();
                clothModel.getSelf_favore();
                String chucun = clothModel.getTitle();
                String canyu = clothModel.getComment();
                String zan = clothModel.getFavore();

                // the first cell is the entry for adding a new picture
                if(position == 0) {
                    // This cell hides the bar and shows a fixed picture at columnWidth height. Its
                    // title and counts are not set here.
                    holder.bottomLayout.setVisibility(View.INVISIBLE);
                    RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
                    headerParam.height = columnWidth;
                    holder.coverImage.setImageResource(R.drawable.iv_postpic);
                    holder.coverImage.setOnClickListener(new PostPicClickListener(this, position, clothModel));
                } else {
                    // Shown again here because a recycled view may last have been the add-picture
                    // cell.
                    holder.bottomLayout.setVisibility(View.VISIBLE);

                    // An id starting with "single" sets the cover height to columnWidth, and any
                    // other non-empty id sets it to tallImageHeight. A null or empty id keeps the
                    // height from the last binding.
                    if(!TextUtils.isEmpty(picType)) {
                        if (picType.startsWith("single")) {
                            RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
                            headerParam.height = columnWidth;
                        } else {
                            RelativeLayout.LayoutParams headerParam = (RelativeLayout.LayoutParams) holder.coverImage.getLayoutParams();
                            headerParam.height = tallImageHeight;
                        }
                    }

                    holder.titleText.setText(chucun);
                    setCountText(holder.likeCount, zan);
                    setCountText(holder.commentCount, canyu);

                    // A new listener at each binding captures this position and model, so a
                    // recycled cell reports the row it now shows.
                    holder.deleteButton.setOnClickListener(new PostDeleteClickListener(this, position, clothModel));

                    // With an empty URL, neither the cover image nor its click listener is
                    // changed, so a recycled view keeps the ones it had.
                    if(!TextUtils.isEmpty(imgUrl)) {
                        // the image URL carries the requested size as a suffix
                        String realImgUrl = imgUrl + "@" + imageHeight + "h" + "_1x.png";
                        // With the example sizes, other images get "@693h_1x.png" appended, while
                        // ids starting with "single" get "@520w_1x.png".
                        if(!TextUtils.isEmpty(picType)){
                            if(picType.startsWith("single")) {
                                realImgUrl = imgUrl + "@" + columnWidth + "w" + "_1x.png";
                            }
                        }
                        // No callback is passed, so this load uses the library's default display
                        // handling with no fade-in.
                        bitmapUtils.display(holder.coverImage, realImgUrl);
                        holder.coverImage.setOnClickListener(new PostImageClickListener(this, position, clothModel));
                    }
                }
            }
        }

        return convertView;
    }

    /** type: 0 image clicked, 1 delete clicked, 2 add-picture cell clicked */
    public interface PostActionListener {
        void onAction(int postion, int type, ClothLayoutModel data);
    }

}
