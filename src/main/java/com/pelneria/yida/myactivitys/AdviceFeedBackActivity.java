/*
 * Shows a back button, a title, a small photo, a submit label and a staggered grid filled with
 * color entries. onCreate reads sizes from BaseApplication before inflating the layout, and
 * bindViews attaches the adapter, sizes the views and then fills the adapter. loadColorOptions
 * splits a fixed list of hex color codes into five-color ClothtsetModel entries. The back button
 * finishes the screen with result code 200 through submitFeedback, and grid item clicks go to a
 * FeedbackItemClickListener built with this activity.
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

public class AdviceFeedBackActivity extends BaseActivity implements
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

	private RelativeLayout topLayout;

	private RelativeLayout bottomLayout;

	private TextView submitText;

	private int imageHeight;

	private ImageView photoView;

	/**
	 * Created while the activity object is being constructed, so it holds this activity before
	 * onCreate runs.
	 */
	private FeedbackTouchListener itemTouchListener = new FeedbackTouchListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readScreenMetrics();
		setContentView(R.layout.activity_advice_feedback);
		bindViews();
		initHook();
	}

	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		margin = BaseApplication.margin;

		contentWidth = BaseApplication.unitSize;
		textSize = (int) BaseApplication.textSize;
		spacing = BaseApplication.spacing;
		gridPadding = BaseApplication.padding;
		itemWidth = contentWidth / 3;
		// The bottom bar is 1.6 units high, e.g. (int)(144 * 1.6) = 230.
		imageHeight = (int) (contentWidth * 1.6);
	}

	private void bindClick(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	/**
	 * A width or height of zero or less leaves that dimension unchanged. The cast requires the
	 * view's parent to be a RelativeLayout.
	 */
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

		topLayout = (RelativeLayout) this.findViewById(R.id.feedback_top_layout);
		bottomLayout = (RelativeLayout) this.findViewById(R.id.feedback_bottom_layout);
		backButton = (ImageView) this.findViewById(R.id.feedback_back_btn);
		titleText = (TextView) this.findViewById(R.id.feedback_title);
		// Sets the title size in pixels to a third of the unit; layoutViews then also passes the
		// title to ViewHelper.setTextSizeValue.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemWidth);
		submitText = (TextView) this.findViewById(R.id.submit_text_button);
		photoView = (ImageView) this.findViewById(R.id.photo);
		gridView = (StaggeredGridView) this
				.findViewById(R.id.feedback_gridview);
		adapter = new ClothtsetAdapter(this);
		gridView.setAdapter(adapter);
		layoutViews();

		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		bindClick(backButton); // set activity to listen for click events

		loadColorOptions(); // content to grid, view should be setup

		// Set the item clickListener;
		gridView.setOnItemClickListener(new FeedbackItemClickListener(this));
	}

	private void layoutViews() {
		// Integer division runs first: spacing 16 gives 5 * 10 = 50, and actionPadding is (144 -
		// 50) / 2 = 47.
		int btnLeftPadding = spacing / 3 * 10;
		int actionPadding = (contentWidth - btnLeftPadding)
				/ 2;
		setViewSize(topLayout, 0, contentWidth);
		setViewSize(bottomLayout, screenWidth, imageHeight);
		// Height -1 is ignored by setViewSize, so only the grid's width changes and its height
		// stays as the layout set it.
		setViewSize(gridView, screenWidth, -1);

		// Header

		ViewHelper.setSize(backButton, contentWidth, contentWidth);
		backButton.setPadding(contentWidth / 5, contentWidth / 5,
				contentWidth / 5, contentWidth / 5);
		ViewHelper.setMargins(backButton, actionPadding, 10000, 10000, 10000);
		// Makes the photo a square of btnLeftPadding pixels (50 in the example above), with its
		// top and bottom margins set to actionPadding.
		setViewSize(photoView, btnLeftPadding, btnLeftPadding);
		ViewHelper.setMargins(photoView, spacing, actionPadding, 10000, actionPadding);

		ViewHelper.setMargins(submitText, 10000, 10000, 10000, 10000);

		ViewHelper.setMargins(gridView, spacing, spacing, spacing, spacing);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(submitText, BaseApplication.bodyTextSize);

	}

	private void loadColorOptions() {
		List<ClothtsetModel> shotList = new ArrayList<ClothtsetModel>();
		// Sixty comma-separated hex color codes.
		String[] items = "#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233"
				.split(",");
		// Takes the codes five at a time, giving 12 models of five codes each. The count must be a
		// multiple of 5, or the inner loop reads past the end of the array.
		for (int i = 0; i < items.length; i = i + 5) {
			ClothtsetModel shot = new ClothtsetModel();
			List<String> shotUrls = new ArrayList<String>();
			for (int j = 0; j < 5; j++) {
				shotUrls.add(items[i + j]);
			}
			shot.setClothtists(shotUrls);
			shotList.add(shot);
		}
		adapter.setData(shotList);
	}

	private void initHook() {

	}

	/**
	 * Result code 200 reaches the caller's onActivityResult once this activity finishes.
	 */
	private void submitFeedback() {
		setResult(200);
		finish();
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
		// The back button goes through submitFeedback, so leaving this way also sets result 200.
		case R.id.feedback_back_btn:
			submitFeedback();
			break;
		default:
			break;
		}
	}

	@Override
	public void onIndexChanged(int position) {

	}

}
