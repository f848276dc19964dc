/*
 * Shows a product's order page: it sizes its views from screen metrics held in BaseApplication,
 * fills them with product, receiver and SKU data, and opens the comment, address and order-submit
 * screens from clicks. onCreate must run initScreenMetrics before setContentView and findViews,
 * because findViews applies the sizes and text sizes computed there. Background work runs on plain
 * threads through runnables that receive the activity (MatchDressLoader, PickupRunnable,
 * CollectRunnable), guarded by the package-private flags loadRequested, pickupPending and
 * collectPending. The chosen SKU id and its label view are static, so setSelectedSku can write
 * both without an instance, and the receiver views are refilled through onActivityResult.
 */
package com.pelneria.yida.myactivitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.models.MatchDressDetailModel;
import com.pelneria.yida.models.ProductNotifyModel;
import com.pelneria.yida.models.SkuinfoModel;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.SkuSelectDialog;
import com.pelneria.yida.widgets.ArrayWheelAdapter;
import com.pelneria.yida.widgets.WheelView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class NewOrderActivity extends BaseActivity implements View.OnClickListener, IndexListener {
	/**
	 * Static handle to the most recently created activity, assigned first thing in onCreate.
	 */
	public static NewOrderActivity instance = null;
	private int screenWidth;
	private int statusBarHeight;
	private int screenDpi;
	private int screenHeight;
	private int screenDensity;
	/**
	 * A third of BaseApplication.screenHeight, used in findViews as the title's text size in
	 * pixels; a screenHeight of 132 gives 44.
	 */
	private int thirdScreenHeight;
	private int unitSpacing;
	private int baseMargin;
	/**
	 * screenHeight / 1.65, truncated (132 gives 80); it is the square size of the collect icon and
	 * every arrow image, and a quarter of it is the bottom margin of the dot row.
	 */
	private int pagerHeight;
	private int imageWidth;
	private int imageCount;
	private int dotSize;
	private int dotMargin;
	private int smallGap;
	private int tinyGap;
	private int mediumGap;
	private int thirdGap;
	private int pagerBottomOffset;
	private int titleTextOffset;
	private int shopHeight;
	private RelativeLayout rootLayout;
	ViewPager imagePager;
	private RelativeLayout contentLayout;
	private FrameLayout pagerFrame;
	LinearLayout indicatorLayout;
	private TextView titleText;// 标题
	private ImageView backButton;
	private ImageView collectImage;
	private TextView priceText;// 商品价格
	private TextView numberText;// 商品分数
	private TextView productNameText;// 商品名字
	private TextView pickupCountText;// 自取人数
	private TextView commentCountText;
	private TextView ratingText;
	private RelativeLayout skuLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout receiverLayout;
	private RelativeLayout phoneLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout sizeLayout;
	private RelativeLayout shopLayout;
	private TextView sizeLabelText;
	private TextView receiverNameText;
	private TextView receiverPhoneText;
	private TextView addressText;
	TextView countText;
	private TextView countLabelText;
	private TextView submitButton;
	private TextView titleLabelText;
	private TextView shopInfoText;
	private TextView shopStatusText;
	private TextView shopTagOneText;
	private TextView shopTagTwoText;
	private ImageView arrowImage,countArrowImage;
	private ImageView commentArrowImage;
	private ImageView addressArrowImage;
	private CircleImageView shopAvatarImage;
	private ScrollView detailScrollView;
	private ArrayList cachedList = new ArrayList();
	/**
	 * Choices shown in the quantity wheel: the counts 1 to 36 as strings.
	 */
	String[] quantityOptions = { "1", "2", "3", "4", "5", "6", "7",
			"8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18",
			"19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29",
			"30", "31", "32", "33", "34", "35", "36" };
	WheelView quantityWheel;
	@SuppressWarnings("unused")
	private String sizeValue; // 尺寸
	private String colorValue;
	private String priceValue; // 价格
	private String productNameValue; // 产品名字
	private String numberValue; // 商品分数
	private String countValue; // 数量
	private String goodRateValue; // 好评率
	private String receiverNameValue; // 收件人名字
	private String receiverPhoneValue; // 收件人电话
	private String addressValue; // 收件人地址
	private String selfPickupValue;// 自取标识
	String addressId; // 收件人地址对应的addressid
	
	BitmapUtils bitmapUtils;
	List imageInfoList;
	private List skuList;
	/**
	 * Static, so setSelectedSku can update the label and the id from outside an instance;
	 * bindProductData seeds both from the first SKU, and the submit click sends skuId.
	 */
	private static TextView selectedSpecText;
	private static String skuId; 
	/**
	 * Created during construction, before onCreate has set up any view or metric.
	 */
	NewOrderController helper = new NewOrderController(this);
	public void loadMatchDress() {
		// The flag turns repeat calls into no-ops, and this class never clears it, so only the
		// first call starts a MatchDressLoader thread unless other code resets loadRequested.
		if (!loadRequested) {
			loadRequested = true;
			Thread loadThread = new Thread(new MatchDressLoader(NewOrderActivity.this));
			loadThread.start();
		}
	}
	
	/**
	 * Applies a loaded model only when its id equals expectedId, which initScreenMetrics sets; a
	 * null model, an empty id or a different id leaves everything unchanged.
	 */
	void applyMatchDressDetail(MatchDressDetailModel model) {
		if (model != null) {
			String id = model.getId();
			Log.i("msg",  "collection" + id);
			if (TextUtils.isEmpty(id)|| TextUtils.isEmpty(expectedId) || !id.equals(expectedId)) return;
			this.matchDressModel = model;
			String pickupCount = this.matchDressModel.getPickup_count();
			// A missing pickup count is shown as "0".
			String pickupText = TextUtils.isEmpty(pickupCount)? "0" : pickupCount;
			pickupCountText.setText(pickupText);
			// Normalizes the self-pickup flag to "yes" or "no" and sets the matching icon: empty,
			// "0" and "no" become "no", "yes" stays, and any other value, such as "1", becomes
			// "yes".
			selfPickupValue = this.matchDressModel.getSelf_pickup();
			if (TextUtils.isEmpty(selfPickupValue)) {
				selfPickupValue = "no";
				collectImage.setImageResource(2130837638);
			} else if (selfPickupValue.equals("yes")) {
				collectImage.setImageResource(2130837639);
			} else if (selfPickupValue.equals("0")
					|| selfPickupValue.equals("no")) {
				selfPickupValue = "no";
				collectImage.setImageResource(2130837638);
			} else {
				selfPickupValue = "yes";
				collectImage.setImageResource(2130837639);
			}
		}
	}

	/**
	 * Works only after some instance's findViews has assigned the static selectedSpecText; before
	 * that, the view is null and the call throws NullPointerException.
	 */
	public static void setSelectedSku(String specText, String selectedSkuId) {
		selectedSpecText.setText(specText);
		skuId = selectedSkuId;
	}

	/**
	 * Only backButton goes through this, so its click listener is set a second time, to the same
	 * activity, and it also gets this activity as its touch listener.
	 */
	private void bindClickAndTouch(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		  // Both codes must be 133: the request code matches the address row's
		  // startActivityForResult, and the result code comes from that screen; in that case data
		  // is required to be non-null.
		  if (requestCode == 133 && resultCode == 133) {
			    String name = data.getStringExtra("name");      
			    String number = data.getStringExtra("number");
			    String address = data.getStringExtra("address"); 
			    // Kept for the submit click; it stays null until an address is returned here.
			    addressId = data.getStringExtra("addressid"); 
			    addressText.setText(address);
				receiverPhoneText.setText(number);
				receiverNameText.setText(name);
			    
		  }
	}

	private void togglePickup() {
		// Because && binds tighter than ||, the thread starts whenever the value is "no"; for "0"
		// it starts only when neither pickupPending nor loadRequested is set.
		if (!pickupPending && !loadRequested && "0".equals(selfPickupValue)
				|| "no".equals(selfPickupValue)) {
			new Thread(new PickupRunnable(this)).start();
		}
	}

	private void applyLayoutSizes() {
		// The division runs first and truncates: with unitSpacing 20, 20/3 is 6, so frameOffset is
		// 60, and a screenHeight of 132 gives topMargin (132-60)/2 = 36.
		int frameOffset = unitSpacing / 3 * 10;
		int topMargin = (screenHeight - frameOffset) / 2;

		// A width of 0 leaves the width as laid out, so only the height changes here.
		setRelativeSize(rootLayout, 0, screenHeight);
		ViewHelper.setSize(backButton, screenHeight,screenHeight * 22 / 13);
		backButton.setPadding(screenHeight / 4, screenHeight / 4, screenHeight / 4,screenHeight / 4);
		ViewHelper.setMargins(backButton, topMargin, 10000, 10000, 10000);
		// In setLinearMargins, 10000 keeps that margin, so only the top margin changes.
		setLinearMargins(pagerFrame, 10000, baseMargin, 10000, 10000);
		ViewHelper
				.setMargins(detailScrollView, 10000, 10000, 10000, screenHeight);
		// The pager's height is screenHeight*7 + unitSpacing, for example 132*7+20 = 944; its
		// parent must be a FrameLayout for the cast in setFrameSize.
		setFrameSize(imagePager, screenWidth, pagerBottomOffset);
		setFrameMargins(priceText, baseMargin * 2, 0, 0, baseMargin);
		setFrameMargins(collectImage, 0, 0, baseMargin * 2, baseMargin);
		setFrameSize(collectImage, pagerHeight, pagerHeight);
		// The right margin is the icon's right margin plus its width plus one baseMargin: with
		// baseMargin 10 and pagerHeight 80, the icon ends 20 px from the edge and the count ends
		// 110 px from it; the bottom margin is 10 + 80/6 = 23.
		setFrameMargins(pickupCountText, 0, 0, baseMargin * 3 + pagerHeight,baseMargin + pagerHeight / 6);
		ViewHelper.setMargins(productNameText, baseMargin * 2, 0, 0, 0);
		setLinearSize(skuLayout, screenWidth, screenHeight);
		setRelativeSize(arrowImage, pagerHeight, pagerHeight);
		ViewHelper.setMargins(sizeLabelText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setMargins(selectedSpecText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setTextSizeValue(sizeLabelText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(selectedSpecText, BaseApplication.normalTextSize);
		setLinearSize(addressLayout, screenWidth, screenHeight * 2);
		setRelativeSize(addressArrowImage, pagerHeight, pagerHeight);
		setRelativeSize(receiverLayout, screenWidth, screenHeight);
		setRelativeSize(phoneLayout, screenWidth, screenHeight);
		ViewHelper.setMargins(receiverLayout, baseMargin * 2, 0, 0, 0);
		ViewHelper.setMargins(phoneLayout, baseMargin * 2, 0, 0, 0);
		// The size helpers skip only values of 0 or less, so 10000 here is applied as a literal
		// height, unlike the margin helpers, where 10000 means unchanged.
		setRelativeSize(addressText, screenWidth - unitSpacing * 8, 10000);
		ViewHelper.setMargins(receiverPhoneText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setTextSizeValue(receiverNameText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(receiverPhoneText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(addressText, BaseApplication.addressTextSize);
		ViewHelper.setMargins(countLabelText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setMargins(countText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setTextSizeValue(countLabelText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(countText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(numberText, BaseApplication.smallTextSize);
		setRelativeSize(countArrowImage, pagerHeight, pagerHeight);
		setLinearSize(sizeLayout, screenWidth, screenHeight);
		ViewHelper.setMargins(commentCountText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setMargins(ratingText, baseMargin * 2, 0, 0, 0);
		ViewHelper.setTextSizeValue(commentCountText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(ratingText, BaseApplication.normalTextSize);
		setRelativeSize(commentArrowImage, pagerHeight, pagerHeight);
		setLinearSize(commentLayout, screenWidth, screenHeight);
		setLinearSize(contentLayout, screenWidth, screenHeight);
		setLinearSize(shopLayout, screenWidth, shopHeight);
		// shopHeight is unitSpacing*10, so unitSpacing 20 gives a 200 px row and a 66 px avatar.
		setRelativeSize(shopAvatarImage, shopHeight / 3, shopHeight / 3);
		ViewHelper.setMargins(shopAvatarImage, baseMargin * 2, baseMargin * 4 / 3, 0,0);
		ViewHelper.setMargins(titleLabelText, baseMargin, baseMargin * 5 / 3, 0, 0);
		ViewHelper.setMargins(shopInfoText, baseMargin * 2, baseMargin * 5 / 3, 0, 0);
		// As with addressText, 10000 is applied as a literal width.
		setLinearSize(submitButton, 10000, screenHeight);
		setLinearSize(shopStatusText, 10000, screenHeight);
		// smallGap is screenWidth / 7.5, so a 1080 px screen gives tags 144/2 = 72 px high.
		setRelativeSize(shopTagOneText, screenHeight * 2, smallGap / 2);
		setRelativeSize(shopTagTwoText, screenHeight * 2, smallGap / 2);
		ViewHelper.setMargins(shopTagOneText, baseMargin * 7, 10000, 10000,baseMargin);
		ViewHelper.setMargins(shopTagTwoText, 10000, 10000, baseMargin * 7,baseMargin);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(productNameText, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(priceText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(pickupCountText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(titleLabelText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(shopInfoText, BaseApplication.smallTextSize);
		ViewHelper.setTextSizeValue(submitButton, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(shopStatusText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(shopTagOneText, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(shopTagTwoText, BaseApplication.normalTextSize);
	}

	/**
	 * The cast needs the view's parent to be a FrameLayout and throws ClassCastException
	 * otherwise; a width or height of 0 or less keeps the current value.
	 */
	private void setFrameSize(View view, int width, int height) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		if (width > 0)
			layoutParams.width = width;
		if (height > 0)
			layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * The same rule as setFrameSize, for children of a LinearLayout.
	 */
	private void setLinearSize(View view, int width, int height) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (width > 0)
			layoutParams.width = width;
		if (height > 0)
			layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	/**
	 * The same rule as setFrameSize, for children of a RelativeLayout.
	 */
	private void setRelativeSize(View view, int width, int height) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (width > 0)
			layoutParams.width = width;
		if (height > 0)
			layoutParams.height = height;
		view.setLayoutParams(layoutParams);
	}

	// 10000 leaves the margin unchanged
	public static void setLinearMargins(View view, int leftMargin,
			int topMargin, int rightMargin, int bottomMargin) {
		// The cast needs a LinearLayout parent; any value other than 10000, including negatives,
		// is written as given.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (topMargin != 10000)
			layoutParams.topMargin = topMargin;
		if (leftMargin != 10000)
			layoutParams.leftMargin = leftMargin;
		if (rightMargin != 10000)
			layoutParams.rightMargin = rightMargin;
		if (bottomMargin != 10000)
			layoutParams.bottomMargin = bottomMargin;
		view.setLayoutParams(layoutParams);
	}

	// 10000 leaves the margin unchanged
	public static void setFrameMargins(View view, int leftMargin, int topMargin,
			int rightMargin, int bottomMargin) {
		// The same rule as setLinearMargins, for children of a FrameLayout.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		if (topMargin != 10000)
			layoutParams.topMargin = topMargin;
		if (leftMargin != 10000)
			layoutParams.leftMargin = leftMargin;
		if (rightMargin != 10000)
			layoutParams.rightMargin = rightMargin;
		if (bottomMargin != 10000)
			layoutParams.bottomMargin = bottomMargin;
		view.setLayoutParams(layoutParams);
	}

	private void initScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		statusBarHeight = BaseApplication.statusBarHeight;
		screenDpi = BaseApplication.screenDpi;
		screenHeight = BaseApplication.screenHeight;
		// The cast drops the fraction, so a density of 2.75 becomes 2.
		screenDensity = (int) BaseApplication.density;
		unitSpacing = BaseApplication.unitSpacing;
		baseMargin = BaseApplication.baseMargin;
		// Every derived size truncates: with screenHeight 132 and screenWidth 1080, pagerHeight is
		// 80, dotSize 32, imageWidth 551, dotMargin 8, smallGap 144, tinyGap 18, mediumGap 171 and
		// thirdGap 500.
		int shortestEdge = screenHeight;  thirdScreenHeight = shortestEdge/ 3;
		pagerHeight = (int) (shortestEdge / 1.65);
		imageWidth = (int) (screenWidth/ 1.96);
		dotSize = (int) (shortestEdge / 4.125);
		dotMargin = screenWidth / 135;
		smallGap = (int) (screenWidth / 7.5);
		tinyGap = screenWidth / 60;
		mediumGap = (int) (screenWidth / 6.3);
		thirdGap = (int) (screenWidth / 2.16);
		pagerBottomOffset = shortestEdge * 7 + unitSpacing;
		titleTextOffset = shortestEdge * 5 - unitSpacing;
		shopHeight = unitSpacing * 10;
		bitmapUtils = new BitmapUtils(this);
		imageInfoList = null;
		// Seeds matchDressModel with a fixed id and copies it into expectedId, so
		// applyMatchDressDetail later accepts only a model with that same id.
		matchDressModel = new MatchDressDetailModel();
		matchDressModel.setId("single_14160");
		expectedId = matchDressModel.getId();
	}

	private void collectProduct() {
		// When collectPending is set, a toast is shown instead of starting a thread; this class
		// reads the flag but never sets it.
		if (!collectPending) {
			new Thread(new CollectRunnable(this)).start();
		} else {
			MsgUtils.showToastMessage("正在收藏中", this, 9);
		}
	}

	/**
	 * Package-private, so they are visible to the runnables in this package; in this class only
	 * loadMatchDress writes loadRequested.
	 */
	boolean loadRequested;
	boolean collectPending;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// Metrics must exist before findViews, which applies them through applyLayoutSizes and the
		// title text size.
		initScreenMetrics();
		productId = "d306fdd7-c39d-4807-92b4-079b3c245d5c";
		setContentView(2130903130);
		findViews();
		initPlaceholder();
		// Both start background threads once the views exist, and collectProduct runs on every
		// creation.
		loadMatchDress();
		collectProduct();
	}

	/**
	 * Empty, though onCreate still calls it between findViews and loadMatchDress.
	 */
	private void initPlaceholder() {
		
	}

	/**
	 * Resolves each view by its raw id and only then sizes them, so applyLayoutSizes must follow
	 * the last lookup; onClick switches on these same ids.
	 */
	private void findViews() {
		rootLayout = (RelativeLayout) findViewById(2131362734);

		pagerFrame = (FrameLayout) findViewById(2131362738);
		imagePager = (ViewPager) findViewById(2131362739);
		priceText = (TextView) findViewById(2131362741);
		collectImage = (ImageView) findViewById(2131362743);
		pickupCountText = (TextView) findViewById(2131362742);

		contentLayout = (RelativeLayout) findViewById(2131362744);
		productNameText = (TextView) findViewById(2131362745);
		skuLayout = (RelativeLayout) findViewById(2131362746);
		sizeLabelText = (TextView) findViewById(2131362747);
		selectedSpecText = (TextView) findViewById(2131362748);
		arrowImage = (ImageView) findViewById(2131362749);
		addressLayout = (RelativeLayout) findViewById(2131362754);
		receiverNameText = (TextView) findViewById(2131362756);
		receiverPhoneText = (TextView) findViewById(2131362757);
		receiverLayout = (RelativeLayout) findViewById(2131362755);
		phoneLayout = (RelativeLayout) findViewById(2131362758);
		addressText = (TextView) findViewById(2131362759);
		addressArrowImage=(ImageView) findViewById(2131362760);
		commentLayout = (RelativeLayout) findViewById(2131362761);
		commentCountText = (TextView) findViewById(2131362762);
		commentArrowImage = (ImageView) findViewById(2131362765);
		ratingText = (TextView) findViewById(2131362763);
		numberText = (TextView) findViewById(2131362764);
		sizeLayout = (RelativeLayout) findViewById(2131362750);
		countLabelText = (TextView) findViewById(2131362751);
		countArrowImage = (ImageView) findViewById(2131362753);
		countText = (TextView) findViewById(2131362752);

		backButton = (ImageView) findViewById(2131362735);
		titleText = (TextView) findViewById(2131362736);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the title size is thirdScreenHeight pixels.
		titleText.setTextSize(0, thirdScreenHeight);
		shopLayout = (RelativeLayout) findViewById(2131362766);
		shopAvatarImage = (CircleImageView) findViewById(2131362767);
		titleLabelText = (TextView) findViewById(2131362768);
		shopInfoText = (TextView) findViewById(2131362769);
		submitButton = (TextView) findViewById(2131362773);
		shopStatusText = (TextView) findViewById(2131362774);
		shopTagOneText= (TextView) findViewById(2131362770);
		shopTagTwoText= (TextView) findViewById(2131362771);

		detailScrollView = (ScrollView) findViewById(2131362737);
		applyLayoutSizes();
		// Listeners are attached after sizing, and all of them route to onClick.
		skuLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sizeLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		collectImage.setOnClickListener(this);
		bindClickAndTouch(backButton);
	
	}

	boolean pickupPending;
	String expectedId;
	MatchDressDetailModel matchDressModel;
	ProductNotifyModel productModel;

	String productId;

	final void bindProductData() {
		// productModel must be set and its SKU list must not be empty, since index 0 supplies the
		// price and, below, the default SKU.
		priceValue = ((SkuinfoModel) productModel.getSkuinfo().get(0)).getPrice();
		priceText.setText(this.priceValue);// 价格
		productNameValue = productModel.getProductname();
		productNameText.setText(this.productNameValue);// 名字
		numberValue = productModel.getNumber();
		goodRateValue = productModel.getGoodrate();
		// Number and rating are joined with no separator, and String.valueOf turns a null number
		// into "null".
		numberText.setText(String.valueOf(numberValue) + goodRateValue);// 分数
		addressValue = productModel.getAddress();
		addressText.setText(this.addressValue);// 收件人地址
		receiverNameValue=productModel.getReceived_name();
		receiverNameText.setText(this.receiverNameValue);// 收件人名字
		receiverPhoneValue=productModel.getReceived_phone();
		receiverPhoneText.setText(this.receiverPhoneValue);// 收件人电话
		imageInfoList = productModel.getImageinfo();
		// The dots are built before the pager because both read imageInfoList; each call adds
		// another set of dots to the same layout.
		initIndicatorDots();
		initImagePager();
		scheduleRefresh();
		skuList = productModel.getSkuinfo();
		sizeValue = ((SkuinfoModel) skuList.get(0)).getSize();
		colorValue = ((SkuinfoModel) skuList.get(0)).getColor();
		// Overwrites the static skuId with the first SKU, so any earlier choice made through
		// setSelectedSku is replaced whenever this runs.
		skuId = ((SkuinfoModel) skuList.get(0)).getSkuid();
		selectedSpecText.setText(colorValue+" "+sizeValue);
		
	}

	private void scheduleRefresh() {
		// The Handler binds to the calling thread's Looper, so this must run on a thread that has
		// one; the delay is 30,000,000 ms, about 8.3 hours.
		Handler handler = new Handler();
		handler.postDelayed(new RefreshRunnable(this, handler), 30000000L);
	}

	private OrderImagePagerAdapter pagerAdapter;
	/**
	 * Created during construction and given this activity before any view exists.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new OrderPageChangeListener(
			this);

	private void initImagePager() {
		pagerAdapter = new OrderImagePagerAdapter(this);
		imagePager.setAdapter(pagerAdapter);
		imagePager.setOnPageChangeListener(pageChangeListener);
		// The pager starts at index 1, not at the first page.
		imagePager.setCurrentItem(1);
	}

	private void initIndicatorDots() {
		imageCount = imageInfoList.size();
		indicatorLayout = (LinearLayout) findViewById(2131362740);
		FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
				-2, -2);
		// With pagerHeight 80, the row sits 20 px above the bottom and is centred horizontally.
		indicatorParams.bottomMargin = pagerHeight / 4;
		indicatorParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		indicatorLayout.setLayoutParams(indicatorParams);
		for (int dotIndex = 0; dotIndex < imageInfoList.size(); dotIndex++) {
			View dotView = new View(this);
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
					dotSize, dotSize);
			dotParams.leftMargin = dotMargin;
			dotView.setBackgroundResource(2130837800);
			// Each dot starts disabled; the page change listener, which can reach indicatorLayout,
			// is where a dot's state can differ.
			dotView.setEnabled(false);
			dotView.setLayoutParams(dotParams);
			indicatorLayout.addView(dotView);
		}
	}

	int pageIndex;

	@Override
	public void onClick(View view) {
		// Back finishes the activity, the collect icon toggles pickup, the SKU row opens the
		// selector, the quantity row opens the wheel, the comment row opens comments for
		// productId, submit opens the order screen, and the address row waits for a result with
		// code 133; clicks on the title fall to default.
		int viewId = view.getId();
		switch (viewId) {
		case 2131362735:
			finish();
			break;
		case 2131362743:
			togglePickup();
			break;
		case 2131362746:
			showSkuSelector();
			break;
		case 2131362750:
			showQuantityDialog();
			break;
		case 2131362761:
			Intent intent0 = new Intent(this, ProductCommentActivity.class);
			intent0.putExtra("productid", productId);
			startActivity(intent0);
			break;
		case 2131362773:
			// The count, receiver and address are read from the views at click time, so whatever
			// they show, including text set by onActivityResult, is sent; addressId is null if no
			// address was returned.
			countValue = countText.getText().toString();
			Intent intent1 = new Intent(this, SubmitOrderActivity.class);
			
			intent1.putExtra("pnm", productModel);
			intent1.putExtra("countOut", countValue);
			intent1.putExtra("skuinfoId", skuId);
			intent1.putExtra("address", addressText.getText().toString());
			intent1.putExtra("name", receiverNameText.getText().toString());
			intent1.putExtra("number", receiverPhoneText.getText().toString());
			intent1.putExtra("addressid", addressId);
			startActivity(intent1);
			break;
		case 2131362754:
			Intent intent2 = new Intent(this, com.pelneria.yida.myactivitys.InPutAddressActivity.class);
			startActivityForResult(intent2, 133); 
			break;
		
		default:
			break;
		}
	}

	int selectedPosition = 0;

	private void showQuantityDialog() {
		// A new dialog and wheel are built on every call; WheelView.TEXT_SIZE is static, so
		// setting it affects every wheel created afterwards.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("数量");
		quantityWheel = new WheelView(this);
		WheelView.TEXT_SIZE = BaseApplication.normalTextSize;
		alertDialog.setButton("确定", positiveListener);
		alertDialog.setButton2("取消", negativeListener);
		// The wheel shows five of the 36 options at a time.
		quantityWheel.setVisibleItems(5);
		quantityWheel.setAdapter(new ArrayWheelAdapter<String>(quantityOptions));
		alertDialog.setView(quantityWheel);
		alertDialog.show();
	}

	/**
	 * Created with the activity and reused by every quantity dialog; each receives this activity,
	 * through which it can reach the package-private quantityWheel and countText.
	 */
	private DialogInterface.OnClickListener positiveListener = new QuantityConfirmListener(this);
	private DialogInterface.OnClickListener negativeListener = new QuantityCancelListener(this);

	/**
	 * Index changes are ignored.
	 */
	@Override
	public void onIndexChanged(int position) {
	}

	// 选择尺码的弹出框
	private SkuSelectDialog skuSelectDialog;

	public void showSkuSelector() {
		// A new dialog is built on every call and given skuList, which stays null until
		// bindProductData runs.
		skuSelectDialog = new SkuSelectDialog(this);
		skuSelectDialog.setSkuList(skuList);
		skuSelectDialog.showDialog();
	}

	/**
	 * This and the lifecycle overrides below only forward to the superclass.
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

}
