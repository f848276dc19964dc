/*
 * LinearLayout with a white, grey-bordered rounded background painted under its children and an
 * adjustable corner radius that starts at 5.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundLinearLayout extends LinearLayout {
	private Paint strokePaint;
	private Paint fillPaint;
	private RectF bounds;
	private int radius;

	public RoundLinearLayout(Context context) {
		super(context);
		initPaints();
	}

	public RoundLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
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
	 * Drawing before super.dispatchDraw keeps the children on top; nothing is painted while the
	 * canvas has zero width or height.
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
	 * The radius is used for both corner axes and takes effect on the redraw that invalidate
	 * requests.
	 */
	public void setRoundS(int radius) {
		this.radius = radius;
		invalidate();
	}

}
