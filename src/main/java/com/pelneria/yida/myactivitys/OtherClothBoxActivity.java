/*
 * Shows a shop's wardrobe header. onCreate reads the screen metrics and the "name" intent extra,
 * inflates the layout, then looks up and sizes the header, avatar and body views from unit and
 * sets the title. When no name was passed, the title falls back to a fixed placeholder.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;

public class OtherClothBoxActivity extends BaseFragmentActivity {
	private RelativeLayout headerPanel;
	private TextView titleLabel;
	private int screenWidth;
	private int screenHeight;
	private int baseUnit;
	private int unit;
	private int margin;
	private ImageView avatarImage;
	private String shopName;
	private RelativeLayout bodyPanel;
	private CircleImageView avatarView;

	/**
	 * getStringExtra returns null when the extra is absent; layoutViews treats null and empty
	 * alike.
	 */
	private void readShopName() {
		shopName = getIntent().getStringExtra("name");
	}

	/**
	 * The cast requires the view's parent to be a RelativeLayout, or it throws ClassCastException.
	 * A width or height of zero or less keeps the current value, so setViewSize(v, 0, 50) changes
	 * only the height.
	 */
	private void setViewSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (width > 0) {
			params.width = width;
		}
		if (height > 0) {
			params.height = height;
		}
		view.setLayoutParams(params);
	}

	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		baseUnit = BaseApplication.baseWidth;
		unit = BaseApplication.unit;
		margin = (int) BaseApplication.topOffset;
	}

	private void bindViews() {
		headerPanel = (RelativeLayout) findViewById(R.id.activity_clothbox_name_headpanel);
		titleLabel = (TextView) findViewById(R.id.activity_clothbox_head_name);
		avatarImage = (ImageView) findViewById(R.id.activity_slideleft_panel_avatar);
		avatarView = (CircleImageView) findViewById(R.id.activity_clothbox_image);
		bodyPanel = (RelativeLayout) findViewById(R.id.activity_clothbox_body);
		layoutViews();
	}

	private void layoutViews() {
		setViewSize(headerPanel, screenWidth, unit);
		ViewHelper.setSize(avatarImage, unit, unit);

		avatarImage.setPadding(unit / 5, unit / 5, unit / 5, unit / 5);

		setViewSize(bodyPanel, screenWidth, unit);
		// Two thirds of unit with integer division; unit 90 gives a 60 by 60 avatar.
		setViewSize(avatarView, unit * 2 / 3, unit * 2 / 3);

		if (TextUtils.isEmpty(shopName)) {
			titleLabel.setText("某某某的衣橱");
		} else {
			titleLabel.setText(shopName);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Metrics and the shop name are read before bindViews because layoutViews uses
		// screenWidth, unit and shopName.
		readScreenMetrics();
		readShopName();
		setContentView(R.layout.activity_other_cloth_box);
		bindViews();
		setupListeners();
	}

	private void setupListeners() {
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
