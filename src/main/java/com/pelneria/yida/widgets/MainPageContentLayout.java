/*
 * Builds one content card in code: a main image of a given size, centred on the screen width, and
 * a strip of four square cells at the card's right edge. The strip holds an avatar and three
 * icon-and-count cells. Only the constructor taking a width and height builds anything: it stores
 * the size, then initDimensions derives icon size, gap and left offset from BaseApplication
 * values, then initViews uses them, so that order is required. The XML constructors set only the
 * context and leave every public view null.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class MainPageContentLayout extends RelativeLayout {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 屏幕宽度像素
     */
    private int screenWidth;
    /**
     * 屏幕高度像素
     */
    private int screenHeight;
    /**
     * 主图片实际宽度像素
     */
    private int contentWidth;
    /**
     * 主图片实际高度像素
     */
    private int contentHeight;
    /**
     * 图标大小 like,show....
     */
    private int iconSize;
    /**
     * 图标间隔大小
     */
    private int iconGap;
    /**
     * 主图片距离左边的偏移量
     */
    private int leftOffset;
    /**
     * 大小为0的占位图片
     */
    public ImageView hiddenImage;
    /**
     * 主图片
     */
    public ImageView mainImage;
    /**
     * 点赞次数
     */
    public TextView likeCountText;
    /**
     * 观看次数
     */
    public TextView showCountText;
    /**
     * 评论次数
     */
    public TextView commentCountText;
    /**
     * 用户头像
     */
    public CircleImageView avatarImage;

    /**
     * Used by XML inflation; neither init method runs, so contentWidth and contentHeight stay 0
     * and the public views stay null.
     */
    public MainPageContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The size must be stored before initDimensions, since leftOffset is computed from
     * contentWidth.
     */
    public MainPageContentLayout(Context context, int innerWidth, int innerHeight) {
        super(context);
        this.context = context;
        this.contentWidth = innerWidth;
        this.contentHeight = innerHeight;
        initDimensions(context);
        initViews(context);
    }

    public MainPageContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initDimensions(Context context) {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        iconSize = BaseApplication.gridGap;
        iconGap = BaseApplication.spacing;

        // leftOffset stays 0 unless the content is narrower than the screen; then the spare width
        // is split evenly, e.g. screen 1080 and content 810 give 135.
        if (screenWidth > contentWidth) {
            leftOffset= (screenWidth - contentWidth) / 2;
        }
    }

    /**
     * Children go in as the zero-size image, the main image, then the icon panel, so the panel
     * draws over the image where they overlap.
     */
    public void initViews(Context context){
        hiddenImage= new ImageView(context);
        LayoutParams hiddenImageLp=	ViewHelper.createRelativeLayoutParams(0, 0);
        hiddenImage.setLayoutParams(hiddenImageLp);


        this.addView(hiddenImage);

        mainImage=new ImageView(context);
        LayoutParams mainImageLp =	ViewHelper.createRelativeLayoutParams(contentWidth, contentHeight);
        // The margin is counted from this layout's left edge, so the image is centred against the
        // screen width rather than this layout's own width.
        mainImageLp.leftMargin=leftOffset;
        mainImage.setLayoutParams(mainImageLp);
        // FIT_CENTER scales the bitmap to fit inside the contentWidth by contentHeight box while
        // keeping its aspect ratio.
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);


        this.addView(mainImage);

        LinearLayout rightPanel= new LinearLayout(context);
        // The panel's height is four cells plus the three gaps between them, e.g. iconSize 100 and
        // iconGap 20 give 460.
        LayoutParams rightPanelLp=ViewHelper.createRelativeLayoutParams(iconSize, iconSize*4+iconGap*3);
        // Places the panel's right edge at contentWidth, counted from this layout's left edge, not
        // from the image's leftOffset.
        rightPanelLp.leftMargin=contentWidth-iconSize;
        // Centres the panel vertically on the content height, e.g. 1000 minus 460, halved, gives
        // 270; a panel taller than the content gets a negative margin.
        rightPanelLp.topMargin=(contentHeight-(iconSize*4+iconGap*3))/2;
        rightPanel.setLayoutParams(rightPanelLp);
        rightPanel.setOrientation(LinearLayout.VERTICAL);
        this.addView(rightPanel);
        // The panel, and so the avatar and every count inside it, is created invisible.
        rightPanel.setVisibility(INVISIBLE);
        RelativeLayout photoBoundHolder=new RelativeLayout(context);
        photoBoundHolder.setLayoutParams(ViewHelper.createLinearLayoutParams(iconSize,iconSize));
        rightPanel.addView(photoBoundHolder);
        avatarImage=new CircleImageView(context);
        // The avatar takes five sevenths of its cell, e.g. 50 px in a 70 px cell, and is centred;
        // -1 is RelativeLayout.TRUE.
        LayoutParams avatarImageLp = ViewHelper.createRelativeLayoutParams(iconSize*5/7,iconSize*5/7);
        avatarImageLp.addRule(CENTER_IN_PARENT,-1);
        avatarImage.setLayoutParams(avatarImageLp);
        avatarImage.setImageResource(R.drawable.usertest);
        photoBoundHolder.addView(avatarImage);


        // te is the icon side, 36% of iconSize; ti is the count text height, 63% of iconSize
        // truncated and then integer-halved, e.g. iconSize 100 gives te 36 and ti 31.
        int te= (int) (iconSize * 0.36f);
        int ti= (int) (iconSize*0.63f)/2;
        RelativeLayout likeBoundHolder =new RelativeLayout(context);
        LinearLayout.LayoutParams likeBoundHolderLp= ViewHelper.createLinearLayoutParams(iconSize,iconSize);
        // Each of the three lower cells gets a top gap of iconGap, matching the three gaps in the
        // panel height.
        likeBoundHolderLp.topMargin=iconGap;
        likeBoundHolder.setLayoutParams(likeBoundHolderLp);
        rightPanel.addView(likeBoundHolder);

        ImageView likeIcon=new ImageView(context);
        LayoutParams likeIconLp=  ViewHelper.createRelativeLayoutParams(te,te);
        likeIconLp.addRule(CENTER_IN_PARENT, -1);
        likeIcon.setLayoutParams(likeIconLp);
        likeIcon.setImageResource(R.drawable.iv_like_black);
        likeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        likeBoundHolder.addView(likeIcon);

        likeCountText=new TextView(context);
        // With no rule the count sits at the top of its cell; in a 100 px cell it spans rows 0 to
        // 31, above the centred icon at 32 to 68.
        LayoutParams likeCountTextLp = ViewHelper.createRelativeLayoutParams(iconSize, ti);
        likeCountText.setLayoutParams(likeCountTextLp);
        likeCountText.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
        likeCountText.setText("0000");
        // Gravity 17 is Gravity.CENTER, and unit 0 in setTextSize is pixels, so ratioX is taken as
        // a pixel size.
        likeCountText.setGravity(17);
        likeCountText.setTextSize(0, BaseApplication.ratioX);
        likeBoundHolder.addView(likeCountText);

        RelativeLayout showBoundHolder=new RelativeLayout(context);
        LinearLayout.LayoutParams showBoundHolderLp= ViewHelper.createLinearLayoutParams(iconSize,iconSize);
        showBoundHolderLp.topMargin=iconGap;
        showBoundHolder.setLayoutParams(showBoundHolderLp);
        rightPanel.addView(showBoundHolder);

        ImageView showIcon=new ImageView(context);
        LayoutParams showIconLp=ViewHelper.createRelativeLayoutParams(te,te);
        showIconLp.addRule(CENTER_IN_PARENT,-1);
        showIcon.setLayoutParams(showIconLp);
        showIcon.setImageResource(R.drawable.iv_show_black);
        showIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        showBoundHolder.addView(showIcon);

        showCountText = new TextView(context);
        LayoutParams showCountTextLp=  ViewHelper.createRelativeLayoutParams(iconSize, ti);
        showCountText.setLayoutParams(showCountTextLp);
        showCountText.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
        showCountText.setText("0000");
        showCountText.setGravity(17);
        showCountText .setTextSize(0, BaseApplication.ratioX);
        showBoundHolder .addView(showCountText);

        // The comment cell repeats the like cell's structure: a centred te-sized icon and a
        // full-width count at the top.
        RelativeLayout cmmtBoundHolder =new RelativeLayout(context);
        LinearLayout.LayoutParams cmtBoundHolderLp= ViewHelper.createLinearLayoutParams(iconSize,iconSize);
        cmtBoundHolderLp.topMargin=iconGap;
        cmmtBoundHolder.setLayoutParams(cmtBoundHolderLp);
        rightPanel.addView(cmmtBoundHolder);
        ImageView cmmtIcon=new ImageView(context);
        LayoutParams cmmtIconLp= ViewHelper.createRelativeLayoutParams(te,te);
        cmmtIconLp.addRule(CENTER_IN_PARENT,-1);
        cmmtIcon.setLayoutParams(cmmtIconLp);
        cmmtIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cmmtIcon.setImageResource(R.drawable.iv_cmmt_black);
        cmmtBoundHolder.addView(cmmtIcon);
        commentCountText=new TextView(context);
        LayoutParams commentCountTextLp=  ViewHelper.createRelativeLayoutParams(iconSize, ti);
        commentCountText.setLayoutParams(commentCountTextLp);
        commentCountText.setTextColor(getResources().getColor(R.color.black_30_3d3d3d));
        commentCountText.setText("0000");
        commentCountText.setGravity(17);
        commentCountText .setTextSize(0, BaseApplication.ratioX);
        cmmtBoundHolder .addView(commentCountText);


    }
}
