/*
 * Shows a horizontal row of ImageView dots in which one dot carries selectedDrawable and the rest
 * carry normalDrawable. The seven-argument constructor stores sizes, spacing, count and both
 * drawables. buildDots then creates the views and calls setCurrentPosition(0) to mark the first
 * dot. Later calls to setCurrentPosition repaint the row from the dots list. The XML constructor
 * builds with count 0, so it adds no dots and selects nothing, and setCount changes count and
 * position without rebuilding the row.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomIndicator extends LinearLayout {

	private Context context;
	private int count = 0;
	private int currentPosition = 0;
	private Drawable selectedDrawable;
	private Drawable normalDrawable;
	/**
	 * Holds the dots in layout order, so an index here is a position for setCurrentPosition.
	 */
	private List<ImageView> dots = new ArrayList<ImageView>();
	/**
	 * A zero width or height is laid out as WRAP_CONTENT.
	 */
	private int itemWidth;
	private int itemHeight;
	private int itemSpacing;

	public CustomIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		buildDots();
	}

	public CustomIndicator(Context context) {
		super(context);
	}

	public CustomIndicator(Context context, int itemHeight, int itemWidth, int itemSpacing,
			int count, Drawable normalDrawable, Drawable selectedDrawable) {
		super(context);
		this.context = context;
		this.itemHeight = itemHeight;
		this.itemWidth = itemWidth;
		this.itemSpacing = itemSpacing;
		this.count = count;
		this.normalDrawable = normalDrawable;
		this.selectedDrawable = selectedDrawable;
		buildDots();
	}

	private void buildDots() {
		dots.clear();
		for (int i = 0; i < count; i++) {
			ImageView v = new ImageView(context);
			dots.add(v);
			LayoutParams lp = new LayoutParams(itemWidth == 0 ? LayoutParams.WRAP_CONTENT
					: itemWidth, itemHeight == 0 ? LayoutParams.WRAP_CONTENT
					: itemHeight);
			// Only the gaps get spacing: with count 3 and itemSpacing 8 the right margins are 8, 8
			// and 0.
			if (i != count - 1)
				lp.rightMargin = itemSpacing;
			v.setLayoutParams(lp);
			v.setBackgroundDrawable(normalDrawable);
			this.addView(v);
		}
		setCurrentPosition(0);
	}

	public void setCount(int count) {
		this.count = count;
		this.currentPosition = 0;
	}

	/**
	 * Clamps p into 0..n-1, where n is the number of built dots, and resets every dot before
	 * marking one. With no built dots the clamp leaves -1.
	 */
	public void setCurrentPosition(int p) {
		currentPosition = p;
		if (currentPosition < 0)
			currentPosition = 0;
		if (currentPosition > dots.size() - 1)
			currentPosition = dots.size() - 1;
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundDrawable(normalDrawable);
		}
		// with no dots there is nothing to select
		if (currentPosition >= 0)
			dots.get(currentPosition).setBackgroundDrawable(selectedDrawable);
	}
}
