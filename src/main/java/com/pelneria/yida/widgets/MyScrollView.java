/*
 * Keeps the vertical scroll position that ScrollView reports through onOverScrolled and exposes it
 * negated.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	/**
	 * 0 until the first onOverScrolled callback.
	 */
	private float scrollY;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	/** 返回当前滚动位置的负值 */
	public float getTopM() {
		// E.g. after scrolling 120 px down, this returns -120.
		return -scrollY;
	}

	// 记录当前滚动位置的值
	@Override
	protected void onOverScrolled(int scrollX, int scrollY,
			boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		this.scrollY = scrollY;
	}

}
