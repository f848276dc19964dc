/*
 * Draws a rounded rectangle with corner radius 10: by default a white fill, with an optional grey
 * one-pixel outline. The one-argument constructor gives fill only.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class MyRroundRectView extends View {

	private Context context;
	private Paint strokePaint;
	private Paint fillPaint;
	private RectF rect;
	private boolean hideFill;
	private boolean showStroke;

	public MyRroundRectView(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public MyRroundRectView(Context context, boolean isStroke, boolean isFill) {
		super(context);
		this.context = context;
		// isFill is stored as hideFill, so passing true suppresses the fill.
		hideFill = isFill;
		showStroke = isStroke;
		initPaints();
	}

	// 初始化画笔
	private void initPaints() {
		// 描边画笔
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(0xffb2b2b2);
		strokePaint.setStrokeWidth(1);
		strokePaint.setStyle(Paint.Style.STROKE);

		// 填充画笔
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(0XFFFFFFFF);
		fillPaint.setStrokeWidth(1);
		fillPaint.setStyle(Paint.Style.FILL);

		// 几何边框
		rect = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this != null) {
			int width = getWidth();
			int height = getHeight();
			if (canvas != null) {
				// Inset 1 px at the top and left and 8 px at the bottom and right, e.g. a 100 × 50
				// view draws from (1,1) to (92,42).
				rect.set(1, 1, width - 8, height - 8);
				if (!hideFill) {
					// The fill is drawn before the stroke so the outline stays on top.
					canvas.drawRoundRect(rect, 10, 10, fillPaint);
				}
				if (showStroke) {
					canvas.drawRoundRect(rect, 10, 10, strokePaint);
				}

			}
		}
	}

	public void setBgPaintColor(int color) {
		// invalidate forces onDraw to run again with the new fill color.
		fillPaint.setColor(color);
		invalidate();
	}
}
