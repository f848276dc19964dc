/*
 * Builds, entirely in code, the header of a fashion-club post detail screen: a picture strip on
 * top, a hidden action row, and an avatar column beside a name line and a comment body with a like
 * count. Each constructor runs initDimens, initRes and initBaseView in that order, because the
 * views are sized from the pixels computed first and coloured from the colours loaded second.
 * Every size is a fraction of BaseApplication.screenPixelWidth, computed once per instance. After
 * construction, setDataToView fills the name, time, level icon, topic tag, comment text and avatar
 * from a FashionClubCmmtModel and resizes the picture strip by post type, while setDatatoView
 * fills the same views with fixed texts chosen by a position.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashionClubCmmtModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.List;

/**
 * Keeps references to the child views it creates, so the two data methods can update them later;
 * nothing is inflated from XML.
 */
public class FashClubDetailHeadLayout extends LinearLayout {

    /** 上下文引用(Context reference) */
    private Context context;

    private int screenWidth;/* 屏幕宽度 */
    private int screenDensity;/* 屏幕密度 */
    private int screenHeight;/* 屏幕高度 */
    private int spacing;/* 小边距 */

    /** 顶部操作行参数 */
    private int orderHeadHeight;/* 头部div高 */
    private int rowHeight;/* 操作行高 */
    private int avatarWidth;/* 头像宽度 */
    private int avatarHeight;/* 头像高度 */
    private int avatarMl;/* 头像左边距 */
    private int avatarMt;/* 头像上边距 */
    private int certifyWidth;/* 认证图标宽 */
    private int certifyHeight;/* 认证图标高 */
    private int certifyMl;/* 认证图标左边距 */
    private int certifyMt;/* 认证图标上边距 */
    private int collectWidth;/* 收藏/取消宽 */
    private int collectHeight;/* 收藏/取消高 */
    private int collectMl;/* 收藏/取消左边距 */
    private int collectMt;/* 收藏/取消上边距 */

    /** IconLayout头部参数(IconLayout Head div params) */
    private int iconWidth;/* 头像图标宽(高) */
    private int iconHeight;/* 头像图标高(宽) */
    private int iconMl;/* 头像图标左边距 */
    private int iconMt;/* 头像图标上边距 */
    private int contentWidth;/* 内容宽度 */
    private int contentMl;/* 内容左边距 */
    private int contentMt;/* 内容上边距 */
    /**
     * Same formula as commentBodyWidth, so the comment view (this width) and the like count
     * (spareTvWidth) together fill contentWidth exactly.
     */
    private int commentWidth;// 评论内容宽度
    private int nameHeight;// 名字栏高度(用户名,官方标签,水平标签,空其他空间)
    private int nameMaxWidth;// 昵称限制最大宽度(昵称,等级)
    private int levelSize;// 等级大小
    private int spareWidth;// 富余宽度
    private int commentBodyWidth;// 评论主体宽度
    private int iconAreaWidth;// 头像区域总宽度(含两侧边距)
    private int textLeft;// 文本左偏移
    private int textTop;// 文本上偏移
    private int spareTvWidth;// 时间文本及其它文本控件宽度(=contentWidth-commentBodyWidth)
    private int spLabelHeight;// 标签高度
    private int spNameSize;// 昵称文字大小
    private int spLabelSize;// 标签文字大小
    private int spTimeSize;// 时间文字大小
    private int spTimeSizeBak;// 备用时间文字大小
    private int spEditHeight;// 评论引导文字等高度(=avatarHeight)
    private int spEditSize;// 评论引导文字大小(同上)
    private int lightMargin;// 边距(屏宽的4%)
    private int lightPadding;// 内边距(屏宽的4%)
    private int fullColor;// 话题标签背景色(橙色)
    private int linColor;// 线条颜色

    /**
     * Picture strip at the top of the header; its height changes only through setPicLayoutHeight.
     */
    public FashClubItemPicLayout imgLayout;
    /**
     * The comment view; both data methods write through its contentText. In initBaseView a local
     * variable of the same name hides this field, which is why that method assigns it through
     * this.
     */
    public FashClubItemCmmtLayout contentLayout;

    private int nameColor;// 用户名颜色
    private int fontColor;// 默认文字颜色(灰色)
    private int titleColor;// 标题颜色(灰色)
    private int titleTextColor;// 标题文字颜色(黑色)
    private int timeColor;// 时间文字颜色(灰色)

    /**
     * Circular avatar, loaded by bitmapUtils or reset to the default drawable in setDataToView.
     */
    public ImageView avatarImage; // 头像

    ImageView levelIcon; // 等级图标
    /**
     * Not assigned anywhere in this class, so setDatatoView checks it for null before writing.
     */
    TextView certifyText; // 认证文本
    TextView nameText; // 昵称
    TextView tagText; // 话题标签
    TextView timeText; // 时间文本
    TextView likeText; //喜欢

    /**
     * Every constructor stores the context before initView, because initRes and initBaseView read
     * this.context.
     */
    public FashClubDetailHeadLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FashClubDetailHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FashClubDetailHeadLayout(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }


    // 初始化参数变量和页面变量
    private void initView() {
        // initBaseView reads the sizes from initDimens and the colours from initRes, so these
        // three calls must keep this order.
        initDimens(); // 初始化尺寸变量
        initRes(); // 初始化资源
        initBaseView();// 初始化基础控件
    }

    // 初始化尺寸变量
    private void initDimens() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenDensity = BaseApplication.screenHeightPx;
        screenHeight = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;

        //头部参数变量
        orderHeadHeight = (int) (screenWidth * 0.16);
        // For a 1080 px wide screen: rowHeight = (int)(0.101 * 1080) = 109, avatarWidth =
        // (int)(109 * 0.39) = 42, and avatarMt = (109 - 42) / 2 = 33 centres the avatar vertically
        // in the row.
        rowHeight = (int ) (0.101F * screenWidth);
        avatarWidth = (int) (rowHeight * 0.39);
        avatarHeight = avatarWidth;
        avatarMl = 2 * spacing;
        avatarMt = (rowHeight - avatarHeight)/2;
        certifyWidth = (int) (0.5 * rowHeight);
        certifyHeight = certifyWidth;
        // The certify icon is pinned to the right edge: certifyWidth = (int)(0.5 * 109) = 54, so
        // with spacing = 10, certifyMl = 1080 - 20 - 54 = 1006.
        certifyMl = screenWidth - 2 * spacing - certifyWidth;
        certifyMt = (rowHeight - certifyHeight)/2;
        collectHeight = rowHeight;
        collectMl = avatarMl + avatarWidth + spacing;
        // The collect text takes the width between avatar and certify icon, one spacing gap on
        // each side: collectMl = 20 + 42 + 10 = 72 and collectWidth = 1006 - 72 - 10 = 924.
        collectWidth = certifyMl - collectMl - spacing;
        collectMt = 0;

        //IconLayout头部参数
        iconWidth = (int) (0.110F * screenWidth);
        iconHeight = iconWidth;
        iconMl = (int) (0.03F * screenWidth);
        iconMt = (int) (0.03F * screenWidth);
        // The avatar row splits the width as iconMl + iconWidth + contentMl + contentWidth =
        // screenWidth; at 1080 px iconWidth = (int)(0.110F * 1080) = 118, iconMl = 32, so
        // contentWidth = 1080 - 64 - 118 = 898.
        contentWidth = screenWidth - 2 * iconMl - iconWidth;
        contentMl = iconMl;
        contentMt = iconMt;
        commentWidth = (int) (0.712F * screenWidth);
        // The name line is half the avatar height (59 px at 1080 px width), and the level icon is
        // a square of that side.
        nameHeight = iconWidth/2;
        nameMaxWidth = commentWidth/2;
        levelSize = nameHeight;
        // What remains of half the comment width after the level icon: commentWidth = (int)(0.712F
        // * 1080) = 768, so 384 - 59 = 325; it caps the label font size below.
        spareWidth = commentWidth/2 - levelSize;
        commentBodyWidth = (int) (0.712F * screenWidth);
        iconAreaWidth = iconMl + iconWidth + iconMl;
        textTop = textLeft + nameHeight;

        // 文字尺寸
        spareTvWidth = contentWidth - commentBodyWidth;
        spLabelHeight = nameHeight;
        spNameSize = nameHeight * 2 / 3;
        spLabelSize = spNameSize;
        // Font sizes start at two thirds of the name line height, 118 / 3 = 39 px; treating each
        // character as one font size wide, 8 label characters need 39 * 8 = 312, within 325, so 39
        // stays.
        if (spLabelSize * 8 > spareWidth) {// 限制最多8个字
            spLabelSize = spareWidth / 8;
        }
        spTimeSize = nameHeight * 2 / 3;
        spTimeSizeBak = spTimeSize;
        // The time must fit 4 characters in spareTvWidth: 39 * 4 = 156 exceeds 130, so both
        // spTimeSize and spTimeSizeBak become 130 / 4 = 32.
        if (spTimeSize * 4 > spareTvWidth) {// 时间限制最多4个字
            spTimeSize = spareTvWidth / 4;
            spTimeSizeBak = spareTvWidth / 4;
        }
        // Equals the avatar side (42 px at 1080 px width); initBaseView uses it as the text size
        // of the collect text in the hidden row.
        spEditSize = avatarHeight;// 评论等引导文字
        spEditHeight = avatarHeight;// 评论等高
        // 4% of the screen width, (int)(1080 * 0.04) = 43 px.
        lightMargin = (int) (screenWidth * 0.04); // 边距
        lightPadding = (int) (screenWidth * 0.04);
    }

    // 初始化资源
    private void initRes() {
        // 加载颜色资源
        collectColor = context.getResources().getColor(R.color.blue_ff64C8C8);
        linColor = context.getResources().getColor(R.color.gray_ffcccccc);
        fullColor = -41983;// 橙色
        fontColor = context.getResources().getColor(R.color.gray_ffcccccc); // 默认文字颜色
        nameColor = context.getResources().getColor(R.color.blue_ff64C8C8);
        titleColor = context.getResources().getColor(R.color.gray_ffcccccc);
        titleTextColor = context.getResources().getColor(R.color.black_ff333333);
        timeColor = context.getResources().getColor(R.color.gray_ffcccccc);
        // 初始化图片加载工具
        bitmapUtils = BitmapHelp.getBitmapUtils(context);
    }

    private BitmapUtils bitmapUtils;

    private int collectColor;






    /**
     * Replaces only the height of imgLayout's existing LinearLayout params, keeping width and the
     * 2 px top margin, so it must run after initBaseView has set those params; the type is then
     * passed on to imgLayout.setMoreIvParams.
     */
    private void setPicLayoutHeight(int height, int type){
        LayoutParams lp = (LayoutParams) imgLayout
                .getLayoutParams();
        lp.height = height;
        imgLayout.setLayoutParams(lp);

        imgLayout.setMoreIvParams(type);
    }

    // 初始化基础控件
    private void initBaseView(){
        //动态顶部图片载入布局
        imgLayout = new FashClubItemPicLayout(context, screenWidth);
        // Starts one third of the screen width tall, the same height type "3" sets later, so an
        // unknown type in setDataToView leaves this height.
        LayoutParams relayParams = new LayoutParams(screenWidth,screenWidth/3);
        relayParams.topMargin = 2;
        imgLayout.setLayoutParams(relayParams);
        addView(imgLayout);

        // Action row in a RelativeLayout: avatar, certify icon and collect text are placed by
        // absolute left and top margins, each centred vertically against rowHeight by its top
        // margin.
        RelativeLayout itemRoot = new RelativeLayout(context);
        LayoutParams itemRootParams = new LayoutParams(screenWidth,rowHeight);
        itemRoot.setLayoutParams(itemRootParams);
        addView(itemRoot);

        ImageView avatar = new ImageView(context);
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(avatarWidth,avatarHeight);
        avatarParams.topMargin = avatarMt;
        avatarParams.leftMargin = avatarMl;
        avatar.setLayoutParams(avatarParams);
        avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatar.setImageResource(R.drawable.usertest);
        itemRoot.addView(avatar);

        ImageView certify = new ImageView(context);
        RelativeLayout.LayoutParams certifyParams = new RelativeLayout.LayoutParams(certifyWidth,certifyHeight);
        certifyParams.topMargin = certifyMt;
        certifyParams.leftMargin = certifyMl;
        certify.setLayoutParams(certifyParams);
        certify.setScaleType(ImageView.ScaleType.FIT_CENTER);
        certify.setImageResource(R.drawable.usertest);
        itemRoot.addView(certify);

        //收藏文字
        TextView collectText = new TextView(context);
        RelativeLayout.LayoutParams collectParams = new RelativeLayout.LayoutParams(collectWidth,collectHeight);
        collectParams.topMargin = collectMt;
        collectParams.leftMargin = collectMl;
        collectText.setLayoutParams(collectParams);
        collectText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spEditSize);
        collectText.setGravity(Gravity.CENTER_VERTICAL);
        collectText.setTextColor(collectColor);
        collectText.setSingleLine(true);
        collectText.setEllipsize(TextUtils.TruncateAt.END);
        collectText.setText("收藏");
        itemRoot.addView(collectText);


        // 该行默认隐藏
        itemRoot.setVisibility(View.GONE);


        LinearLayout iconLayout = new LinearLayout(context);

        AbsListView.LayoutParams iconLayoutParam = new AbsListView.LayoutParams(
                screenWidth, LayoutParams.WRAP_CONTENT);

        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        iconLayout.setLayoutParams(iconLayoutParam);
        addView(iconLayout);

        // Avatar frame: the circle overlay is added after the avatar, so the FrameLayout draws it
        // on top of the image.
        FrameLayout iconContainer = new FrameLayout(context);
        LayoutParams iconContainerParams = new LayoutParams(iconWidth, iconHeight);
        iconContainerParams.leftMargin = iconMl;
        iconContainerParams.topMargin = 2*spacing;
        iconContainer.setLayoutParams(iconContainerParams);
        iconLayout.addView(iconContainer);


        avatarImage = new ImageView(context); // 头像
        FrameLayout.LayoutParams ivAvatarParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        avatarImage.setLayoutParams(ivAvatarParams);
        avatarImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        avatarImage.setImageResource(R.drawable.iv_headh);
        iconContainer.addView(avatarImage);

        // 圆形遮罩图片
        ImageView ivCircle = new ImageView(context);
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ivCircle.setLayoutParams(circleParams);
        ivCircle.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivCircle.setImageResource(R.drawable.iv_round_over);
        iconContainer.addView(ivCircle);

        // Right-hand column beside the avatar, stacking the name line above the comment row.
        LinearLayout contentInner = new LinearLayout(context);

        LayoutParams contentInnerParams = new LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT);
        contentInnerParams.leftMargin = contentMl;
        contentInnerParams.topMargin = 2* spacing;
        contentInner.setOrientation(LinearLayout.VERTICAL);
        contentInner.setLayoutParams(contentInnerParams);
        iconLayout.addView(contentInner);

        LinearLayout nameLayout = new LinearLayout(context);

        // A LinearLayout is horizontal by default, so the tag, name, level icon and time sit left
        // to right in the order they are added.
        nameLayout.setLayoutParams(new LayoutParams(contentWidth, nameHeight));
        contentInner.addView(nameLayout);



        tagText = new TextView(context);// 话题标签
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tagParams.rightMargin = spacing;
        tagText.setLayoutParams(tagParams);
        // Drawn at 80% of spLabelSize (31.2 px for 39); setDataToView pads the text with spaces so
        // the background extends past it.
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spLabelSize * 0.8F);
        tagText.setGravity(Gravity.CENTER_VERTICAL);
        tagText.setTextColor(Color.WHITE);
        tagText.setSingleLine(true);
        tagText.setBackgroundColor(fullColor);
        nameLayout.addView(tagText);

        nameText = new TextView(context);// 昵称
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        nameText.setLayoutParams(nameParams);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spNameSize);
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        // Caps the name at half the comment width (384 px at 1080 px width) and ellipsizes longer
        // names, leaving room for the level icon and time.
        nameText.setMaxWidth(nameMaxWidth);
        nameText.setTextColor(nameColor);
        nameText.setSingleLine(true);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameLayout.addView(nameText);

        levelIcon = new ImageView(context);// 等级
        FrameLayout.LayoutParams levelParams = new FrameLayout.LayoutParams(
                levelSize, levelSize);

        levelIcon.setLayoutParams(levelParams);
        levelIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        levelIcon.setImageResource(R.drawable.emoji_name);
        nameLayout.addView(levelIcon);

        // Fixed at spareTvWidth, the same width as the like count below it.
        timeText = new TextView(context);// 时间
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                spareTvWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        timeParams.gravity = Gravity.RIGHT;
        timeText.setLayoutParams(timeParams);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spTimeSize);
        timeText.setGravity(Gravity.CENTER_VERTICAL);
        timeText.setTextColor(timeColor);
        timeText.setSingleLine(true);
        nameLayout.addView(timeText);



        // Local row holding the comment view and the like count side by side; its name hides the
        // contentLayout field.
        LinearLayout contentLayout = new LinearLayout(context);
        LayoutParams contentLayoutParams = new LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutParams);// contentWidth
        contentInner.addView(contentLayout);

        // Assigned through this because of the local variable above; its commentWidth plus the
        // like count's spareTvWidth gives 768 + 130 = 898 = contentWidth.
        this.contentLayout = new FashClubItemCmmtLayout(context, commentWidth, screenDensity, spNameSize,true);
        LayoutParams commentLayoutParams = new LayoutParams(commentWidth, LayoutParams.WRAP_CONTENT);
        this.contentLayout.setLayoutParams(commentLayoutParams);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(this.contentLayout);

        likeText = new TextView(context);// 喜欢数
        LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(
                spareTvWidth, spLabelHeight);
        // One name line tall and bottom-aligned, so the like count sits level with the last line
        // of a multi-line comment.
        likeParams.gravity = Gravity.BOTTOM;
        likeText.setLayoutParams(likeParams);
        likeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, spTimeSize);
        likeText.setGravity(Gravity.CENTER_VERTICAL);
        likeText.setTextColor(timeColor);
        likeText.setSingleLine(true);
        contentLayout.addView(likeText);
    }

    /**
     * A null model leaves every view unchanged; any exception is caught and printed, so a failure
     * midway keeps the updates made before it.
     */
    public void setDataToView(FashionClubCmmtModel model){

        try {
            if (model !=null) {
                String cont = model.getInfo();
                String topicId = model.getTopic_id();
                String type = model.getType();
                String selfPraise = model.getSelf_praise();
                String imageId = model.getImage_id();
                String image1Id = model.getImage_1_id();
                String image2Id = model.getImage_2_id();
                String image3Id = model.getImage_3_id();
                String praiseCountThumb = model.getPraise_count_image();
                String noPraiseCount = model.getNo_praise_count();
                String praiseCountThumb1 = model.getPraise_count_image_1();
                String praiseCountThumb2 = model.getPraise_count_image_2();
                String praiseCountThumb3 = model.getPraise_count_image_3();

                model.getImage_id();
                String imagePath = model.getImage_path();
                model.getImage_1_id();
                String image1Path = model.getImage_1_path();
                model.getImage_2_id();
                String image2Path = model.getImage_2_path();
                model.getImage_3_id();
                String image3Path = model.getImage_3_path();
                String userId = model.getUser_id();
                String userName = model.getUser_name();
                String userIcon = model.getUser_icon();
                String userLevel = model.getUser_level();
                String topicLevel = model.getRank();
                String createTime = model.getCreate_time();
                List<FashClubTagModel> contentLabels = model.getLabel_list();
                // An empty or null name falls back to a fixed text rather than leaving the
                // previous name.
                if (!TextUtils.isEmpty(userName)) {
                    nameText.setText(userName);
                } else {
                    nameText.setText("Anonymous");
                }
                if (!TextUtils.isEmpty(createTime)) {
                    // The parsed value is divided by 1000 before secondsSince, e.g. 1500000
                    // becomes 1500; an empty time shows a fixed text instead.
                    long timeTemp = SystemUtils.parseLongSafe(createTime) ;
                    String text = SystemUtils
                            .formatTimeAgo(SystemUtils.secondsSince(timeTemp / 1000));
                    timeText.setText(text);
                } else {
                    timeText.setText("刚刚");
                }

                // The level icon shows only for levels "1" to "4"; otherwise INVISIBLE keeps its
                // space, so the time text does not shift left.
                if (ViewHelper.isEqualNonEmpty(userLevel, "1")
                        || ViewHelper.isEqualNonEmpty(userLevel, "2")
                        || ViewHelper.isEqualNonEmpty(userLevel, "3")
                        || ViewHelper.isEqualNonEmpty(userLevel, "4")) {

                    levelIcon.setVisibility(View.VISIBLE);
                } else {
                    levelIcon.setVisibility(View.INVISIBLE);
                }

                // Rank "2" selects the hot-topic label and any other value the normal one; the
                // spaces around the text widen its background.
                if (ViewHelper.isEqualNonEmpty(topicLevel, "2")) {
                    tagText.setText(" 热门话题 ");
                } else {
                    tagText.setText(" 普通话题 ");
                }
                // Only the comment text and label list are filled in; the other text slots of
                // setMyText get empty strings.
                contentLayout.contentText.setMyText("", "", "", "", cont, "", "", "", "", contentLabels,false);

                if (!TextUtils.isEmpty(userIcon)) {
                    String url = userIcon + "@" + iconHeight + "w_1x.png";
                    if (userIcon.startsWith("http://wx")) {
                        url = userIcon;
                    }
                    bitmapUtils.display(avatarImage, url);
                } else {
                    avatarImage.setImageResource(R.drawable.iv_headh);
                }



                // Type picks the strip height and the value passed to setMoreIvParams: "1" full
                // width and 0, "2" half and 1, "3" a third and 2; any other type keeps the current
                // height.
                if (ViewHelper.isEqualNonEmpty("1", type)) {
                    setPicLayoutHeight(screenWidth,0);
                } else if (ViewHelper.isEqualNonEmpty("2", type)) {
                    setPicLayoutHeight(screenWidth/2, 1);
                } else if (ViewHelper.isEqualNonEmpty("3", type)) {
                    setPicLayoutHeight((screenWidth/3), 2);
                }
                // The model goes to imgLayout only after its height and type have been set.
                imgLayout.setCommentData(model);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the views with fixed texts for a list position: pos % 3 picks the strip height and
     * comment text, while pos itself goes to setMoreIvParams, e.g. pos 4 gives half height with
     * type 4.
     */
    public void setDatatoView(int pos){
        nameText.setText("多少个测试多少个测试多少个测试");
        if (certifyText != null) {
            certifyText.setText("时尚认证编辑");
        }
        timeText.setText(pos+"小时");
        likeText.setText("赞(99+)");

        if (pos%3==0){
            contentLayout.contentText.setText("水电费水力发电是分水电费 水电费 ");
            setPicLayoutHeight(screenWidth,pos);
        }else if (pos%3==1){
            setPicLayoutHeight(screenWidth/2,pos);
            contentLayout.contentText.setText("水电费水力发电是分水电费 水电费水电费水力发电是分水电费 水电费");
        }else {
            setPicLayoutHeight((screenWidth/3),pos);
            contentLayout.contentText.setText("水电费水力发电是分水电费 水电费水电费水力发电是分水电费 水电费水电费水力发电是分水电费 水电费");
        }
    }
}
