/*
 * Shows a header, a search bar and a staggered grid whose items are two-colour sets built from a
 * fixed list of hex colour codes. Sizes are read once from application-wide values. layoutViews
 * then sizes each view, mostly through setViewSize, which only changes a dimension when the given
 * value is positive. populateColors fills the grid right after its adapter is attached. onClick
 * only reacts to the back button, which closes the screen.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.pelneria.yida.adapters.ClothtsetAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.ClothtsetModel;

import java.util.ArrayList;
import java.util.List;

public class LoveListActivity extends BaseActivity implements View.OnClickListener, IndexListener {

	private ImageView backButton;
	private EditText searchInput;
	private StaggeredGridView gridView;
	private ClothtsetAdapter gridAdapter;
	private ImageView clearButton;
	private ImageView searchButton;
	private TextView titleText;
	private TextView actionText;
	private RelativeLayout topLayout;
	private RelativeLayout searchLayout;
	private RelativeLayout bottomLayout;
	private int screenWidth;
	private int screenHeight;
	private int density;
	private int baseSize;
	private int halfSize;
	private int margin;
	private int spacing;
	private int textSize;
	private int inputHeight;
	private ArrayList loveItems = new ArrayList();
	private int[] drawableIds = {
		2130837510, 2130837528, 2130837558, 
		2130837622, 2130837647, 2130837648
	};
	private ClothItemHandler clothHandler = new ClothItemHandler(this);

	@Override
	public void onIndexSelected(int position) {
	}

	/**
	 * Must run before initViews. With baseSize 90, textSize is 30 and inputHeight is 45, each
	 * truncated by integer division.
	 */
	private void initDimensions() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = (int) BaseApplication.density;
		baseSize = BaseApplication.baseSize;
		halfSize = (int) BaseApplication.scale;
		margin = BaseApplication.margin;
		spacing = BaseApplication.spacing;
		textSize = baseSize / 3;
		inputHeight = baseSize / 2;
	}

	private void bindClick(View v) {
		v.setOnClickListener(this);
		v.setOnTouchListener(this);
	}

	/**
	 * The cast needs the view's parent to be a RelativeLayout, or it throws ClassCastException. A
	 * width or height of zero or less keeps the current value, which is how topLayout keeps its
	 * width.
	 */
	private void setViewSize(View v, int width, int height) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		if (width > 0) {
			lp.width = width;
		}
		if (height > 0) {
			lp.height = height;
		}
		v.setLayoutParams(lp);
	}

	private void initViews() {
		topLayout = (RelativeLayout) findViewById(2131362542);
		searchLayout = (RelativeLayout) findViewById(2131362545);
		bottomLayout = (RelativeLayout) findViewById(2131362550);

		backButton = (ImageView) findViewById(2131362543);
		titleText = (TextView) findViewById(2131362544);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		actionText = (TextView) findViewById(2131362551);

		searchInput = (EditText) findViewById(2131362546);
		clearButton = (ImageView) findViewById(2131362547);
		searchButton = (ImageView) findViewById(2131362548);
		gridView = (StaggeredGridView) findViewById(2131362549);

		// The adapter is attached before populateColors gives it data.
		gridAdapter = new ClothtsetAdapter(this);
		gridView.setAdapter(gridAdapter);

		// Runs after every view is found, since layoutViews uses each field set above.
		layoutViews();

		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		bindClick(backButton);

		populateColors();
		gridView.setOnItemClickListener(new ClothItemClickListener(this));
	}

	private void layoutViews() {
		// margin / 3 is truncated before it is scaled: with baseSize 90 and margin 15 this is (90
		// - 50) / 2 = 20, and margin 16 also gives 20.
		int resultMargin = (baseSize - margin / 3 * 10) / 2;
		setViewSize(topLayout, 0, baseSize);
		setViewSize(searchLayout, screenWidth, baseSize);
		setViewSize(bottomLayout, screenWidth, baseSize);
		ViewHelper.setSize(backButton, baseSize, baseSize);
		backButton.setPadding(baseSize / 5, baseSize / 5, baseSize / 5, baseSize / 5);
		// baseSize / baseSize is 1 for any nonzero baseSize, so the input is two margins plus 1
		// narrower than the screen.
		setViewSize(searchInput, screenWidth - margin * 2 - baseSize / baseSize, inputHeight);
		setViewSize(clearButton, screenWidth, baseSize / baseSize);
		setViewSize(searchButton, screenWidth / screenWidth, baseSize / 5);
		// Leaves room for the three bars sized to baseSize and for the grid's top and bottom
		// margins: 1920 - 270 - 30 = 1620 with baseSize 90 and margin 15.
		setViewSize(gridView, screenWidth, screenHeight - baseSize * 3 - margin * 2);
		ViewHelper.setMargins(gridView, margin, margin, margin, margin);
		ViewHelper.setMargins(searchInput, margin, margin, 0, 0);
		ViewHelper.setMargins(clearButton, margin, 0, margin, margin);
		ViewHelper.setMargins(searchButton, 0, 0, margin, 0);
		ViewHelper.setMargins(backButton, resultMargin, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(actionText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(searchInput, BaseApplication.contentTextSize);
	}

	private void initPlaceholder() {
	}

	// 每两个颜色组成一组
	private void populateColors() {
		ArrayList colorSets = new ArrayList();
		// Sixty codes are read two at a time, so the grid gets 30 items, the first holding #fc6c42
		// and #e55144. The count must stay even, or parts[i + j] runs past the end.
		String raw = "#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233";
		String[] parts = raw.split(",");
		for (int i = 0; i < parts.length; i += 2) {
			ClothtsetModel item = new ClothtsetModel();
			// Each model gets a fresh two-element list, so no two models share a list.
			List colorList = new ArrayList();
			for (int j = 0; j < 2; j++) {
				colorList.add(parts[i + j]);
			}
			item.setClothtists(colorList);
			colorSets.add(item);
		}
		gridAdapter.setData((List) colorSets);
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

	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			case 2131362543:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * initDimensions runs before setContentView and initViews, so sizes are ready when the views
	 * are laid out.
	 */
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initDimensions();
		setContentView(2130903112);
		initViews();
		initPlaceholder();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

}
