/*
 * Builds one card as a stack of layers in a FrameLayout: a rounded background, a back and a front
 * image inset by the margins, a tag layer, a user layer and a rounded overlay on top. Layers are
 * drawn in the order they are added, so the overlay covers everything below it, and its colour and
 * alpha dim or hide the card. Only the nine-argument constructor builds the layers; the others
 * leave every layer null. The card, action model, position and canMove flag are stored for
 * callers.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardActionModel;
import com.pelneria.yida.models.CardModel;

public class MyStackItemView extends FrameLayout {
    public ImageView backImage;
    public ImageView frontImage;
    private CardModel cardModel;
    public MyRroundRectView overlayView;
    private int width;
    private int height;

    public MyStackItemViewForUser userView;
    private int imageWidth;
    private int imageHeight;
    private boolean canMove;

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    int marginLeft, marginTop, marginRight, marginBottom;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    @Override
    public void setId(int id) {
        super.setId(id);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public MyStackItemViewForTag tagView;


    public CardModel getCm() {
        return cardModel;
    }

    public void setCm(CardModel cardModel) {
        this.cardModel = cardModel;
    }


    public MyStackItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyStackItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStackItemView(Context context) {
        super(context);
    }


    private int curPosition;
    private Context context;

    public MyStackItemView(Context context, int width, int height, int imageWidth, int imageHeight,
                           int marginLeft, int marginTop,
                           int marginRight, int marginBottom) {
        super(context);
        this.context = context;
        this.height = height;
        this.width = width;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;

        initViews();
    }

    private void initViews() {


        // The image size passed to the constructor is replaced here by the card size minus the
        // margins: width 300 with margins 12 and 8 gives 280.
        imageWidth = width - marginLeft - marginRight;
        imageHeight = height - marginTop - marginBottom;
        // gridGap is scaled by 1.58 and truncated, so 100 gives 158.
        cardHeight = (int) (BaseApplication.gridGap * 1.58f);
        MyRroundRectView background = new MyRroundRectView(context);
        LayoutParams layoutParams = new LayoutParams(width, height);
        background.setLayoutParams(layoutParams);

        addView(background);

        backImage = new ImageView(context);
        LayoutParams layoutParams2 = new LayoutParams(imageWidth, imageHeight);
        layoutParams2.topMargin = marginTop;
        layoutParams2.leftMargin = marginLeft;
        backImage.setLayoutParams(layoutParams2);
        backImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(backImage);


        frontImage = new ImageView(context);
        LayoutParams layoutParams3 = new LayoutParams(imageWidth, imageHeight);
        layoutParams3.topMargin = marginTop;
        layoutParams3.leftMargin = marginLeft;
        frontImage.setLayoutParams(layoutParams3);
        frontImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(frontImage);

        // The tag and user layers cover the whole card and receive the card size and margins.
        tagView = new MyStackItemViewForTag(context, width, height, imageWidth, imageHeight, marginLeft, marginTop);
        LayoutParams layoutParams6 = new LayoutParams(width, height);
        tagView.setLayoutParams(layoutParams6);
        addView(tagView);

        userView = new MyStackItemViewForUser(context, width, height, marginBottom);
        LayoutParams layoutParams4 = new LayoutParams(width, height);

        userView.setLayoutParams(layoutParams4);
        addView(userView);



        // Added last, so it is drawn above every other layer.
        overlayView = new MyRroundRectView(context, true, true);
        LayoutParams layoutParams5 = new LayoutParams(width, height);
        overlayView.setLayoutParams(layoutParams5);
        addView(overlayView);
    }


    public float getOverVAlpha() {
        // Without an overlay the card reports full alpha, 1.
        if (overlayView != null) {
            return overlayView.getAlpha();
        }
        return 1;
    }

    public void setOverVAlpha(float nowAlpha) {
        // Does nothing on a card built without layers.
        if (overlayView != null) {
            overlayView.setAlpha(nowAlpha);
        }
    }

    private int cardHeight;

    public void setOverVFirstColor(int nowAlpha) {
        if (overlayView != null) {

            // Code 0 sets a colour whose alpha byte is zero and hides the overlay. Code 1 paints
            // it light grey and code 2 a darker grey, both fully opaque. Any other code leaves the
            // overlay unchanged.
            if (nowAlpha == 0) {
                overlayView.setBgPaintColor(0xffffff);
                overlayView.setAlpha(0);
            } else if (nowAlpha == 1) {
                overlayView.setBgPaintColor(0xFFDCDCDC);
                overlayView.setAlpha(1);
            } else if (nowAlpha == 2) {
                overlayView.setBgPaintColor(0xFFABAAAB);
                overlayView.setAlpha(1);
            }
        }
    }

    private CardActionModel cardActionModel;

    public int getCurPosition() {
        return curPosition;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public CardActionModel getCam() {
        return cardActionModel;
    }

    public void setCam(CardActionModel cardActionModel) {
        this.cardActionModel = cardActionModel;
    }


}
