/*
 * A ViewPager subclass with no added behaviour; both constructors pass straight to ViewPager's
 * own.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class TestViewpage extends ViewPager {

	public TestViewpage(Context context) {
		super(context);
	}
	
	public TestViewpage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
