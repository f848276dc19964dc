/*
 * Builds an order screen whose header, bottom tab bar and sliding panel are sized from screen
 * metrics held in BaseApplication. onCreate reads those metrics, looks up and sizes the views,
 * then builds a fixed sample order in memory. Each of the four tabs toggles one of four scene
 * panels inside a shared slide panel, and currentScene records which one is open: opening slides
 * the panel up, while closing or switching slides it down with an animation listener attached. A
 * list adapter is filled with a fixed palette of hex colours grouped five per row. The action icon
 * starts a background load that the loading flag guards.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ColorAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.ColorsModel;
import com.pelneria.yida.models.OrderBackModel;
import com.pelneria.yida.models.OrderModel;
import com.pelneria.yida.models.ProductModel;
import com.pelneria.yida.models.SellerModel;
import com.pelneria.yida.widgets.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity  implements View.OnClickListener,View.OnTouchListener{
	/**
	 * Screen metrics copied from BaseApplication in readScreenMetrics. Every size set in
	 * applyLayoutSizes and setupColorList derives from them, so they must be read before any view
	 * is sized.
	 */
	private int screenWidth;
	private int screenHeight;
	private int baseWidth;
	private int unit;
	private int topOffset;
	private int gap;
	private int headerOffset;
	private int iconSize;
	private int bigSize;
	
	private RelativeLayout topPanel;
	private RelativeLayout logoPanel;
	private ImageView menuIcon;
	private ImageView actionIcon;
	private TextView scene1Label;
	private TextView shopNameLabel;
	private TextView subtitleLabel;

	RelativeLayout slidePanel;
	private RelativeLayout sceneContainer;
	
	RelativeLayout scene0Panel;
	private RelativeLayout productPanel;
	private RelativeLayout brandPanel;
	private RelativeLayout sellerPanel;
	private RelativeLayout priceRowPanel;
	private RelativeLayout stockPanel;
	private RelativeLayout remarkPanel;
	private ImageView productImage;
	private ImageView brandImage;
	private TextView headerText;
	private TextView productName;
	private TextView brandName;
	private TextView sizeLabel;
	private TextView colorLabel;
	private TextView styleLabel;
	private TextView countLabel;
	private TextView nameValue;
	private TextView sizeValue;
	private TextView colorValue;
	private TextView styleValue;
	private TextView priceLabel;
	private TextView qtyLabel;
	private TextView amountLabel;
	private TextView discountLabel;
	private View divider1;
	private View divider2;
	private View divider3;
	private View divider4;
	private View divider5;
	private View divider6;
	private TextView footerTotal;

	RelativeLayout scene1Panel;
	private TextView scene1Text;

	RelativeLayout scene2Panel;
	private TextView scene2Text;
	
	RelativeLayout scene3Panel;
	private TextView scene3Text;
	private ListView colorListView;
	private ColorAdapter colorAdapter;
	/**
	 * Selection list passed to colorAdapter.setData together with the colour rows.
	 */
	private ArrayList selectedColors;

	private LinearLayout tabBar;
	private RelativeLayout tabOnePanel;
	private RelativeLayout tabTwoPanel;
	private RelativeLayout tabThreePanel;
	private RelativeLayout tabFourPanel;

	ImageView tabOneIcon;
	private TextView tabOneLabel;
	ImageView tabTwoIcon;
	private TextView tabTwoLabel;
	ImageView tabThreeIcon;
	private TextView tabThreeLabel;
	ImageView tabFourIcon;
	private TextView tabFourLabel;

	private MessageDialog messageDialog;
	private int rowHeight;

	private int halfUnit;
	private int avatarSize;
	private int contentWidth;

	String sessionToken;
	/**
	 * Guards loadOrderAsync: while true, further taps on the action icon start no new thread.
	 */
	boolean loading;
	private String address;
	private String buyersName;
	private List sellerInfos;
	private String recipientName;
	private String mobilePhone;
	private String totalPrice;
	private String orderGroupId;

	private List sellerList;
	private List productList;
	/**
	 * orderModel holds the sample built by buildDemoOrder. orderResult is only read here, by
	 * loadOrderFields.
	 */
	OrderModel orderModel;
	OrderBackModel orderResult;
	GestureDetector gestureDetector;

	/**
	 * Name of the open scene: "" when none, "scene" for scene0Panel, or "scene1" to "scene3".
	 * bindViews sets it to "" so the toggles can call equals on it without a null check.
	 */
	String currentScene;

	/**
	 * Derived sizes truncate to int. For example, with screenWidth 1080 and unit 100, iconSize is
	 * 80, bigSize 600, rowHeight 110, halfUnit 50, avatarSize 44 and contentWidth 220.
	 */
	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		baseWidth = BaseApplication.baseWidth;
		unit = BaseApplication.unit;
		topOffset = (int) BaseApplication.topOffset;
		gap = BaseApplication.gap;
		headerOffset = BaseApplication.headerOffset;
		iconSize = (int) (screenWidth / 13.5);
		bigSize = (int) (screenWidth / 1.8);
		rowHeight = (int) (unit * 1.1);
		halfUnit = unit / 2;
		avatarSize = (int) (unit / 2.24);
		contentWidth = (int) (unit * 2.2);
		// The session token is read once here, on each onCreate.
		sessionToken = AppConfig.getSessionToken();
	}

	/**
	 * Builds a fixed in-memory order: one product with quantity 2 inside one seller, that seller
	 * inside the order, plus buyer, address, phone and recipient strings. The result is left in
	 * orderModel, productList and sellerList.
	 */
	private void buildDemoOrder() {
		ProductModel productModel = new ProductModel();
		productModel.setProductid("1937");
		productModel.setQuantity("2");
		productModel.setSkuid("76fdf1ec-985f-42fb-af12-c38009c6829f");
		productList = new ArrayList<ProductModel>();
		productList.add(productModel);
		SellerModel sellerModel = new SellerModel();
		sellerModel.setSeller_id("10000");
		sellerModel.setSeller_name("张三丰");
		sellerModel.setProductInfo(productList);
		sellerList = new ArrayList<SellerModel>();
		sellerList.add(sellerModel);
		orderModel = new OrderModel();
		orderModel.setBuyers_name("露露");
		orderModel.setAddress("银河系水星");
		orderModel.setMobile_phone("13000000000");
		orderModel.setRecipients("王五");
		orderModel.setSellerInfo(sellerList);
	}

	/**
	 * The order of steps matters. The bind helpers must run before applyLayoutSizes and
	 * bindListeners, which dereference the panels they look up. setupColorList needs gap and
	 * headerOffset, so readScreenMetrics has to run first.
	 */
	private void bindViews() {
		topPanel = (RelativeLayout) findViewById(R.id.activity_order_top_panel);
		logoPanel = (RelativeLayout) findViewById(R.id.activity_order_logo_panel);
		// Looked up by a raw numeric id rather than an R.id constant. onClick matches the same
		// literal, so the two must change together.
		scene1Label = (TextView) findViewById(2131362929);
		shopNameLabel = (TextView) findViewById(R.id.orderactivity_shoptext);
		actionIcon = (ImageView) findViewById(R.id.activity_order_action);
		subtitleLabel = (TextView) findViewById(R.id.activity_order_subtitle);
		menuIcon = (ImageView) findViewById(R.id.activity_order_headmenu);

		sceneContainer = (RelativeLayout) findViewById(R.id.activity_order_sceneContainer);

		slidePanel = (RelativeLayout) findViewById(R.id.activity_order_slide_panel);

		bindRowViews();

		bindSceneOne();
		bindScenePanels();
		setupColorList();

		tabOnePanel = (RelativeLayout) findViewById(R.id.activity_order_tab_one);
		tabTwoPanel = (RelativeLayout) findViewById(R.id.activity_order_tab_two);
		tabThreePanel = (RelativeLayout) findViewById(R.id.activity_order_tab_three);
		tabFourPanel = (RelativeLayout) findViewById(R.id.activity_order_tab_foure);
		tabBar = (LinearLayout) findViewById(R.id.activity_order_bottompaly);

		tabOneIcon = (ImageView) findViewById(R.id.activity_order_tab_one_icon);
		tabOneLabel = (TextView) findViewById(R.id.activity_order_tab_one_text);
		tabTwoIcon = (ImageView) findViewById(R.id.activity_order_tab_two_icon);
		tabTwoLabel = (TextView) findViewById(R.id.activity_order_tab_two_text);
		tabThreeIcon = (ImageView) findViewById(R.id.activity_order_tab_three_icon);
		tabThreeLabel = (TextView) findViewById(R.id.activity_order_tab_three_text);
		tabFourIcon = (ImageView) findViewById(R.id.activity_order_tab_foure_icon);
		tabFourLabel = (TextView) findViewById(R.id.activity_order_tab_foure_text);

		applyLayoutSizes();
		// All scene panels and the slide panel start hidden, matching the empty currentScene set
		// at the end.
		slidePanel.setVisibility(View.GONE);
		scene0Panel.setVisibility(View.GONE);
		scene1Panel.setVisibility(View.GONE);
		scene2Panel.setVisibility(View.GONE);
		scene3Panel.setVisibility(View.GONE);
		tabOnePanel.setOnClickListener(this);
		tabTwoPanel.setOnClickListener(this);
		tabThreePanel.setOnClickListener(this);
		tabFourPanel.setOnClickListener(this);
		
		scene1Label.setOnClickListener(this);
		menuIcon.setOnClickListener(this);
		actionIcon.setOnClickListener(this);
		bindListeners();
		currentScene = "";
	}

	/**
	 * gestureDetector is created first because onTouch forwards events to it. Each scene panel
	 * gets its own touch listener object built around this activity.
	 */
	private void bindListeners() {
		gestureDetector = new GestureDetector(this, new GestureListener(this));
		scene0Panel.setOnTouchListener(new ScenePanelTouchListener(this));
		scene1Panel.setOnTouchListener(new Scene1TouchListener(this));
		scene2Panel.setOnTouchListener(new Scene2TouchListener(this));
		scene3Panel.setOnTouchListener(new Scene3TouchListener(this));
	}

	/**
	 * The list fills its parent minus a side gap and a top inset of headerOffset. Divider height
	 * is zero so rows sit flush. selectedColors is created before buildColorRows hands it to the
	 * adapter.
	 */
	private void setupColorList() {
		scene3Panel = (RelativeLayout) findViewById(R.id.activity_order_scene3);
		scene3Text = (TextView) findViewById(R.id.activity_order_scene3_text);
		colorListView = (ListView) findViewById(R.id.activity_order_listview);

		RelativeLayout.LayoutParams colorParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		colorParams.setMargins(gap, headerOffset, gap, 0);
		colorListView.setLayoutParams(colorParams);
		colorAdapter = new ColorAdapter(this);
		colorListView.setDividerHeight(0);
		colorListView.setAdapter(colorAdapter);

		selectedColors = new ArrayList();
		buildColorRows();
	}

	/**
	 * Splits the comma-separated palette and packs it into ColorsModel rows; the 60 entries here
	 * yield 12 rows.
	 */
	private void buildColorRows() {
		List colorRows = new ArrayList();
		String colorValues = "#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233";
		String[] colorArray = colorValues.split(",");
		Log.i("msg", "color.count" + colorArray.length);
		// groups the colours into rows of five for the list
		int row = 0;
		while (row < colorArray.length) {
			ColorsModel rowModel = new ColorsModel();
			List rowColors = new ArrayList();
			int col = 0;
			// Reads colorArray[row + col] with no bounds check, so the palette length must stay a
			// multiple of five. For example, 61 entries would throw ArrayIndexOutOfBoundsException
			// on the thirteenth row, at index 61.
			while (col < 5) {
				rowColors.add(colorArray[row + col]);
				col++;
			}
			rowModel.setColorlists(rowColors);
			colorRows.add(rowModel);
			row += 5;
		}
		colorAdapter.setData(colorRows, selectedColors);
	}

	private void bindScenePanels() {
		scene2Panel = (RelativeLayout) findViewById(R.id.activity_order_scene2);
		scene2Text = (TextView) findViewById(R.id.activity_order_scene2_text);
	}

	private void bindSceneOne() {
		scene1Panel = (RelativeLayout) findViewById(R.id.activity_order_scene1);
		scene1Text = (TextView) findViewById(R.id.activity_order_scene1_text);
	}

	private void bindRowViews() {
		scene0Panel = (RelativeLayout) findViewById(R.id.activity_order_scene);
		headerText = (TextView) findViewById(R.id.activity_order_slide_header);
		productPanel = (RelativeLayout) findViewById(R.id.activity_order_product_Panel);
		brandPanel = (RelativeLayout) findViewById(R.id.activity_order_brand_Panel);
		sellerPanel = (RelativeLayout) findViewById(R.id.activity_order_seller_Panel);
		productImage = (ImageView) findViewById(R.id.activity_order_product_imag);
		brandImage = (ImageView) findViewById(R.id.activity_order_brand_imag);
		productName = (TextView) findViewById(R.id.activity_order_product_texname);
		brandName = (TextView) findViewById(R.id.activity_order_brand_texname);
		priceRowPanel = (RelativeLayout) findViewById(R.id.activity_order_price_rowPanel);
		sizeLabel = (TextView) findViewById(R.id.activity_order_size);
		colorLabel = (TextView) findViewById(R.id.activity_order_color);
		styleLabel = (TextView) findViewById(R.id.activity_order_style);
		countLabel = (TextView) findViewById(R.id.activity_order_count);
		nameValue = (TextView) findViewById(R.id.activity_order_name);
		sizeValue = (TextView) findViewById(R.id.activity_order_sizevalue);
		colorValue = (TextView) findViewById(R.id.activity_order_colorvalue);
		styleValue = (TextView) findViewById(R.id.activity_order_stylevalue);
		stockPanel = (RelativeLayout) findViewById(R.id.activity_order_stockpanel);
		priceLabel = (TextView) findViewById(R.id.activity_order_price);
		qtyLabel = (TextView) findViewById(R.id.activity_order_qty);
		amountLabel = (TextView) findViewById(R.id.activity_order_amount);
		discountLabel = (TextView) findViewById(R.id.activity_order_discount);
		divider1 = (View) findViewById(R.id.activity_order_dividerone);
		divider2 = (View) findViewById(R.id.activity_order_dividertwo);
		divider3 = (View) findViewById(R.id.activity_order_dividerthree);
		divider4 = (View) findViewById(R.id.activity_order_dividerfour);
		divider5 = (View) findViewById(R.id.activity_order_dividerfive);
		divider6 = (View) findViewById(R.id.activity_order_dividersix);
		remarkPanel = (RelativeLayout) findViewById(R.id.activity_order_marklinear);
		footerTotal = (TextView) findViewById(R.id.activity_order_totalprice);
	}

	/**
	 * Every width and height is a multiple of unit or gap, so the layout scales with the screen.
	 * It dereferences every bound view, so all bind helpers must have run first.
	 */
	private void applyLayoutSizes() {
		ViewHelper.setSize(topPanel, screenWidth, unit);
		ViewHelper.setSize(actionIcon, screenWidth / 3, bigSize);
		// Integer arithmetic: with unit 100 the menu icon is 100 wide and 2200 / 13 = 169 tall.
		ViewHelper.setSize(menuIcon, unit, unit * 22 / 13);
		menuIcon.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
		ViewHelper.setMargins(menuIcon, unit, unit, gap, 10000);
		ViewHelper.setMargins(logoPanel, gap * 2, unit * 2, gap * 2,
				10000);
		ViewHelper.setMargins(subtitleLabel, 10000, bigSize,
				10000, 10000);
		ViewHelper.setTextSizeValue(scene1Label, BaseApplication.textSizeLarge);
		ViewHelper.setTextSizeValue(shopNameLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(subtitleLabel, BaseApplication.textSizeSmall);
		ViewHelper.setSize(sceneContainer, screenWidth, rowHeight);
		// Room for seven rows plus the header inset; with unit 100 that is 700 + headerOffset.
		ViewHelper.setSize(slidePanel, screenWidth, unit * 7 + headerOffset);
		ViewHelper.setSize(tabBar, screenWidth, rowHeight);
		ViewHelper.setSize(tabOneIcon, halfUnit, halfUnit);
		ViewHelper.setSize(tabTwoIcon, halfUnit, halfUnit);
		ViewHelper.setSize(tabThreeIcon, halfUnit, halfUnit);
		ViewHelper.setSize(tabFourIcon, halfUnit, halfUnit);
		ViewHelper.setTextSizeValue(tabOneLabel, BaseApplication.textSizeTab);
		ViewHelper.setTextSizeValue(tabTwoLabel, BaseApplication.textSizeTab);
		ViewHelper.setTextSizeValue(tabThreeLabel, BaseApplication.textSizeTab);
		ViewHelper.setTextSizeValue(tabFourLabel, BaseApplication.textSizeTab);
		ViewHelper.setSize(productPanel, screenWidth, unit);
		ViewHelper.setSize(brandPanel, screenWidth, unit);
		ViewHelper.setSize(sellerPanel, screenWidth, unit);
		ViewHelper.setSize(priceRowPanel, screenWidth, unit * 2);
		ViewHelper.setSize(stockPanel, screenWidth, unit);
		ViewHelper.setSize(remarkPanel, screenWidth, unit);
		ViewHelper.setSize(productImage, unit, unit);
		productImage.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
		ViewHelper.setSize(brandImage, unit, unit);
		brandImage.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
		ViewHelper.setMargins(headerText, 0, 0, gap, 0);
		ViewHelper.setMargins(divider1, gap, 0, gap, 0);
		ViewHelper.setMargins(divider2, gap, 0, gap, 0);
		ViewHelper.setMargins(divider3, gap, 0, gap, 0);
		ViewHelper.setMargins(divider4, gap, 0, gap, 0);
		ViewHelper.setMargins(divider5, gap, 0, gap, 0);
		ViewHelper.setMargins(divider6, gap, 0, gap, 0);
		// Label and value columns share one width, contentWidth + gap; with unit 100 that is 220 +
		// gap.
		ViewHelper.setSize(sizeLabel, contentWidth + gap, unit);
		ViewHelper.setSize(colorLabel, contentWidth + gap, unit);
		ViewHelper.setSize(styleLabel, contentWidth + gap, unit);
		ViewHelper.setSize(countLabel, contentWidth + gap, unit);
		ViewHelper.setMargins(sizeLabel, gap, 0, 0, 0);
		ViewHelper.setSize(priceLabel, contentWidth + gap, unit);
		ViewHelper.setSize(qtyLabel, contentWidth + gap, unit);
		ViewHelper.setSize(amountLabel, contentWidth + gap, unit);
		ViewHelper.setSize(discountLabel, contentWidth + gap, unit);
		ViewHelper.setMargins(priceLabel, gap, 0, 0, 0);
		ViewHelper.setSize(nameValue, contentWidth + gap, unit);
		ViewHelper.setSize(sizeValue, contentWidth + gap, unit);
		ViewHelper.setSize(colorValue, contentWidth + gap, unit);
		ViewHelper.setSize(styleValue, contentWidth + gap, unit);
		ViewHelper.setMargins(nameValue, gap, 0, 0, 0);
		ViewHelper.setMargins(productImage, gap, 0, 0, 0);
		ViewHelper.setMargins(brandImage, gap, 0, 0, 0);
		ViewHelper.setTextSizeValue(headerText, BaseApplication.textSizeLarge);
		ViewHelper.setTextSizeValue(productName, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(brandName, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(sizeLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(colorLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(styleLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(countLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(nameValue, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(sizeValue, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(colorValue, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(styleValue, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(priceLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(qtyLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(amountLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(discountLabel, BaseApplication.textSizeSmall);
		ViewHelper.setTextSizeValue(footerTotal, BaseApplication.textSizeLarge);
		ViewHelper.setTextSizeValue(scene1Text, BaseApplication.textSizeLarge);
		ViewHelper.setTextSizeValue(scene2Text, BaseApplication.textSizeLarge);
		ViewHelper.setTextSizeValue(scene3Text, BaseApplication.textSizeLarge);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		readScreenMetrics();
		bindViews();
		buildDemoOrder();
	}

	/**
	 * The flag is set before the thread starts, so a second tap while loading is true starts
	 * nothing. The work in OrderLoadTask runs on a new thread, off the UI thread.
	 */
	private void loadOrderAsync() {
		if (!loading) {
			loading = true;
			new Thread(new OrderLoadTask(this)).start();
		}
	}

	// opens the panel on the given scene, switches to it, or closes it when already shown
	private void toggleScene3() {
		// An empty currentScene means nothing is open, so the scene is named and slid in directly.
		if (currentScene.equals("")) {
			currentScene = "scene3";
			showScene();
		} else if (currentScene.equals("scene3") || currentScene.equals("")) {
			// Tapping the tab of the open scene slides the panel out without changing
			// currentScene.
			hideScene();
		} else {
			// Another scene is open. currentScene is switched to this one before the slide-out
			// starts, and that slide-out carries a SwitchOutListener.
			currentScene = "scene3";
			hideSceneOut();
		}
	}

	/**
	 * Same three-way toggle as toggleScene3, using the name "scene2".
	 */
	private void toggleScene2() {
		if (currentScene.equals("")) {
			currentScene = "scene2";
			showScene();
		} else if (currentScene.equals("scene2") || currentScene.equals("")) {
			hideScene();
		} else {
			currentScene = "scene2";
			hideSceneOut();
		}
	}

	/**
	 * Same three-way toggle, using the name "scene1".
	 */
	private void toggleScene1() {
		if (currentScene.equals("")) {
			currentScene = "scene1";
			showScene();
		} else if (currentScene.equals("scene1") || currentScene.equals("")) {
			hideScene();
		} else {
			currentScene = "scene1";
			hideSceneOut();
		}
	}

	/**
	 * scene0Panel is named "scene" with no digit, which showScene also expects.
	 */
	private void toggleScene0() {
		if (currentScene.equals("")) {
			currentScene = "scene";
			showScene();
		} else if (currentScene.equals("scene") || currentScene.equals("")) {
			hideScene();
		} else {
			currentScene = "scene";
			hideSceneOut();
		}
	}

	/**
	 * Shows only the panel named by currentScene, makes the slide panel visible and gives the
	 * matching tab icon the xz drawable. An unrecognised name changes no visibility but still runs
	 * the animation.
	 */
	final void showScene() {
		if (currentScene.equals("scene")) {
			scene0Panel.setVisibility(View.VISIBLE);
			scene1Panel.setVisibility(View.GONE);
			scene2Panel.setVisibility(View.GONE);
			scene3Panel.setVisibility(View.GONE);
			slidePanel.setVisibility(View.VISIBLE);
			tabOneIcon.setImageResource(R.drawable.xz);
		} else if (currentScene.equals("scene1")) {
			scene0Panel.setVisibility(View.GONE);
			scene1Panel.setVisibility(View.VISIBLE);
			scene2Panel.setVisibility(View.GONE);
			scene3Panel.setVisibility(View.GONE);
			slidePanel.setVisibility(View.VISIBLE);
			tabTwoIcon.setImageResource(R.drawable.xz);
		} else if (currentScene.equals("scene2")) {
			scene0Panel.setVisibility(View.GONE);
			scene1Panel.setVisibility(View.GONE);
			scene2Panel.setVisibility(View.VISIBLE);
			scene3Panel.setVisibility(View.GONE);
			slidePanel.setVisibility(View.VISIBLE);
			tabThreeIcon.setImageResource(R.drawable.xz);
		} else if (currentScene.equals("scene3")) {
			scene0Panel.setVisibility(View.GONE);
			scene1Panel.setVisibility(View.GONE);
			scene2Panel.setVisibility(View.GONE);
			scene3Panel.setVisibility(View.VISIBLE);
			slidePanel.setVisibility(View.VISIBLE);
			tabFourIcon.setImageResource(R.drawable.xz);
		}
		// Slides up from unit * 9 pixels below its place to rest in 400 ms; with unit 100 it
		// starts 900 px lower.
		TranslateAnimation show = new TranslateAnimation(0, 0, unit * 9, 0);
		show.setDuration(400);
		slidePanel.startAnimation(show);
	}

	/**
	 * Same downward slide as hideScene but with a SwitchOutListener instead of
	 * HideAnimationListener. The toggles use it only when switching from one open scene to
	 * another.
	 */
	private void hideSceneOut() {
		TranslateAnimation hideOut = new TranslateAnimation(0, 0, 0, unit * 9);
		hideOut.setDuration(400);
		slidePanel.startAnimation(hideOut);
		hideOut.setAnimationListener(new SwitchOutListener(this));
	}

	/**
	 * Slides the panel down by unit * 9 over 400 ms. The toggles call it when the open scene's tab
	 * is tapped again.
	 */
	final void hideScene() {
		TranslateAnimation hide = new TranslateAnimation(0, 0, 0, unit * 9);
		hide.setDuration(400);
		slidePanel.startAnimation(hide);
		hide.setAnimationListener(new HideAnimationListener(this));
	}

	/**
	 * Builds a new MessageDialog on each call, replacing the stored reference.
	 */
	public void showMessageDialog(String message) {
		messageDialog = new MessageDialog(this);
		messageDialog.setMessage(message);
		messageDialog.show();
	}

	/**
	 * Copies seven fields out of orderResult, which must be non-null when this runs or the first
	 * getter throws NullPointerException.
	 */
	protected void loadOrderFields() {
		address = orderResult.getAddress();
		buyersName = orderResult.getBuyers_name();
		recipientName = orderResult.getRecipients();
		mobilePhone = orderResult.getMobile_phone();
		totalPrice = orderResult.getTotalPrice();
		orderGroupId = orderResult.getOrderGroupId();
		sellerInfos = orderResult.getSellerInfo();
	}

	public static void resetState() {
	}

	/**
	 * The four tabs map in order to scene0 through scene3. The head menu and the raw-id label only
	 * open a message dialog, and the action icon starts the background load.
	 */
	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.activity_order_tab_one:
			toggleScene0();
			break;
		case R.id.activity_order_tab_two:
			toggleScene1();
			break;
		case R.id.activity_order_tab_three:
			toggleScene2();
			break;
		case R.id.activity_order_tab_foure:
			toggleScene3();
			break;

		case R.id.activity_order_headmenu:
			showMessageDialog("scene");
			break;
		// Must equal the literal used in bindViews for scene1Label.
		case 2131362929:
			showMessageDialog("scene1");
			break;
		case R.id.activity_order_action:
			loadOrderAsync();
			break;
		}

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


	/**
	 * Stops the parent from intercepting this gesture and feeds the event to gestureDetector. It
	 * returns false, so the event is not consumed and the view's own handling still runs.
	 */
	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		Log.i("msg", "paramView.getId()=" + paramView.getId());
		paramView.getParent().requestDisallowInterceptTouchEvent(true);
		gestureDetector.onTouchEvent(paramMotionEvent);
		return false;
	}

	/**
	 * Created by a field initialiser, so it exists from construction, before onCreate has bound
	 * any view.
	 */
	SceneSwipeHandler hideSceneAction = new SceneSwipeHandler(this);
	
}
