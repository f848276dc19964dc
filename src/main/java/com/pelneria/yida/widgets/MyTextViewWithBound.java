/*
 * Draws a thin grey rectangle outline around a TextView's full bounds before the text. It
 * recomputes the rect from the current size on each draw, and the setters change the stroke
 * colour, or the colour and width, then redraw.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a rectangular bound
 */

public class MyTextViewWithBound extends TextView {

	private Paint paint;
	private Rect bounds;

	public MyTextViewWithBound(Context context) {
		super(context);
		initPaint();
	}

	public MyTextViewWithBound(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextViewWithBound(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFF999999);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		bounds = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (paint != null && canvas != null) {
			int height = this.getHeight();
			int width = this.getWidth();

			// Rebuilt on every draw, so a size change needs no extra update.
			bounds.set(0, 0, width, height);
			canvas.drawRect(bounds, paint);
		}

		// Called after the outline so the text is painted over it.
		super.onDraw(canvas);
	}

	public void setPaintColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	/**
	 * strokeW is in pixels and, with STROKE style, is centred on the rectangle's edges.
	 */
	public void setPaintColor(int color, float strokeW) {
		paint.setColor(color);
		paint.setStrokeWidth(strokeW);
		invalidate();
	}
}
