/*
 * Shows a ranking screen laid out like the development screen. It has a header with a back button
 * and avatar, a row of two tabs and a sort label over a sliding indicator, and a MyViewPager
 * holding two PhotoGraphFragment pages. onCreate derives pixel sizes from BaseApplication and
 * inflates the layout. findViews then finds the views, attaches RankPagerAdapter and
 * RankPageListener, sizes the views, fills rankItems with FriendsModel entries and wires the
 * listeners. The second tab selects page 0 with the indicator at 0, and the sort label selects
 * page 1 with the indicator one step over. The package-visible moveIndicator maps a page position
 * and pixel offset onto the same scale so the indicator can follow a drag.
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
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.models.FriendsModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyRelativeLayout;
import com.pelneria.yida.widgets.MyTextBgHView;
import com.pelneria.yida.widgets.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class YeedaRankActivity extends BaseHActivity implements
		OnClickListener, IndexListener {
	private RelativeLayout header;
	private RelativeLayout content;
	private ImageView backButton;
	private ImageView avatarView;
	private TextView tabOne;
	private TextView tabTwo;
	private TextView sortView;
	/* Flipper */
	private List fragments;
	private RankPagerAdapter pagerAdapter;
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
	private RankHandler uiHandler = new RankHandler(this);

	/**
	 * Same derivation as on the development screen. For example, iconSize 96 and width 720 give
	 * tabHeight 58, tabPadding 14, title text 32, strokeWidth 5 and tabWidth 96.
	 */
	private void initDimensions() {
		/* App size */
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitSize;
		iconSize = BaseApplication.titleBarHeight;
		topOffset = (int) BaseApplication.topOffset;

		gutter = BaseApplication.gutter;
		margin = BaseApplication.margin;
		titleTextSize = iconSize / 3;
		tabHeight = (int) (iconSize / 1.65);
		tabPadding = tabHeight / 4;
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
	 * Boxed; set by moveIndicator before each read.
	 */
	private Integer currentOffset;

	private void bindListeners(View v) {
		v.setOnClickListener(this);
		// The activity also receives the view's touches.
		v.setOnTouchListener(this);
	}

	/* View Layout */
	private void setViewSize(View v, int w, int h) {
		// Applies only positive sizes, so passing 0 keeps the layout's value. The params must be
		// RelativeLayout.LayoutParams, or the cast throws.
		LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		if (w > 0)
			params.width = w;
		if (h > 0)
			params.height = h;
		v.setLayoutParams(params);
	}

	private void findViews() {
		header = (RelativeLayout) findViewById(R.id.YR_AC_HEADER);
		content = (RelativeLayout) findViewById(R.id.YR_AC_CONTENT);
		tabContainer = (MyRelativeLayout) findViewById(R.id.YR_AC_TAB_CONTAINER);
		backButton = (ImageView) findViewById(R.id.YR_AC_BACK);
		tabOne = (TextView) findViewById(R.id.YR_AC_TAB_ONE);
		tabTwo = (TextView) findViewById(R.id.YR_AC_TAB_TWO);
		sortView = (TextView) findViewById(R.id.YR_AC_SORT);
		avatarView = (ImageView) findViewById(R.id.YR_AC_AVATAR);
		tabOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		tabIndicator = (MyTextBgHView) findViewById(R.id.YR_AC_TAB_INDICATOR);
		viewPager = (MyViewPager) findViewById(R.id.YR_AC_PAGER);
		fragments = new ArrayList();
		fragments.add(new PhotoGraphFragment());
		// Two separate instances of the same fragment class, one per page.
		fragments.add(new PhotoGraphFragment());
		initPager();
		layoutViews();
		// Runs after layoutViews; it only builds data and touches no view.
		loadFriends();
		tabTwo.setOnClickListener(this);
		sortView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		tabOne.setOnClickListener(this);
		bindListeners(backButton);
	}

	private void initPager() {
		pagerAdapter = new RankPagerAdapter(this,
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new RankPageListener(this));
	}

	/**
	 * Raw list of FriendsModel entries, filled by loadFriends.
	 */
	private List rankItems;

	/**
	 * Builds and names six models, then adds five of them, two through six in that order, so
	 * rankItems holds five entries.
	 */
	private void loadFriends() {
		rankItems = new ArrayList();
		FriendsModel one = new FriendsModel();
		FriendsModel two = new FriendsModel();
		FriendsModel three = new FriendsModel();
		FriendsModel four = new FriendsModel();
		FriendsModel five = new FriendsModel();
		FriendsModel six = new FriendsModel();
		one.setName("Luna_晨光");
		two.setName("青柠不爱说话");
		three.setName("moon蓝色的海");
		four.setName("Maple优选");
		five.setName("Maple优选");
		six.setName("Maple优选");
		rankItems.add(two);
		rankItems.add(three);
		rankItems.add(four);
		rankItems.add(five);
		rankItems.add(six);
	}

	/**
	 * 
	 * @Description: 设置页面组件大小
	 */
	private void layoutViews() {
		int actualGutter = (gutter / 3) * 10;
		// gutter 20 gives actualGutter 60; with iconSize 96, the back button's left margin is (96
		// - 60) / 2 = 18.
		int buttonGutter = (iconSize - actualGutter) / 2;
		setViewSize(header, 0, iconSize);
		ViewHelper.setSize(backButton, iconSize, iconSize);
		backButton.setPadding(iconSize / 5, iconSize / 5, iconSize / 5,
				iconSize / 5);
		// A square avatar as tall as a tab, e.g. 58 px for iconSize 96.
		setViewSize(avatarView, tabHeight, tabHeight);
		setViewSize(content, screenWidth, iconSize);
		// Height 0 leaves the tab container's layout height unchanged.
		setViewSize(tabContainer, screenWidth, 0);
		/* Layout horizontal gutters */
		ViewHelper.setMargins(backButton, buttonGutter, 10000, 10000, 10000);
		// The right margin is twice the gutter, e.g. 40 px for gutter 20.
		ViewHelper.setMargins(avatarView, 10000, 10000, gutter * 2, 10000);
		ViewHelper.setMargins(content, gutter, 10000, gutter, 10000);
		ViewHelper.setMargins(tabContainer, gutter, 10000, gutter, 10000);
		ViewHelper.setSize(tabIndicator, LayoutParams.FILL_PARENT, 3);
		/* Set text sizes */
		ViewHelper.setTextSizeValue(tabOne, BaseApplication.largeTextSize);
		ViewHelper.setTextSizeValue(tabTwo, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(sortView, BaseApplication.normalTextSize);
	}

	private void prepareExtras() {
	}

	@Override
	// 滑动
	public void onScroll(int distance) {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.YR_AC_BACK:
			finish();
			break;
		// The second tab shows page 0 with the indicator at offset 0.
		case R.id.YR_AC_TAB_TWO:
			tabIndicator.setOffset(0);
			viewPager.setCurrentItem(0);
			break;
		// The sort label shows page 1 with the indicator one step over, equal to moveIndicator(1,
		// 0).
		case R.id.YR_AC_SORT:
			tabIndicator.setOffset((screenWidth - (tabHeight - tabPadding)) / 2);
			viewPager.setCurrentItem(1);
			break;
		}

	}

	/* 以下为Activity重载方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before findViews because layoutViews and the tab text size read these fields.
		initDimensions();
		setContentView(R.layout.activity_rank);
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
