/*
 * Draws a row of five equal horizontal line segments across the view's width, separated by gaps,
 * with the segment at index curNum in red and the others dark grey. setCurNum changes the index
 * and redraws. Segment width and the vertical centre are recomputed on each layout, and the gap
 * and stroke size scale with BaseApplication values.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelneria.yida.applications.BaseApplication;

public class MyMoreLineBgView extends View {

	private final int itemCount = 5;
	private int itemWidth;
	private int itemGap = 5;

	private int selectedColor = Color.RED;
	private int normalColor = 0xff3d3d3d;

	private int lineY;
	private int strokeWidth = 3;

	private Paint paint;
	private int curNum;

	public MyMoreLineBgView(Context context) {
		super(context);
		initPaint();
	}
 
	public MyMoreLineBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public MyMoreLineBgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		itemGap = (int)(BaseApplication.screenPixelWidth * 0.005);
		strokeWidth = (int) (BaseApplication.gridGap * 0.022);

		// A gridGap below 46 truncates the stroke to 0, so it is floored at one pixel.
		if (strokeWidth <= 0) {
			strokeWidth = 1;
		}

		paint = new Paint();
		paint.setColor(normalColor);
		paint.setStrokeWidth(strokeWidth);
	}

	private void computeLayout() {
		// Four gaps sit between five segments. For example, a width of 1080 and a gap of 5 give
		// (1080 - 20) / 5 = 212, so segment i spans 217*i to 217*i + 212.
		itemWidth = (getWidth() - 4 * itemGap) / (itemCount);
		lineY = ((this.getHeight() - strokeWidth) / 2);
	}

	public int getCurNum() {
		return curNum;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Covers a draw that happens before onLayout has set the sizes.
		if (itemWidth == 0 || lineY == 0) {
			computeLayout();
		}

		for (int i = 0; i < 5; i++) {
			int startX = (itemWidth * i) + (itemGap * i);
			int startY = lineY;

			int stopX = (itemWidth * (i + 1)) + (itemGap * i);
			int stopY = lineY;

			if (curNum == i) {
				paint.setColor(selectedColor);
			} else {
				paint.setColor(normalColor);
			}

			canvas.drawLine(startX, startY, stopX, stopY, paint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		computeLayout();
	}

	public void setCurNum(int curNum) {
		this.curNum = curNum;

		this.invalidate();
	}
}
