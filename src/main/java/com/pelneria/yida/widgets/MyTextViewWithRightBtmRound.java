/*
 * Paints a filled background whose bottom-right corner alone is rounded, then lets TextView draw
 * the text over it. Every constructor runs init, which sets a default colour, a radius of 5 and
 * three reusable rectangles that onDraw resizes on each pass. setColorPaint and setRoundS change
 * the paint or the radius and invalidate, so the next onDraw uses the new value.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 只有右下角为圆角背景的自定义textview
 * 
 */
public class MyTextViewWithRightBtmRound extends TextView {
	/**
	 * One fill paint serves all three shapes, so the square covers match the rounded rectangle
	 * exactly.
	 */
	private Paint paint;
	private RectF fullRect;
	private int roundRadius;
	private RectF topRect;
	private RectF leftRect;

	public MyTextViewWithRightBtmRound(Context context) {
		super(context);
		init();
	}

	public MyTextViewWithRightBtmRound(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTextViewWithRightBtmRound(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFFF19090);
		paint.setStyle(Paint.Style.FILL);
		roundRadius = 5;
		fullRect = new RectF();
		topRect = new RectF();
		leftRect = new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			if (fullRect != null && leftRect != null && topRect != null && canvas != null && paint != null) {
				// Sizes come from the canvas; when either is 0 nothing is painted and only the
				// text is drawn.
				int width = canvas.getWidth();
				int height = canvas.getHeight();
				if (width > 0 && height > 0) {
					// 整体画圆角矩形，再用上半部分和左半部分的直角矩形盖住其余三个圆角
					fullRect.set(0, 0, width, height);
					topRect.set(0, 0, width, height / 2);
					leftRect.set(0, 0, width / 2, height);
					// Order matters: the rounded rectangle goes first, then the top half and the
					// left half are filled square over it, hiding three of its corners. For 100 x
					// 40 the covers span y 0 to 20 and x 0 to 50, so only the quadrant x 50 to
					// 100, y 20 to 40 keeps its curve.
					canvas.drawRoundRect(fullRect, roundRadius, roundRadius, paint);
					canvas.drawRect(topRect, paint);
					canvas.drawRect(leftRect, paint);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called after the background so the text lands on top of it.
		super.onDraw(canvas);
	}

	/**
	 * 设置背景画笔颜色
	 * 
	 * @param color
	 */
	public void setColorPaint(int color) {
		paint.setColor(color);
		invalidate();
	}

	/**
	 * 设置圆角的尺寸
	 * 
	 * @param round
	 */
	public void setRoundS(int round) {
		this.roundRadius = round;
		invalidate();
	}
}
