/*
 * Builds a horizontal tag marker: a left block holding a pulsing circle, a small bordered number
 * circle and an image, then a text label and a right-hand end image, with sizes taken from
 * BaseApplication.gridGap. Callers place it by its centre with setCenterPoint. The size is only
 * known after drawing, so dispatchDraw records the width and height and re-applies layoutAtCenter
 * on each draw. The models and tag index are stored for callers and not read here.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.StackItemViewTagModel;
import com.galmera.siglematchcontrolview.AddOutModel;

public class MyStackItemTagView extends LinearLayout {

    private Context context;
    private RelativeLayout nikeContainer;
    private CircleBgTextView bigcircle;
    private CircleBgWithBoundTextView textNnum;
    private ImageView nikeleft;
    private ImageView nikerightImg;
    private TextView tagLabel;
    private int layoutX;
    private int layoutY;
    /**
     * Width and height seen in the last draw. Both stay 0 until the first draw with a positive
     * size, and layoutAtCenter does nothing before then.
     */
    private int cachedWidth;
    private int cachedHeight;
    private PointF centerPoint = new PointF();
    private AddOutModel addOutModel;
    private StackItemViewTagModel tagModel;
    private int tagIndex;

    public MyStackItemTagView(final Context context) {
        super(context);
        this.context = context;


        initViews();
    }

    private void initViews() {
        nikeContainer = new RelativeLayout(context);
        // With gridGap 80 this block is 50 by 40 px; the circle is 40 by 40, the number circle 20
        // by 20 with a 10 px left inset, and the label 40 px tall with 20 px text.
        android.widget.RelativeLayout.LayoutParams layoutParams2 = new android.widget.RelativeLayout.LayoutParams((int) (BaseApplication.gridGap / 2 + BaseApplication.gridGap / 8),
                BaseApplication.gridGap/2);
        nikeContainer.setLayoutParams(layoutParams2);
        addView(nikeContainer);


        bigcircle = new CircleBgTextView(context);
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(BaseApplication.gridGap / 2, BaseApplication.gridGap/ 2);
        bigcircle.setLayoutParams(layoutParams);
        bigcircle.setCircleColor(Color.parseColor("#79d5d5"));
        nikeContainer.addView(bigcircle);

        textNnum = new CircleBgWithBoundTextView(context, Color.parseColor("#ffffff"), 5, Color.parseColor("#79d5d5"));
        android.widget.RelativeLayout.LayoutParams layoutParams4 = new android.widget.RelativeLayout.LayoutParams(BaseApplication.gridGap / 4, BaseApplication.gridGap / 4);
        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams4.leftMargin = BaseApplication.gridGap / 8;
        textNnum.setLayoutParams(layoutParams4);
        nikeContainer.addView(textNnum);

        nikeleft = new ImageView(context);
        android.widget.RelativeLayout.LayoutParams layoutParams3 = new android.widget.RelativeLayout.LayoutParams(BaseApplication.gridGap / 2, BaseApplication.gridGap/ 2
        );
        layoutParams3.leftMargin = BaseApplication.gridGap / 8;
        nikeleft.setLayoutParams(layoutParams3);
        nikeleft.setScaleType(ImageView.ScaleType.FIT_XY);
        nikeleft.setImageResource(R.drawable.pic_laber2);

        // Inserted at index 0 so the image is drawn beneath the circle and the number circle that
        // were added before it.
        nikeContainer.addView(nikeleft, 0);


        tagLabel = new TextView(context);
        tagLabel.getPaint().setAntiAlias(true);
        android.widget.RelativeLayout.LayoutParams layoutParamsTV = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                BaseApplication.gridGap / 2);
        tagLabel.setLayoutParams(layoutParamsTV);
        tagLabel.setTextColor(0xff333333);
        tagLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.gridGap / 4);
        tagLabel.setBackgroundResource(R.drawable.pic_laber3);
        addView(tagLabel);


        nikerightImg = new ImageView(context);
        android.widget.RelativeLayout.LayoutParams layoutParams5 = new android.widget.RelativeLayout.LayoutParams(BaseApplication.gridGap / 4,
                BaseApplication.gridGap / 2);
        nikerightImg.setLayoutParams(layoutParams5);
        nikerightImg.setScaleType(ImageView.ScaleType.FIT_XY);
        nikerightImg.setImageResource(R.drawable.pic_laber4);

        addView(nikerightImg);

        startPulseAnimation();


    }
    private AnimationSet pulseAnimation;

    private void layoutAtCenter() {
        if (cachedWidth <= 0 || cachedHeight <= 0) {
            return;
        }
        int halfWidth = cachedWidth;
        int halfHeight = cachedHeight;
        // Places the view so its centre sits on centerPoint: centre (300, 200) with a 120 by 40
        // size gives bounds 240, 180, 360, 220.
        int newLayoutX = (int) (centerPoint.x - halfWidth / 2), newLayoutY = (int) (centerPoint.y - halfHeight / 2);
        if (layoutX != newLayoutX || layoutY != newLayoutY) {
            layoutX = newLayoutX;
            layoutY = newLayoutY;
        }
        layout(newLayoutX, newLayoutY, newLayoutX + halfWidth, newLayoutY + halfHeight);
    }

    public void startPulseAnimation() {
        try {
            pulseAnimation = new AnimationSet(true);
            // Each one-second cycle grows the circle from nothing to full size about its own
            // centre while fading it from opaque to clear, repeating indefinitely.
            ScaleAnimation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scale.setRepeatCount(Animation.INFINITE);
            AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
            alpha.setRepeatCount(Animation.INFINITE);
            pulseAnimation.addAnimation(scale);
            pulseAnimation.addAnimation(alpha);


            pulseAnimation.setDuration(1000);
            bigcircle.startAnimation(pulseAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        int curWidth = getWidth();
        int curHeight = getHeight();
        if (curWidth > 0 && curHeight > 0) {
            cachedWidth=curWidth;
            cachedHeight=curHeight;
            // Re-applied on every draw with a positive size, using the size just drawn.
            layoutAtCenter();
        }

    }

    public void setText(String msg) {
        // Needs a tag built by one of the constructors that run initViews.
        tagLabel.setText(msg);
    }

    public MyStackItemTagView(Context context, int tagIndex) {
        super(context);
        this.context = context;
        this.tagIndex = tagIndex;


        initViews();
    }

    /**
     * Runs neither initViews nor the pulse, leaving tagLabel, bigcircle and the other children
     * null.
     */
    public MyStackItemTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AddOutModel getAom() {
        return addOutModel;
    }

    public StackItemViewTagModel getSivtm() {
        return tagModel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void setAom(AddOutModel addOutModel) {
        this.addOutModel = addOutModel;
    }

    public void setCenterPoint(float x, float y) {
        // Storing the point also repositions the tag straight away if its size is already known.
        if (centerPoint != null) {
            centerPoint.set(x, y);
            layoutAtCenter();
        }
    }

    public void setSivtm(StackItemViewTagModel tagModel) {
        this.tagModel = tagModel;
    }
}
