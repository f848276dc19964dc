/*
 * A ListView that asks for as much height as its rows need, so that all rows show when it sits
 * inside a scrolling parent.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CmmtListView extends ListView {
	private Context context;
	public CmmtListView(Context context) {
		super(context);
		this.context = context;
	}
	
	public CmmtListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CmmtListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
        // AT_MOST with the largest size a spec can hold lets the list measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(
        		Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
