/*
 * Shows a help screen with a title bar, four tab labels with a sliding indicator strip beneath
 * them, and a paged view below. onCreate reads screen metrics from BaseApplication before binding
 * views, because the layout step sizes every view from those values. Tapping a tab restyles the
 * labels through selectTab, moves the indicator to a quarter-screen step and switches the pager
 * page. Swipes are reported to a TabPageChangeListener built with this activity, and moveIndicator
 * turns a page index plus a pixel offset into an indicator position.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.TabPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyRelativeLayout;
import com.pelneria.yida.widgets.MyTextBgView;
import com.pelneria.yida.widgets.MyViewPager;
import com.pelneria.yida.widgets.TextViewLine;

/**
 * 已加单品软件帮助页面
 */
public class AddMatchHelpActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout titleLayout;

	private ImageView backButton;

	private TextView titleView;

	//滑动标签相关

	private RelativeLayout headerLayout;

	private LinearLayout tabContainer;

	private TextView tabZeroText, tabOneText,tabTwoText,tabThreeText;

	private MyTextBgView indicatorView;

	private RelativeLayout contentLayout;

	private TextView subtitleView;

	private TextView descriptionView;

	/**
	 * Public, unlike the other views, so code outside this class can reach the pager.
	 */
	public MyViewPager viewPager;
	

	private MyRelativeLayout pagerContainer;

	/**
	 * Screen size and layout unit copied from BaseApplication in readScreenSize; every size set in
	 * applyLayout derives from these fields.
	 */
	private int screenWidth;

	private int unitSize;

	private int screenHeight;

	private int tabWidth;

	private int tabHeight;

	private int sidePadding;

	private int pagerHeight;
	

	private int pagerWidth;

	/**
	 * Boxed Integer that stays null until moveIndicator first runs.
	 */
	private Integer indicatorOffset;




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_help);
		// Must run before bindViews: applyLayout, reached from bindViews, reads these fields, and
		// they are still zero until set here.
		readScreenSize();
		bindViews(); // setup activity.
	}

	public void bindViews() {

		titleLayout = (RelativeLayout) this.findViewById(R.id.title_layout);
		backButton = (ImageView) this.findViewById(R.id.nav_back_btn);
		titleView = (TextView) this.findViewById(R.id.nav_title);
		
		headerLayout = (RelativeLayout) this.findViewById(R.id.header);
		// ---Tabs---
		tabContainer = (LinearLayout) this.findViewById(R.id.tablabels);
		indicatorView = (MyTextBgView) this.findViewById(R.id.indicator);
		tabTwoText = (TextView) this.findViewById(R.id.tab_two);
		tabZeroText = (TextView) this.findViewById(R.id.tab_zero);
		tabOneText = (TextView) this.findViewById(R.id.tab_one);
		tabThreeText = (TextView) this.findViewById(R.id.tab_three);

		// ---Content---
		contentLayout = (RelativeLayout) this.findViewById(R.id.content_layout);
		subtitleView = (TextView) this.findViewById(R.id.subtitle);
		descriptionView = (TextView) this.findViewById(R.id.description);
		pagerContainer = (MyRelativeLayout) this
				.findViewById(R.id.pager_container);

		// setupPager calls selectTab(0), which walks tabContainer, so the tab views above must
		// already be bound.
		setupPager();
		applyLayout();

		backButton.setOnClickListener(this);

		tabTwoText.setOnClickListener(this);
		tabZeroText.setOnClickListener(this);
		tabOneText.setOnClickListener(this);
		tabThreeText.setOnClickListener(this);


	}

	public void setupPager() {
		viewPager = (MyViewPager) this.findViewById(R.id.pager);
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, 1,
				new AppConfig(this));

		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive, so a tap on a neighbouring tab
		// does not rebuild it.
		viewPager.setOffscreenPageLimit(1);
		selectTab(0);

		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

	}

	/**
	 * Walks every child of tabContainer and styles only TextViewLine children: the child at index
	 * position gets the black and blue color pair, and all others get gray for all three colors.
	 * Position counts every child, so any other kind of view in the container shifts the tab
	 * indices.
	 */
	final void selectTab(int position) {
		int length = tabContainer.getChildCount();
		View v;
		for (int i = 0; i < length; i++) {
			v = tabContainer.getChildAt(i);
			if (v instanceof TextViewLine) {
				TextViewLine line = (TextViewLine) v;

				if (i == position) {
					line.setLineAndTextColor(
							getResources().getColor(R.color.text_gray),
							getResources().getColor(R.color.text_black),
							getResources().getColor(R.color.text_blue));
				} else {
					line.setLineAndTextColor(
							getResources().getColor(R.color.text_gray),
							getResources().getColor(R.color.text_gray),
							getResources().getColor(R.color.text_gray));
				}
				
			}

		}

	}

	/**
	 * Each tab spans a quarter of the screen, and the swipe's pixel offset is scaled to that
	 * quarter. Example: with screenWidth 1080, position 1 and offset 540, the result is 1*270 +
	 * 540/1080*270 = 405. screenWidth/4 uses integer division, so 1081 also gives 270.
	 */
	private void moveIndicator(int position, int positionOffsetPixels) {
		indicatorOffset = (int) (position * (screenWidth / 4) +positionOffsetPixels
				/ (double) screenWidth * (screenWidth / 4));
		indicatorView.setOffset(indicatorOffset);
	}

	private void readScreenSize() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitSize;
		sidePadding = BaseApplication.spacing;
		tabWidth = tabHeight = unitSize;
		// Example: a 1920 screen height with unitSize 144 gives 1920 - 288 = 1632 pixels for the
		// pager.
		pagerHeight=screenHeight-unitSize*2;
		pagerWidth=screenWidth-sidePadding*2;
		
	}

	private void applyLayout() {

		ViewHelper.setSize(titleLayout, screenWidth, unitSize);
		ViewHelper.setSize(backButton, unitSize, unitSize);
		backButton.setPadding(unitSize / 5, unitSize / 5, unitSize / 5,
				unitSize / 5);
		ViewHelper.setMargins(backButton, sidePadding, 10000, 10000, 10000);
		// Header
		ViewHelper.setSize(headerLayout, -1, unitSize);
		ViewHelper.setSize(indicatorView, -1, 3);
		
		//pager
		RelativeLayout.LayoutParams rLayoutParams=(android.widget.RelativeLayout.LayoutParams) pagerContainer.getLayoutParams();
		rLayoutParams.height=pagerHeight;;
		pagerContainer.setLayoutParams(rLayoutParams);
				
		// Content
		ViewHelper.setSize(contentLayout, screenWidth, unitSize);
		ViewHelper.setSize(subtitleView, unitSize, unitSize);

		subtitleView.setPadding(unitSize / 5, unitSize / 5, unitSize / 5,
				unitSize / 5);
				
		Log.i("msg", "vph"+pagerHeight);
		ViewHelper.setDefaultTextSize(titleView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nav_back_btn:
			this.finish();
			break;
		
		case R.id.tab_zero:
			selectTab(0);
			// Offsets 0, 1/4, 2/4 and 3/4 of screenWidth match what moveIndicator gives for the
			// same page with no swipe offset.
			indicatorView.setOffset(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_one:
			selectTab(1);
			indicatorView.setOffset(screenWidth / 4);
			viewPager.setCurrentItem(1);
			break;
		case R.id.tab_two:
			selectTab(2);
			indicatorView.setOffset(screenWidth * 2 / 4);
			viewPager.setCurrentItem(2);
			break;
		case R.id.tab_three:
			selectTab(3);
			indicatorView.setOffset(screenWidth * 3 / 4);
			viewPager.setCurrentItem(3);
			break;
		default:
			break;
		}
	}

}
