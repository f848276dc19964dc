/*
 * Paints a filled pill shape behind a TextView's text from two end circles and a rectangle between
 * them. All three shapes take their radius from half the view height and are recomputed from the
 * current size on each draw. setColorPaint changes the fill colour and redraws.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class MyTextViewWithCircleBound extends TextView {
	private Paint paint;
	private Rect bounds;

	public MyTextViewWithCircleBound(Context context) {
		super(context);
		initPaint();
	}

	public MyTextViewWithCircleBound(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyTextViewWithCircleBound(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xFF64C8C8);

		paint.setStyle(Paint.Style.FILL);
		bounds = new Rect();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (paint != null && canvas != null) {
			int height = this.getHeight();
			int width = this.getWidth();
			Log.i("msg","newtest"+width+"tt"+height);
			// For example, width 200 and height 60 give radius 30, circles centred at (30,30) and
			// (170,30), and a rect from x 30 to 170. An odd height of 61 gives radius 30, centred
			// at y 30.
			int radius = height / 2;
			bounds.set(radius, 0, width - radius, height);

			canvas.drawCircle(radius, height / 2, radius, paint);
			canvas.drawRect(bounds, paint);
			canvas.drawCircle(width - height / 2, height / 2, radius, paint);
		}

		// Text is drawn after the shape so it sits on top of the fill.
		super.onDraw(canvas);
	}

	public void setColorPaint(int color) {
		paint.setColor(color);
		invalidate();
	}
}
