/*
 * Shows a staggered grid of colour swatches in rows of five, sized from screen metrics held in
 * BaseApplication. onCreate copies those metrics first, then inflates the layout and builds the
 * views. initViews attaches the adapter, applies sizes, margins and text sizes, and fills the
 * adapter with the fixed swatch list. Tapping the close button finishes the screen with result
 * code 200 for the caller.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.ClothtsetModel;

import java.util.ArrayList;
import java.util.List;

public class LoveListFeedBackActivity extends BaseActivity implements
		OnClickListener, IndexListener {
	private RelativeLayout headerLayout, footerLayout;
	private ImageView backButton;
	private TextView titleView, subtitleView;
	private StaggeredGridView gridView;

	private com.pelneria.yida.adapters.ClothtsetAdapter adapter;
	private ArrayList items = new ArrayList();
	private LoveListFeedBackHandler gestureHandler = new LoveListFeedBackHandler(
			this);

	/**
	 * Copied once from BaseApplication in loadDimensions; the casts truncate density and scale to
	 * int.
	 */
	private int screenWidth, screenHeight, density, baseSize, scaleUnit;
	private int contentWidth, contentHeight, imageHeight;
	private int gridSpacing;

	private void loadDimensions() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = (int) BaseApplication.density;
		baseSize = BaseApplication.unitSize;
		scaleUnit = (int) BaseApplication.scale;
		contentWidth = BaseApplication.padding;
		contentHeight = BaseApplication.contentHeight;
		// gridSpacing is a third of the unit size, so unit 120 gives 40. initViews first uses it
		// as the title's pixel text size, and applyLayout then replaces that size.
		gridSpacing = baseSize / 3;
		imageHeight = (int) (baseSize * 1.6);
	}

	/**
	 * Besides clicks, this also registers the activity as the view's touch listener, so the
	 * activity must also act as a View.OnTouchListener for this to compile.
	 */
	private void setListeners(View paramView) {
		paramView.setOnClickListener(this);
		paramView.setOnTouchListener(this);
	}

	/**
	 * Only positive sizes are written, so passing 0 or -1 keeps the current width or height. The
	 * cast requires the view's parent to be a RelativeLayout.
	 */
	private void setViewSize(View paramView, int paramInt1, int paramInt2) {
		RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) paramView
				.getLayoutParams();
		if (paramInt1 > 0)
			localLayoutParams.width = paramInt1;
		if (paramInt2 > 0)
			localLayoutParams.height = paramInt2;
		paramView.setLayoutParams(localLayoutParams);
	}

	private void initViews() {
		this.headerLayout = ((RelativeLayout) findViewById(R.id.header_layout));
		this.footerLayout = ((RelativeLayout) findViewById(R.id.footer_layout));
		this.backButton = ((ImageView) findViewById(R.id.close_btn));
		this.titleView = ((TextView) findViewById(R.id.title_tv));
		// Size unit 0 means raw pixels.
		this.titleView.setTextSize(0, gridSpacing);
		this.subtitleView = ((TextView) findViewById(R.id.subtitle_tv));
		this.gridView = ((StaggeredGridView) findViewById(R.id.grid_view));
		this.adapter = new com.pelneria.yida.adapters.ClothtsetAdapter(LoveListFeedBackActivity.this);
		this.gridView.setAdapter(adapter);
		// Sizes are applied only after every view is found and the adapter is attached, because
		// applyLayout dereferences all of these fields.
		applyLayout();
		this.backButton.setOnClickListener(this);
		this.titleView.setOnClickListener(this);
		setListeners(this.backButton);
		loadColorSwatches();

		gridView.setOnItemClickListener(new LoveListItemClickListener(
				this));
	}

	private void applyLayout() {
		// n and k give the back button's left margin: with contentWidth 12 and unit 120, n =
		// 12/3*10 = 40 and k = (120 - 40)/2 = 40.
		int n = contentWidth / 3 * 10;
		int k = (baseSize - n) / 2;
		setViewSize(headerLayout, 0, baseSize);
		setViewSize(footerLayout, screenWidth, baseSize);
		// setViewSize skips the -1 height, so the grid keeps its layout height and only its width
		// changes.
		setViewSize(gridView, screenWidth, -1);
		ViewHelper.setSize(backButton, baseSize, baseSize);
		backButton.setPadding(baseSize / 5, baseSize / 5, baseSize / 5,
				baseSize / 5);
		ViewHelper.setMargins(backButton, k, 10000, 10000, 10000);
		ViewHelper.setMargins(subtitleView, 10000, 10000, 10000, 10000);
		ViewHelper.setMargins(gridView, contentWidth, contentWidth, contentWidth,
				contentWidth);
		ViewHelper.setTextSizeValue(titleView, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(subtitleView, BaseApplication.textSize);
	}

	private void loadColorSwatches() {
		List items = new ArrayList();
		String tmpStr = "#fc6c42,#e55144,#d53a44,#f98699,#da3d68,"
				+ "#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c," + "#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,"
				+ "#d0a72d,#11a966,#b9ddac,#84baa3,#136d57," + "#5f675c,#94927e,#3d4f49,#7388c6,#355387,"
				+ "#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,"
				+ "#43646d,#2c5b74,#495261,#404769,#f9d8e2,"
				+ "#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,"
				+ "#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,"
				+ "#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,"
				+ "#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,"
				+ "#afb2b3,#979797,#666b6e,#606060,#303233";
		// The string holds 60 codes, which become 12 rows.
		String[] colors = tmpStr.split(",");
		// group the colors into rows of five
		for (int i = 0; i < colors.length; i += 5) {
			ClothtsetModel item = new ClothtsetModel();
			List tmplist = new ArrayList();
			// Each row reads five entries with no bounds check, so the number of codes must stay a
			// multiple of five or colors[i + j] throws.
			for (int j = 0; j < 5; j++) {
				tmplist.add(colors[i + j]);
			}
			item.setClothtists(tmplist);
			items.add(item);
		}
		// The adapter receives all rows in one call, after every row is built.
		adapter.setData(items);
	}

	private void initExtras() {
	}

	@Override
	public void onSelected(int paramInt) {
	}

	private void finishWithResult() {
		// Reports 200 to the starting activity before closing.
		setResult(200);
		finish();
	}

	@Override
	public void onClick(View paramView) {
		// Only the close button has a case. Clicks on the title, which also uses this listener,
		// fall through and do nothing.
		switch (paramView.getId()) {
		case R.id.close_btn:
			finishWithResult();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Dimensions must load before initViews, because the title text size and applyLayout read
		// them.
		loadDimensions();
		setContentView(R.layout.activity_lovelist_feedback);
		initViews();
		initExtras();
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
	protected void onSaveInstanceState(Bundle paramBundle) {
		super.onSaveInstanceState(paramBundle);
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
