/*
 * Lays out three equal-width text buttons in a row and strokes a rounded outline with two
 * separators over them. The constructor builds the buttons, and because the button fields are
 * public, callers attach their own click handlers. dispatchDraw draws the outline after the
 * children in three semi-transparent layers: a left semicircle, the straight top and bottom edges
 * with the separators, and a right semicircle.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;

public class HomeBtmBtnGroup extends LinearLayout {

    private Context context;

    public TextView refreshButton;
    public TextView editButton;
    public TextView askButton;

    private Paint borderPaint;

    public HomeBtmBtnGroup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xff9b9b9b);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);


        refreshButton = new TextView(context);
        // MATCH_PARENT width with weight 1 on each of the three buttons, in LinearLayout's default
        // horizontal orientation, gives each button an equal third of the width.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        refreshButton.setLayoutParams(layoutParams);
        refreshButton.setText("重新扫描");
        refreshButton.setGravity(Gravity.CENTER);
        refreshButton.setTextColor(context.getResources().getColor(R.color.black_30_3d3d3d));
        addView(refreshButton);

        editButton = new TextView(context);
        LayoutParams layoutParams1 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams1.weight = 1;
        editButton.setLayoutParams(layoutParams1);
        editButton.setText("编辑搭配");
        editButton.setGravity(Gravity.CENTER);
        editButton.setTextColor(context.getResources().getColor(R.color.black_30_3d3d3d));
        addView(editButton);

        askButton = new TextView(context);
        LayoutParams layoutParams2 = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.weight = 1;
        askButton.setLayoutParams(layoutParams2);
        askButton.setText("问问朋友");
        askButton.setGravity(Gravity.CENTER);
        askButton.setTextColor(context.getResources().getColor(R.color.black_30_3d3d3d));
        addView(askButton);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super.dispatchDraw puts the outline above the buttons.
        super.dispatchDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int doublePadding = height / 2;

        // 画左边的半圆
        canvas.save();
        // Each layer is drawn at alpha 0x88 and clipped to its bounds, so only the circle's left
        // half, x 0 to height/2, survives. Example: a 300 x 60 group gives a radius-30 circle
        // centered at (30, 30), cut to x 0..30.
        canvas.saveLayerAlpha(0, 0, height / 2f, height, 0x88, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(doublePadding, height / 2, doublePadding, borderPaint);
        canvas.restore();

        // 画中间的线和竖线
        canvas.save();
        // The lines start at x 0, but the layer clips them to x height/2 onward. The separators at
        // width/3 and 2*width/3 (100 and 200 in the example) fall on the buttons' borders.
        canvas.saveLayerAlpha(height / 2f, 0, width - height / 2, height, 0x88, Canvas.ALL_SAVE_FLAG);
        canvas.drawLine(0, 0, width - height / 2, 0, borderPaint); // 上
        canvas.drawLine(0, height - 1, width - height / 2, height - 1, borderPaint); // 下
        canvas.drawLine(width / 3, 1, width / 3, height - 1, borderPaint);
        canvas.drawLine(2 * width / 3, 1, 2 * width / 3, height - 1, borderPaint);
        canvas.restore();

        // 画右边的半圆
        canvas.save();
        // Mirror of the left side: only the right half of a circle centered at width - height/2
        // survives the clip.
        canvas.saveLayerAlpha(width - height / 2, 0, width, height, 0x88, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(width - height / 2, height / 2, doublePadding, borderPaint);
        canvas.restore();

    }

}
