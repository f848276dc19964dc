/*
 * Draws a brown filled bar that is a quarter of the view's width and its full height, starting at
 * barLeft. setOffset and onLayout both pass through updateBar, which fixes the bar's edges and
 * invalidates. onDraw then copies those values into bounds.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MyTextBgView extends View {
	private Paint paint;
	private Rect bounds;
	private int barTop;
	private int barBottom;

	private int barLeft;
	private int barRight;

	public MyTextBgView(Context context) {
		super(context);
		initPaint();
	}

	public MyTextBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextBgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(0xFF8C4F00);
		paint.setStyle(Paint.Style.FILL);
		bounds = new Rect();
	}

	/**
	 * A negative barLeft is clamped to 0. setOffset moves the bar.
	 */
	public void updateBar() {
		if (barLeft <= 0) {
			barLeft = 0;
		}

		// For example, width 400 and offset 50 give a bar from 50 to 150. An offset of -20 is
		// stored as 0, giving 0 to 100.
		barRight = this.getWidth() / 4 + barLeft;

		barTop = 0;
		barBottom = this.getHeight();
		invalidate();
	}

	public void setOffset(int offset) {
		barLeft = offset;
		updateBar();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		bounds.left = barLeft;
		bounds.right = barRight;
		bounds.top = barTop;
		bounds.bottom = barBottom;
		canvas.drawRect(bounds, paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Rebuilds the bar with the laid-out size, because the edges depend on getWidth and
		// getHeight.
		updateBar();
	}

}
