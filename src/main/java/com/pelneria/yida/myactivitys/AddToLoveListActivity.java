/*
 * Shows a back button, a title, an add button and a staggered grid of color choices. onCreate
 * reads sizes from BaseApplication before inflating the layout, and bindViews then attaches the
 * adapter, sizes the views and fills the adapter. loadColorOptions splits a fixed list of hex
 * color codes into two-color ClothtsetModel entries. The grid's item clicks go to a
 * ColorItemClickListener built with this activity, and only the back button acts in onClick, by
 * finishing the screen.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ClothtsetAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.ClothtsetModel;

import java.util.ArrayList;
import java.util.List;

public class AddToLoveListActivity extends BaseActivity implements
		View.OnClickListener, IndexListener {

	private ArrayList items = new ArrayList();

	private StaggeredGridView gridView;

	private ClothtsetAdapter adapter;

	private int screenWidth;

	private int margin;

	private int contentWidth;

	private int textSize;

	private int itemWidth;

	private int screenHeight;

	private ImageView backButton;

	private TextView titleText;

	private int spacing;

	private int gridPadding;

	private ColorTouchListener colorTouchListener = new ColorTouchListener(this);

	private int[] colorValues = new int[] { 2130837510, 2130837528,
			2130837558, 2130837622, 2130837647, 2130837648 };

	private RelativeLayout topLayout;

	private RelativeLayout bottomLayout;

	private ImageView addButton;

	private TextView actionText;

	private int imageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readScreenMetrics();
		setContentView(R.layout.activity_add_to_lovelist);
		bindViews();
		initHook();
	}

	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		margin = BaseApplication.margin;

		// contentWidth holds the layout unit; the sizes below are fractions of it. Example: 144
		// gives itemWidth 48 and imageSize (int)(144/1.65) = 87.
		contentWidth = BaseApplication.unitSize;
		textSize = (int) BaseApplication.textSize;
		spacing = BaseApplication.spacing;
		gridPadding = BaseApplication.padding;
		itemWidth = contentWidth / 3;
		imageSize = (int) (contentWidth / 1.65);

	}

	private void bindClick(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	private void setViewSize(View view, int w, int h) {

		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (w > 0) {
			layoutParams.width = w;

		}
		if (h > 0) {

			layoutParams.height = h;
		}
		view.setLayoutParams(layoutParams);
	}

	private void bindViews() {
		topLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
		bottomLayout = (RelativeLayout) this.findViewById(R.id.bottom_layout);
		backButton = (ImageView) this.findViewById(R.id.lovelist_back_btn);
		titleText = (TextView) this.findViewById(R.id.lovelist_title);
		// Sets the title size in pixels to one third of the unit; layoutViews later also passes
		// the title to ViewHelper.setTextSizeValue.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth);
		actionText = (TextView) this.findViewById(R.id.done_text_btn);
		addButton = (ImageView) this.findViewById(R.id.add_button);
		gridView = (StaggeredGridView) this
				.findViewById(R.id.add_to_lovelist_gridview);
		adapter = new ClothtsetAdapter(this);
		// The adapter is attached here but filled only by loadColorOptions, after the views are
		// sized.
		gridView.setAdapter(adapter);
		layoutViews();

		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		bindClick(backButton); // set activity to listen for click events

		loadColorOptions(); // content to grid, view should be setup

		// Set the item clickListener;
		gridView.setOnItemClickListener(new ColorItemClickListener(this));
	}

	private void layoutViews() {
		// Integer division runs first, so spacing 16 gives 16/3 = 5, times 10 = 50. actionPadding
		// then centres that width in the unit: (144 - 50) / 2 = 47.
		int btnLeftPadding = spacing / 3 * 10;
		int actionPadding = (contentWidth - btnLeftPadding)
				/ 2;
		setViewSize(topLayout, 0, contentWidth);
		setViewSize(bottomLayout, screenWidth, contentWidth);
		// Header

		ViewHelper.setSize(backButton, contentWidth, contentWidth);
		backButton.setPadding(contentWidth / 5, contentWidth / 5,
				contentWidth / 5, contentWidth / 5);
		setViewSize(addButton, imageSize, imageSize);
		// The grid fills the height left after two unit-high bars and the top and bottom spacing,
		// e.g. 1920 - 288 - 32 = 1600.
		setViewSize(gridView, screenWidth, screenHeight - contentWidth * 2
				- spacing * 2);
		
		ViewHelper.setMargins(gridView, spacing, spacing, spacing, spacing);
		ViewHelper.setMargins(backButton, actionPadding, 10000, 10000, 10000);
		ViewHelper.setMargins(actionText, 10000, 10000, spacing, 10000);
		ViewHelper.setMargins(addButton, 10000, 10000, spacing, 10000);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(actionText, BaseApplication.titleTextSize);

	}

	private void loadColorOptions() {
		List<ClothtsetModel> shotList = new ArrayList<ClothtsetModel>();
		// Sixty comma-separated hex color codes.
		String[] items = "#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233"
				.split(",");
		// Takes the codes two at a time, giving 30 models of two codes each. The inner loop reads
		// items[i + 1], so the list must have an even count or the last pass goes out of bounds.
		for (int i = 0; i < items.length; i = i + 2) {
			ClothtsetModel shot = new ClothtsetModel();
			List<String> shotUrls = new ArrayList<String>();
			for (int j = 0; j < 2; j++) {
				shotUrls.add(items[i + j]);
			}
			shot.setClothtists(shotUrls);
			shotList.add(shot);
		}
		adapter.setData(shotList);
	}

	private void initHook() {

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

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the back button acts; title taps also reach this method but fall to default.
		case R.id.lovelist_back_btn:

			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onIndexChanged(int position) {

	}
}
