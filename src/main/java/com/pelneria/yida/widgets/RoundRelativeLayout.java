/*
 * RelativeLayout that paints a white rounded background with a 1 px grey outline under its
 * children, with a radius that starts at 5 and can be changed.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {
	private Paint strokePaint;
	private Paint fillPaint;
	private RectF bounds;
	private int radius;

	public RoundRelativeLayout(Context context) {
		this(context, null);
	}

	public RoundRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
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
		radius = 5;
		bounds = new RectF();
	}

	/**
	 * Background and outline go down first and children after; a zero-sized canvas skips the
	 * background but still draws the children.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		if (w > 0 && h > 0) {
			bounds.set(0, 0, w, h);
			canvas.drawRoundRect(bounds, radius, radius, fillPaint);
			canvas.drawRoundRect(bounds, radius, radius, strokePaint);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Applies to both corner axes; invalidate makes the new radius show on the next draw.
	 */
	public void setRoundS(int radius) {
		this.radius = radius;
		invalidate();
	}

}
