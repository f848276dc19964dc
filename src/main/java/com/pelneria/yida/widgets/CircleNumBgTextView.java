/*
 * Draws a filled shape behind the TextView's text, and super.onDraw then draws the text over it.
 * The shape is a circle unless the view is more than one and a half times as wide as it is tall,
 * in which case it is a pill: a rectangle capped by two circles. The setters change the paint's
 * color or style.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleNumBgTextView extends TextView {

    private Paint paint;
    private int circleColor;
    private Rect rec;
    private int raduis;
    
    public CircleNumBgTextView(Context context) {
        super(context);
        initPaint();
    }
    
    public CircleNumBgTextView(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	initPaint();
    }
    
    public CircleNumBgTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    
    
	private void initPaint() {
    
        paint = new Paint();
        paint.setAntiAlias(true);
        // circleColor is still 0 when the constructors call this, so the fixed fallback color is
        // the one set here.
        if(circleColor != 0)
        paint.setColor(circleColor);
        else
        paint.setColor(0xFFFF0000);
		rec = new Rect();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		try {
			int wideth = this.getWidth();
			int height = this.getHeight();
			float x = wideth / 2f;
			float y = height / 2f;
			// The radius is reset to half the height on every draw, so any radius passed to
			// setRedTextColor is replaced before it is used.
			raduis = height/2;
			if(raduis > 0)
			{
					// For a 100x40 view, w is 60. The rectangle spans x 20 to 80 and the circles
					// are centred at x 20 and 80 with radius 20, so the pill covers 0 to 100.
					if (wideth > (height + height / 2)) {
						int w = wideth - height ;

						rec.set(height / 2, 0, w + height / 2, height);

						canvas.drawRect(rec, paint);
						canvas.drawCircle(y, y, raduis, paint);

						canvas.drawCircle(w + y, y, raduis, paint);
					} else {
						canvas.drawCircle(x, y, raduis, paint);
					}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDraw(canvas);
	}
	
	public void setCircleColor(int color){
		if(paint != null){
			this.circleColor = color;
		    paint.setColor(circleColor);
		    invalidate();
		}
	}
	
	public void setFillCircle(){
	    // Unlike the other setters this does not invalidate, so the change shows at the next
	    // redraw.
	    paint.setStyle(Paint.Style.FILL);
	}
	
	public void setHollowCircle(){
	    paint.setStyle(Paint.Style.STROKE);
	    invalidate();
	}
	
    public void setRedTextColor(int drawable,int r) {
		raduis = r;
    	paint.setColor(drawable);
	    invalidate();
	}
}
