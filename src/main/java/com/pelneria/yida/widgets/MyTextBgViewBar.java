/*
 * Draws a filled bar in one of segments equal slots across the view, full height, moved by an
 * offset. If barWidth is positive the bar is that wide and centred in its slot; otherwise it fills
 * the slot. updateBar runs at layout and also sets the top and bottom, while setOffset recomputes
 * only the horizontal edges. With segments 0, which the one-argument constructor leaves, no edges
 * are set and the drawn rect stays empty.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class MyTextBgViewBar extends View {
	private Paint paint;
	private Rect bounds;
	private int barTop;
	private int barBottom;

	private int barLeft;
	private int barRight;
	private int segments;
	private int barWidth;
	private int barOffset;

	public MyTextBgViewBar(Context context) {
		super(context);
		initPaint();
	}
	public MyTextBgViewBar(Context context,int seg,int barWidthIn) {
		super(context);
		this.segments = seg;
		this.barWidth = barWidthIn;
		initPaint();
	}


	private void initPaint() {
		paint = new Paint();
		paint.setColor(0xFF333333);
		paint.setStyle(Paint.Style.FILL);
		bounds = new Rect();
	}

	public void updateBar() {
		if(segments>0){
			if (barLeft <= 0)
				barLeft = 0;
			barRight = this.getWidth() / segments + barLeft;
			if(barWidth>0){
				// Centres the bar in the segment at the current offset. For example, width 400, 4
				// segments, barWidth 60 and offset 0 gives left 20 and right 80.
				barLeft = (this.getWidth()/segments-barWidth)/2+barOffset;
				barRight=barWidth+barLeft;
			}
			barTop = 0;
			barBottom = this.getHeight();
		}
		invalidate();
	}

	/**
	 * Unlike updateBar, no clamp is applied to negative offsets and top and bottom are left as the
	 * last layout set them. For example, width 400, 4 segments, no barWidth and offset 100 give
	 * 100 to 200; with barWidth 60 they give 120 to 180.
	 */
	public void setOffset(int offset) {
		barOffset = offset;
		if(segments>0){
			barLeft = offset;
			barRight = this.getWidth() / segments + barLeft;
			if(barWidth>0){
				barLeft = (this.getWidth()/segments-barWidth)/2+offset;
				barRight=barWidth+barLeft;
			}
		}

		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		if(bounds!=null){
			bounds.left = barLeft;
			bounds.right = barRight;
			bounds.top = barTop;
			bounds.bottom = barBottom;
			canvas.drawRect(bounds, paint);
		}

	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateBar();
	}

	public void setPaintColor(int color) {
		try {
			paint.setColor(color);
			invalidate();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
