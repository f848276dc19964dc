/*
 * Paints a filled black pill behind the normal TextView text: two circles of radius height/2 at
 * the ends, joined by a rectangle.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class HomeShoppingTv extends TextView {
	private Paint paint;
	private RectF rect;

	public HomeShoppingTv(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	public HomeShoppingTv(Context context) {
		super(context);
		initPaint();
	}
	public HomeShoppingTv(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(0xff000000);
		paint.setStyle(Paint.Style.FILL);
		rect =  new RectF();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (this != null) {
			int width = getWidth();
			int height = getHeight();
			int doublePadding = height / 2;
			// The rectangle spans between the two circle centers. For a 120 x 30 view it runs from
			// x 15 to 105, and the radius-15 circles sit at x 15 and 105.
			rect.set(height / 2f, 0, width - height / 2, height);
			
			canvas.save();
			canvas.drawCircle(doublePadding, height / 2, doublePadding, paint);
			canvas.drawRect(rect, paint);
			canvas.drawCircle(width - height / 2, height / 2, doublePadding, paint);
			canvas.restore();
		}
		// Called after the shapes so the text draws on top of them.
		super.onDraw(canvas);
	}

}
