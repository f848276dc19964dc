/*
 * Second step of phone registration: shows the number received as the "number" extra, lets the
 * user type the SMS code, and submits code and number through the SMS SDK. onCreate reads extras
 * and metrics, builds the views, then initialises the SDK and registers SmsEventHandler. It then
 * starts a 60-second countdown, since the first screen has already requested a code. The submit
 * label and the Enter key both call submitVerificationCode, and the outcome comes back through the
 * registered handler, not as a return value. The receive row requests a fresh code and restarts
 * the countdown unless isFird is set, and onDestroy removes the handlers registered by initSms.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import com.zhuge.analysis.stat.ZhugeSDK;

public class MsgExperimentalSecondActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	private static String appKey = "YOUR_SMSSDK_APP_KEY";
	private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
	private int screenWidth, smallGap, mediumGap, screenHeight, statusBarHeight,
			gapUnit, cornerRadius, buttonWidth, iconSize, buttonHeight;
	private RelativeLayout rlLeave, rlRegister, rlPhone, rlReceive, rlCode;
	private ImageView ibLeft;
	private TextView tvTitle, tvRegister, tvMessage, tvPhoneNumber;
	/**
	 * tvTimer, isFird and handler are package-private, so other classes in this package can reach
	 * them.
	 */
	TextView tvTimer;
	private EditText tvRightCode;
	/**
	 * Defaults to false, so a tap on the receive row requests a new code until isFird becomes
	 * true.
	 */
	boolean isFird;

	private View view;

	/**
	 * Runs for 60000 ms with a 1000 ms interval, about 60 ticks. This one instance is started in
	 * onCreate and started again by the receive row.
	 */
	private CountDownTimer countDownTimer = new MyCountDownTimer(this, 60000,
			1000);
	/**
	 * codeHandler and handler are both constructed with this activity when the activity object is
	 * created.
	 */
	private CodeHandler codeHandler = new CodeHandler(this);
	Handler handler = new SmsResultHandler(this);

	/**
	 * 初始化短信SDK
	 */
	private void initSms() {
		// 初始化短信SDK
		SMSSDK.initSDK(this, appKey, appSecret);
		// 注册监听器
		SMSSDK.registerEventHandler(new SmsEventHandler(this));
	}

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
		iconSize = (int) (screenWidth / 13.5);
		buttonHeight = (int) (screenHeight / 1.7);
		// With a 1080 px wide screen this gives 450 px. rlPhone and rlReceive share this width and
		// together span 900 px.
		buttonWidth = (int) (screenWidth / 2.4);
		// The number passed by the first screen. It is displayed, and it is reused for both resend
		// and submit, so no later step asks for it again.
		phoneNumber = this.getIntent().getStringExtra("number");
		sourceFrom = this.getIntent().getStringExtra("from");
	}

	/**
	 * Declared after initValues, which Java allows for instance fields.
	 */
	String phoneNumber, sourceFrom;

	/**
	 * 初始化布局，更新UI
	 */
	private void initViews() {
		view = (View) findViewById(R.id.register_second_view2);

		rlLeave = (RelativeLayout) findViewById(R.id.register_second_rl_leave);
		rlRegister = (RelativeLayout) findViewById(R.id.register_second_rl_register);
		rlCode = (RelativeLayout) findViewById(R.id.register_second_rl_code);
		rlPhone = (RelativeLayout) findViewById(R.id.register_second_rl_phone);
		rlReceive = (RelativeLayout) findViewById(R.id.register_second_rl_receive);
		tvTimer = (TextView) findViewById(R.id.register_second_tv_timer);

		tvTitle = (TextView) findViewById(2131362670);
		tvRegister = (TextView) findViewById(R.id.register_second_tv_register);
		tvMessage = (TextView) findViewById(2131362673);
		tvPhoneNumber = (TextView) findViewById(R.id.register_second_tv_phone);

		// 返回按键的组件
		ibLeft = (ImageView) findViewById(R.id.register_second_iv_leave);

		tvRightCode = (EditText) findViewById(R.id.register_second_tv_right_phone_payment);

		layout();

		// Colours characters 6 to 11 (end index 12 exclusive), so tvMessage's layout text needs at
		// least 12 characters.
		SpannableStringBuilder style = new SpannableStringBuilder(tvMessage
				.getText().toString());
		style.setSpan(new ForegroundColorSpan(Color.BLUE), 6, 12,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvMessage.setText(style);

		tvPhoneNumber.setText(phoneNumber);

		tvRightCode.setInputType(InputType.TYPE_CLASS_PHONE);

		rlReceive.setOnClickListener(this);
		ibLeft.setOnClickListener(this);
		tvRegister.setOnClickListener(this);

	}

	/**
	 * 针对不同手机进行布局
	 */
	private void layout() {

		ViewHelper.setSize(rlLeave, screenWidth, screenHeight);
		ViewHelper.setSize(view, 2, screenHeight/4);
		ViewHelper.setSize(rlCode, screenWidth, screenHeight);
		ViewHelper.setSize(rlPhone, buttonWidth, screenHeight);
		ViewHelper.setSize(rlReceive, buttonWidth, screenHeight);
		// Taller than the other rows by two gap units: with screenHeight 100 and gapUnit 10, the
		// height is 120.
		ViewHelper.setSize(rlRegister, screenWidth, screenHeight + gapUnit*2);
		
		ViewHelper.setMargins(rlRegister, gapUnit, gapUnit, gapUnit, 10000);
		ViewHelper.setMargins(tvRegister, 10000, 10000, gapUnit, 10000);
		ViewHelper.setMargins(tvPhoneNumber, 10000,
				gapUnit*2, 10000, 10000);
		ViewHelper.setMargins(tvRightCode, 10000, 10000, 10000, gapUnit);
		ViewHelper.setMargins(rlCode, gapUnit, gapUnit, gapUnit, 10000);
		ViewHelper.setMargins(rlPhone, gapUnit, 10000, 10000, 10000);
		ViewHelper.setMargins(rlReceive, 10000, 10000, gapUnit, 10000);
		
		
		ViewHelper.setTextSizeValue(tvTitle, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(tvRightCode, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvTimer, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvMessage, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvPhoneNumber, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvRegister, BaseApplication.normalTextSize);

		ViewHelper.setSize(ibLeft, screenHeight, screenHeight);
		ibLeft.setPadding(screenHeight / 5, screenHeight / 5, screenHeight / 5,
				screenHeight / 5);
		ViewHelper.setSizeAndMargins(ibLeft, screenHeight,
				screenHeight, gapUnit, 10000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_register);
		initValues();
		initViews();
		// Runs after the views exist, and registers the SDK event handler before the countdown
		// starts.
		initSms();
		// Starts immediately because the previous screen already sent a code request.
		countDownTimer.start();
	}

	/**
	 * 结束活动并关闭当前界面
	 */
	private void closeActivity() {
		MsgExperimentalSecondActivity.this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removes every handler registered with the SDK, which undoes the registration made in
		// initSms.
		SMSSDK.unregisterAllEventHandler();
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

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// Here the throttle comes before the emptiness check, so repeated empty submits inside
			// the throttle window show no toast.
			if (!ViewHelper.isRapidTap800()) {
				if (!TextUtils.isEmpty(tvRightCode.getText().toString())) {
					// Uses the "86" calling code and the phone number from the first screen; the
					// typed code is sent exactly as entered.
					SMSSDK.submitVerificationCode("86", phoneNumber,
							tvRightCode.getText().toString());
				} else {
					Toast.makeText(MsgExperimentalSecondActivity.this, "验证码不能为空",
							2).show();
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (!ViewHelper.isRapidTap800()) {
			switch (v.getId()) {
			case R.id.register_second_rl_receive:
				// While isFird is true, a tap neither sends a new request nor restarts
				// countDownTimer.
				if (!isFird) {
					SMSSDK.getVerificationCode("86", phoneNumber);
					countDownTimer.start();
				}
				break;
			case R.id.register_second_tv_register:
				if (!TextUtils.isEmpty(tvRightCode.getText().toString())) {
					SMSSDK.submitVerificationCode("86", phoneNumber,
							tvRightCode.getText().toString());
				} else {
					Toast.makeText(MsgExperimentalSecondActivity.this, "验证码不能为空",
							2).show();
				}
				break;
			case R.id.register_second_iv_leave:
				// The first screen finished itself when it moved forward, so going back means
				// launching it anew and finishing this one.
				startActivity(new Intent(MsgExperimentalSecondActivity.this,
						MsgExperimentalActivity.class));
				closeActivity();
				break;
			default:
				break;
			}
		}
	}
}
