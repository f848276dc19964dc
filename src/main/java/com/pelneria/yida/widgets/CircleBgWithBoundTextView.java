/*
 * Draws a filled circle with a ring on top behind the text of a TextView, sized from the view's
 * width. Colors and border width come from the four-argument constructor or setBoundColor, and
 * initPaint rebuilds both paints from those fields.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带边框的圆形背景的textview
 */
public class CircleBgWithBoundTextView extends TextView {

	private Paint fillPaint,borderPaint;

	private int radius,borderColor,borderWidth,fillColor;
	

	public CircleBgWithBoundTextView(Context context) {
		super(context);
		initPaint();
	}
	

	public CircleBgWithBoundTextView(Context context,int borderColor,int borderWidth,int fillColor) {
		super(context);
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		this.fillColor = fillColor;
		initPaint();
	}
	
	public CircleBgWithBoundTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CircleBgWithBoundTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	// init paint
	private void initPaint() {
		
		// set paint
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		// A fillColor of 0 (never set) falls back to black; borderColor 0 is used as is, a fully
		// transparent ARGB value.
		if(fillColor != 0){
			fillPaint.setColor(fillColor);
		}
		else{
			fillPaint.setColor(Color.BLACK);
		}
		
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		
	}

	// override the base class's onDraw method
	@Override
	protected void onDraw(Canvas canvas) {

		// get width and height
		int width = getWidth();
		int height = getHeight();
		
		float centerX = width / 2F;
		float centerY = height / 2F;

		radius = width / 2;

		canvas.drawCircle(centerX, centerY, radius, fillPaint);
		// The ring's radius is cut by half the stroke so the stroke stays inside the fill: width
		// 100 and borderWidth 4 give fill radius 50 and ring radius 48, with the stroke spanning
		// 46 to 50. borderWidth/2 is integer division, so 5 gives 2.
		canvas.drawCircle(centerX, centerY, radius-borderWidth /2, borderPaint);

		super.onDraw(canvas);
	}
	
	public void setBoundColor(int borderColor, int borderWidth){
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		// Rebuilds both paints, so a STROKE style set by setHollowCircle reverts to the default
		// fill style.
		initPaint();
	}
	
	public void setCircleColor(int color){
		if(null != fillPaint){
			this.fillColor = color;
			fillPaint.setColor(color);
			invalidate();
		}
	}
		
//	设置空心模式
	public void setHollowCircle(){
		fillPaint.setStyle(Paint.Style.STROKE);
		invalidate();
	}
	
	public void setRedTextColor(int color,int radius){
		this.radius = radius;
		fillPaint.setColor(color);
		invalidate();
	}

}
