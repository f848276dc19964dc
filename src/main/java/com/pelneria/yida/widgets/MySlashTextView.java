/*
 * Draws a blue 30 px square at the top-left corner, then draws the TextView's content rotated by
 * slashAngle degrees about the view's centre.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MySlashTextView extends TextView {
	
	private int slashAngle;
	private Paint slashPaint;
	private Rect slashRect ;
	
	private void initPaint(){
		slashPaint=new Paint();
		slashPaint.setColor(Color.BLUE);
		slashRect=new Rect(0, 0, 30, 30);
		
	}
	@Override
	protected void onDraw(Canvas canvas) {
		
		canvas.drawRect(slashRect, slashPaint);
		// The rotation comes after the square is drawn, so only the text turns and the square
		// stays upright.
		canvas.rotate(slashAngle, getMeasuredWidth()/2, getMeasuredHeight()/2);
		
		super.onDraw(canvas);
	}
	public MySlashTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		 initPaint();
	}
	public MySlashTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}
	public MySlashTextView(Context context) {
		super(context);
		initPaint();
	}


}
