/*
 * Builds the screen for asking outfit advice: a title bar, a text input, a banner and a staggered
 * grid of colour swatches. onCreate copies shared sizes from BaseApplication, inflates the layout,
 * then initViews looks up the views, sizes them, wires clicks and fills the grid adapter. The
 * order matters because the sizing code reads fields set by initDimensions, and findViewById only
 * works once setContentView has run. Only the back button has its own action; it closes the
 * activity.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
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

public class AskForAdviceActivity extends BaseActivity implements OnClickListener, IndexListener {

	/**
	 * Pixel sizes copied from BaseApplication or derived from them; all later layout math reads
	 * these, so they must be set before initViews runs.
	 */
	private int screenWidth, screenHeight, densityScale, unitSize, scaledRatio,
			textSize, spacing, padding, halfUnit;

	private RelativeLayout titleBar, middleLayout, bottomLayout;
	private ImageView backButton;
	private TextView submitText;
	private EditText inputEdit;
	private TextView hintText;
	private ImageView bannerImage, footerImage;
	private StaggeredGridView gridView;

	/**
	 * Built in the constructor with this activity, before onCreate and before any view exists.
	 */
	private AdviceTouchHelper touchHelper;
	private ClothtsetAdapter clothesAdapter;

	private ArrayList items = new ArrayList();

	private int[] iconResIds = { 2130837510, 2130837528, 2130837558, 2130837622, 2130837647,
			2130837648 };

	public AskForAdviceActivity() {

		touchHelper = new AdviceTouchHelper(this);
	}

	/**
	 * Copies the shared screen metrics and derives the two local sizes by integer division. With
	 * unitSize 120, textSize is 40 and halfUnit is 60.
	 */
	private void initDimensions() {

		this.screenWidth = BaseApplication.screenWidth;
		this.screenHeight = BaseApplication.screenHeight;
		this.densityScale = BaseApplication.totalScreenHeight;
		this.unitSize = BaseApplication.unitSize;
		this.scaledRatio = (int) BaseApplication.scale;
		this.spacing = BaseApplication.spacing;
		this.padding = BaseApplication.padding;
		this.textSize = this.unitSize / 3;
		this.halfUnit = this.unitSize / 2;
	}

	/**
	 * Registers this activity as both the click and the touch listener of the given view, so a
	 * view passed here reports touches to this activity as well as clicks.
	 */
	private void bindClickListeners(View button) {
		button.setOnClickListener(this);
		button.setOnTouchListener(this);
	}

	/**
	 * Resizes a view in place through its existing layout params, so the view must sit in a
	 * RelativeLayout or the cast fails. A width or height of zero or less leaves that dimension as
	 * the layout set it; for example setViewSize(titleBar, 0, unitSize) changes only the height.
	 */
	private void setViewSize(View view, int widthInPixels, int heightInPixels) {

		RelativeLayout.LayoutParams layoutParams;
		layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (widthInPixels > 0) {
			layoutParams.width = widthInPixels;
		}
		if (heightInPixels > 0) {
			layoutParams.height = heightInPixels;
		}
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Runs after setContentView. The adapter is attached before layoutViews and loadClothes, so
	 * the grid has its adapter by the time setData supplies the swatches.
	 */
	private void initViews() {

		titleBar = (RelativeLayout) findViewById(R.id.title_bar);
		middleLayout = (RelativeLayout) findViewById(R.id.middle_layout);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		backButton = (ImageView) findViewById(R.id.back_button);
		submitText = (TextView) findViewById(R.id.submit_text_view);
		// Size is given in raw pixels, because textSize is already a pixel value derived from
		// unitSize.
		submitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		hintText = (TextView) findViewById(R.id.advice_first_text_view);
		inputEdit = (EditText) findViewById(R.id.advice_edit_text_view);
		bannerImage = (ImageView) findViewById(R.id.gallery_banner_image);
		footerImage = (ImageView) findViewById(R.id.footer_image_one);
		gridView = (StaggeredGridView) findViewById(R.id.clothes_staggered_grid);
		clothesAdapter = new ClothtsetAdapter(this);
		gridView.setAdapter(clothesAdapter);

		layoutViews();

		this.backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		// The back button already has its click listener; this adds the touch listener as well.
		bindClickListeners(backButton);
		loadClothes();

		this.gridView.setOnItemClickListener(new GridItemClickListener(this));
	}

	private void layoutViews() {

		// Divides before multiplying, so the remainder of spacing / 3 is lost: spacing 20 gives 6
		// * 10 = 60, not 66. With unitSize 120, backPadding is then (120 - 60) / 2 = 30, used
		// below as the back button's left margin.
		int paddingBy10 = this.spacing / 3 * 10;
		int backPadding = (this.unitSize - paddingBy10) / 2;

		setViewSize(this.titleBar, 0, this.unitSize);
		setViewSize(this.middleLayout, this.screenWidth, this.unitSize);
		setViewSize(this.bottomLayout, this.screenWidth, this.unitSize);

		ViewHelper.setSize(this.backButton, this.unitSize, this.unitSize);
		this.backButton.setPadding(this.unitSize / 5, this.unitSize / 5, this.unitSize / 5,
				this.unitSize / 5);
		setViewSize(this.inputEdit, this.screenWidth - this.spacing * 2 - this.unitSize
				/ this.unitSize, halfUnit);
		setViewSize(this.bannerImage, this.screenWidth, this.unitSize / this.unitSize);
		setViewSize(this.footerImage, this.screenWidth / this.screenWidth, this.unitSize / 5);
		// The grid takes the height left after three units and two spacings, matching its top and
		// bottom margins of one spacing each. With screenHeight 1800, unitSize 120 and spacing 20
		// this is 1800 - 360 - 40 = 1400.
		setViewSize(this.gridView, this.screenWidth, this.screenHeight - this.unitSize * 3
				- this.spacing * 2);
		ViewHelper.setMargins(this.gridView, spacing, spacing, spacing, spacing);
		ViewHelper.setMargins(this.inputEdit, spacing, spacing, 0, 0);
		ViewHelper.setMargins(this.bannerImage, spacing, 0, spacing, spacing);
		ViewHelper.setMargins(this.footerImage, 0, 0, spacing, 0);
		ViewHelper.setMargins(this.backButton, backPadding, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(this.submitText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(this.hintText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(this.inputEdit, BaseApplication.textSize);
	}

	/**
	 * Splits the comma-separated hex colour list and groups consecutive entries in pairs. The list
	 * has 60 entries, giving 30 models; an odd count would make the inner loop read past the end
	 * of the array.
	 */
	private void loadClothes() {
		List<ClothtsetModel> clothlist = new ArrayList<ClothtsetModel>();
		String[] colorstring = ("#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,"
				+ "#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,"
				+ "#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,"
				+ "#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,"
				+ "#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,"
				+ "#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233").split(",");
		// Two colours per model
		for (int i = 0; i < colorstring.length; i = i + 2) {
			ClothtsetModel model = new ClothtsetModel();
			List<String> list = new ArrayList<String>();
			for (int j = 0; j < 2; j++) {
				list.add(colorstring[i + j]);
			}
			model.setClothtists(list);
			clothlist.add(model);
		}
		// Hands the whole list to the adapter in one call; the grid has no other source of items.
		clothesAdapter.setData(clothlist);
	}

	private void initExtras() {
	}

	// //////////////////////////////////////////////////////////////////////
	// /// IndexListener Interface
	// ///////////////////////////////////////////////////////////////////////
	@Override
	public void onSelectionChanged(int position) {

	}

	// //////////////////////////////////////////////////////////////////////
	// /// OnClickListener Interface
	// ///////////////////////////////////////////////////////////////////////
	@Override
	public void onClick(View v) {

		// Only the back button has a case here; clicks from submitText reach the default branch
		// and do nothing.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}

	}

	// //////////////////////////////////////////////////////////////////////
	// /// Activity Methods
	// ///////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// initDimensions must run first because layoutViews, called from initViews, sizes every
		// view from those fields; initViews must follow setContentView so the view lookups find
		// the inflated layout.
		super.onCreate(savedInstanceState);
		this.initDimensions();
		this.setContentView(R.layout.activity_ask_for_advice);
		this.initViews();
		this.initExtras();
	}

	/**
	 * This and the lifecycle overrides that follow only pass the call on to the superclass.
	 */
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
	protected void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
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
