/*
 * Builds a screen from a top bar, a banner ViewPager with a dot indicator, nine text labels and a
 * two-column grid of images, sizing each piece from screen metrics in BaseApplication. onCreate
 * drives a fixed order: initSizes fills the size fields, the layout is inflated, bindViews finds,
 * sizes and styles the views and builds the grid, setupDots computes the starting page and adds
 * the dots, setupPager attaches the adapter at that page, and a first auto-scroll task is posted.
 * The size fields are written only in initSizes and read afterwards, so every later step depends
 * on that call coming first.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;

public class SquareActivity extends BaseActivity implements View.OnClickListener,
		IndexListener {

	private int screenWidth;
	private int screenHeight;
	private ArrayList items = new ArrayList();
	// 使用SquareHelper辅助
	private SquareHelper helper = new SquareHelper(this);
	private int density;

	// 顶部高度
	private int contentHeight;
	private int statusBarHeight;

	private RelativeLayout topBar;
	private ImageView ivBack;
	private ImageView ivAvatar;
	private TextView tvTitle;
	private int textSize;

	private int padding;
	private int topMargin;

	// 图标
	private ImageView ivMenu;
	private ImageView ivBanner;

	private int imageHeight;

	private RelativeLayout header;
	private int pagerHeight;

	private RelativeLayout tabBar;

	private TextView tvLabel1;
	private TextView tvLabel2;
	private TextView tvLabel3;
	private TextView tvLabel4;
	private TextView tvLabel5;
	private TextView tvLabel6;
	private TextView tvLabel7;
	private TextView tvLabel8;
	private TextView tvLabel9;
	// -----------------viewpager-----------------
	private FrameLayout bannerFrame;
	ViewPager pager;
	int pendingPage;
	int currentIndex = 0;
	private int startPage;
	/**
	 * Five entries; the array's length sets both the dot count and the modulus used for startPage.
	 */
	int[] bannerImages = { 2130837750, 2130837836,
			2130837796, 2130837795, 2130837767, };
	private int dotSize;
	private int dotSpacing;
	LinearLayout dotContainer;
	private int menuSize;
	private int smallGap;

	// -----------------底部主体内容-----------------
	private RelativeLayout navBar;
	private int barHeight;
	private int sideWidth;
	/**
	 * setupTabs adds one grid image per entry, so these five entries give five images.
	 */
	private int[] sideImages = { 2130837750, 2130837796,
			2130837796, 2130837795, 2130837767, };

	// -----------------适配器-----------------
	private BannerPagerAdapter adapter;

	/**
	 * Derives each dimension as a fixed fraction of the screen width or the title-bar height,
	 * truncated by the int cast or integer division; e.g. a width of 1080 and a title bar of 120
	 * give textSize 40, imageHeight 72, pagerHeight 551, dotSize 29, dotSpacing 8, menuSize 144,
	 * smallGap 18, barHeight 171 and sideWidth 500.
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = (int) BaseApplication.density;

		// 计算
		contentHeight = BaseApplication.titleBarHeight;
		statusBarHeight = (int) BaseApplication.statusBarHeight;
		padding = BaseApplication.padding;
		topMargin = BaseApplication.spacing;

		textSize = contentHeight / 3;

		imageHeight = (int) (contentHeight / 1.65);
		pagerHeight = (int) (screenWidth / 1.96);

		dotSize = (int) (contentHeight / 4.125);
		dotSpacing = screenWidth / 135;

		menuSize = (int) (screenWidth / 7.5);
		smallGap = screenWidth / 60;

		barHeight = (int) (screenWidth / 6.3);
		sideWidth = (int) (screenWidth / 2.16);

	}

	private void bindClicks(View v) {
		v.setOnClickListener(this);
		v.setOnTouchListener(this);
	}

	/**
	 * As in setRelativeSize and setLinearSize, a zero or negative size leaves that dimension
	 * unchanged, so callers pass 0 to set only one side; the cast requires a FrameLayout parent.
	 */
	private void setFrameSize(View view, int w, int h) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		if (w > 0) {
			params.width = w;
		}
		if (h > 0) {
			params.height = h;
		}
		view.setLayoutParams(params);
	}

	/**
	 * 设置边界样式
	 */
	public static void setMargins(View view, int left, int top, int right,
			int bottom) {
		// 10000 means keep the current margin, which lets layoutViews change only the top of
		// bannerFrame; a real margin of exactly 10000 cannot be set this way. The parent must be a
		// LinearLayout for the cast to succeed.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (top != 10000)
			lp.topMargin = top;
		if (left != 10000)
			lp.leftMargin = left;
		if (right != 10000)
			lp.rightMargin = right;
		if (bottom != 10000)
			lp.bottomMargin = bottom;
		view.setLayoutParams(lp);
	}

	private void startAutoScroll() {
		// A no-argument Handler uses the looper of the calling thread, here the one running
		// onCreate; only the first AutoScrollTask is scheduled here, 3000 ms later, and it
		// receives this activity and the same handler.
		Handler handler = new Handler();
		handler.postDelayed(new AutoScrollTask(SquareActivity.this, handler),
				3000);
	}

	private void setRelativeSize(View view, int w, int h) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (w > 0) {
			params.width = w;
		}
		if (h > 0) {
			params.height = h;
		}
		view.setLayoutParams(params);
	}

	/**
	 * The listener is built during field initialisation, before onCreate, and is attached to the
	 * pager only in setupPager.
	 */
	private OnPageChangeListener pageListener = new PageChangeHandler(this);

	private void setupPager() {
		adapter = new BannerPagerAdapter(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(pageListener);
		// startPage is set in setupDots, so setupDots must run first or the pager would start at
		// page 0.
		pager.setCurrentItem(startPage);

	}

	private void setLinearSize(View view, int w, int h) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (w > 0) {
			params.width = w;
		}
		if (h > 0) {
			params.height = h;
		}
		view.setLayoutParams(params);
	}

	/**
	 * 初始化view
	 */
	private void bindViews() {
		topBar = (RelativeLayout) findViewById(R.id.nav_topbar);
		header = (RelativeLayout) findViewById(R.id.nav_header);
		tabBar = (RelativeLayout) findViewById(R.id.nav_tabbar);
		navBar = (RelativeLayout) findViewById(R.id.nav_bar);
		bannerFrame = (FrameLayout) findViewById(R.id.nav_header_bannerframe);
		ivBack = (ImageView) findViewById(R.id.nav_button_back);
		ivMenu = (ImageView) findViewById(R.id.nav_button_menu);
		ivBanner = (ImageView) findViewById(R.id.nav_banner);
		ivAvatar = (ImageView) findViewById(R.id.nav_avatar);
		tvTitle = (TextView) findViewById(R.id.nav_title);

		tvLabel1 = (TextView) findViewById(R.id.nav_label_trophy);
		tvLabel2 = (TextView) findViewById(R.id.nav_label_bronze);
		tvLabel3 = (TextView) findViewById(R.id.nav_label_address);
		tvLabel4 = (TextView) findViewById(R.id.nav_label_laike);
		tvLabel5 = (TextView) findViewById(R.id.nav_label_huifu);
		tvLabel6 = (TextView) findViewById(R.id.nav_label_hite);
		tvLabel7 = (TextView) findViewById(R.id.nav_label_shareaward);
		tvLabel8 = (TextView) findViewById(R.id.nav_label_popularity);
		tvLabel9 = (TextView) findViewById(R.id.nav_label_huzan);

		pager = (ViewPager) findViewById(R.id.nav_bannerpager);

		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tvLabel1.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel3.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel4.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel5.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel6.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel7.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel8.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		tvLabel9.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.labelTextSize);
		// With a padding of 30, tvLabel9 gets 10 px on both sides and tvLabel3 gets 10 px on the
		// left only.
		tvLabel9.setPadding(padding / 3, 0, padding / 3, 0);
		tvLabel3.setPadding(padding / 3, 0, 0, 0);
		layoutViews();

		// setupTabs adds the grid images to navBar, so navBar must already have been found above.
		setupTabs();
		ivBack.setOnClickListener(this);
		tvTitle.setOnClickListener(this);
		bindClicks(ivBack);
	}

	private void layoutViews() {
		// Division happens before multiplication, so a padding of 30 or 31 both give 100; with
		// contentHeight 120, topPadding is (120 - 100) / 2 = 10, then passed as margins for ivBack
		// and ivAvatar.
		int minPadding = padding / 3 * 10;
		int topPadding = (contentHeight - minPadding) / 2;
		// 顶部
		setRelativeSize(topBar, 0, contentHeight);
		ViewHelper.setSize(ivBack, contentHeight, contentHeight);
		ivBack.setPadding(contentHeight / 5, contentHeight / 5,
				contentHeight / 5, contentHeight / 5);
		setRelativeSize(ivAvatar, imageHeight, imageHeight);
		setRelativeSize(ivBanner, contentHeight, contentHeight / 2);
		setRelativeSize(ivMenu, menuSize, menuSize);

		// The tab bar and header are as wide as the screen minus padding on each side, matching
		// the side margins set below; e.g. 1080 - 2 * 30 = 1020.
		setLinearSize(tabBar, screenWidth - padding * 2, barHeight);
		setFrameSize(pager, screenWidth, pagerHeight);

		setLinearSize(header, screenWidth - padding * 2, screenWidth / 6);
		setMargins(bannerFrame, 10000, topMargin, 10000, 10000);

		setMargins(header, padding, padding, padding, padding);
		setMargins(navBar, padding, padding, padding, 0);

		ViewHelper.setLinearMargins(tabBar, padding, 10000, padding, 10000);

		// 顶部
		ViewHelper.setRelativeMargins(ivBack, topPadding, 10000, 10000, 10000);
		ViewHelper.setRelativeMargins(ivMenu, smallGap, smallGap, smallGap, smallGap);
		ViewHelper.setRelativeMargins(ivAvatar, 10000, 10000, topPadding, 10000);
		ViewHelper.setRelativeMargins(ivBanner, 10000, 10000, 0, 10000);
		ViewHelper.setTextSizeValue(tvTitle, BaseApplication.titleStyle);
	}

	/**
	 * 设置轮播图banner页数
	 */
	private void setupDots() {
		// 1024^3 - 1 = 1073741823 still fits in an int; its remainder modulo five is 3, so
		// startPage is 1073741820, the largest multiple of bannerImages.length not above it, and
		// startPage % bannerImages.length is 0.
		startPage = (1024 * 1024 * 1024 - 1) - (1024 * 1024 * 1024 - 1)
				% bannerImages.length;
		dotContainer = (LinearLayout) findViewById(R.id.nav_dots);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// The dots are centred horizontally at the bottom and raised by a quarter of imageHeight,
		// e.g. 72 / 4 = 18 px.
		params.bottomMargin = imageHeight / 4;
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		dotContainer.setLayoutParams(params);
		// Adds one dot per banner image, each disabled at first and spaced by a left margin of
		// dotSpacing, so the first dot is offset as well.
		for (int i = 0; i < bannerImages.length; i++) {
			View dot = new View(this);
			LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(
					dotSize, dotSize);
			itemparams.leftMargin = dotSpacing;
			dot.setBackgroundResource(2130837800);
			dot.setEnabled(false);
			dot.setLayoutParams(itemparams);
			dotContainer.addView(dot);
		}
	}

	/**
	 * 设置菜单
	 */
	private void setupTabs() {
		ivMenu.setScaleType(ScaleType.CENTER);
		ivMenu.setBackgroundResource(2130837618);
		ivBanner.setScaleType(ScaleType.FIT_XY);
		ivBanner.setBackgroundResource(2130837549);

		// i runs from 1 to sideImages.length and also becomes each view's id, so later images can
		// anchor BELOW the id two steps back; odd i goes to the left column, even i to the right.
		// With five images: 1 left, 2 right, 3 left under 1, 4 right under 2, 5 left under 3, each
		// sideWidth wide and five title-bar heights tall.
		for (int i = 1; i < sideImages.length + 1; i++) {
			if (i == 1) {
				ImageView imageView = new ImageView(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						sideWidth, contentHeight * 5);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				imageView.setId(i);
				imageView.setScaleType(ScaleType.CENTER);
				imageView.setBackgroundResource(sideImages[i - 1]);
				imageView.setLayoutParams(params);
				navBar.addView(imageView);
			} else if (i == 2) {
				ImageView imageView = new ImageView(this);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						sideWidth, contentHeight * 5);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				imageView.setId(i);
				imageView.setScaleType(ScaleType.CENTER);
				imageView.setBackgroundResource(sideImages[i - 1]);
				imageView.setLayoutParams(params);
				navBar.addView(imageView);
			} else {
				if (i % 2 == 1) {
					ImageView imageView = new ImageView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							sideWidth, contentHeight * 5);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					params.addRule(RelativeLayout.BELOW, i - 2);
					// Rows after the first are spaced by topMargin; the first row gets none.
					params.topMargin = topMargin;
					imageView.setId(i);
					imageView.setScaleType(ScaleType.CENTER);
					imageView.setBackgroundResource(sideImages[i - 1]);
					imageView.setLayoutParams(params);
					navBar.addView(imageView);
				} else {
					ImageView imageView = new ImageView(this);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							sideWidth, contentHeight * 5);
					params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params.addRule(RelativeLayout.BELOW, i - 2);
					params.topMargin = topMargin;
					imageView.setId(i);
					imageView.setScaleType(ScaleType.CENTER);
					imageView.setBackgroundResource(sideImages[i - 1]);
					imageView.setLayoutParams(params);
					navBar.addView(imageView);
				}
			}
		}
	}

	private void initListeners() {

	}

	@Override
	public void onIndexSelected(int index) {

	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; tvTitle is registered as well but matches no case, so
		// its clicks do nothing.
		switch (v.getId()) {
		case R.id.nav_button_back:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initSizes comes first because bindViews and setupDots read the size fields it fills.
		initSizes();
		setContentView(2130903197);
		bindViews();
		initListeners();
		setupDots();
		setupPager();
		startAutoScroll();
	}

	/**
	 * This and the lifecycle overrides below only call the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
