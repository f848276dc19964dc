/*
 * Shows an order confirmation screen: the OrderModel passed in the launching intent under "om" is
 * read, a background load is started once, and the views are then sized from BaseApplication's
 * screen metrics. onCreate fixes the order: the layout is inflated before any findViewById, and
 * initSizes runs before bindViews because applyLayoutSizes reads the size fields. fillOrderFields
 * copies buyer, recipient, address, phone, price, group id and seller data out of orderBackModel
 * into the activity's fields. Only the back button gets a click listener, and it finishes the
 * activity.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.OrderBackModel;
import com.pelneria.yida.models.OrderModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.List;

/**
 * 生成订单
 * 
 */

public class PayForOrderActivity   extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	private String orderGroupId;// 订单组编号
	private String totalPrice;// 总价

	private String mobilePhone;// 手机号码
	private String buyersName;// 买家姓名
	private String address;// 地址
	private String recipients;// 收件人

	/**
	 * Raw List with no element type, so callers must cast each element they read.
	 */
	private List sellerInfo;// 商家信息

	/**
	 * Set before the load thread starts, so repeated calls to startOrderLoad create at most one
	 * thread per activity instance.
	 */
	boolean orderRequested;
	OrderModel orderModel;
	OrderBackModel orderBackModel;

	

	private int screenWidth;// 宽
	private int screenHeight;// 高
	private int density;// dpi
	private int unit;// 相对单位
	private int textSize;// 字体尺寸
	private int margin;// 间距
	private int smallMargin;// 小间距
	private int unitTimes11;
	private int unitTimes14;
	private int unitTimes16;
	private int unitTimes18;

	private RelativeLayout headerLayout;
	private ImageView backButton;
	private TextView titleText;

	private TextView labelText;

	private RelativeLayout buyerLayout;
	private TextView buyerNameText;
	private TextView phoneText;

	private RelativeLayout recipientLayout;
	private TextView recipientText;
	private EditText addressInput;

	private View divider;

	private TextView confirmText;

	private void readOrderExtra() {
		// getSerializableExtra returns null when the "om" extra is absent, so orderModel can be
		// null after this.
		orderModel = (OrderModel) getIntent().getSerializableExtra("om");
	}

	private void startOrderLoad() {
		if (!orderRequested) {
			orderRequested = true;
			// The task gets a reference to this activity and runs on a new thread, not the UI
			// thread.
			new Thread(new OrderLoadTask2(this)).start();
		}

	}

	private void initSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		// The int cast truncates a fractional density, e.g. 2.75 becomes 2.
		density = (int) BaseApplication.density;
		unit = BaseApplication.unit;
		textSize = (int) BaseApplication.textSize;
		margin = BaseApplication.margin;
		smallMargin = BaseApplication.smallMargin;
		// The multiples are truncated toward zero, e.g. unit 100 gives 110, 160, 180 and 140.
		unitTimes11 = (int) (unit * 1.1);
		unitTimes16 = (int) (unit * 1.6);
		unitTimes18 = (int) (unit * 1.8);
		unitTimes14 = (int) (unit * 1.4);
	}

	private void bindViews() {

		headerLayout = (RelativeLayout) findViewById(R.id.title_header);// 顶部头信息
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = (ImageView) findViewById(R.id.title_back);
		labelText = (TextView) findViewById(R.id.known_number_label);// 已确认商品数量
		buyerLayout = (RelativeLayout) findViewById(R.id.buyer_info_layout);// 买家信息布局
		buyerNameText = (TextView) findViewById(R.id.buyerName);// 买家姓名
		phoneText = (TextView) findViewById(R.id.phone_number);// 电话
		recipientLayout = (RelativeLayout) findViewById(R.id.recipient_info_layout);// 收件人信息布局
		recipientText = (TextView) findViewById(R.id.recipient);// 收件人
		addressInput = (EditText) findViewById(R.id.address);// 地址
		divider = findViewById(R.id.divider_pay);// 分割线
		confirmText = (TextView) findViewById(R.id.confirm);// 下单按钮

		// Must run after all the findViewById calls above, because it sizes those views and would
		// hit null references otherwise.
		applyLayoutSizes();

		// The confirm text gets no listener here, so onClick handles only the back button.
		backButton.setOnClickListener(this);

	}

	private void applyLayoutSizes() {
		ViewHelper.setSize(headerLayout, screenWidth, unit);
		ViewHelper.setSize(backButton, unit, unit);
		// A quarter of the unit is padded on each side, e.g. unit 100 leaves a 50x50 pixel area
		// for the image inside a 100x100 view.
		backButton.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
		ViewHelper.setSizeAndMargins(backButton, unit, unit, margin, 10000);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.primaryTextSize);
		ViewHelper.setMargins(labelText, 10000, unitTimes14, 10000, 10000);
		ViewHelper.setTextSizeValue(labelText, BaseApplication.primaryTextSize);
		ViewHelper.setSize(buyerLayout, screenWidth, unit);
		ViewHelper.setMargins(buyerLayout, margin * 3, unit * 2, 10000, 10000);
		ViewHelper.setTextSizeValue(buyerNameText, BaseApplication.primaryTextSize);
		ViewHelper.setMargins(phoneText, margin * 4, 0, 0, 0);
		ViewHelper.setTextSizeValue(phoneText, BaseApplication.primaryTextSize);

		ViewHelper.setSize(recipientLayout, screenWidth, unit);
		ViewHelper.setMargins(recipientLayout, margin * 3, 0, 10000, 10000);
		ViewHelper.setTextSizeValue(recipientText, BaseApplication.primaryTextSize);
		ViewHelper.setMargins(addressInput, margin * 4, 0, 0, 0);
		ViewHelper.setTextSizeValue(addressInput, BaseApplication.primaryTextSize);
		ViewHelper.setMargins(divider, margin * 4, 0, margin * 6, 10000);
		// Width is the screen width minus six margins, matching the three-margin insets on the
		// left and right set next, e.g. 1080 - 6*20 = 960 centred in the screen.
		ViewHelper.setSize(confirmText, screenWidth - margin * 6, unitTimes16);
		ViewHelper.setMargins(confirmText, margin * 3, unit, margin * 3, 10000);
		ViewHelper.setTextSizeValue(confirmText, BaseApplication.primaryTextSize);
	}

	/**
	 * 传递订单参数
	 */

	protected void fillOrderFields() {
		// orderBackModel must be non-null when this runs, or the first getter call throws
		// NullPointerException.
		address = orderBackModel.getAddress();
		buyersName = orderBackModel.getBuyers_name();
		recipients = orderBackModel.getRecipients();
		mobilePhone = orderBackModel.getMobile_phone();
		totalPrice = orderBackModel.getTotalPrice();
		orderGroupId = orderBackModel.getOrderGroupId();
		sellerInfo = orderBackModel.getSellerInfo();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay_for_order);
		readOrderExtra();
		// The load thread starts before initSizes and bindViews, so the task runs alongside the
		// rest of onCreate.
		startOrderLoad();
		initSizes();
		bindViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Built at construction with a reference to this activity, so it exists before onCreate runs.
	 */
	OrderHandler orderHandler = new OrderHandler(this);
}
