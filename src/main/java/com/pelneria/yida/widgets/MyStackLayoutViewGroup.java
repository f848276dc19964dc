/*
 * Measures itself at exactly the sizes in the incoming specs and hands those same specs to every
 * child. At layout time it gives each child the bounds that child already has, so positions must
 * be set on the children elsewhere; a child that never got bounds is laid out at zero size.
 * Drawing of children runs with bitmap filtering and anti-aliasing turned on.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks its children, laying each one out again at its current bounds.
 */
public class MyStackLayoutViewGroup extends ViewGroup {

    private Context context;

    public MyStackLayoutViewGroup(Context context) {
        super(context);
        this.context = context;

        init();
        setup();
    }

    public MyStackLayoutViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
        setup();
    }

    public MyStackLayoutViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context =context;

        init();
        setup();
    }

    private void init() {

    }

    private void setup() {

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The filter applies to this canvas for the children's drawing, smoothing scaled bitmaps
        // and edges.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);

            // Children get the parent's specs unchanged, so with an EXACTLY spec each child
            // measures to the parent's full size.
            childView.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // The mode is ignored, so an UNSPECIFIED spec with size 0 measures this view as 0.
        setMeasuredDimension(width, height);
    }
}
