/*
 * Shows a two-page screen: a header with a back button and title, a tab row with a sliding
 * indicator, and a MyViewPager holding a PhotoGraphFragment and a ShoppingFragment. onCreate
 * derives pixel sizes from BaseApplication and inflates the layout. findViews then builds the
 * fragment list, attaches DevelopmentPagerAdapter and DevelopmentPageListener, sizes the views and
 * wires the listeners. Tab clicks move the indicator and the pager together. The package-visible
 * moveIndicator turns a page position plus a pixel offset into an indicator offset so it can
 * follow a drag. Both paths use the same step: half of the screen width less (tabHeight -
 * tabPadding).
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.fragments.PhotoGraphFragment;
import com.pelneria.yida.fragments.ShoppingFragment;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyRelativeLayout;
import com.pelneria.yida.widgets.MyTextBgHView;
import com.pelneria.yida.widgets.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class YeedaDevelopmentActivity extends BaseHActivity implements
		OnClickListener, IndexListener {
	private RelativeLayout header;
	private RelativeLayout content;
	private ImageView backButton;
	private TextView titleView;
	private TextView tabOne;
	private TextView tabTwo;
	/* Flipper */
	private List fragments;
	private DevelopmentPagerAdapter pagerAdapter;
	private MyViewPager viewPager;
	/* App size */
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	private int iconSize;
	private int topOffset;
	private int titleTextSize;
	private int gutter;
	private int tabPadding;
	private int margin;
	private int tabHeight;
	private int bannerHeight;
	private int pageWidth;
	private int thumbSize;
	private MyRelativeLayout tabContainer;
	private MyTextBgHView tabIndicator;
	private int indicatorWidth;
	private int strokeWidth;
	private int tabWidth;
	private int smallGap;
	private int cellWidth;
	private int largeWidth;
	private int mediumWidth;

	/* Util */
	private DevelopmentHandler uiHandler = new DevelopmentHandler(this);

	private void initDimensions() {
		/* App size */
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitSize;
		iconSize = BaseApplication.titleBarHeight;
		topOffset = (int) BaseApplication.topOffset;

		gutter = BaseApplication.gutter;
		margin = BaseApplication.margin;
		// With iconSize 96: title text 32, tabHeight 58, tabPadding 14, thumbSize 23, bannerHeight
		// 149.
		titleTextSize = iconSize / 3;
		tabHeight = (int) (iconSize / 1.65);
		tabPadding = tabHeight / 4;
		// With width 720: pageWidth 367, strokeWidth 5, indicatorWidth 28, tabWidth 96, smallGap
		// 12, cellWidth 112, largeWidth 333, mediumWidth 205.
		pageWidth = (int) (screenWidth / 1.96);
		thumbSize = (int) (iconSize / 4.125);
		bannerHeight = (int) (thumbSize * 6.5);
		strokeWidth = screenWidth / 135;
		indicatorWidth = (int) (strokeWidth * 5.75);
		tabWidth = (int) (screenWidth / 7.5);
		smallGap = screenWidth / 60;
		cellWidth = (int) (screenWidth / 6.4);
		largeWidth = (int) (screenWidth / 2.16);
		mediumWidth = (int) (screenWidth / 3.5);
	}

	/* Messages and View Updates */
	final void moveIndicator(int position, int byOffset) {
		currentOffset = (int) (position
				* ((screenWidth - (tabHeight - tabPadding)) / 2) + (double) byOffset
				/ (screenWidth - (tabHeight - tabPadding))
				* ((screenWidth - (tabHeight - tabPadding)) / 2));
		tabIndicator.setOffset(currentOffset);
	}

	/**
	 * Boxed; always assigned in moveIndicator before it is read.
	 */
	private Integer currentOffset;

	private void bindListeners(View v) {
		v.setOnClickListener(this);
		// The activity is also the touch listener, so the view reports touches as well as clicks.
		v.setOnTouchListener(this);
	}

	/* View Layout */
	private void setViewSize(View v, int w, int h) {
		// Only positive sizes are applied, so 0 keeps the layout value and FILL_PARENT or
		// WRAP_CONTENT cannot be set here. The view's params must be RelativeLayout.LayoutParams,
		// or the cast throws.
		LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		if (w > 0)
			params.width = w;
		if (h > 0)
			params.height = h;
		v.setLayoutParams(params);
	}

	private void findViews() {
		header = (RelativeLayout) findViewById(R.id.header);
		content = (RelativeLayout) findViewById(R.id.YD_AC_CONTENT);
		tabContainer = (MyRelativeLayout) findViewById(R.id.YD_AC_TAB_CONTAINER);
		backButton = (ImageView) findViewById(R.id.YD_AC_BACK);
		titleView = (TextView) findViewById(R.id.YD_AC_TITLE);
		tabOne = (TextView) findViewById(R.id.YD_AC_TAB_ONE);
		tabTwo = (TextView) findViewById(R.id.YD_AC_TAB_TWO);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		tabIndicator = (MyTextBgHView) findViewById(R.id.YD_AC_TAB_INDICATOR);
		/* 侧滑关联 */
		viewPager = (MyViewPager) findViewById(R.id.YD_AC_PAGER);
		// Page order follows this list: index 0 is the first tab and index 1 the second.
		fragments = new ArrayList();
		fragments.add(new PhotoGraphFragment());
		fragments.add(new ShoppingFragment());
		// The pager is set up before layoutViews, and listeners are attached after both.
		initPager();
		layoutViews();

		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		// Sets backButton's click listener again to the same activity and adds the touch listener.
		bindListeners(backButton);
	}

	private void initPager() {
		pagerAdapter = new DevelopmentPagerAdapter(this,
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new DevelopmentPageListener(this));
	}

	/**
	 * 
	 * @Description: 设置页面组件大小
	 */
	private void layoutViews() {
		// Divides before multiplying, so gutter 20 gives 6 * 10 = 60, not 66. With iconSize 96,
		// buttonGutter is (96 - 60) / 2 = 18.
		int actualGutter = (gutter / 3) * 10;
		int buttonGutter = (iconSize - actualGutter) / 2;
		setViewSize(header, 0, iconSize);
		ViewHelper.setSize(backButton, iconSize, iconSize);
		backButton.setPadding(iconSize / 5, iconSize / 5, iconSize / 5,
				iconSize / 5);
		setViewSize(content, screenWidth, iconSize);
		// 0 is passed as the height so the tab container keeps its layout height.
		setViewSize(tabContainer, screenWidth, 0);
		/* Layout horizontal gutters */
		ViewHelper.setMargins(backButton, buttonGutter, 10000, 10000, 10000);
		ViewHelper.setMargins(content, gutter, 10000, gutter, 10000);
		ViewHelper.setMargins(tabContainer, gutter, 10000, gutter, 10000);
		// A 3 px strip across the full width.
		ViewHelper.setSize(tabIndicator, LayoutParams.FILL_PARENT, 3);
		/* Set text sizes */
		ViewHelper.setTextSizeValue(titleView, BaseApplication.largeTextSize);
		ViewHelper.setTextSizeValue(tabOne, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tabTwo, BaseApplication.normalTextSize);
	}

	private void prepareExtras() {
	}

	@Override
	public void onScroll(int distance) {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.YD_AC_BACK:
			finish();
			break;
		case R.id.YD_AC_TAB_ONE:
			// Offset 0 on page 0 matches moveIndicator(0, 0).
			tabIndicator.setOffset(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.YD_AC_TAB_TWO:
			// Equals step, the result of moveIndicator(1, 0), e.g. 338 on a 720 px screen.
			tabIndicator.setOffset((screenWidth - (tabHeight - tabPadding)) / 2);
			viewPager.setCurrentItem(1);
			break;
		}

	}

	/* 以下为Activity重载方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before findViews because layoutViews and the title size read these fields.
		initDimensions();
		setContentView(R.layout.activity_development);
		findViews();
		prepareExtras();
	}

	protected void onStart() {
		super.onStart();

	}

	protected void onResume() {
		super.onResume();

	}

	protected void onPause() {
		super.onPause();

	}

	protected void onStop() {
		super.onStop();

	}

	protected void onDestroy() {
		super.onDestroy();

	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
