/*
 * Sizes three fixed containers from screen metrics and closes on the back button. computeSizes
 * must run before initViews, which finds the containers and applies the sizes through
 * setGroupSize.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;

public class RelevantMatchActivity extends BaseActivity implements View.OnClickListener {

	private int screenWidth, screenHeight, topBarHeight;
	private RelativeLayout topContainer, bottomContainer;
	private LinearLayout middleContainer;
	private int topHeight, middleHeight;
	private TextView backButton;

	private void computeSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		topBarHeight = BaseApplication.topBarHeight;

		// Top and middle containers both take the top-bar height.
		topHeight = topBarHeight;
		middleHeight = topBarHeight;
	}

	private void setGroupSize(ViewGroup view, int width, int height) {
		// Unlike a setter that skips zero, this always overwrites both dimensions; the parent must
		// be a RelativeLayout for the cast to succeed.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	private void initViews() {
		topContainer = (RelativeLayout) findViewById(R.id.top);
		bottomContainer = (RelativeLayout) findViewById(R.id.bottom);
		middleContainer = (LinearLayout) findViewById(R.id.clothHeader);
		backButton = (TextView) findViewById(R.id.back);

		layoutViews();
		backButton.setOnClickListener(this);
	}

	private void layoutViews() {
		setGroupSize(topContainer, screenWidth, topHeight);
		setGroupSize(middleContainer, screenWidth, middleHeight);
		// The bottom container gets the full screen height, not the space left after the two bars.
		setGroupSize(bottomContainer, screenWidth, screenHeight);

	}

	private void closePage() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closePage();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		computeSizes();
		setContentView(R.layout.activity_relevant_match);
		initViews();
	}

}
