/*
 * Shows the terms-of-service text under a sized title bar with a back button. onCreate sets the
 * status bar mode, inflates the layout, copies sizes from the application, then binds views and
 * applies those sizes. initDimensions must therefore run before bindViews. Clicking the back image
 * finishes the activity.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;

public class TermsServiceActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	/*
	 * 可用参数
	 */
	private int screenWidth;
	private int screenHeight;
	private int dpUnit;
	private int baseUnit;
	private int fontSize;
	private int padding;
	private int topMargin;
	private int iconSize;
	private int textPadding;

	private TextView firstServiceView;
	private RelativeLayout titleLayout;
	private ImageView backButton;
	private TextView titleView;
	private View dividerLine;
	private ScrollView policyScroll;

	private boolean immersive;

	/**
	 * The handler holds the activity only through a weak reference, so a pending message cannot
	 * keep a finished screen alive.
	 */
	private TermsServiceHandler handler = new TermsServiceHandler(this);

	private void initDimensions() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;

		dpUnit = BaseApplication.totalScreenHeight;
		baseUnit = BaseApplication.gridGap;

		fontSize = (int) BaseApplication.fontSize;
		padding = BaseApplication.spacing;
		topMargin = BaseApplication.toolbarHeight;
		// Floating-point division truncated to int, e.g. a width of 1080 gives 1080 / 13.5 = 80.
		iconSize = (int) (screenWidth / 13.5);
		// Also truncated after floating-point division, e.g. a baseUnit of 170 gives 170 / 1.7 =
		// 100.
		textPadding = (int) (baseUnit / 1.7);
	}

	private void bindViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_terms_service_id);
		titleView = (TextView) findViewById(R.id.tv_title_terms_service_id);
		firstServiceView = (TextView) findViewById(R.id.tv_first_service_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_terms_service_id);
		policyScroll = (ScrollView) findViewById(R.id.sv_policy_terms_service_id);
		dividerLine = (View) findViewById(R.id.v_line_service_id);

		applyLayout();
		backButton.setOnClickListener(this);
	}

	private void applyLayout() {
		ViewHelper.setRelativeLayoutSize(this.titleLayout, screenWidth, baseUnit);
		// The scroll view and the divider below get the same padding * 3 in their first and third
		// margin arguments, e.g. 30 * 3 = 90 for a spacing of 30.
		ViewHelper.setRelativeMargins(policyScroll, padding * 3, 0, padding * 3, 10000);
		ViewHelper.setRelativeMargins(dividerLine, padding * 3, padding * 4, padding * 3, 10000);
		ViewHelper.setRelativeSizeAndMargins(this.backButton, baseUnit, baseUnit, padding, 10000);
		ViewHelper.setRelativeLayoutSize(this.backButton, baseUnit, baseUnit);
		// A fifth of baseUnit per side, e.g. 130 / 5 = 26, tighter than the quarter used on the
		// tag type screen.
		this.backButton.setPadding(baseUnit / 5, baseUnit / 5, baseUnit / 5, baseUnit / 5);

		ViewHelper.setTextSizeValue(this.titleView, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(this.firstServiceView, BaseApplication.ratioX);
	}

	private void goBack() {
		TermsServiceActivity.this.finish();
	}

	@Override
	public void onClick(View viewer) {
		switch (viewer.getId()) {
		case R.id.iv_back_title_terms_service_id:
			goBack();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar is only a fallback, applied when the fullscreen mode reports
		// it was not enabled.
		immersive = ViewHelper.enableFullscreenStatusBar(TermsServiceActivity.this);
		if (!immersive) {
			ViewHelper.enableTranslucentStatusBar(TermsServiceActivity.this);
		}

		setContentView(R.layout.terms_service_layout);
		// Runs before bindViews because applyLayout reads every size set here.
		initDimensions();
		bindViews();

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

	@Override
	public boolean onTouch(View viewer, MotionEvent event) {
		// Returning false never consumes a touch, so the view still handles the event normally.
		return false;
	}

	static class TermsServiceHandler extends Handler {
		WeakReference<TermsServiceActivity> activityRef;

		TermsServiceHandler(TermsServiceActivity activity) {
			this.activityRef = new WeakReference<TermsServiceActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TermsServiceActivity activity = activityRef.get();
		}
	}
}
