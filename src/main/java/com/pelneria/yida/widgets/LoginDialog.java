/*
 * Modal dialog offering either a guest login or links to register and log in, chosen by loginMode.
 * The constructor reads screen metrics from BaseApplication, and onCreate binds and sizes the
 * views. In guest mode the confirm button starts LoginRequestTask on a new thread; that task calls
 * saveUser and sets status and user here, then posts LoginResultTask to the UI thread, which calls
 * clearDataCache and openHomeFragment. The loading flag, set here and cleared by the task, keeps a
 * second tap from starting another request. The context must be an Activity, since results are
 * posted through runOnUiThread.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.myactivitys.LoginActivity;
import com.pelneria.yida.myactivitys.NewHomeActivity;
import com.pelneria.yida.myactivitys.RegisterLoginActivity;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class LoginDialog extends Dialog implements View.OnClickListener {
	/**
	 * Optional extras forwarded to NewHomeActivity as "id" and "type" when non-empty.
	 */
	private String itemId;
	private String itemType;

	private RelativeLayout containerLayout;

	private TextView hintText;
	private TextView confirmButton;
	private TextView cancelButton;
	private View centerLine;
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
	 * Response status written by LoginRequestTask on its worker thread and read by LoginResultTask
	 * on the UI thread.
	 */
	String status;
	/**
	 * Model from the last successful saveUser; LoginResultTask reads its user id.
	 */
	NewUserModel user;
	/**
	 * True while a login thread runs; the task clears it in its finally block.
	 */
	boolean loading;
	private String productId;
	private String canBuy;
	private String productIdAlt;
	private Window window = null;
	/**
	 * Package-visible so the tasks can toast, start activities and cast it to Activity for
	 * runOnUiThread.
	 */
	Context context;
    /**
     * Only the exact value "isVisitor" selects guest mode; it must be non-null because equals is
     * called on it.
     */
    private String loginMode;

	public LoginDialog(Context context, String loginMode) {
		super(context, R.style.RegDialog);
		this.context = context;
        this.loginMode = loginMode;
		initSizes();
	}

	/**
	 * Copies BaseApplication statics; buttonHeight is 1.1 units and dialogWidth is screen width
	 * divided by 1.35, so a 1080 wide screen gives 800.
	 */
	private void initSizes() {
		this.screenWidth = BaseApplication.screenPixelWidth;
		this.screenHeight = BaseApplication.screenHeightPx;
		this.baseDp = BaseApplication.totalScreenHeight;
		this.unitSize = BaseApplication.gridGap;
		this.textSizeBase = (int) BaseApplication.fontSize;
		this.marginSmall = BaseApplication.spacing;
		this.marginLarge = BaseApplication.toolbarHeight;
		this.bitmapUtils = BitmapHelp.getBitmapUtils(this.context);
		this.buttonHeight = ((int) (this.unitSize * 1.1D));
		this.halfUnit = (this.unitSize / 2);
		this.dialogWidth = ((int) (this.screenWidth / 1.35d));
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout.
	 */
	private void bindViews() {
		containerLayout = (RelativeLayout) findViewById(R.id.rl_register_or_login_dialog_id);
		hintText = (TextView) findViewById(R.id.tv_hint_register_or_login);
		confirmButton = (TextView) findViewById(R.id.tv_queding_register_or_login_dialog);
		cancelButton = (TextView) findViewById(R.id.tv_quxiao_register_or_login_dialog);
		centerLine = (View) findViewById(R.id.line_center_register_or_login_dialog);
        //当传入的登录方式不是游客登录的时候，注册取消按钮就要变化
        if(!loginMode.equals("isVisitor")){
            confirmButton.setText("注册");
            cancelButton.setText("登录");
            hintText.setText("游客身份不能够使用一搭所有功能,请您注册,或者使用已有账号登录来享用一搭的强大功能");
        }
		// Both buttons share this dialog as listener and onClick dispatches on the view id.
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	/**
	 * The container gets a quarter of the screen height and dialogWidth; each button takes half
	 * the dialog width, so with 800 each is 400 beside the width-3 divider. The cast assumes the
	 * container's parent is a FrameLayout.
	 */
	private void layoutViews() {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout
				.getLayoutParams();
		layoutParams.height = (this.screenHeight / 4);
		layoutParams.width = this.dialogWidth;
		containerLayout.setLayoutParams(layoutParams);
		ViewHelper.setRelativeLayoutSize(hintText, this.screenWidth / 2,
				3 * this.unitSize - this.marginLarge);
		ViewHelper.setRelativeLayoutSize(confirmButton, this.dialogWidth / 2,
				this.unitSize + this.marginLarge);
		ViewHelper.setRelativeLayoutSize(centerLine, 3, this.unitSize * 4);
		ViewHelper.setRelativeLayoutSize(cancelButton, this.dialogWidth / 2,
				this.unitSize + this.marginLarge);
		ViewHelper.setTextSizeValue(hintText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(confirmButton, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(cancelButton, BaseApplication.offsetX);
	}

	/**
	 * Callable from the worker thread because the toast is posted to the UI thread; a null message
	 * shows the default failure text, and any exception, such as a non-Activity context, is
	 * printed and dropped.
	 */
	final void showToast(String message) {
		try {
			((Activity) context).runOnUiThread(new ErrorToastTask(this, message));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The progress toast shows on every tap, but a thread starts only when no request is running.
	 */
	private void startLogin() {
		Toast.makeText(context, "正在登陆中", Toast.LENGTH_SHORT).show();
		if (!loading) {
			loading = true;
			new Thread(new LoginRequestTask(this)).start();
		}
	}

	/**
	 * If both productId and productIdAlt are set, the later put wins, so "product_id" carries
	 * productIdAlt.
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
	 * Called by LoginResultTask before the home screen opens.
	 */
	final void clearDataCache() {
		MessageStore.getInstance(context).createTable();
	}

	/**
	 * Parses the data object with fastjson, keeps the model in user and copies its fields into
	 * ChatPreferences, marking visitor as "yes". Returns false on a null parse or any exception,
	 * which LoginRequestTask turns into a failure toast; userStore is created in onCreate, so the
	 * dialog must have been shown first.
	 */
	final boolean saveUser(String jsonobj) {
		try {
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
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	public void initWindow() {
		window = getWindow();
	}

	public void setProductId(String id) {
		productId = id;
	}

	public void showDialog() {
		show();
	}

	public void setType(String t) {
		itemType = t;
	}

	public void hideDialog() {
		dismiss();
	}

	public void setItemId(String id) {
		itemId = id;
	}

	public void setCanBuy(String str) {
		this.canBuy = str;
	}

	public void setProductIdAlt(String str) {
		this.productIdAlt = str;
	}

	/**
	 * Outside guest mode both buttons open an activity with "from" set to "shopping" and dismiss;
	 * in guest mode confirm starts the login and cancel only dismisses.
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
                //游客登录
                startLogin();
            }

            break;
        case R.id.tv_quxiao_register_or_login_dialog:
            // 取消
            if (!loginMode.equals("isVisitor")) {
                // 普通登录方式
                Intent i = new Intent(context, LoginActivity.class);
                i.putExtra("from", "shopping");
                context.startActivity(i);
                dismiss();
            } else {
                //游客取消
                dismiss();
            }
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout is inflated before bindViews, and bindViews fills the fields
		// that layoutViews then sizes.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_or_login_dialog_layout);
		this.userStore = new ChatPreferences(context.getApplicationContext());
		bindViews();
		layoutViews();
	}

	/**
	 * Back dismisses the dialog and returns false, so the key event is reported as not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			hideDialog();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
