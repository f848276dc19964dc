/*
 * Builds one fixed-geometry item row. The constructor stores the pixel sizes it is given, and
 * initSizes turns them into absolute x, y, width and height values for every child.
 * createChildViews then builds each child with those values as RelativeLayout margins, so
 * initSizes must run first. The top band holds a favorite icon and count, a share icon, a want
 * button, a price and a buy label, framed by divider lines, and three single-line comment rows sit
 * below it. Taps on these children reach one OnItemActionListener as string keys or topic ids. The
 * public setters refill the comment rows, the favorite count and icon, and the price and buy
 * labels after construction.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjiePollyTopicModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

/**
 * 逛街-我爱推-item的layout
 */
public class GuanjieLoveItemLayout extends RelativeLayout {

    /**
     * Sizes come in from the constructor in pixels: itemWidth spans the whole row, itemSize is the
     * height of the top band including its margins, and spacing is the total height of the three
     * comment rows below it.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemSize;
    private int spacing;
    private int extraValue;

    private int favoriteIconX; // 收藏icon x坐标
    private int favoriteIconY; // 收藏icon y坐标
    private int favoriteIconWidth; // 收藏icon width
    private int favoriteIconHeight; // 收藏icon height
    private int shareIconX; // 分享icon x坐标
    private int shareIconY; // 分享icon y坐标
    private int shareIconWidth; // 分享icon width
    private int shareIconHeight; // 分享icon height
    public ImageView shareIcon;

    private int favoriteCountX; // 收藏人数 x坐标
    private int favoriteCountY; // 收藏人数 y坐标
    private int favoriteCountWidth; // 收藏人数 width
    private int favoriteCountHeight; // 收藏人数 height
    public ImageView favoriteIcon;
    public TextView favoriteCount; // 收藏人数

    private int wantButtonX; // "想买帮我搭" x坐标
    private int wantButtonY; // "想买帮我搭" y坐标
    private int wantButtonWidth; // "想买帮我搭" width
    private int wantButtonHeight; // "想买帮我搭" height
    private TextView wantButton;

    private int priceX; // "价格" x坐标
    private int priceY; // "价格" y坐标
    private int priceWidth; // "价格" width
    private int priceHeight; // "价格" height
    public TextView priceText;

    private int buyX; // "购买" x坐标
    private int buyY; // "购买" y坐标
    private int buyWidth; // "购买" width
    private int buyHeight; // "购买" height
    public TextView buyText;

    private int dividerX; // 垂直分割线 x坐标
    private int dividerY; // 垂直分割线 y坐标
    private int dividerHeight; // 分割线区域的高度
    private int dividerOffsetX; // 两条垂直分割线的间距

    private int topicTextX; // topic x坐标
    private int firstTopicY; // 第一个 topic的y坐标
    private int secondTopicY; // 第二个 topic的y坐标
    private int thirdTopicY; // 第三个 topic的y坐标
    private int topicTextWidth; // topic width
    private int topicTextHeight; // topic height

    private int favoriteCountTextSize; // 收藏人数的textSize
    private int wantButtonTextSize; // "想买帮我搭"的textSize
    private int pricePadding; // "价格"padding
    private int buyTextSize; // "购买"textSize

    private Context context;

    private EmojiTextViewWithClick firstTopicText; // 第一条评论
    private EmojiTextViewWithClick secondTopicText; // 第二条评论
    private EmojiTextViewWithClick thirdTopicText; // 第三条评论

    private int topicTextSize;

    /**
     * All geometry is computed before any child is created. No LayoutParams are set on this layout
     * itself, so its own size is set by whatever adds it.
     */
    public GuanjieLoveItemLayout(Context context, int itemWidth, int itemHeight, int itemSize, int spacing, int extraValue) {
        super(context);
        this.context = context;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemSize = itemSize;
        this.spacing = spacing;
        this.extraValue = extraValue;
        initSizes();
        createChildViews();
    }

    private void initSizes() {

        // offset is the margin above and below each top-band child, so each child is itemSize -
        // 2*offset tall. Example: itemWidth 600, itemSize 100 and a gridGap of 40 give offset 10
        // and 80-pixel children.
        int offset = BaseApplication.gridGap / 4;

        // 收藏icon
        favoriteIconWidth = itemSize - 2 * offset;
        favoriteIconHeight = itemSize - 2 * offset;
        favoriteIconX = 0;
        favoriteIconY = offset;

        // 分享icon
        shareIconWidth = itemSize - 2 * offset;
        shareIconHeight = itemSize - 2 * offset;

        // "想买帮我搭"
        wantButtonHeight = itemSize - 2 * offset;
        wantButtonWidth = wantButtonHeight * 2;

        // 分享icon和"想买帮我搭"的位置
        shareIconX = (itemWidth - wantButtonWidth - shareIconWidth) / 2;
        shareIconY = offset;
        wantButtonX = shareIconX + shareIconWidth;
        wantButtonY = offset;

        // "收藏人数"
        favoriteCountWidth = shareIconX - favoriteIconWidth - favoriteIconX;
        favoriteCountHeight = itemSize - 2 * offset;
        favoriteCountX = favoriteIconWidth + favoriteIconX;
        favoriteCountY = offset;

        // "购买"
        buyWidth = itemSize - 2 * offset;
        buyHeight = itemSize - 2 * offset;
        // The buy label is right-aligned to the row edge: 600 - 80 = 520.
        buyX = itemWidth - buyWidth;
        buyY = offset;

        // "价格"
        priceWidth = buyX - wantButtonWidth - wantButtonX;
        priceHeight = itemSize - 2 * offset;
        priceX = wantButtonX + wantButtonWidth;
        priceY = offset;

        // textSize
        wantButtonTextSize = (int) BaseApplication.offsetX;
        if (wantButtonTextSize * 7 > wantButtonWidth) {
            wantButtonTextSize = wantButtonWidth / 7;
        }
        favoriteCountTextSize = (int) BaseApplication.offsetX;
        if (favoriteCountTextSize * 7 > favoriteCountWidth) {
            favoriteCountTextSize = favoriteCountWidth / 7;
        }
        // pricePadding also becomes the price label's text size in createChildViews, and half of
        // it becomes the price label's left and right padding.
        pricePadding = (int) BaseApplication.offsetX;
        if (pricePadding * 7 > priceWidth) {
            pricePadding = priceWidth / 7;
        }
        buyTextSize = (int) BaseApplication.offsetX;
        if (buyTextSize * 3 > buyWidth) {
            buyTextSize = buyWidth / 3;
        }

        // 分割线
        dividerOffsetX = wantButtonTextSize * 7 + shareIconWidth;
        dividerHeight = itemSize - 2 * offset;
        dividerX = shareIconX;
        dividerY = offset;

        // 评论
        topicTextWidth = itemWidth - itemSize / 2;
        topicTextHeight = spacing / 3;
        topicTextX = itemSize / 4;
        firstTopicY = itemSize;

        // The row height is stored here and halved when applied as the text size, so the example
        // rows get 15-pixel text.
        topicTextSize = topicTextHeight;

        secondTopicY = itemSize + spacing / 3;
        thirdTopicY = itemSize + spacing * 2 / 3;
    }

    /**
     * RelativeLayout places a child without alignment rules at its top-left corner, so these
     * margins act as absolute x and y offsets inside this layout.
     */
    private void setChildLayout(View childView, int width, int height, int leftMargin, int topMargin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        childView.setLayoutParams(layoutParams);
    }

    /**
     * Only one listener is kept: setting another replaces it, and passing null silences every
     * notification.
     */
    public void setGuanjieLoveItemLayoutListener(OnItemActionListener onItemActionListener) {
        this.listener = onItemActionListener;
    }

    // 通知listener，点击了评论
    final void notifyTopicClick(String topicId) {
        // Does nothing until a listener is set. onTopicClick also carries the fixed keys buy,
        // tiwen and shoucang from the top-band children, so the listener must tell those apart
        // from real topic ids.
        if (listener != null) {
            listener.onTopicClick(topicId);
        }
    }

    // 通知listener，点击了user
    final void notifyUserClick(String userName, String userId, String userLev, String userJob) {
        if (listener != null) {
            listener.onUserClick(userName, userId, userLev, userJob);
        }
    }

    /**
     * Children are added in drawing order, so the divider lines sit beneath the share icon and the
     * labels added after them.
     */
    private void createChildViews() {

        // 收藏icon
        favoriteIcon = new ImageView(this.context);
        setChildLayout(favoriteIcon, favoriteIconWidth, favoriteIconHeight, favoriteIconX, favoriteIconY);
        favoriteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        favoriteIcon.setPadding(favoriteIconHeight / 4, favoriteIconHeight / 4, favoriteIconHeight / 4, favoriteIconHeight / 4);
        // Starts with the drawable that setAttToView's comments label as the gray heart;
        // setAttToView swaps it when the item is marked.
        favoriteIcon.setImageResource(R.drawable.shoucangray);
        this.addView(favoriteIcon);

        // "收藏人数"
        favoriteCount = new TextView(this.context);
        setChildLayout(favoriteCount, favoriteCountWidth, favoriteCountHeight, favoriteCountX, favoriteCountY);
        // This text and the price text below are initial values that setAttToView and
        // setPriceToView overwrite.
        favoriteCount.setText("20");
        favoriteCount.setTextColor(0xff333333);
        favoriteCount.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(favoriteCount);

        // 分割线
        View hDivider01 = new View(context);
        // The two horizontal lines run the full width along the top and bottom edges of the button
        // band, at y = offset and offset + band height.
        setChildLayout(hDivider01, itemWidth, 1, 0, dividerY);
        hDivider01.setBackgroundColor(0xfff0f0f0);
        this.addView(hDivider01);

        View hDivider02 = new View(context);
        setChildLayout(hDivider02, itemWidth, 1, 0, dividerY + dividerHeight);
        hDivider02.setBackgroundColor(0xfff0f0f0);
        this.addView(hDivider02);

        View vDivider01 = new View(context);
        // Vertical separators are four fifths of the band height and start one tenth down, leaving
        // a tenth clear at each end so they are centered vertically.
        setChildLayout(vDivider01, 1, dividerHeight * 4 / 5, dividerX, dividerY + dividerHeight / 10);
        vDivider01.setBackgroundColor(0xfff0f0f0);
        this.addView(vDivider01);

        View vDivider02 = new View(context);
        setChildLayout(vDivider02, 1, dividerHeight * 4 / 5, dividerX + dividerOffsetX, dividerY + dividerHeight / 10);
        vDivider02.setBackgroundColor(0xfff0f0f0);
        this.addView(vDivider02);

        // 分享icon
        shareIcon = new ImageView(this.context);
        setChildLayout(shareIcon, shareIconWidth, shareIconHeight, shareIconX, shareIconY);
        shareIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        shareIcon.setPadding(shareIconHeight / 4, shareIconHeight / 4, shareIconHeight / 4, shareIconHeight / 4);
        shareIcon.setImageResource(R.drawable.fenxiang);
        this.addView(shareIcon);

        // "想买帮我搭"
        wantButton = new TextView(this.context);
        setChildLayout(wantButton, wantButtonWidth, wantButtonHeight, wantButtonX, wantButtonY);
        wantButton.setText("想买帮我搭");
        wantButton.setTextColor(0xffd0a471);
        wantButton.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(wantButton);

        // "价格"
        priceText = new TextView(this.context);
        setChildLayout(priceText, priceWidth, priceHeight, priceX, priceY);
        priceText.setText("CNY:20.00");
        priceText.setTextColor(0xff64c8c8);
        priceText.setPadding(pricePadding / 2, 0, pricePadding / 2, 0);
        priceText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        this.addView(priceText);

        // "购买"
        buyText = new TextView(this.context);
        setChildLayout(buyText, buyWidth, buyHeight, buyX, buyY);
        buyText.setText("购买");
        buyText.setGravity(Gravity.CENTER_VERTICAL);
        buyText.setTextColor(0xff64c8c8);
        this.addView(buyText);

        // 第一个评论
        firstTopicText = new EmojiTextViewWithClick(this.context);
        // All three comment rows share the same width, height, left inset and styling, and differ
        // only in their top margin.
        LayoutParams layoutParams = new LayoutParams(topicTextWidth, topicTextHeight);
        layoutParams.topMargin = firstTopicY;
        layoutParams.leftMargin = topicTextX;
        firstTopicText.setLayoutParams(layoutParams);
        firstTopicText.setTextColor(0xff333333);
        // The size is given in raw pixels and is half the row height.
        firstTopicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topicTextSize * 0.5f);
        firstTopicText.setTypeface(Typeface.SANS_SERIF);
        // A single line with an end ellipsis keeps long comments inside their fixed row height.
        firstTopicText.setSingleLine(true);
        firstTopicText.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(firstTopicText);
        // LinkMovementMethod routes touches to any clickable spans in the text, in addition to the
        // whole-view click listener set in setPositionToView.
        firstTopicText.setMovementMethod(LinkMovementMethod.getInstance());

        // 第二个评论
        secondTopicText = new EmojiTextViewWithClick(this.context);
        LayoutParams layoutParams2 = new LayoutParams(topicTextWidth, topicTextHeight);
        layoutParams2.topMargin = secondTopicY;
        layoutParams2.leftMargin = topicTextX;
        secondTopicText.setLayoutParams(layoutParams2);
        secondTopicText.setTextColor(0xff333333);
        secondTopicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topicTextSize * 0.5f);
        secondTopicText.setTypeface(Typeface.SANS_SERIF);
        secondTopicText.setSingleLine(true);
        secondTopicText.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(secondTopicText);
        secondTopicText.setMovementMethod(LinkMovementMethod.getInstance());

        // 第三个评论
        thirdTopicText = new EmojiTextViewWithClick(this.context);
        LayoutParams layoutParam3 = new LayoutParams(topicTextWidth, topicTextHeight);
        layoutParam3.topMargin = thirdTopicY;
        layoutParam3.leftMargin = topicTextX;
        thirdTopicText.setLayoutParams(layoutParam3);
        thirdTopicText.setTextColor(0xff333333);
        thirdTopicText.setTextSize(TypedValue.COMPLEX_UNIT_PX, topicTextSize * 0.5f);
        thirdTopicText.setTypeface(Typeface.SANS_SERIF);
        thirdTopicText.setSingleLine(true);
        thirdTopicText.setEllipsize(TextUtils.TruncateAt.END);
        this.addView(thirdTopicText);
        thirdTopicText.setMovementMethod(LinkMovementMethod.getInstance());

        ViewHelper.setTextSizeValue(favoriteCount, favoriteCountTextSize); // 设置favoriteCount 的text size
        ViewHelper.setTextSizeValue(wantButton, wantButtonTextSize); // 设置wantButton 的text size
        ViewHelper.setTextSizeValue(priceText, pricePadding); // 设置priceText 的text size
        ViewHelper.setTextSizeValue(buyText, buyTextSize); // 设置 buyText 的size

        // listener
        buyText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyTopicClick("buy");
            }
        });
        priceText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyTopicClick("buy");
            }
        });
        shareIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        wantButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyTopicClick("tiwen");
            }
        });
        favoriteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyTopicClick("shoucang");
            }
        });

        favoriteCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyTopicClick("shoucang");
            }
        });

    }

    /**
     * Fills the comment rows with fixed literal content chosen by row count: 0 shows one row, 1
     * shows two, 2 shows three, and any other value leaves the rows unchanged. The last setMyText
     * argument is true exactly for the rows given a name and user id.
     */
    public void setPositionToView(int postion) {
        if (postion == 0) {
            firstTopicText.setMyText("", "testName1", "10010", "3", "dddddddddddddddddddd", "", "", "", "", null, true);
            secondTopicText.setMyText("", "", "", "", "", "", "", "", "", null, false);
            thirdTopicText.setMyText("", "", "", "", "", "", "", "", "", null, false);

        } else if (postion == 1) {
            firstTopicText.setMyText("", "testName1", "10010", "3", "dddddddddddddddddddd", "", "", "", "", null, true);
            secondTopicText.setMyText("", "testName2", "10010", "3", "dddddddddd", "", "", "", "", null, true);
            thirdTopicText.setMyText("", "", "", "", "", "", "", "", "", null, false);
        } else if (postion == 2) {
            firstTopicText.setMyText("", "testName1", "10010", "3", "dddddddddddddddddddd", "", "", "", "", null, true);
            secondTopicText.setMyText("", "testName2", "10010", "3", "dddddddddd", "", "", "", "", null, true);
            thirdTopicText.setMyText("", "testName3", "10010", "3", "dddddddddddddddddddddddddddddddddddddddd", "", "", "", "", null, true);
        }

    }

    // 设置评论
    public void setPositionToView(List<GuangjiePollyTopicModel> topicList) {

        // For a null or empty list, the first two rows show a fixed prompt, the third is blanked,
        // and the method returns early.
        if (topicList == null || 0 == topicList.size()) {

            firstTopicText.setMyText("", "", "", "", "喜欢但不确定是否适合你?",
                    "", "", "", "", null, false);
            secondTopicText.setMyText("", "", "", "", "问问造型师意见咯~", "", "", "", "",
                    null, false);
            thirdTopicText.setMyText("", "", "", "", "", "", "", "", "", null,
                    false);
            return;
        }
        if (topicList.size() > 0) {
            // Each of the first three entries fills its own row with name, id, level and text, and
            // entries past the third are ignored. A missing or null second or third entry blanks
            // its row, while a null first entry shows the prompt instead.
            GuangjiePollyTopicModel pt = topicList.get(0);
            if (pt != null) {
                String avatar = "";
                String userName = pt.getUser_name();
                String userId = pt.getUser_id();
                String userLevel = pt.getUser_level();
                String info = pt.getInfo();
                String topicId = pt.getTopic_id();
                firstTopicText.setMyText(avatar, userName, userId, userLevel,
                        info, "", "", "", "", null, true);
                // The tag listener receives the id before the name, but notifyUserClick takes the
                // name first, so the arguments are reordered here.
                firstTopicText
                        .setEmojiTextViewWithClickListener(new EmojiTextViewWithClick.OnTagClickListener() {
                            @Override
                            public void onTagClick(String id, String name, String level, String job) {
                                notifyUserClick(name, id, level, job);
                            }
                        });
                // Tapping the row reports this entry's topic id. Both listeners are set anew each
                // time an entry fills the row, so the row reports the latest entry.
                firstTopicText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notifyTopicClick(topicId);
                    }
                });
            } else {
                firstTopicText.setMyText("", "", "", "", "喜欢但不确定是否适合你?",
                        "", "", "", "", null, false);
            }

            if (topicList.size() > 1) {
                GuangjiePollyTopicModel pt2 = topicList.get(1);
                if (pt2 != null) {
                    String userName2 = pt2.getUser_name();
                    String userId2 = pt2.getUser_id();
                    String userLevel2 = pt2.getUser_level();
                    String info2 = pt2.getInfo();
                    String topicId2 = pt2.getTopic_id();
                    secondTopicText.setMyText("", userName2, userId2,
                            userLevel2, info2, "", "", "", "", null, true);
                    secondTopicText
                            .setEmojiTextViewWithClickListener(new EmojiTextViewWithClick.OnTagClickListener() {
                                @Override
                                public void onTagClick(String id, String name, String level, String job) {
                                    notifyUserClick(name, id, level, job);
                                }
                            });
                    secondTopicText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            notifyTopicClick(topicId2);
                        }
                    });
                } else {
                    secondTopicText.setMyText("", "", "", "", "", "", "", "",
                            "", null, false);
                }

                if (topicList.size() > 2) {
                    GuangjiePollyTopicModel pt3 = topicList.get(2);
                    if (pt3 != null) {
                        String userName3 = pt3.getUser_name();
                        String userId3 = pt3.getUser_id();
                        String userLevel3 = pt3.getUser_level();
                        String info3 = pt3.getInfo();
                        String topicId3 = pt3.getTopic_id();
                        thirdTopicText.setMyText("", userName3, userId3,
                                userLevel3, info3, "", "", "", "", null, true);
                        thirdTopicText
                                .setEmojiTextViewWithClickListener(new EmojiTextViewWithClick.OnTagClickListener() {

                                    @Override
                                    public void onTagClick(String id, String name,
                                                                String level, String job) {
                                        notifyUserClick(name, id, level, job);
                                    }
                                });
                        thirdTopicText
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        notifyTopicClick(topicId3);
                                    }
                                });
                    } else {
                        thirdTopicText.setMyText("", "", "", "", "", "", "", "",
                                "", null, false);
                    }
                } else {
                    thirdTopicText.setMyText("", "", "", "", "", "", "", "",
                            "", null, false);
                }
            } else {
                secondTopicText.setMyText("", "", "", "", "", "", "", "", "",
                        null, false);
                thirdTopicText
                        .setMyText("", "", "", "", "", "", "", "", "", null,
                                false);
            }
        }

    }

    // 设置收藏的数量
    public void setAttToView(String isAtt, String att_count, boolean fromNew) {
        try {
            // fromNew adds one to the parsed count: "4" with fromNew gives "5人已收藏", while a count
            // of 0 shows "收藏".
            int countInt = SystemUtils.parseIntSafe(att_count);
            if (fromNew)
                countInt++;

            if (countInt == 0)
                favoriteCount.setText("收藏");
            else
                favoriteCount.setText(String.valueOf(countInt) + "人已收藏");

            // An isAtt that parses to 0 selects the gray icon; any other value selects the other
            // drawable.
            int isAttInt = SystemUtils.parseIntSafe(isAtt);
            if (isAttInt == 0) {
                // 灰心
                favoriteIcon.setImageResource(R.drawable.shoucangray);
            } else {
                // 蓝心
                favoriteIcon.setImageResource(R.drawable.shoucanhuan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置价格和购买
    public void setPriceToView(String priceDesc, String price, String buyUrl) {
        try {

            // An empty or null price hides the label with INVISIBLE, which keeps its space.
            // Otherwise priceDesc, when present, is prefixed: "CNY:" and "20.00" give "CNY:20.00".
            if (!TextUtils.isEmpty(price)) {
                this.priceText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(priceDesc))
                    this.priceText.setText(priceDesc + price);
                else
                    this.priceText.setText(price);
            } else {
                this.priceText.setVisibility(View.INVISIBLE);
            }

            // buyUrl only decides whether the buy label shows. The URL itself is not stored, and a
            // tap still reports just the key buy.
            if (!TextUtils.isEmpty(buyUrl)) {
                this.buyText.setVisibility(View.VISIBLE);
            } else {
                this.buyText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Null until setGuanjieLoveItemLayoutListener is called; both notify methods check it before
     * each call.
     */
    private OnItemActionListener listener;

    /**
     * onTopicClick receives either a comment's topic id or one of the keys buy, tiwen or shoucang.
     * onUserClick receives the fields from a tapped user tag, name first.
     */
    public interface OnItemActionListener {
        void onTopicClick(String topicId);

        void onUserClick(String userName, String userId, String userLev, String userJob);
    }

}
