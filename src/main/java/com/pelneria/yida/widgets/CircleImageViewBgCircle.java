/*
 * Paints a filled, anti-aliased circle behind the image, and ImageView then draws the image on top
 * of it. Every constructor builds the paint once, and onDraw sizes the circle from the view's
 * current bounds on each pass.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageViewBgCircle extends ImageView {

    private Paint paint;
    
    public CircleImageViewBgCircle(Context context) {
        super(context);
        initPaint();
    }
    
    public CircleImageViewBgCircle(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initPaint();
    }
    
    public CircleImageViewBgCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    
    
	private void initPaint() {
    
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A fixed ARGB color with FILL style, so the circle is a solid disc in that color.
        paint.setColor(0xe0ffffff);
	}
	
	private void adjustPadding(int top, int bottom) {
        int left = super.getPaddingLeft();
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		int wideth = this.getWidth();
		int height = this.getHeight();
		// The radius is half the larger side, so a 200x100 view gives 100 and the disc overflows
		// the shorter side. It stays 0, and nothing is painted, until both sides are positive.
		int radius = 0;
		if(wideth > 0 && height > 0)
		{
			if(wideth>height)
			{
				radius = wideth/2;
				
			}
			else
			{
				radius = height/2;
			}
		}
	
		if(radius > 0)
		{
			canvas.drawCircle(wideth/2, height/2, radius, paint);
		}
		// This runs after drawCircle so the image lands over the disc.
		super.onDraw(canvas);
		this.adjustPadding(0, 0);
	}

}
