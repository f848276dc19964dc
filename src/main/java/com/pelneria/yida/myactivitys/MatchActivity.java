/*
 * Splits the screen into three stacked bands and routes three text buttons: close finishes the
 * screen, and the other two open ChooseActivity or SelfMatchActivity. onCreate computes the band
 * heights from BaseApplication before it inflates the layout, sizes the bands and attaches the
 * click listener.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

public class MatchActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout topLayout, bottomLayout;
	private LinearLayout middleLayout;
	private TextView closeView, chooseView, selfMatchView;

	private int screenWidth, screenHeight, baseSize;
	private int topHeight, middleHeight, bottomHeight;

	private void loadDimensions() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		baseSize = BaseApplication.unitSize;
		topHeight = baseSize;
		middleHeight = baseSize * 2;
		// The three bands add up to the screen height: with height 1920 and unit 160, top is 160,
		// middle is 320 and bottom is 1920 - 480 = 1440.
		bottomHeight = screenHeight - 3 * baseSize;
	}

	/**
	 * Writes both sizes every time. Because of the cast, every view passed here, including the
	 * LinearLayout, must sit inside a RelativeLayout.
	 */
	private void setViewSize(ViewGroup viewgroup, int w, int h) {
		RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) viewgroup
				.getLayoutParams();
		layoutparams.width = w;
		layoutparams.height = h;
		viewgroup.setLayoutParams(layoutparams);
	}

	private void initViews() {
		topLayout = (RelativeLayout) findViewById(R.id.top_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		middleLayout = (LinearLayout) findViewById(R.id.layout_grap);
		closeView = (TextView) findViewById(R.id.closetv);
		chooseView = (TextView) findViewById(R.id.tv_to_choose);
		selfMatchView = (TextView) findViewById(R.id.tv_to_zi_da_pei);
		applyLayout();
		closeView.setOnClickListener(this);
		chooseView.setOnClickListener(this);
		selfMatchView.setOnClickListener(this);
	}

	private void applyLayout() {
		setViewSize(topLayout, screenWidth, topHeight);
		setViewSize(middleLayout, screenWidth, middleHeight);
		setViewSize(bottomLayout, screenWidth, bottomHeight);
	}

	private void finishActivity() {
		finish();
	}

	private void openChooseActivity() {
		// Starts the next screen on top without finishing this one, so pressing back returns here.
		Intent intent = new Intent(MatchActivity.this, ChooseActivity.class);
		startActivity(intent);
	}

	private void openSelfMatchActivity() {
		Intent intent = new Intent(MatchActivity.this, SelfMatchActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		// Each id maps to exactly one action, and any other view is ignored.
		switch (view.getId()) {
		case R.id.closetv:
			finishActivity();
			break;
		case R.id.tv_to_choose:
			openChooseActivity();
			break;
		case R.id.tv_to_zi_da_pei:
			openSelfMatchActivity();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// applyLayout inside initViews needs these heights, so they are loaded before the views.
		loadDimensions();
		setContentView(R.layout.activity_match);
		initViews();
	}
}
