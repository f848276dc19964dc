/*
 * Draws a single horizontal dashed line across the view's full measured width, using a Paint built
 * in each constructor. The dash pattern is strokeWidth on and strokeWidth off, so with the default
 * width of 2 the line alternates 2-pixel dashes and 2-pixel gaps. setLineColor recolors that Paint
 * and invalidates the view so it redraws.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DashLineView extends View {
	private Context context;
	private int strokeWidth = 2;
	private int lineColor = Color.BLACK;
	private Paint paint;

	public DashLineView(Context context) {
		super(context);
		this.context = context;
		initPaint();
	}

	public DashLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public DashLineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(lineColor);
		paint.setStrokeWidth(strokeWidth);
		DashPathEffect effects = new DashPathEffect(new float[] { strokeWidth, strokeWidth,
				strokeWidth, strokeWidth }, 1);
		paint.setPathEffect(effects);
	}

	private void refreshColor() {
		paint.setColor(lineColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = this.getMeasuredWidth();
		int h = this.getMeasuredHeight();
		float y = 0;
		if (h > 0) {
			// Integer division followed by an upward shift of strokeWidth: height 11 gives 5 - 2 =
			// 3, while a zero height keeps y at 0.
			y = h / 2 - strokeWidth;
		}
		canvas.drawLine(0, y, w, y, paint);
	}

	public void setLineColor(int color) {
		this.lineColor = color;
		refreshColor();
	}
}
