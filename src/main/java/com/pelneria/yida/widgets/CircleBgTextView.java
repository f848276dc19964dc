/*
 * Draws a circle behind the text of a TextView, centered in the view with a radius of half its
 * width, then lets TextView draw the text over it. The circle's color and its fill or outline
 * style can be changed afterward.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带有圆形背景的textview
 */
public class CircleBgTextView extends TextView {

	private Paint paint;
	
	private int radius,color;

	public CircleBgTextView(Context context) {
		super(context);
		initPaint();
	}

	public CircleBgTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CircleBgTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	// init paint
	private void initPaint() {
		// set paint
		paint = new Paint();
		paint.setAntiAlias(true);
		// color is still 0 whenever a constructor runs this, so the paint starts red until
		// setCircleColor replaces it.
		if(color != 0){
			paint.setColor(color);
		}
		else{
			paint.setColor(Color.RED);
		}
	}

	// override the base class's onDraw method
	@Override
	protected void onDraw(Canvas canvas) {

		// get width and height
		int width = getWidth();
		int height = getHeight();

		// Half the width, so on a view taller than wide the circle touches both sides; it is drawn
		// before super.onDraw so the text stays on top.
		radius = width / 2;

		canvas.drawCircle(width / 2F, height / 2F, radius, paint);

		super.onDraw(canvas);
	}
	
	public void setCircleColor(int color){
		if(null != paint){
			this.color = color;
			paint.setColor(color);
			invalidate();
		}
	}
	
//	设置填充模式
	public void setFillCircle(){
		paint.setStyle(Paint.Style.FILL);
	}
	
//	设置空心模式
	public void setHollowCircle(){
		paint.setStyle(Paint.Style.STROKE);
		invalidate();
	}
	
	public void setRedTextColor(int color,int radius){
		this.radius = radius;
		paint.setColor(color);
		invalidate();
	}

}
