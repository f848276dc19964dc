/*
 * Draws a 1-pixel white outline shaped like a pill around the text at alpha 136 (0xff - 119), then
 * lets TextView draw the text. The outline is built in three pieces: a left half-circle, the top
 * and bottom lines, and a right half-circle. Each piece is drawn in its own alpha layer, and the
 * layer's bounds clip it.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带半透明圆头描边边框的自定义textview
 * 
 */
public class MyTextViewWithStorkCircleBound extends TextView {
	private Paint paint;

	public MyTextViewWithStorkCircleBound(Context context) {
		super(context);
		init();
	}

	public MyTextViewWithStorkCircleBound(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyTextViewWithStorkCircleBound(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (paint == null || canvas == null) {
			super.onDraw(canvas);
			return;
		}
		int width = getWidth();
		int height = getHeight();
		int radius = height / 2;
		canvas.save();
		// For width 200 and height 40 the radius is 20 and the layers span x 0 to 20, 20 to 180
		// and 180 to 200, so each circle shows only its outer half.
		canvas.saveLayerAlpha(0, 0, height / 2.0F, height, 0xff - 119, Canvas.ALL_SAVE_FLAG);
		canvas.drawCircle(radius, height / 2, radius, paint);
		canvas.restore();

		canvas.save();
		canvas.saveLayerAlpha(height / 2.0F, 0, width - height / 2, height, 0xff - 119, Canvas.ALL_SAVE_FLAG);
		canvas.drawLine(0, 0, width - height / 2, 0, paint);
		// Drawn at height - 1 so the bottom line falls inside the view.
		canvas.drawLine(0, height - 1, width - height / 2, height - 1, paint);
		canvas.restore();

		canvas.save();
		canvas.saveLayerAlpha(width - height / 2, 0, width, height, 0xff - 119, Canvas.ALL_SAVE_FLAG);
		canvas.drawCircle(width - height / 2, height / 2, radius, paint);
		canvas.restore();
		super.onDraw(canvas);

	}

}
