/*
 * A TextView that draws two lines over its text: one along the bottom edge, and a short one on the
 * right edge covering the lower quarter. Both lines are two pixels wide, and their colours can be
 * changed at runtime through the setters.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLine extends TextView {

    /**
     * Stroke width in pixels for both lines; it also pulls them in from the bottom and right
     * edges.
     */
    private int lineWidth = 2;
    private int lineColor = 0xff79d5d5;
    private int sideLineColor = 0xff79d5d5;
    private Paint bottomPaint;
    private Paint rightPaint;
    private Context context;
    public TextViewLine(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }
    public TextViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }
    public TextViewLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints(){
        bottomPaint = new Paint();
        bottomPaint.setAntiAlias(true);
        bottomPaint.setColor(lineColor);
        bottomPaint.setStrokeWidth(lineWidth);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(sideLineColor);
        rightPaint.setStrokeWidth(lineWidth);
    }

    /**
     * Copies the colour fields into the paints and redraws; the setters go through here because
     * each paint holds its own colour.
     */
    private void applyColors(){
        bottomPaint.setColor(lineColor);
        rightPaint.setColor(sideLineColor);
        invalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a 200 by 100 view gets a bottom line at y 98 from x 0 to 200, and a right line
        // at x 198 from y 75 to 100.
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();

        //底部线
        canvas.drawLine(0, viewHeight - lineWidth, viewWidth, viewHeight - lineWidth, bottomPaint);
        //右侧线
        canvas.drawLine(viewWidth - lineWidth, viewHeight * 0.75f, viewWidth - lineWidth, viewHeight, rightPaint);
    }
    public void setLineAndTextColor(int lineColor, int textColor, int rightSideLineColor){
        this.lineColor = lineColor;
        this.sideLineColor = rightSideLineColor;
        setTextColor(textColor);
        applyColors();
    }
    /**
     * Changes only the bottom line; the right line keeps its colour.
     */
    public void setLineColor(int lineColor){
        this.lineColor = lineColor;
        applyColors();
    }
}
