/*
 * Shows two collapsible sections, one of advice requests and one of money requests, each a header
 * row over a swipe-menu list and an icon button below it. onCreate reads shared sizes, fills both
 * model lists, inflates the layout and then builds the lists, buttons and listeners before
 * applying final sizes. Clicks on the two header rows resize and show or hide the lists by
 * replacing their layout params and swapping the arrow images. The two icon buttons open other
 * screens, and the back button closes this one.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.AskForAdviceModel;
import com.pelneria.yida.models.AskForMoneyModel;

import java.util.ArrayList;
import java.util.List;

public class AskForHelpActivity extends BaseActivity implements OnClickListener, IndexListener {

	/**
	 * Pixel sizes taken from BaseApplication or scaled from unitSize in initDimensions; every list
	 * height and margin in this class is a multiple or fraction of unitSize.
	 */
	private int screenWidth, screenHeight, density, scaledRatio, smallSize, iconSize;
	int unitSize, thirdUnit, margin, largeSize;

	private RelativeLayout topLayout, adviceLayout, moneyLayout;
	private ImageView backButton, adviceButton, loveButton, expandArrowTop, expandArrowBottom;
	private TextView titleText, topLabel, bottomLabel;
	private SwipeMenuListView adviceList, moneyList;

	/**
	 * Model lists are filled by initModels during initDimensions, so they hold their entries
	 * before either adapter is created in initViews.
	 */
	AdviceAdapter adviceAdapter;
	MoneyAdapter moneyAdapter;
	List adviceModels = new ArrayList<AskForAdviceModel>();
	List moneyModels = new ArrayList<AskForMoneyModel>();

	/**
	 * Derives sizes from unitSize by truncating casts. With unitSize 120: largeSize 180, thirdUnit
	 * 40, smallSize (int) 54.5 = 54, margin 27, iconSize (int) 72.7 = 72. It also fills the model
	 * lists, so the data is ready before setContentView.
	 */
	private void initDimensions() {

		this.screenWidth = BaseApplication.screenWidth;
		this.screenHeight = BaseApplication.screenHeight;
		this.density = BaseApplication.totalScreenHeight;
		this.unitSize = BaseApplication.unitSize;
		this.scaledRatio = (int) BaseApplication.scale;
		this.largeSize = (int) (unitSize * 1.5);
		this.thirdUnit = unitSize / 3;
		this.smallSize = (int) (unitSize / 2.2);
		this.margin = smallSize / 2;
		this.iconSize = (int) (unitSize / 1.65);
		initModels();
	}

	/**
	 * Same rule as elsewhere: a RelativeLayout parent is required, and a value of zero or less
	 * keeps that dimension unchanged.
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
	 * Fills the lists with fixed entries: seven advice models and then five money models, each
	 * with a content string and a date string.
	 */
	private void initModels() {
		AskForAdviceModel adviceModel;
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服上街？");
		adviceModel.setDate("2015-3-3");
		adviceModels.add(adviceModel);
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服上班？");
		adviceModel.setDate("2015-4-3");
		adviceModels.add(adviceModel);
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服上门？");
		adviceModel.setDate("2015-5-3");
		adviceModels.add(adviceModel);
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服回家？");
		adviceModel.setDate("2015-6-4");
		adviceModels.add(adviceModel);
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服睡觉？");
		adviceModel.setDate("2015-7-4");
		adviceModels.add(adviceModel);
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服睡觉？1");
		adviceModel.setDate("2015-7-41");
		adviceModels.add(adviceModel);
		adviceModel = new AskForAdviceModel();
		adviceModel.setContent("穿什么衣服睡觉？2");
		adviceModel.setDate("2015-7-42");
		adviceModels.add(adviceModel);

		AskForMoneyModel moneyModel = null;
		moneyModel = new AskForMoneyModel();
		moneyModel.setContent("买单衣服上街？");
		moneyModel.setDate("2016-3-3");
		moneyModels.add(moneyModel);
		moneyModel = new AskForMoneyModel();
		moneyModel.setContent("买单服上班？");
		moneyModel.setDate("2016-4-3");
		moneyModels.add(moneyModel);
		moneyModel = new AskForMoneyModel();
		moneyModel.setContent("买单服上门？");
		moneyModel.setDate("2016-5-3");
		moneyModels.add(moneyModel);
		moneyModel = new AskForMoneyModel();
		moneyModel.setContent("买单衣服回家？");
		moneyModel.setDate("2016-6-4");
		moneyModels.add(moneyModel);
		moneyModel = new AskForMoneyModel();
		moneyModel.setContent("买单衣服睡觉？");
		moneyModel.setDate("2016-7-4");
		moneyModels.add(moneyModel);
	}

	/**
	 * The lists and buttons get fresh layout params in the setup calls; layoutViews runs last, so
	 * its sizes and margins are applied on top of those params.
	 */
	private void initViews() {

		topLayout = (RelativeLayout) findViewById(R.id.help_top_layout);
		adviceLayout = (RelativeLayout) findViewById(R.id.advice_layout);
		moneyLayout = (RelativeLayout) findViewById(R.id.money_layout);
		backButton = (ImageView) findViewById(R.id.help_back_button);
		expandArrowTop = (ImageView) findViewById(R.id.arrow_image_one);
		expandArrowBottom = (ImageView) findViewById(R.id.arrow_image_two);
		adviceButton = (ImageView) findViewById(R.id.advice_icon_image_view);
		loveButton = (ImageView) findViewById(R.id.money_icon_image_view);
		topLabel = (TextView) findViewById(R.id.advice_label_text_view);
		bottomLabel = (TextView) findViewById(R.id.money_label_text_view);
		titleText = (TextView) findViewById(R.id.title_text_view);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.titleTextSize);

		adviceList = (SwipeMenuListView) findViewById(R.id.people_list_view_one);
		moneyList = (SwipeMenuListView) findViewById(R.id.people_list_view_two);

		this.setupAdviceList();
		this.setupMoneyList();
		this.setupAdviceButton();
		this.setupLoveButton();
		this.bindListeners();

		this.adviceButton.setOnClickListener(this);
		this.loveButton.setOnClickListener(this);
		this.adviceLayout.setOnClickListener(this);
		this.moneyLayout.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.titleText.setOnClickListener(this);
		layoutViews();
	}

	/**
	 * Each listener is built with this activity, which gives it access back to the activity.
	 */
	private void bindListeners() {
		adviceList.setOnItemClickListener(new AdviceItemClickListener(this));
		moneyList.setOnItemClickListener(new MoneyItemClickListener(this));

		adviceList.setOnMenuItemClickListener(new AdviceMenuItemClickListener(this));
		moneyList.setOnMenuItemClickListener(new MoneyMenuItemClickListener(this));
	}

	/**
	 * Replaces the list's layout params outright, so any rules from the XML are dropped; the list
	 * is placed below the money header, five units tall with margins on both sides. With unitSize
	 * 120 that is 600 pixels.
	 */
	private void setupMoneyList() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,
				unitSize * 5);
		params.addRule(RelativeLayout.BELOW, R.id.money_layout);
		params.leftMargin = margin;
		params.rightMargin = margin;
		moneyList.setLayoutParams(params);

		SwipeMenuCreator creator = new AdviceMenuCreator(this);
		moneyAdapter = new MoneyAdapter(this);
		moneyList.setMenuCreator(creator);
		moneyList.setAdapter(moneyAdapter);
		moneyList.setOnSwipeListener(new AdviceSwipeListener(this));
	}

	/**
	 * A square one unit wide, centred horizontally below the second list, so it moves whenever
	 * that list is resized.
	 */
	private void setupLoveButton() {
		RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(unitSize, unitSize);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, R.id.people_list_view_two);
		loveButton.setImageResource(R.drawable.image_btn_background);
		loveButton.setScaleType(ScaleType.FIT_CENTER);
		loveButton.setLayoutParams(params);
	}

	/**
	 * Same layout as the money list but four units tall and placed below the advice header;
	 * onClick later uses this four-unit height to tell the collapsed state from the expanded one.
	 */
	private void setupAdviceList() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,
				unitSize * 4);
		params.addRule(RelativeLayout.BELOW, R.id.advice_layout);
		params.leftMargin = margin;
		params.rightMargin = margin;
		adviceList.setLayoutParams(params);

		SwipeMenuCreator creator = new MoneyMenuCreator(this);
		adviceAdapter = new AdviceAdapter(this);
		adviceList.setMenuCreator(creator);
		adviceList.setAdapter(adviceAdapter);
		adviceList.setOnSwipeListener(new MoneySwipeListener(this));
	}

	/**
	 * Placed below the first list, so the money header, which onClick anchors below this button,
	 * follows the advice list's height.
	 */
	private void setupAdviceButton() {
		RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(unitSize, unitSize);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, R.id.people_list_view_one);
		adviceButton.setImageResource(R.drawable.image_btn_background);
		adviceButton.setScaleType(ScaleType.FIT_CENTER);
		adviceButton.setLayoutParams(params);
	}

	/**
	 * Only the height of topLayout is set, since a width of zero leaves its XML width unchanged.
	 */
	private void layoutViews() {

		this.setViewSize(this.topLayout, 0, unitSize);
		ViewHelper.setSize(this.backButton, unitSize, unitSize);
		this.backButton.setPadding(unitSize / 5, unitSize / 5, unitSize / 5, unitSize / 5);
		this.setViewSize(this.adviceLayout, screenWidth, unitSize);
		this.setViewSize(this.moneyLayout, screenWidth, unitSize);
		this.setViewSize(this.expandArrowTop, iconSize, iconSize);
		this.setViewSize(this.expandArrowBottom, iconSize, iconSize);
		ViewHelper.setMargins(this.topLabel, margin, 10000, 10000, 10000);
		ViewHelper.setMargins(this.bottomLabel, margin, 10000, 10000, 10000);
		ViewHelper.setMargins(this.adviceLayout, margin, 0, margin, 0);
		ViewHelper.setMargins(this.moneyLayout, margin, 0, margin, 0);
		ViewHelper.setMargins(this.backButton, BaseApplication.spacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(this.topLabel, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(this.bottomLabel, BaseApplication.textSize);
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

		// Each header case rebuilds layout params from scratch, because a new LayoutParams carries
		// no rules or margins; the BELOW rule and side margins must be set again every time.
		switch (v.getId()) {
		case R.id.help_back_button:
			finish();
			break;
		// Toggles the advice section. If the list is GONE, because a money tap collapsed it, it is
		// shown at four units first and the money section is restored to its default layout.
		case R.id.advice_layout:
			if (adviceList.getVisibility() == View.GONE) {
				adviceList.setVisibility(View.VISIBLE);
				expandArrowTop.setImageResource(R.drawable.top_bottom_arrow);
				setViewSize(adviceList, screenWidth, unitSize * 4);
				RelativeLayout.LayoutParams adviceParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize);
				adviceParams.leftMargin = margin;
				adviceParams.rightMargin = margin;
				adviceParams.addRule(RelativeLayout.BELOW, R.id.advice_icon_image_view);
				moneyLayout.setLayoutParams(adviceParams);

				RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize * 5);
				moneyParams.addRule(RelativeLayout.BELOW, R.id.money_layout);
				moneyParams.leftMargin = margin;
				moneyParams.rightMargin = margin;
				moneyList.setLayoutParams(moneyParams);
				expandArrowBottom.setImageResource(R.drawable.top_bottom_arrow);
			}
			// getHeight reports the height from the last layout pass, not the params just set, so
			// this compares what is on screen. With unitSize 120, an on-screen height of 480 grows
			// to 1200 with the other arrow image; any other height is set back to 480 along with
			// the default money layout.
			if (adviceList.getHeight() == unitSize * 4) {
				expandArrowTop.setImageResource(R.drawable.top_bottom_arrow1);
				setViewSize(adviceList, screenWidth, unitSize * 10);
			} else {
				expandArrowTop.setImageResource(R.drawable.top_bottom_arrow);
				setViewSize(adviceList, screenWidth, unitSize * 4);
				adviceList.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams adviceParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize);
				adviceParams.leftMargin = margin;
				adviceParams.rightMargin = margin;
				adviceParams.addRule(RelativeLayout.BELOW, R.id.advice_icon_image_view);
				moneyLayout.setLayoutParams(adviceParams);

				RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize * 5);
				moneyParams.addRule(RelativeLayout.BELOW, R.id.money_layout);
				moneyParams.leftMargin = margin;
				moneyParams.rightMargin = margin;
				moneyList.setLayoutParams(moneyParams);
				expandArrowBottom.setImageResource(R.drawable.top_bottom_arrow);
			}
			break;
		// Tapping the advice icon opens AskForAdviceActivity without extras.
		case R.id.advice_icon_image_view:

			Intent askForAdviceIntent = new Intent(AskForHelpActivity.this,
					AskForAdviceActivity.class);
			startActivity(askForAdviceIntent);

			break;
		// If the money list is on screen at five units, the advice list is hidden and the money
		// list grows to nine units; otherwise both lists return to their defaults of four and five
		// units and both arrows reset. Passing 0 to setViewSize leaves the advice list's height as
		// it was, so GONE is what hides it.
		case R.id.money_layout:
			if (moneyList.getHeight() == unitSize * 5) {
				setViewSize(adviceList, screenWidth, 0);
				adviceList.setVisibility(View.GONE);
				RelativeLayout.LayoutParams adviceParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize);
				adviceParams.leftMargin = margin;
				adviceParams.rightMargin = margin;
				adviceParams.addRule(RelativeLayout.BELOW, R.id.advice_icon_image_view);
				moneyLayout.setLayoutParams(adviceParams);

				RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize * 9);
				moneyParams.addRule(RelativeLayout.BELOW, R.id.money_layout);
				moneyParams.leftMargin = margin;
				moneyParams.rightMargin = margin;
				moneyList.setLayoutParams(moneyParams);
				expandArrowBottom.setImageResource(R.drawable.top_bottom_arrow1);
			} else {

				setViewSize(adviceList, screenWidth, unitSize * 4);
				adviceList.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams adviceParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize);
				adviceParams.leftMargin = margin;
				adviceParams.rightMargin = margin;
				adviceParams.addRule(RelativeLayout.BELOW, R.id.advice_icon_image_view);
				moneyLayout.setLayoutParams(adviceParams);

				RelativeLayout.LayoutParams moneyParams = new RelativeLayout.LayoutParams(
						screenWidth, unitSize * 5);
				moneyParams.addRule(RelativeLayout.BELOW, R.id.money_layout);
				moneyParams.leftMargin = margin;
				moneyParams.rightMargin = margin;
				moneyList.setLayoutParams(moneyParams);
				expandArrowBottom.setImageResource(R.drawable.top_bottom_arrow);
				expandArrowTop.setImageResource(R.drawable.top_bottom_arrow);
			}
			break;
		// Tapping the money icon opens LoveListActivity.
		case R.id.money_icon_image_view:

			Intent askForMoneyIntent = new Intent(AskForHelpActivity.this, LoveListActivity.class);
			startActivity(askForMoneyIntent);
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

		// initDimensions runs before setContentView because it also fills the model lists;
		// initViews needs both the sizes and the inflated layout.
		super.onCreate(savedInstanceState);
		this.initDimensions();
		this.setContentView(R.layout.activity_ask_for_help);
		this.initViews();
		this.initExtras();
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
