/*
 * Shows a scrollable rules page with a title, body text and a close icon that finishes the
 * activity. onCreate inflates the layout, computeSizes then copies screen metrics from
 * BaseApplication into fields, and initViews finds the views and has layoutViews size them through
 * ViewHelper before it wires the close click.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

public class RegisterRuleActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	private RuleController ruleController = new RuleController(this);

	private int screenWidth, screenHeight, screenPadding, topBarHeight, density;
	private int smallMargin, largeMargin, iconMargin, logoSize;

	/**
	 * 计算页面尺寸
	 */
	private void computeSizes() {

		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		screenPadding = BaseApplication.screenPadding;
		topBarHeight = BaseApplication.topBarHeight;
		density = (int) BaseApplication.density;
		smallMargin = BaseApplication.smallMargin;
		largeMargin = BaseApplication.largeMargin;
		// Derived sizes truncate toward zero: a 1080 px screen gives an icon margin of 80, and a
		// 170 px bar gives a logo size of 100.
		iconMargin = (int) (screenWidth / 13.5);
		logoSize = (int) (topBarHeight / 1.7);
	}

	private RelativeLayout rootLayout;
	private ImageView closeButton;
	private TextView titleText, contentText;
	private View bottomSpacer;
	private ScrollView contentScroll;

	/**
	 * 初始化页面视图
	 */
	private void initViews() {
		// Runs after setContentView and computeSizes, since the lookups need the inflated layout
		// and layoutViews needs the sizes.
		rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		titleText = (TextView) findViewById(R.id.textViewTitle);
		contentText = (TextView) findViewById(R.id.textViewContent);
		closeButton = (ImageView) findViewById(R.id.imageViewTopButton);
		contentScroll = (ScrollView) findViewById(R.id.scrollviewContent);
		bottomSpacer = findViewById(R.id.emptyBottom);

		layoutViews();
		closeButton.setOnClickListener(this);
	}

	/**
	 * 布局页面视图元素
	 */
	private void layoutViews() {
		ViewHelper.setSize(rootLayout, screenWidth, topBarHeight);
		// Scroll area and bottom spacer are inset by three small margins on the left and right.
		ViewHelper.setMargins(contentScroll, 3 * smallMargin, 0, 3 * smallMargin, 10000);
		ViewHelper.setMargins(bottomSpacer, 3 * smallMargin, 4 * smallMargin, 3 * smallMargin, 10000);
		ViewHelper.setSize(closeButton, topBarHeight, topBarHeight);
		ViewHelper.setSizeAndMargins(closeButton, topBarHeight, topBarHeight, smallMargin, 10000);
		// Padding of a fifth of the bar on every side shrinks the icon, e.g. a 150 px bar leaves a
		// 90 px area.
		closeButton.setPadding(topBarHeight / 5, topBarHeight / 5, topBarHeight / 5, topBarHeight / 5);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(contentText, BaseApplication.contentTextSize);
	}

	/**
	 * 关闭页面
	 */
	private void closePage() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewTopButton:
			closePage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_rule);
		computeSizes();
		initViews();
	}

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
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
