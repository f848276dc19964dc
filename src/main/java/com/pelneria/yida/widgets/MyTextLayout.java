/*
 * Builds a cell whose centred horizontal row holds an icon and a label, sized from
 * BaseApplication.gridGap, and draws accent lines along the bottom and lower right edge over its
 * children. The constructors run initSizes, which must set the sizes before buildLayout uses them
 * and creates linePaint. Only after that can the setters change the icon, text or line colour.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class MyTextLayout extends RelativeLayout {

    private int baseSize;
    private int padding;

    private int lineWidth = 2;
    private Paint linePaint;
    private int lineColor = 0xFF46B3B3;
    private Context context;
    private ImageView icon;
    private TextView label;
    private int iconSize;

    public MyTextLayout(Context context) {
        super(context);
        this.context = context;
        initSizes();
    }

    public MyTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSizes();
    }

    public MyTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initSizes();
    }

    /**
     * 初始化尺寸
     */
    private void initSizes() {
        // For example, gridGap 80 gives padding 20 and icon size 40; the row and label are as tall
        // as the icon.
        baseSize = BaseApplication.gridGap;
        padding = baseSize / 4;
        iconSize = baseSize / 2;
        buildLayout();
    }

    private void updateLinePaint() {
        linePaint.setColor(lineColor);
        invalidate();
    }

    /**
     * 构建布局
     */
    private void buildLayout() {
        // 同一行的线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        LinearLayout linearLayout = new LinearLayout(context);
        android.widget.RelativeLayout.LayoutParams linearLayoutLP = ViewHelper.createRelativeLayoutParams(
                LayoutParams.WRAP_CONTENT, iconSize);

        // -1 is RelativeLayout.TRUE, so the row is centred both horizontally and vertically.
        linearLayoutLP.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        linearLayout.setLayoutParams(linearLayoutLP);
        this.addView(linearLayout);

        // Icon
        icon = new ImageView(context);
        LinearLayout.LayoutParams iconLP = ViewHelper.createLinearLayoutParams(iconSize, iconSize);
        icon.setLayoutParams(iconLP);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearLayout.addView(icon);

        // Label
        label = new TextView(context);
        LinearLayout.LayoutParams labelLP = ViewHelper.createLinearLayoutParams(LayoutParams.WRAP_CONTENT, iconSize);
        label.setLayoutParams(labelLP);
        // The size is in raw pixels taken from BaseApplication.offsetX, so no sp scaling applies.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        linearLayout.addView(label);
    }

    /**
     * textColor and textId are resource ids resolved through getResources, not an ARGB value or
     * literal text.
     */
    public void setIconAndText(int iconId, int textId, int textColor) {
        icon.setImageResource(iconId);
        label.setTextColor(getResources().getColor(textColor));
        label.setText(getResources().getString(textId));
        requestLayout();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the children so they appear on top of them.
        super.dispatchDraw(canvas);

        // 绘制同一行的线
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The 2-pixel stroke is centred lineWidth above the bottom edge. For example, with height
        // 100 the bottom line sits at y 98, and the right-edge line at x width-2 runs from y 75 to
        // 100.
        canvas.drawLine(0, height - lineWidth, width, height - lineWidth, linePaint);
        canvas.drawLine(width - lineWidth, height * 0.75f, width - lineWidth, height, linePaint);
    }

    public void setImage(int id) {
        icon.setImageResource(id);
        requestLayout();
        invalidate();
    }

    /**
     * Only updates linePaint and redraws; the layout is unchanged.
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        updateLinePaint();
    }

    public void setTvText(int id) {
        label.setText(id);
        requestLayout();
        invalidate();
    }
}
