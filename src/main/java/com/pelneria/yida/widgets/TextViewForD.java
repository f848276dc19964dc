/*
 * Shows one dark label with centred white text, rotated by a given angle inside a FrameLayout.
 * Only the five-argument constructor supplies the sizes; the others leave width, height, offset
 * and angle at zero.
 */
package com.pelneria.yida.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextViewForD extends FrameLayout {

	private TextView label;
	private int width, height, offset, angle;
	private Context context;
	
	public TextViewForD(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView(context);
	}
	
	public TextViewForD(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView(context);
	}
	
	public TextViewForD(Context context) {
		super(context);
		this.initView(context);
	}
	
	public TextViewForD(Context context, int width, int offset, int height, int angle) {
		super(context);
		this.width = width;
		this.offset = offset;
		this.height = height;
		this.angle = angle;
		this.initView(context);
	}
	
	@SuppressLint("NewApi")
	private void initView(Context context) {
		this.context = context;
		
		label = new TextView(this.context);
		// The label is offset pixels wider than width. Example: height 40, offset 20 and angle 30
		// give topMargin -30 and leftMargin -10 + 10 = 0; an angle of zero or less gives -20.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width + offset, height);
		params.topMargin = offset / 2 - height;
		if (angle > 0) {
			params.leftMargin = -offset / 2 + (int)(height / 2 * 0.525f);
		}
		else {
			params.leftMargin = -offset / 2 - (int)(height / 2 * 0.525f);
		}
		label.setLayoutParams(params);
		label.setBackgroundColor(0xff3c3c3c);
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.WHITE);
		// The text is 60 percent of the label height, in pixels: 24 px for height 40.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)height * 0.6f);
		addView(label);
		// Rotation pivots about the label's centre, which is the View default.
		label.setRotation(angle);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	public void setText(String content) {
		if (label != null) {
			label.setText(content);
		}
	}

}
