/*
 * Paints a filled pill-shaped background in a fixed color behind the normal TextView text. Every
 * constructor runs init, so the paints exist before the first draw.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Circle TextView
 */
public class HcfCircleBgTextView extends TextView {

	public HcfCircleBgTextView(Context context) {
		super(context);
		init();
	}

	public HcfCircleBgTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HcfCircleBgTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private Paint circleWithePaint, circleBgPaint;

	private void init() {
		circleWithePaint = new Paint();
		circleWithePaint.setAntiAlias(true);
		circleWithePaint.setColor(Color.parseColor("#FFFFFFFF"));
		circleBgPaint = new Paint();
		circleBgPaint.setAntiAlias(true);
		circleBgPaint.setColor(Color.parseColor("#79d5d5"));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a 200 x 40 view draws a rectangle from x 20 to 180 and two radius-20 circles
		// centered at x 20 and 180. Drawing before super.onDraw keeps the text on top.
		int width = getWidth();
		int height = getHeight();
		float h = height / 2f;
		float left = h;
		float right = width - h;
		float top = 0;
		float bottom = height;
		float circle_r = height / 2f;
		// 中间矩形
		canvas.drawRect(left, top, right, bottom, circleBgPaint);

		// 接合矩形两端圆形
		canvas.drawCircle(circle_r, h, circle_r, circleBgPaint);

		// 接合矩形两端圆形
		canvas.drawCircle(width - circle_r, h, circle_r, circleBgPaint);

		super.onDraw(canvas);

	}
}
