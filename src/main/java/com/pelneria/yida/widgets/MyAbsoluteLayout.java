/*
 * Measuring and layout agree on where children go because both read positionX and positionY.
 * onMeasure grows the layout to the furthest right and bottom child edge. checkLayoutParams and
 * the generateLayoutParams overrides make every child carry AbsoluteLayoutParams, which the casts
 * in both passes rely on. Positions can only be set from code, since XML attributes yield 0, 0.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places each visible child at its AbsoluteLayoutParams positionX and positionY, sized to its
 * measured size. Other params given to a child when it is added are turned into AbsoluteLayoutParams
 * at the origin.
 */
public class MyAbsoluteLayout extends ViewGroup {

    public MyAbsoluteLayout(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyAbsoluteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAbsoluteLayout(Context context) {
        super(context);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof AbsoluteLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // -2 is LayoutParams.WRAP_CONTENT, so a child added without params wraps its content at 0,
        // 0.
        return new AbsoluteLayoutParams(-2, -2, 0, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Only width and height are read from XML; positions start at 0, 0 and must be set in
        // code.
        LayoutParams params = new LayoutParams(getContext(), attrs);
        return new AbsoluteLayoutParams(params.width, params.height, 0, 0);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Keeps only width and height; any margins or positions the incoming params had are
        // dropped.
        return new AbsoluteLayoutParams(layoutParams.width, layoutParams.height, 0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int k = getChildCount();

        for (int m = 0; ; m++) {
            if (m >= k)
                return;
            View childView = getChildAt(m);
            // 8 is View.GONE; gone children are neither placed here nor counted in onMeasure.
            if (childView.getVisibility() != 8) {
                AbsoluteLayoutParams childLayoutParams = (AbsoluteLayoutParams) childView.getLayoutParams();
                int childLeft = childLayoutParams.positionX;
                int childTop = childLayoutParams.positionY;
                // Positions are taken relative to this view's top-left, and padding is not
                // applied.
                childView.layout(childLeft, childTop, childLeft + childView.getMeasuredWidth(), childTop + childView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;
        // measureChildren measures only non-gone children, with their LayoutParams against these
        // specs.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() !=8) {
                AbsoluteLayoutParams childLayoutParams = (AbsoluteLayoutParams) childAt.getLayoutParams();
                // e.g. a child at 100, 50 measured 200 by 80 reaches 300 wide and 130 high.
                int actualWidth = childLayoutParams.positionX + childAt.getMeasuredWidth();
                int actualHeight = childLayoutParams.positionY + childAt.getMeasuredHeight();
                maxWidth = Math.max(maxWidth, actualWidth);
                maxHeight = Math.max(maxHeight, actualHeight);
            }
        }
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
        // The furthest edge, raised to the suggested minimum, is resolved against the spec, e.g.
        // AT_MOST 250 against a needed 300 gives 250 with the too-small state bit.
        int width = resolveSizeAndState(maxWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(maxHeight, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    public static class AbsoluteLayoutParams extends LayoutParams {
        public int positionX;
        public int positionY;

        public AbsoluteLayoutParams(int width, int height, int x, int y) {
            super(width, height);
            positionX = x;
            positionY = y;
        }

    }
}
