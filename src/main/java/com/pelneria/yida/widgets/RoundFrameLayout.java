/*
 * FrameLayout that draws a white rounded rectangle with a 1 px grey border and fixed 5 px corners
 * behind its children.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundFrameLayout extends FrameLayout {
	private Paint strokePaint;
	private Paint fillPaint;
	private RectF bounds;

	public RoundFrameLayout(Context context) {
		this(context, null);
	}

	public RoundFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(Color.WHITE);
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(0xffb2b2b2);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1f);
		bounds = new RectF();
	}

	/**
	 * The background is painted before super.dispatchDraw so the children draw over it; a canvas
	 * with zero width or height gets no background.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		if (w > 0 && h > 0) {
			bounds.set(0, 0, w, h);
			canvas.drawRoundRect(bounds, 5f, 5f, fillPaint);
			canvas.drawRoundRect(bounds, 5f, 5f, strokePaint);
		}
		super.dispatchDraw(canvas);
	}

}
