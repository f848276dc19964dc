/*
 * Builds a user info strip inside a card-sized frame. Every child is made in init with absolute
 * FrameLayout margins computed from viewWidth, viewHeight and baseSize, so only the four-argument
 * constructor fills the public view fields. A bottom band baseSize tall holds the avatar, name,
 * collect icon, price and share icon; several other views are added but start hidden. toggleZan
 * changes the like state in zanOn, zanCount and zanClicked, and getCurZanFlag reports it.
 * setInfoShow shows or hides infoText as an overlay that ends just above the bottom band.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardModel;

public class MyStackItemViewForUser extends FrameLayout {

    private Context context;
    private int viewWidth;
    private int topOffset;
    private int viewHeight;
    private int baseSize;
    private int cellSize;

    private View divider;
    public CircleImageView avatar;
    public TextView nameText;
    public ImageView collectIcon;
    public TextView priceText;
    public ImageView shareIcon;
    private ImageView recommendIcon;


    private TextView subtitleText;
    private EllipsizeText descText;
    public ImageView likeIcon;
    private TextView zanCountText;

    public TextView infoText;
    private boolean zanClicked;
    private boolean zanOn;
    private int zanCount;
    boolean zanBusy;


    public MyStackItemViewForUser(Context context) {
        super(context);
        this.context = context;
    }

    public MyStackItemViewForUser(Context context, int itemWidth, int itemHeight, int baseSize) {
        super(context);
        this.context = context;
        this.viewHeight = itemHeight;
        this.viewWidth = itemWidth;
        this.baseSize = baseSize;
        init();
    }

    private void init() {
        cellSize = baseSize;
        // topOffset is the top edge of the bottom band. For example, viewHeight 1000 and baseSize
        // 100 give topOffset 900, and most rows are placed relative to it.
        topOffset = viewHeight - cellSize;

        // a32 is the shared margin. For example, cellSize 100 gives a32 = 14 and avatar size avat
        // = 100 - 28 = 72, so the avatar fits the band with a margin above and below.
        int a32 = (int) (cellSize * 0.14f);
        int avat = cellSize - a32 * 2;
        int c1h = cellSize;
        // Column example with viewWidth 600 and cellSize 100: the name spans x 100 to 300 (c1w
        // 200). The collect icon sits at c2x 300, the price at c3x = 300 + 66 + 14 = 380 with
        // width 66, and the share icon at c4x = 380 + 100 + 14 = 494.
        int c1w = viewWidth / 2 - cellSize;
        int c1x = cellSize;
        int c2h = cellSize;
        int c2w = cellSize;
        int c2x = c1x + c1w;
        int c3h = cellSize;
        int c3w = cellSize * 2 / 3;
        int c3x = c2x + c3w + a32;
        int c4h = cellSize;
        int c4w = cellSize;
        int c4x = c3x + c2w + a32;

        int a33 = avat / 2;

        int a35 = avat * 2 / 3;
        int a37 = (int) (viewHeight * 0.13f);
        int a38 = (int) (viewWidth * 0.03f);
        int a39 = (int) (cellSize * 0.20f);
        int a40 = (int) (a39 * 4.83f);
        int a411h = (int) (a39);
        int a411w = (int) (a39 * 4.83f);
        int a411y = (int) (cellSize * 0.06f) + topOffset;
        int a411x = (viewWidth - a40) / 2;

        int a42 = (int) (a39 * 4.83f);
        int a43h = 2;
        int a43y = (int) (cellSize * 0.28f) + topOffset;
        int a43x = (viewWidth - a40) / 2;


        int a44w = viewWidth - a38 * 2;
        int a45h = (int) (cellSize * 0.13f);
        int a45y = (int) (cellSize * 0.30f) + topOffset;
        int a46h = (int) (cellSize * 0.45f);
        int a46w = viewWidth - a38 * 2;
        int a46y = (int) (cellSize * 0.49f) + topOffset;

        int a50d = a35 / 2;
        int a51o = a45h * 2 / 3;
        int a52o = (int) (cellSize * 0.11f);
        // The text size in pixels for the name and the price is taken directly from
        // BaseApplication.offsetX.
        int a52op = (int) BaseApplication.offsetX;
        int a53o = (int) BaseApplication.offsetX * 5;
        int a54gap = c3w;
        if (a53o > a54gap) {
            a54gap = c3w / 5;
        }
        int a53offset = a54gap;
        int gray = context.getResources().getColor(R.color.gray_ff999999);
        int black = context.getResources().getColor(R.color.black_ff333333);


        divider = new View(context);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(viewWidth, cellSize);
        flp.topMargin = viewHeight - cellSize;
        divider.setLayoutParams(flp);
        addView(divider);

        avatar = new CircleImageView(context);
        FrameLayout.LayoutParams flp1 = new FrameLayout.LayoutParams(avat, avat);
        flp1.topMargin = topOffset + a32;
        flp1.leftMargin = a32;
        avatar.setLayoutParams(flp1);
        avatar.setBorderColor(0xffead7c2);
        avatar.setBorderWidth(1);
        addView(avatar);

        nameText = new TextView(context);
        FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(c1w, c1h);
        flp2.topMargin = topOffset;
        flp2.leftMargin = c1x;
        nameText.setLayoutParams(flp2);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a52op);
        nameText.setTextColor(gray);
        nameText.setGravity(Gravity.CENTER_VERTICAL);
        nameText.setSingleLine();
        addView(nameText);

        collectIcon = new ImageView(context);
        FrameLayout.LayoutParams flp3 = new FrameLayout.LayoutParams(c2w, c2h);
        flp3.topMargin = topOffset;
        flp3.leftMargin = c2x;
        collectIcon.setLayoutParams(flp3);
        collectIcon.setImageResource(R.drawable.shoucangray);
        collectIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Quarter padding on every side makes the icon draw inside the middle half of its square
        // cell.
        collectIcon.setPadding(c2w / 4, c2h / 4, c2w / 4, c2h / 4);
        addView(collectIcon);

        priceText = new TextView(context);
        FrameLayout.LayoutParams flp4 = new FrameLayout.LayoutParams(c3w, c3h);
        flp4.topMargin = topOffset;
        flp4.leftMargin = c3x;
        priceText.setLayoutParams(flp4);
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a52op);
        priceText.setTextColor(gray);
        priceText.setGravity(Gravity.CENTER_VERTICAL);
        priceText.setSingleLine();
        addView(priceText);

        shareIcon = new ImageView(context);
        FrameLayout.LayoutParams flp5 = new FrameLayout.LayoutParams(c4w, c4h);
        flp5.topMargin = topOffset;
        flp5.leftMargin = c4x;
        shareIcon.setLayoutParams(flp5);
        shareIcon.setImageResource(R.drawable.fenxiang_gray);
        shareIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        shareIcon.setPadding(c2w / 4, c2h / 4, c2w / 4, c2h / 4);
        addView(shareIcon);

        ImageView iv_title1 = new ImageView(context);
        FrameLayout.LayoutParams flp411 = new FrameLayout.LayoutParams(a411w, a411h);
        flp411.topMargin = a411y;
        flp411.leftMargin = a411x;
        iv_title1.setLayoutParams(flp411);
        iv_title1.setImageResource(R.drawable.iv_yidaxuanyan);
        iv_title1.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iv_title1);
        iv_title1.setVisibility(View.GONE);


        View view411 = new View(context);
        FrameLayout.LayoutParams flp6 = new FrameLayout.LayoutParams(a42, a43h);
        flp6.topMargin = a43y;
        flp6.leftMargin = a43x;
        view411.setLayoutParams(flp6);
        view411.setBackgroundColor(black);

        addView(view411);
        view411.setVisibility(View.GONE);

        subtitleText = new TextView(context);
        FrameLayout.LayoutParams flp7 = new FrameLayout.LayoutParams(a44w, a45h);
        flp7.topMargin = a45y;
        flp7.leftMargin = a38;
        subtitleText.setLayoutParams(flp7);
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a51o);
        subtitleText.setTextColor(gray);
        subtitleText.setGravity(Gravity.CENTER);
        subtitleText.setLines(1);
        addView(subtitleText);
        subtitleText.setVisibility(View.GONE);

        descText = new EllipsizeText(context);
        FrameLayout.LayoutParams flp8 = new FrameLayout.LayoutParams(a46w, a46h);
        flp8.topMargin = a46y;
        flp8.leftMargin = a38;
        descText.setLayoutParams(flp8);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a52o);
        descText.setTextColor(black);
        descText.setMaxLines(3);

        descText.setLineSpacing(0f, 1.0f);
        descText.setPadding(0, 0, 0, 0);
        descText.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(descText);
        descText.setVisibility(View.GONE);


        likeIcon = new ImageView(context);
        FrameLayout.LayoutParams flp9 = new FrameLayout.LayoutParams(a33, a33);
        flp9.topMargin = (viewHeight - a33) - a32;
        flp9.leftMargin = a32 + avat + a32 + a46w + a32;
        likeIcon.setLayoutParams(flp9);
        likeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        likeIcon.setPadding(a33 / 4, a33 / 4, a33 / 4, a33 / 4);
        likeIcon.setImageResource(R.drawable.zan);
        addView(likeIcon);
        // INVISIBLE, unlike GONE, keeps the view laid out and taking up its space.
        likeIcon.setVisibility(View.INVISIBLE);

        zanCountText = new TextView(context);
        FrameLayout.LayoutParams flp10 = new FrameLayout.LayoutParams(a35, a33);
        flp10.topMargin = (viewHeight - a33) - a32;
        flp10.leftMargin = a32 + avat + a32 + a46w + a32 + a33 + a32;
        zanCountText.setLayoutParams(flp10);
        zanCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a52o);
        zanCountText.setTextColor(black);
        zanCountText.setGravity(Gravity.CENTER_VERTICAL);
        zanCountText.setLines(1);
        addView(zanCountText);
        zanCountText.setVisibility(View.INVISIBLE);

        recommendIcon = new ImageView(context);
        FrameLayout.LayoutParams flp11 = new FrameLayout.LayoutParams(a37, a37);
        // With no margins set, the recommend icon sits at the frame's top-left corner.
        recommendIcon.setLayoutParams(flp11);
        recommendIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        recommendIcon.setImageResource(R.drawable.tuijiandapei);

        addView(recommendIcon);
        recommendIcon.setVisibility(View.GONE);


        infoText = new TextView(context);
        FrameLayout.LayoutParams flp12 = new FrameLayout.LayoutParams(viewWidth, LayoutParams.WRAP_CONTENT);
        infoText.setLayoutParams(flp12);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, a52o);
        infoText.setTextColor(black);
        infoText.setPadding(a32, a32, a32, a32);
        infoText.setBackgroundColor(0xffffffff);
        addView(infoText);
        // infoText starts INVISIBLE rather than GONE, so it is still measured and laid out. That
        // gives setInfoShow a real height to read the first time it runs.
        infoText.setVisibility(View.INVISIBLE);


        zanCountText.setOnClickListener(new UserCardClickListener(this));


        likeIcon.setOnClickListener(new UserAvatarClickListener(this));

    }

    /**
     * Flips zanOn and moves zanCount by one in the matching direction, clamping at 0. It then
     * refreshes the count text and the icon. zanClicked is set even when zanBusy skips the update.
     * Example: zanOn false with count 999 becomes on with 1000, which setZanTvText shows as
     * "999+". zanOn true with count 0 becomes off with count 0.
     */
    final void toggleZan() {
        Log.i("msg", "dianzan okkkkkk");
        zanClicked = true;
        if (!zanBusy) {
            zanBusy = true;
            if (this.zanOn) {
                this.zanCount--;
                zanOn = false;
                if (this.zanCount < 0) {
                    zanCount = 0;
                }
                setZanTvText(zanCount + "");
                updateZanIcon();
            } else {
                zanOn = true;
                this.zanCount++;
                setZanTvText(zanCount + "");
                updateZanIcon();
            }
            zanBusy = false;
        }
    }

    private void updateZanIcon() {
        if (zanOn) {
            this.likeIcon.setImageResource(R.drawable.zan_on);
        } else {
            this.likeIcon.setImageResource(R.drawable.zan);
        }
    }


    /**
     * Parses the string back into zanCount, turning negatives into 0, and shows "999+" above 999
     * or otherwise the string as given. An empty string resets the count to 0. A non-numeric
     * string is caught and printed, leaving the count and text unchanged. If zanCountText is null,
     * nothing happens.
     */
    private void setZanTvText(String s) {
        if (zanCountText != null) {
            if (!TextUtils.isEmpty(s)) {
                try {
                    int temp = Integer.parseInt(s);
                    if (temp >= 0) {
                        zanCount = temp;
                    } else {
                        zanCount = 0;
                    }
                    if (zanCount > 999) {
                        zanCountText.setText("999+");
                    } else {
                        zanCountText.setText(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                zanCount = 0;
                zanCountText.setText("0");
            }
        }
    }

    /**
     * Returns -1 until toggleZan has run at least once, then 1 when liked and 0 when not.
     */
    public int getCurZanFlag() {
        if (zanClicked) {
            return zanOn ? 1 : 0;
        }
        return -1;
    }

    /**
     * Works as a toggle. isShown also returns false when an ancestor is hidden. When showing, the
     * overlay's bottom is placed at topOffset, and its height is capped at topOffset so it never
     * goes above the top. Example: topOffset 900 and height 300 give topMargin 600, while height
     * 1000 becomes 900 with topMargin 0. Setting a fixed height here keeps that height on later
     * toggles.
     */
    public void setInfoShow() {
        if (null != infoText) {
            if (!infoText.isShown()) {
                int textHeight = infoText.getHeight();
                int offsetTop = topOffset - textHeight;
                if (textHeight > topOffset) {
                    textHeight = topOffset;
                    offsetTop = 0;
                }
                FrameLayout.LayoutParams flp = (LayoutParams) infoText.getLayoutParams();
                flp.height = textHeight;
                flp.topMargin = offsetTop;
                infoText.setLayoutParams(flp);
                infoText.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setInfoTvText(String s) {
        if (null != infoText) {
            // Empty or null text is replaced by a fixed placeholder string, so the overlay never
            // shows blank.
            if (!TextUtils.isEmpty(s)) {
                infoText.setText(s);
            } else {
                infoText.setText("暂无描述信息");
            }
        }
    }

    public void setItemP(String likePicForm) {
        // Empty or null text shows "0" in the price cell.
        if (null != priceText && !TextUtils.isEmpty(likePicForm)) {
            priceText.setText(likePicForm);
        } else {
            priceText.setText("0");
        }
    }


    public void setMyText(CardModel cardModel) {
        // A null card leaves the current name unchanged.
        if (null != cardModel) {
            String userName = cardModel.getUser_name();
            nameText.setText(userName);
        }
    }
}
