/*
 * View that paints a rounded panel over its whole canvas: a fill, by default black at alpha 102 of
 * 255, and a 1 px grey outline, both with 5 px corners. The fill and outline colours can be
 * changed separately afterwards.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundBgView extends View {
	private Paint strokePaint;
	private Paint fillPaint;
	private RectF bounds;
	private int bgColor;

	public RoundBgView(Context context) {
		this(context, null);
	}

	public RoundBgView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundBgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	private void initPaints() {
		bgColor = Color.argb(102, 0, 0, 0);
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setColor(bgColor);
		fillPaint.setStyle(Paint.Style.FILL);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setColor(0xffb2b2b2);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(1f);
		bounds = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		// Skipped while the canvas has no area; the fill is drawn first so the outline stays on
		// top of it.
		if (w > 0 && h > 0) {
			bounds.set(0, 0, w, h);
			canvas.drawRoundRect(bounds, 5f, 5f, fillPaint);
			canvas.drawRoundRect(bounds, 5f, 5f, strokePaint);
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Changes only the fill; the outline has its own setter, and both request a redraw.
	 */
	public void setBgColor(int color) {
		this.bgColor = color;
		fillPaint.setColor(color);
		invalidate();
	}

	public void setBoundColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}
}
