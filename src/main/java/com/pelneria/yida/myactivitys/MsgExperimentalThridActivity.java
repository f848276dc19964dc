/*
 * Last step of phone registration: the user types a password twice, and once passwordJudge accepts
 * it, toNetWork starts a RegisterWorker thread. The UI thread then polls the volatile waiting flag
 * until it turns false. registerStatus decides the outcome. On "ok", the fields of user (filled by
 * parseUser) are copied into ChatPreferences and BaseApplication.userId, gotoCamera opens
 * CameraActivity, and this screen and any RegisterLoginActivity.instance finish. Any other status
 * shows a failure toast. The Enter key and the register label run this sequence, and the back icon
 * closes both screens.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.pelneria.yida.widgets.LoadingDialog;
import com.zhuge.analysis.stat.ZhugeSDK;

public class MsgExperimentalThridActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	private int screenWidth, smallGap, mediumGap, screenHeight, statusBarHeight,
			gapUnit, cornerRadius, iconSize, buttonHeight;
	private RelativeLayout rlNumber, rlGetPassword, rlPhoneNumber;
	private TextView tvTitle, tvRegister, tvMessage;
	private EditText etPhoneNumber, etPhoneNumber2;
	private View view1, view2;
	private ImageView ieLeft;

	private LoadingDialog progressDialog;
	private ChatPreferences userPrefs;
	/**
	 * Volatile because the UI thread polls it in loops while a separate thread is running. This
	 * class itself only ever sets it to true.
	 */
	volatile boolean waiting;
	private NewUserModel user;
	/**
	 * registerStatus starts as "1" in initValues, and only the exact string "ok" counts as
	 * success.
	 */
	String password, registerStatus, phoneNumber;
	private String sourceFrom;

	/**
	 * Bound to this activity when the object is created.
	 */
	private PasswordHandler handler = new PasswordHandler(this);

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
		phoneNumber = this.getIntent().getStringExtra("number");
		// Starts as a non-"ok" value, so reading the status before any request has finished takes
		// the failure branch.
		registerStatus = "1";
		sourceFrom = this.getIntent().getStringExtra("from");
	}

	/**
	 * Parses result with fastjson into NewUserModel. When the parse yields null, user keeps its
	 * earlier value, which is null before any successful parse.
	 */
	final void parseUser(String result) {
		NewUserModel parsed = JSON.parseObject(result, NewUserModel.class);
		if (parsed != null) {
			user = parsed;
			Log.i("msg", "resolve" + user.toString());
		}
	}

	private void initViews() {
		// Created first in initViews; only the Enter path shows it while waiting.
		progressDialog = new LoadingDialog(MsgExperimentalThridActivity.this);

		view1 = (View) findViewById(R.id.register_third_view1);
		view2 = (View) findViewById(R.id.register_third_view2);

		// 最外层的三个父控件
		rlNumber = (RelativeLayout) findViewById(R.id.register_third_rl_title_input);
		rlGetPassword = (RelativeLayout) findViewById(R.id.register_third_rl_get_phone);
		rlPhoneNumber = (RelativeLayout) findViewById(R.id.register_third_rl_get_code);

		tvTitle = (TextView) findViewById(2131362683);
		tvRegister = (TextView) findViewById(R.id.register_third_tv_input_password);
		ieLeft = (ImageView) findViewById(R.id.register_third_ib_leave);
		tvMessage = (TextView) findViewById(2131362685);

		etPhoneNumber = (EditText) findViewById(R.id.register_third_tv_get_password);
		etPhoneNumber2 = (EditText) findViewById(R.id.register_third_tv_get_password2);

		layout();

		tvRegister.setOnClickListener(this);
		ieLeft.setOnClickListener(this);

	}

	/**
	 * 针对不同手机的布局变化
	 */
	private void layout() {
		ViewHelper.setSize(rlNumber, screenWidth,
				screenHeight);
		ViewHelper.setSize(rlGetPassword, screenWidth,
				screenHeight);
		ViewHelper.setSize(rlPhoneNumber, screenWidth,
				screenHeight);

		ViewHelper.setSize(view1, 2, screenHeight / 3);
		ViewHelper.setSize(view2, 2, screenHeight / 3);
		// tvMessage is given the full screen width and half of screenHeight.
		ViewHelper.setSize(tvMessage, screenWidth,
				screenHeight / 2);
		ViewHelper.setMargins(rlGetPassword, gapUnit, gapUnit,
				gapUnit, 10000);
		ViewHelper.setMargins(etPhoneNumber, gapUnit, 10000,
				10000, gapUnit);
		ViewHelper.setMargins(rlPhoneNumber, gapUnit, gapUnit,
				gapUnit, 10000);

		ViewHelper.setMargins(tvRegister, 10000, 10000,
				gapUnit, 10000);
		ViewHelper.setMargins(tvMessage, gapUnit * 2,
				gapUnit * 2, gapUnit * 2, 10000);
		ViewHelper.setMargins(etPhoneNumber2, gapUnit, 10000,
				10000, gapUnit);

		ViewHelper.setTextSizeValue(tvTitle, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(tvRegister, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(tvMessage, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(etPhoneNumber, BaseApplication.normalTextSize);
		ViewHelper.setTextSizeValue(etPhoneNumber2, BaseApplication.normalTextSize);

		ViewHelper.setSize(ieLeft, screenHeight, screenHeight);
		ieLeft.setPadding(screenHeight / 5, screenHeight / 5,
				screenHeight / 5, screenHeight / 5);
		ViewHelper.setSizeAndMargins(ieLeft, screenHeight,
				screenHeight, gapUnit, 10000);
	}

	private void toNetWork() {
		// The guard stops a second RegisterWorker from starting while one is running. Setting the
		// flag before start() ensures the caller's polling loop cannot read false before the
		// thread has begun.
		if (!waiting) {
			waiting = true;
			new Thread(new RegisterWorker(this)).start();
		}
	}

	/**
	 * Holds the confirmation entry; it is used only for the equality test in passwordJudge.
	 */
	private String password2;

	private void closeActivity() {
		MsgExperimentalThridActivity.this.finish();
	}

	/**
	 * 前往拍照
	 */
	private void gotoCamera() {
		Intent intentRight = new Intent(MsgExperimentalThridActivity.this,
				CameraActivity.class);
		// A fixed "name" extra, plus the "from" value that has been carried through all three
		// registration screens.
		intentRight.putExtra("name", "WLC");
		intentRight.putExtra("from", sourceFrom);
		ZhugeTracker buyDialog = new ZhugeTracker();
		buyDialog.setContext(getApplicationContext());
		buyDialog.trackRegisterAction("完成注册");
		MsgExperimentalThridActivity.this.startActivity(intentRight);
	}

	/**
	 * 密码判断
	 */
	private boolean passwordJudge() {
		// Rejects entries that differ from the confirmation, and empty entries. Both cases show
		// the same length message as the next branch.
		if (!password.equals(password2) || password == ""
				|| password.length() == 0) {
			Toast.makeText(MsgExperimentalThridActivity.this, "密码不能小于6位或大于16位",
					Toast.LENGTH_LONG).show();
			return false;
		} else if (password.length() <= 5 || password.length() >= 17) {
			Toast.makeText(MsgExperimentalThridActivity.this, "密码不能小于6位或大于16位",
					Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_register);

		initValues();
		initViews();
		// Created after the views; the success path writes to it, so it must exist before any
		// Enter or click is handled.
		userPrefs = new ChatPreferences(MsgExperimentalThridActivity.this);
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

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The throttle is evaluated before the key code, so it runs for every key event, not only
		// for Enter.
		if (!ViewHelper.isRapidTap800()
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			password = etPhoneNumber.getText().toString();
			password2 = etPhoneNumber2.getText().toString();
			// The mismatch toast in the else branch also appears when passwordJudge passed but a
			// request was already in flight.
			if (passwordJudge() && !waiting) {
				Toast.makeText(MsgExperimentalThridActivity.this,
						"两次的密码一致", Toast.LENGTH_LONG).show();
				ZhugeTracker buyDialog = new ZhugeTracker();
				buyDialog.setContext(getApplicationContext());
				buyDialog.trackRegisterAction("完成密码输入");
				toNetWork();
				// 等待注册请求结束
				while (waiting) {
					progressDialog.showLoading();
				}
				progressDialog.dismiss();
				if (registerStatus.equals("ok")) {
					// On "ok", user must already hold the parsed account, because each of its
					// getters is called here.
					userPrefs.setUsrid(user.getUsrid());
					userPrefs.setNickname(user.getName());
					userPrefs.setHeadUrl(user.getHead_url());
					userPrefs.setLevel(user.getLevel());
					userPrefs.setAttOther(user.getAtt_other());
					userPrefs.setAttSelf(user.getAtt_self());
					BaseApplication.userId = user.getUsrid();
					// The camera screen is started before finish, so it stays open when this
					// screen closes.
					gotoCamera();
					// Finishing the entry screen means back from the camera screen does not return
					// to registration.
					if (RegisterLoginActivity.instance != null)
						RegisterLoginActivity.instance.finish();
					finish();
				} else {
					Toast.makeText(MsgExperimentalThridActivity.this,
							"注册失败,您的手机已经注册过一搭了", Toast.LENGTH_LONG)
							.show();
					Log.i("msg", "from" + sourceFrom);
				}
			} else {
				Toast.makeText(MsgExperimentalThridActivity.this,
						"两次的密码不一致,请重新输入", Toast.LENGTH_LONG).show();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (!ViewHelper.isRapidTap800()) {
			switch (v.getId()) {
			// Leaving this screen also finishes any RegisterLoginActivity.instance, not only this
			// activity.
			case R.id.register_third_ib_leave:
				if (RegisterLoginActivity.instance != null)
					RegisterLoginActivity.instance.finish();
				closeActivity();
				break;
			case R.id.register_third_tv_input_password:
				password = etPhoneNumber.getText().toString();
				password2 = etPhoneNumber2.getText().toString();
				if (passwordJudge() && !waiting) {
					Toast.makeText(MsgExperimentalThridActivity.this,
							"两次的密码一致", Toast.LENGTH_LONG).show();
					ZhugeTracker buyDialog = new ZhugeTracker();
					buyDialog.setContext(getApplicationContext());
					buyDialog.trackRegisterAction("完成密码输入");
					toNetWork();
					// 等待注册请求结束
					while (waiting) {

					}

					Log.i("regstatus!!!!!!!!!!!", registerStatus);
					if (registerStatus.equals("ok")) {
						userPrefs.setUsrid(user.getUsrid());
						userPrefs.setNickname(user.getName());
						userPrefs.setHeadUrl(user.getHead_url());
						userPrefs.setLevel(user.getLevel());
						userPrefs.setAttOther(user.getAtt_other());
						userPrefs.setAttSelf(user.getAtt_self());
						BaseApplication.userId = user.getUsrid();
						// Only the click path identifies the new user to analytics with the user's
						// id.
						ZhugeTracker buyDialog2 = new ZhugeTracker();
						buyDialog2.setContext(getApplicationContext());
						buyDialog2.identifyUser(user.getUsrid());
						gotoCamera();
						if (RegisterLoginActivity.instance != null)
							RegisterLoginActivity.instance.finish();
						finish();
					} else {
						Toast.makeText(MsgExperimentalThridActivity.this,
								"注册失败,您的手机已经注册过一搭了", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(MsgExperimentalThridActivity.this,
							"两次的密码不一致,请重新输入", Toast.LENGTH_LONG).show();
				}

				break;
			default:
				break;
			}
		}
	}

}
