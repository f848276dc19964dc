/*
 * Shows a horizontal row of CircleBgTextView dots, painting one with selectedColor and the rest
 * with normalColor through setCircleColor. The seven-argument constructor stores spacing, size,
 * count and colors, then buildDots adds the views and selects the first. updateCount removes the
 * current dots and rebuilds them for a new count. setCurrentPosition walks count rather than the
 * dots list, so the two must agree. Exceptions thrown while building or selecting are printed and
 * swallowed.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTvIndicator extends LinearLayout {

	private Context context;
	private int count = 0;
	private int currentPosition = 0;
	private int selectedColor;
	private int normalColor;
	private List<CircleBgTextView> dots = new ArrayList<CircleBgTextView>();
	private int itemWidth;
	private int itemHeight;
	private int itemSpacing;

	public CustomTvIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		buildDots();
	}

	public CustomTvIndicator(Context context) {
		super(context);
	}

	/**
	 * Arguments come as spacing, width, height, unlike CustomIndicator's height, width, spacing.
	 */
	public CustomTvIndicator(Context context, int space, int itemWidth,
			int itemHeight, int count, int normalColor, int selectedColor) {
		super(context);
		this.context = context;
		this.itemSpacing = space;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.count = count;
		this.normalColor = normalColor;
		this.selectedColor = selectedColor;
		buildDots();
	}

	private void buildDots() {
		try {
			dots.clear();
			for (int i = 0; i < count; i++) {
				CircleBgTextView v = new CircleBgTextView(context);
				dots.add(v);
				LayoutParams lp = new LayoutParams(itemWidth == 0 ? LayoutParams.WRAP_CONTENT
						: itemWidth, itemHeight == 0 ? LayoutParams.WRAP_CONTENT
						: itemHeight);
				if (i != count - 1)
					lp.rightMargin = itemSpacing;
				v.setLayoutParams(lp);
				v.setCircleColor(normalColor);
				this.addView(v);
			}
			setCurrentPosition(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Detaches the old dots before rebuilding, because buildDots clears the list but removes no
	 * views. The removal walks the dot list, since count may already hold a new value.
	 */
	public void updateCount(int c){
		for (int i = 0; i < dots.size(); i++) {
			this.removeView(dots.get(i));
		}
		this.count = c;
		buildDots();
	}

	/**
	 * Changes count without rebuilding, so count and the dots list can differ until updateCount
	 * runs.
	 */
	public void setCount(int count) {
		this.count = count;
		this.currentPosition = 0;
	}

	public void setCurrentPosition(int p) {
		try {
			currentPosition = p;
			if (currentPosition < 0)
				currentPosition = 0;
			// With count 0 the clamp gives -1, dots.get(-1) throws, and the catch below prints it,
			// so nothing is selected.
			if (currentPosition > count - 1)
				currentPosition = count - 1;
			for (int i = 0; i < count; i++) {
				dots.get(i).setCircleColor(normalColor);
			}
			dots.get(currentPosition).setCircleColor(selectedColor);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
