/*
 * Draws a dark filled rectangle that covers half the view's width and its full height, with its
 * left edge shifted by offset. onLayout and setOffset both recompute the rectangle through
 * updateBounds, and onDraw only paints the stored rect.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MyTextBgHView extends View {
	private Paint paint;
	private Rect bounds;
	private int offset;

	public MyTextBgHView(Context context) {
		super(context);
		initPaint();
	}

	public MyTextBgHView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextBgHView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(0xFF3D3D3D);

		paint.setStyle(Paint.Style.FILL);
		bounds = new Rect();
	}

	/**
	 * The half-width is recomputed from the current size; for example, a width of 301 at offset 0
	 * gives right = 150.
	 */
	public void updateBounds() {
		bounds.left = offset;
		bounds.right = offset + this.getWidth()/2;
		bounds.top = 0;
		bounds.bottom = this.getHeight();
	}

	/**
	 * updateBounds does not redraw by itself, so invalidate is needed here for the move to show.
	 * For example, width 300 and offset 60 give a rect from 60 to 210.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
		updateBounds();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(bounds, paint);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Recomputes after layout, when getWidth and getHeight hold the real size.
		updateBounds();
	}

}
