/*
 * Builds, at construction, a paging area made of a ViewPager and a strip for page-index
 * indicators, both added to this RelativeLayout and handed out through getters for callers to
 * fill. The pager height comes from a square cell size worked out from screen sizes and the grid
 * gap held in BaseApplication.
 */
package com.pelneria.yida.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelneria.yida.applications.BaseApplication;

public class MyFaceView extends RelativeLayout {
	
	private ViewPager viewPager = null;
	private LinearLayout indexContainer = null;//索引指示的容器
	private Context context = null;
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	private int gapSize;//实体的宽度和高度间隔。
	private int pagerHeight;
	
	public MyFaceView(Context context) {
		super(context);
		this.context = context;
		initSize();
	}

	public MyFaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initSize();
	}

	public MyFaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSize();
	}
	
	/**
	 * Picks a cell edge from a width bound (a sixth of the screen) and a height bound (four rows
	 * in half the screen, less one gap and one unit). E.g. width 720, height 1280, gridGap 100:
	 * gap 110, width cell 120, height cell 430/4 = 107; both exceed 100, so the cell is 100 and
	 * pagerHeight is 410. If only the height bound exceeds unitSize, the width bound is kept.
	 */
	private void initSize() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		unitSize = BaseApplication.gridGap;
		gapSize = (int) (unitSize * 1.1);
		int w_unitSize = screenWidth / 6;
		int h_unitSize = (screenHeight / 2 - gapSize - unitSize) / 4;
		if(w_unitSize > unitSize && h_unitSize <= unitSize){
			w_unitSize = h_unitSize;
		} else if (w_unitSize <= unitSize && h_unitSize <= unitSize){
			w_unitSize = w_unitSize < h_unitSize ? w_unitSize : h_unitSize;
		} else if (w_unitSize > unitSize && h_unitSize > unitSize) {
			w_unitSize = unitSize;
		}
		pagerHeight = (w_unitSize) * 4 +10;//上下有边框
		// initViews reads pagerHeight, so it must run after the height is set.
		initViews();
	}

	/**
	 * 初始化container
	 */
	private void initViews() {
		viewPager = new ViewPager(context);
		viewPager.setId(viewPager.hashCode());
		LayoutParams mainLayoutParams0 = new LayoutParams(LayoutParams.FILL_PARENT, pagerHeight);
		viewPager.setLayoutParams(mainLayoutParams0);
		addView(viewPager);
		indexContainer = new LinearLayout(context);
		// The strip is a fixed 10 px high and aligned to this layout's bottom, not placed below
		// the pager by rule.
		LayoutParams mainLayoutParams1 = new LayoutParams(LayoutParams.FILL_PARENT, 10);
		mainLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indexContainer.setLayoutParams(mainLayoutParams1);
		indexContainer.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(indexContainer);
	}

	public LinearLayout getMIndexContainer() {
		return indexContainer;
	}
	
	public ViewPager getMyviewPager(){
		return viewPager;
	}

}
