/*
 * Shows a full-screen layout split into three horizontal bands sized from screen metrics held in
 * BaseApplication, and finishes itself when any of its three labels is tapped. onCreate must call
 * initSizes before bindViews, because bindViews lays out the bands from the heights initSizes
 * computes.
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

public class SelfMatchActivity extends BaseActivity implements
		View.OnClickListener {
	private int screenWidth;
	private int screenHeight;
	private int sidePadding;
	private RelativeLayout topLayout;
	private RelativeLayout bottomLayout;
	private LinearLayout middleLayout;
	private int topHeight;
	private int bottomHeight;
	private int middleHeight;
	private TextView leftLabel;
	private TextView rightLabel;
	private TextView confirmLabel;

	// 初始化尺寸
	private void initSizes() {
		// Top and middle bands both take the title bar height and the bottom band takes the
		// remainder; a 1920 px screen with a 150 px title bar gives 150, 150 and 1620.
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		sidePadding = BaseApplication.titleBarHeight;
		topHeight = sidePadding;
		middleHeight = sidePadding;
		bottomHeight = screenHeight - middleHeight - topHeight;
	}

	/**
	 * The cast to RelativeLayout.LayoutParams requires the passed layout's parent to be a
	 * RelativeLayout, whatever the layout's own type is.
	 */
	private void setLayoutSize(ViewGroup layout, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		params.width = width;
		params.height = height;
		layout.setLayoutParams(params);
	}

	// 初始化界面
	private void bindViews() {
		topLayout = (RelativeLayout) findViewById(R.id.self_toplayout);
		bottomLayout = (RelativeLayout) findViewById(R.id.selfm_bottom_layout);
		middleLayout = (LinearLayout) findViewById(R.id.selfm_middle_layout);
		leftLabel = (TextView) findViewById(R.id.choose_dialog_content_left);
		rightLabel = (TextView) findViewById(R.id.choose_dialog_content_right);
		confirmLabel = (TextView) findViewById(R.id.selfm_text_bottom);
		
		// Sizes are applied before the listeners are attached, using fields that initSizes must
		// already have set.
		layoutViews();
		rightLabel.setOnClickListener(this);
		leftLabel.setOnClickListener(this);
		confirmLabel.setOnClickListener(this);
	}

	private void layoutViews() {
		setLayoutSize(topLayout, screenWidth, topHeight);
		setLayoutSize(middleLayout, screenWidth, middleHeight);
		setLayoutSize(bottomLayout, screenWidth, bottomHeight);
	}

	private void closeActivity() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		// All three labels give the same result of finishing the activity; any other id is
		// ignored.
		switch (v.getId()) {
		case R.id.choose_dialog_content_left:
			closeActivity();
			break;
		case R.id.choose_dialog_content_right:
			closeActivity();
			break;
		case R.id.selfm_text_bottom:
			closeActivity();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSizes();
		setContentView(R.layout.dialog_popup);
		bindViews();
	}
}
