/*
 * Register-or-login dialog with a third settings button, wired to VisitorLoginTask and
 * VisitorLoginResultTask. The constructor reads screen metrics, and onCreate inflates the
 * three-button layout, then binds and sizes the views. In guest mode confirm starts
 * VisitorLoginTask on a new thread; it sets status and user through saveUser and posts
 * VisitorLoginResultTask, which calls clearDataCache and openHomeFragment here. The loading flag
 * guards against overlapping requests and is cleared by the task. The context must be an Activity,
 * because the task posts through runOnUiThread.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.NewHomeActivity;
import com.pelneria.yida.myactivitys.RegisterLoginActivity;
import com.pelneria.yida.myactivitys.SettingActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

/**
 * 注册或登录弹框
 * 
 */
public class RegisterLoginDialog extends Dialog implements
		View.OnClickListener {

	/**
	 * Package-visible for the tasks, which toast, start activities and cast it to Activity.
	 */
	Context context;
	private RelativeLayout mRegisterLoginLayouyId;
	private TextView tvHintRegisterOrLoginDialog;
	private TextView tvquedinRegisterOrLoginDialog;
	private TextView tvQuxiaoRegisterOrLoginDialog;
	private TextView tvShezhiRegisterOrLoginDialog;
	private View lineCenterLayout;
	private View line2;

	private ChatPreferences userStore;
	private int screenWidth;
	private int screenHeight;
	private int baseDp;
	private int unitSize;
	private int textSizeBase;
	private int marginSmall;
	private int marginLarge;
	private int buttonHeight;
	private int halfUnit;
	private int dialogWidth;

	private BitmapUtils bitmapUtils;
	/**
	 * True while a visitor login thread runs; VisitorLoginTask resets it in finally.
	 */
	boolean loading;
	/**
	 * Written on the worker thread before the result task is posted, then read on the UI thread.
	 */
	String status;
	/**
	 * Last parsed model; VisitorLoginResultTask reads its user id on success.
	 */
	NewUserModel user;
	/**
	 * Optional extras forwarded to the home screen when non-empty.
	 */
	private String productId;
	private String canBuy;
	private String itemId;
	private String itemType;
	private String productIdAlt;
	private Window window = null;
	private String loginMode; // 登录 注册 是否是游客的标志

	public RegisterLoginDialog(Context context, String loginMode) {
		super(context, R.style.RegDialog);
		
		this.context = context;
		this.loginMode = loginMode;
		initSizes();
	}

	/**
	 * Extras go in only when non-empty; productIdAlt is put after productId, so when both are set
	 * "product_id" holds productIdAlt.
	 */
	final void openHomeFragment(String fragTag) {
		
		Intent i;
		i = new Intent(context, NewHomeActivity.class);
		i.putExtra("fragTag", fragTag);
		if (!TextUtils.isEmpty(productId)) {
			i.putExtra("product_id", productId);
		}
		if (!TextUtils.isEmpty(canBuy)) {
			i.putExtra("can_buy", canBuy);
		}
		if (!TextUtils.isEmpty(itemId)) {
			i.putExtra("id", itemId);
		}
		if (!TextUtils.isEmpty(itemType)) {
			i.putExtra("type", itemType);
		}
		if (!TextUtils.isEmpty(productIdAlt)) {
			i.putExtra("product_id", productIdAlt);
		}
		context.startActivity(i);
		dismiss();
	}

	/**
	 * Copies the parsed user into ChatPreferences with visitor "yes". There is no catch here, so a
	 * parse exception propagates to VisitorLoginTask, which only prints it and posts no result. A
	 * null parse leaves user unchanged.
	 */
	final void saveUser(String jsonobj) {
		NewUserModel userm = JSON.parseObject(jsonobj, NewUserModel.class);
		if (userm != null) {
			user = userm;
			Log.i("msghcf", "NewUM" + user.getStyle());
			Log.i("msghcf", "NewUM" + user.toString());
			userStore.setUsrid(user.getUsrid());
			userStore.setNickname(user.getName());
			userStore.setHeadUrl(user.getHead_url());
			userStore.setLevel(user.getLevel());
			userStore.setAttOther(user.getAtt_other());
			userStore.setAttSelf(user.getAtt_self());
			userStore.setUserStyle(user.getStyle());
			userStore.setVisitor("yes");
		}
	}

	/**
	 * buttonHeight is 1.1 units, halfUnit is half a unit, and dialogWidth is screen width over
	 * 1.35, so 1080 gives 800.
	 */
	private void initSizes() {
		this.screenWidth = BaseApplication.screenPixelWidth;
		this.screenHeight = BaseApplication.screenHeightPx;
		this.baseDp = BaseApplication.totalScreenHeight;
		this.unitSize = BaseApplication.gridGap;
		this.textSizeBase = (int) BaseApplication.fontSize;
		this.marginSmall = BaseApplication.spacing;
		this.marginLarge = BaseApplication.toolbarHeight;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);
		this.buttonHeight = ((int) (this.unitSize * 1.1D));
		this.halfUnit = (this.unitSize / 2);
		this.dialogWidth = ((int) (this.screenWidth / 1.35d));
	}

	/**
	 * Must run after setContentView so findViewById resolves against the inflated layout; the
	 * settings button and second divider are found here too.
	 */
	private void bindViews() {

		mRegisterLoginLayouyId = (RelativeLayout) findViewById(R.id.rl_register_or_login_dialog_id);

		tvHintRegisterOrLoginDialog = (TextView) findViewById(R.id.tv_hint_register_or_login);
		tvquedinRegisterOrLoginDialog = (TextView) findViewById(R.id.tv_queding_register_or_login_dialog);

		tvQuxiaoRegisterOrLoginDialog = (TextView) findViewById(R.id.tv_quxiao_register_or_login_dialog);

		lineCenterLayout = (View) findViewById(R.id.line_center_register_or_login_dialog);
		// 当传入的登录方式不是游客登录的时候，注册取消按钮就要变化
		if (!loginMode.equals("isVisitor")) {
			tvquedinRegisterOrLoginDialog.setText("注册");
			tvQuxiaoRegisterOrLoginDialog.setText("登录");
			tvHintRegisterOrLoginDialog
					.setText("游客身份不能够使用一搭所有功能,请您注册,或者使用已有账号登录来享用一搭的强大功能");
		}
		line2 = (View) findViewById(R.id.line_center2_register_or_login_dialog);
		tvShezhiRegisterOrLoginDialog = (TextView) findViewById(R.id.tv_shezhi_register_or_login_dialog);
		// All three buttons route to this dialog's onClick.
		tvquedinRegisterOrLoginDialog.setOnClickListener(this);
		tvQuxiaoRegisterOrLoginDialog.setOnClickListener(this);
		tvShezhiRegisterOrLoginDialog.setOnClickListener(this);
	}

	/**
	 * Three buttons share the row at a third of dialogWidth each, for example 266 with an 800 wide
	 * dialog, separated by two width-3 dividers. The container gets a quarter of screen height,
	 * and the cast requires a FrameLayout parent.
	 */
	private void layoutViews() {
		FrameLayout.LayoutParams layoutParams =
				(FrameLayout.LayoutParams) this.mRegisterLoginLayouyId.getLayoutParams();
		layoutParams.height = (this.screenHeight / 4);
		layoutParams.width = this.dialogWidth;
		this.mRegisterLoginLayouyId.setLayoutParams(layoutParams);
		ViewHelper.setRelativeLayoutSize(this.tvHintRegisterOrLoginDialog,
				this.screenWidth / 2, 3 * this.unitSize - this.marginLarge);
		ViewHelper.setRelativeLayoutSize(this.tvquedinRegisterOrLoginDialog,
				this.dialogWidth / 3, this.unitSize + this.marginLarge);
		ViewHelper.setRelativeLayoutSize(this.lineCenterLayout, 3,
				this.unitSize * 4);
		ViewHelper.setRelativeLayoutSize(this.tvQuxiaoRegisterOrLoginDialog,
				this.dialogWidth / 3, this.unitSize + this.marginLarge);
		ViewHelper.setRelativeLayoutSize(this.line2, 3, this.unitSize * 4);
		ViewHelper.setRelativeLayoutSize(this.tvShezhiRegisterOrLoginDialog,
				this.dialogWidth / 3, this.unitSize + this.marginLarge);
		ViewHelper.setTextSizeValue(this.tvHintRegisterOrLoginDialog,
				BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(this.tvquedinRegisterOrLoginDialog,
				BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(this.tvQuxiaoRegisterOrLoginDialog,
				BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(this.tvShezhiRegisterOrLoginDialog,
				BaseApplication.offsetX);
	}

	/**
	 * A tap while a request is in flight does nothing, and unlike LoginDialog it shows no progress
	 * toast.
	 */
	private void startVisitorLogin() {
		if (!loading) {
			loading = true;
			new Thread(new VisitorLoginTask(this)).start();
		}
	}

	/**
	 * Called by VisitorLoginResultTask before the home screen opens.
	 */
	final void clearDataCache() {
		MessageStore.getInstance(context).createTable();
	}

	public void showDialog() {
		show();
	}

	public void hideDialog() {
		dismiss();
	}

	/**
	 * Back dismisses and returns false, leaving the event marked unhandled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Confirm and cancel depend on loginMode as in LoginDialog; settings behaves the same in every
	 * mode.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_queding_register_or_login_dialog:
			// 确定
			if (!loginMode.equals("isVisitor")) {
				// 普通登录方式
				Intent ui = new Intent(context, RegisterLoginActivity.class);
				ui.putExtra("from", "shopping");
				context.startActivity(ui);
				dismiss();
			} else {
				startVisitorLogin();
			}

			break;
		case R.id.tv_quxiao_register_or_login_dialog:
			// 取消
			if (!loginMode.equals("isVisitor")) {
				// 普通登录方式
				Intent i = new Intent(context, LoginActivity.class);
				i.putExtra("from","shopping");
				context.startActivity(i);
				dismiss();
			} else {
				dismiss();
			}
			break;
		case R.id.tv_shezhi_register_or_login_dialog:
			// 设置
			ZhugeTracker zhugeTracker = new ZhugeTracker();
			zhugeTracker.setContext(context);
			zhugeTracker.trackMenuClick("设置");
			Intent intent = new Intent(context, SettingActivity.class);
			context.startActivity(intent);
			dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be inflated before bindViews, and userStore must exist before any
		// saveUser call from the task.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_or_login_or_setting_dialog_layout);
		this.userStore = new ChatPreferences(context.getApplicationContext());
		bindViews();
		layoutViews();
	}
}
