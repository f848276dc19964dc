/*
 * First step of phone registration: collects a phone number, asks the SMS SDK to text a
 * verification code to it, then hands the number to MsgExperimentalSecondActivity and finishes
 * itself. onCreate initialises the SDK and then runs initValues, which copies screen metrics from
 * BaseApplication, before initViews and layout, which need those metrics. Pressing Enter
 * (dispatchKeyEvent) or tapping the next label (onClick) runs the same request-and-forward
 * sequence, throttled by ViewHelper.isRapidTap800. The terms text opens RegisterRuleActivity, and
 * the back icon only finishes this screen.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.zhuge.analysis.stat.ZhugeSDK;

public class MsgExperimentalActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	private static String appKey = "YOUR_SMSSDK_APP_KEY";
	private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
	private int screenWidth, smallGap, mediumGap, screenHeight, statusBarHeight,
			gapUnit, cornerRadius, iconSize, buttonHeight;
	private RelativeLayout rlTitleInput, rlPhoneNumber, rlGetCode;
	private ImageView ibLeft;
	private TextView tvTitle, tvNext, tvRegister, tvPhone, tvCode, countText,
			tvMessage;
	private EditText etPhone;
	private View view1, view2, view3;
	private String fromFlag;
	private PhoneHandler handler = new PhoneHandler(this);

	/**
	 * 初始化一些值
	 */
	private void initValues() {
		screenWidth = BaseApplication.screenWidth;
		smallGap = BaseApplication.smallGap;
		mediumGap = BaseApplication.mediumGap;
		screenHeight = BaseApplication.screenHeight;
		statusBarHeight = (int) BaseApplication.statusBarHeight;
		gapUnit = BaseApplication.gapUnit;
		cornerRadius = BaseApplication.cornerRadius;
		// Scales with width: a 1080 px wide screen gives 1080 / 13.5 = 80.
		iconSize = (int) (screenWidth / 13.5);
		// Truncated to int: a screenHeight of 170 gives 170 / 1.7 = 100.
		buttonHeight = (int) (screenHeight / 1.7);
		// Null when the launching intent has no "from" extra; onClick forwards it unchanged to the
		// next screen.
		fromFlag = this.getIntent().getStringExtra("from");
	}

	/**
	 * 初始化布局，更新UI
	 */
	private void initViews() {
		view1 = (View) findViewById(R.id.register_view1);
		view2 = (View) findViewById(R.id.register_view2);
		view3 = (View) findViewById(R.id.register_view3);

		// 最外层的三个父控件
		rlTitleInput = (RelativeLayout) findViewById(R.id.register_rl_title_input);
		rlPhoneNumber = (RelativeLayout) findViewById(R.id.register_rl_get_phone);
		rlGetCode = (RelativeLayout) findViewById(R.id.register_rl_next);

		tvPhone = (TextView) findViewById(R.id.register_tv_phone);
		tvCode = (TextView) findViewById(R.id.register_tv_code);
		tvTitle = (TextView) findViewById(R.id.register_tv_title);
		tvNext = (TextView) findViewById(R.id.register_tv_input_code);
		tvRegister = (TextView) findViewById(2131362657);
		tvMessage = (TextView) findViewById(R.id.register_tv_title_message);
		countText = (TextView) findViewById(R.id.register_tv_count);

		// Colours characters 6 to 13 (the end index 14 is exclusive), 8 characters in all. The
		// layout text must be at least 14 characters long, or setSpan throws
		// IndexOutOfBoundsException.
		SpannableStringBuilder style = new SpannableStringBuilder(countText
				.getText().toString());
		style.setSpan(new ForegroundColorSpan(Color.BLUE), 6, 14,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		countText.setText(style);

		etPhone = (EditText) findViewById(R.id.register_tv_get_code);
		ibLeft = (ImageView) findViewById(R.id.register_ib_leave);

		// Must run after every findViewById above, because layout sizes and styles these fields
		// directly.
		layout();

		// Brings up the phone-number keypad for the number field.
		etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
		countText.setOnClickListener(this);
		tvNext.setOnClickListener(this);
		ibLeft.setOnClickListener(this);

	}

	/**
	 * 针对不同手机进行布局
	 */
	private void layout() {
		ViewHelper.setSize(rlTitleInput, screenWidth,
				screenHeight);
		ViewHelper.setSize(rlPhoneNumber, screenWidth,
				screenHeight);
		ViewHelper.setSize(rlGetCode, screenWidth,
				screenHeight);
		// Each of the three views is 2 px wide and a quarter of screenHeight tall, for example 50
		// px when screenHeight is 200.
		ViewHelper
				.setSize(view1, 2, screenHeight / 4);
		ViewHelper
				.setSize(view2, 2, screenHeight / 4);
		ViewHelper
				.setSize(view3, 2, screenHeight / 4);

		ViewHelper.setMargins(view2, gapUnit, 10000,
				10000, 10000);
		ViewHelper.setMargins(rlPhoneNumber, gapUnit,
				gapUnit, gapUnit, 10000);
		ViewHelper.setMargins(rlGetCode, gapUnit, gapUnit,
				gapUnit, 10000);

		ViewHelper.setMargins(tvNext, 10000, 10000, gapUnit,
				10000);
		ViewHelper.setMargins(tvRegister, gapUnit * 2, gapUnit,
				10000, 10000);
		ViewHelper.setMargins(tvPhone, gapUnit, 10000, 10000,
				10000);
		ViewHelper.setMargins(tvCode, 10000, 10000, gapUnit,
				10000);
		ViewHelper.setMargins(tvMessage, gapUnit, 10000,
				10000, 10000);
		ViewHelper.setMargins(countText, gapUnit, gapUnit,
				10000, 10000);
		ViewHelper.setMargins(etPhone, gapUnit, 10000,
				10000, 10000);


		ViewHelper.setTextSizeValue(tvTitle, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(tvNext, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvRegister, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvPhone, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvCode, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvMessage, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(etPhone, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(countText, BaseApplication.normalTextSize);

		ViewHelper.setSize(ibLeft, screenHeight,
				screenHeight);
		// A fifth of the icon's side goes to padding on each edge. With screenHeight 100, that is
		// 20 px per side, leaving 60 x 60 for the image.
		ibLeft.setPadding(screenHeight / 5, screenHeight / 5,
				screenHeight / 5, screenHeight / 5);
		// Applies the same square size again, together with a left margin of gapUnit.
		ViewHelper.setSizeAndMargins(ibLeft, screenHeight,
				screenHeight, gapUnit, 10000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first_register);
		// Initialised before the views exist, so a request made from the UI finds the SDK ready.
		SMSSDK.initSDK(this, appKey, appSecret);
		initValues();
		initViews();
	}

	/**
	 * 结束活动并关闭当前界面
	 */
	private void closeActivity() {
		MsgExperimentalActivity.this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/******************************** 生命周期的设置 ********************************/
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		ZhugeSDK.b().a(getApplicationContext());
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
	 * Both the down and up actions of Enter match this check. ViewHelper.isFastClick is the only
	 * gate between them.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key code is tested. Empty input reaches the toast without passing through the
		// throttle, because the emptiness check comes first.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (!TextUtils.isEmpty(etPhone.getText().toString())) {
				if (!ViewHelper.isRapidTap800()) {
					// "86" is passed as the country calling code. The number is sent exactly as
					// typed, with no check beyond being non-empty.
					SMSSDK.getVerificationCode("86", etPhone.getText()
							.toString());
					ZhugeTracker buyDialog = new ZhugeTracker();
					buyDialog.setContext(getApplicationContext());
					// Only this Enter path records an analytics event; the click path in onClick
					// does not.
					buyDialog.trackRegisterAction("完成手机号上输入");
					Intent intent = new Intent(MsgExperimentalActivity.this,
							MsgExperimentalSecondActivity.class);
					// Forwards the number but not "from", so on this path the second screen reads
					// sourceFrom as null.
					intent.putExtra("number", etPhone.getText().toString());
					startActivity(intent);
					// Because this screen finishes here, the second screen's back icon has to
					// start a fresh MsgExperimentalActivity to return.
					closeActivity();
				}
			} else {
				Toast.makeText(MsgExperimentalActivity.this, "电话号码不能为空",
						2).show();
			}
		}
		// Always hands the event on to super, so the focused EditText still receives the key.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		// One throttle check covers all three click targets.
		if (!ViewHelper.isRapidTap800()) {
			switch (v.getId()) {
			case R.id.register_tv_count:
				startActivity(new Intent(MsgExperimentalActivity.this,
						RegisterRuleActivity.class));
				break;
			case R.id.register_tv_input_code:
				// Same request as the Enter path, but this branch also forwards fromFlag and
				// records no analytics event.
				if (!TextUtils.isEmpty(etPhone.getText().toString())) {
					SMSSDK.getVerificationCode("86", etPhone.getText()
							.toString());
					Intent intent = new Intent(MsgExperimentalActivity.this,
							MsgExperimentalSecondActivity.class);
					intent.putExtra("number", etPhone.getText().toString());
					intent.putExtra("from", fromFlag);
					startActivity(intent);
					closeActivity();
				} else {
					Toast.makeText(MsgExperimentalActivity.this, "电话号码不能为空",
							2).show();
				}
				break;
			case R.id.register_ib_leave:
				closeActivity();
				break;
			default:
				break;
			}
		}
	}
}
