/*
 * LinearLayout subclass that adds no behaviour; each constructor just forwards to the matching
 * LinearLayout one.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SelectedGroupLayout extends LinearLayout {

	public SelectedGroupLayout(Context context) {
		super(context);
	}

	public SelectedGroupLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectedGroupLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

}
