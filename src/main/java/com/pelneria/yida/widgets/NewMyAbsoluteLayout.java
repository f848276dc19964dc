/*
 * Lays out children at fixed positions given by the posX and posY of their AbsoluteLayoutParams.
 * onMeasure makes the group large enough to hold each visible child's measured box at its
 * position. onLayout then ignores the measured sizes and gives every visible child a size derived
 * from screen values in BaseApplication.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pelneria.yida.applications.BaseApplication;

/**
 * 绝对布局
 */
public class NewMyAbsoluteLayout extends ViewGroup {

	public NewMyAbsoluteLayout(Context context) {
		super(context);
	}

	public NewMyAbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewMyAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Accepts any ViewGroup.LayoutParams; onMeasure and onLayout still cast each visible
		// child's params to AbsoluteLayoutParams.
		return p instanceof ViewGroup.LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without params start at 0, 0 with wrap_content size.
		return new AbsoluteLayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 0, 0);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Params built from XML keep the declared width and height and start at position 0, 0,
		// so they pass the AbsoluteLayoutParams cast in measure and layout.
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(getContext(), attrs);
		return new AbsoluteLayoutParams(p.width, p.height, 0, 0);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		// Returns plain ViewGroup.LayoutParams, which carry no position.
		return new ViewGroup.LayoutParams(p);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Every child that is not GONE must carry AbsoluteLayoutParams for this cast.
				AbsoluteLayoutParams lp = (AbsoluteLayoutParams) child
						.getLayoutParams();

				int childLeft = 0 + lp.posX;
				int childTop = 0 + lp.posY;

				// The child's own size is ignored: it is laid out with a width of screenPixelWidth
				// less two spacings and a height of BaseApplication.totalScreenHeight, placed at posX,
				// posY.
				child.layout(childLeft, childTop, childLeft
						+ BaseApplication.screenPixelWidth
						- BaseApplication.spacing * 2, childTop
						+ BaseApplication.totalScreenHeight);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int maxWidth = 0;
		int maxHeight = 0;
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final AbsoluteLayoutParams lp = (AbsoluteLayoutParams) child
						.getLayoutParams();

				// A child at posX 20 measured 100 wide reaches 120; the group's width is the
				// largest such right edge over all children.
				int childRight = lp.posX + child.getMeasuredWidth();
				int childBottom = lp.posY + child.getMeasuredHeight();

				maxWidth = Math.max(maxWidth, childRight);
				maxHeight = Math.max(maxHeight, childBottom);
			}
		}
		maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
		maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

		// The measure spec can override the computed extent, for example with an exact width from
		// the parent.
		maxWidth = resolveSizeAndState(maxWidth, widthMeasureSpec, 0);
		maxHeight = resolveSizeAndState(maxHeight, heightMeasureSpec, 0);
		setMeasuredDimension(maxWidth, maxHeight);
	}

	public static class AbsoluteLayoutParams extends
			ViewGroup.LayoutParams {
		public int posX;
		public int posY;
		public AbsoluteLayoutParams(int width, int height, int x, int y) {
			super(width, height);
			this.posX = x;
			this.posY = y;
		}
	}
}
