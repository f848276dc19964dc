/*
 * Drives the login screen: it sizes every view from the screen dimensions, switches between a
 * start panel of login choices and a phone/password panel, and hands the chosen route to a
 * background task, an SDK or another screen. Phone, code and stored-token WeChat logins start new
 * threads that consult the shared loginInProgress flag, while Facebook's own login result comes
 * back through onActivityResult and the registered callback manager. Once a user model is parsed
 * into newUser, navigateAfterLogin chooses the next screen and forwards the product and order
 * extras read from the launching intent. onCreate must run the status-bar setup, setContentView,
 * initDimensions and initViews in that order, because each step reads what the one before it set.
 */
package com.pelneria.yida.myactivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSON;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.WeixinAuth;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.WeChatLogin;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class LoginActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener,
		AccessToken.AccessTokenCreationCallback {
	/**
	 * Set in onCreate; being weak, it does not keep a destroyed activity in memory.
	 */
	public static WeakReference<LoginActivity> instanceRef;
	// 短信验证sdk的key和secret
	private static String smsAppKey = "YOUR_SMS_APP_KEY";
	/**
	 * Read only by the SMSSDK.initSDK call in onCreate, which runs on every creation of this
	 * activity.
	 */
	private static String smsAppSecret = "YOUR_SMS_APP_SECRET";
	private RelativeLayout titleLayout;// 标题栏Layout
	private RelativeLayout countryLayout;// 地区容器
	private RelativeLayout phoneLayout;// 手机容器
	private RelativeLayout passwordLayout;// 密码容器
	private RelativeLayout phoneLoginLayout;// 按手机登录时显示的Layout
	private RelativeLayout startLoginLayout;// 开始登录
	private ImageView splashBackground;// 登陆背景
	private ImageView introBackground;// 底部背景
	private ImageView logoForStart;// 开始登录的logo
	private ImageView logoForPhone;// 手机登录的logo
	private TextView titleText;// 标题
	private TextView backButton;// 返回按钮
	private TextView weixinButton;// 微信登录按钮
	private TextView facebookButton;// facebook登录按钮
	private TextView weiboButton;// 微博登录按钮
	private TextView visitorButton;// 访客登录按钮
	private TextView registButton;// 注册按钮
	TextView countryCodeText;// 地区编码显示
	private TextView startPhoneButton;// 手机登录button
	private TextView countryLeftText;// 国家标签
	private TextView countryRightText;// 国家名称
	private TextView normalLoginButton;// 正常登陆按钮
	private TextView sloganText1;// slogan1
	private TextView sloganText2;// slogan2
	private TextView sloganText3;// slogan3
	private EditText phoneEdit;// 手机号码输入框
	private EditText passwordEdit;// 密码输入框
	private View cutOffLine1;// 分割线
	private View cutOffLine2;// 分割线
	private View cutOffLine3;// 分割线
	private View cutOffLine4;// 分割线
	private View rightDivider;// 右侧分割线
	private View rightTopDivider;// 右侧上分割线
	private View rightRightDivider;// 右侧最右分割线
	private View midDivider;// 中间分割线
	private LinearLayout contentLayout;// 内容
	private LinearLayout startLoginLinearLayout;// 启动登陆时显示的LinearLayout
	/**
	 * Strong static reference, set in onCreate and cleared by releaseResources during onDestroy,
	 * whereas instanceRef is only replaced by the next onCreate.
	 */
	public static LoginActivity instance = null;// 本类实例
	// 相关控件适配值
	private int displayWidth;// 屏幕宽
	/**
	 * Height from which most proportional sizes below are derived; initDimensions picks its source
	 * from BaseApplication depending on debugMode.
	 */
	private int displayHeight;
	private int baseHeight;// 公共高
	private int topPadding;// 顶部填充
	private int actionBarHeight;// 顶部高
	private int density;// 文字大小
	private int titleTextSize;// 标题大小
	// Logo
	private int logoTop;// Logo上边距
	private int logoWidth;// Logo宽
	private int logoHeight;// Logo高
	private int logoMargin;
	private int logoSize;
	private int smallGap;// 间距
	private int smallTextSize;// 文字大小
	private int rowHeight;// 行高
	// LinearLayout
	private int contentHeight;// 内容高
	private int rowGap;// 行间距
	private int formWidth;// 表单宽
	private int halfFormWidth;// 半表单宽
	private int visitorWidth;// 访客宽
	private int minTitleWidth;
	// 启动logo
	private int iconSize;// 图标大小
	private int sloganTop;// 标语上边距
	private int sloganGap;// 间隔
	private int sloganWidth;
	private int sloganTextSize;// 标语文字大小
	/**
	 * onKeyDown uses it to decide whether Back on the start panel asks for confirmation (true) or
	 * just finishes.
	 */
	private boolean firstIn;// 用户是否第一次登录
	/**
	 * Stays null until parseUserJson succeeds; navigateAfterLogin and saveUserInfo branch on that
	 * null check.
	 */
	NewUserModel newUser;// 登录后返回的userinfo
	/**
	 * Snapshot of the input fields, taken right before startLogin by both the Enter key and the
	 * login button.
	 */
	String phoneNumber;
	String password;
	ChatPreferences userPrefs;
	private String fromSource;// 来源
	/**
	 * Set to "phone" by both phone-login entry points before startLogin.
	 */
	String loginType;
	String pendingAction;
	/**
	 * Raised before a login thread starts; startLogin, loginWithCode and the Enter and button
	 * handlers skip starting another while it is true.
	 */
	boolean loginInProgress;
	String pendingText;
	private String fragTag;
	private String productId;
	private String canBuy;
	private String goodsId;
	private String orderType;
	/**
	 * Read from the same "product_id" extra as productId, so both hold the same value.
	 */
	private String fallbackProductId;
	private int buttonWidth;
	private int remainingHeight;
	/**
	 * Holds the activity only weakly; releaseResources sets this field to null during onDestroy.
	 */
	LoginHandler handler = new LoginHandler(this);// 收发handler
	private CallbackManager callbackManager;
	AccessTokenTracker accessTokenTracker;
	private AccessToken accessToken;
	/**
	 * Created at the start of initViews; startLogin calls it without a null check, so it relies on
	 * initViews having run.
	 */
	LoadingDialog2 progressDialog;
	private LoginDialog loginDialog;

	/**
	 * 初始化facebook
	 */
	private void initFacebook() {
		// SDK initialisation must come before the callback manager is created and the login
		// callback registered; any exception is printed, which can leave callbackManager null.
		try {
			FacebookSdk.sdkInitialize(getApplicationContext());

			callbackManager = CallbackManager.Factory.create();

			// Results reach FacebookLoginCallback only when onActivityResult forwards them to this
			// callbackManager.
			LoginManager.getInstance().registerCallback(callbackManager,
					new FacebookLoginCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the parsed profile into ChatPreferences and marks the account as not a visitor; does
	 * nothing when newUser is null. The application context keeps the preferences object from
	 * holding the activity.
	 */
	void saveUserInfo(Context context) {
		if (newUser != null) {
			ChatPreferences chatPreferences = new ChatPreferences(
					context.getApplicationContext());
			chatPreferences.setUsrid(newUser.getUsrid());
			chatPreferences.setNickname(newUser.getName());
			chatPreferences.setHeadUrl(newUser.getHead_url());
			chatPreferences.setLevel(newUser.getLevel());
			chatPreferences.setAttOther(newUser.getAtt_other());
			chatPreferences.setAttSelf(newUser.getAtt_self());
			chatPreferences.setUserStyle(newUser.getStyle());
			chatPreferences.setVisitor("no");
			Log.i("hcfffffuserid", String.valueOf(newUser.getUsrid()));
			Log.i("hcfffffuserid", String.valueOf(newUser.getName()));
			Log.i("hcfffffuserid", String.valueOf(newUser.getHead_url()));
			Log.i("hcfffffuserid", String.valueOf(newUser.getLevel()));
			Log.i("hcfffffuserid", String.valueOf(newUser.getAtt_other()));
			Log.i("hcfffffuserid", String.valueOf(newUser.getAtt_self()));

			Log.i("msg", "resolve" + newUser.toString());
		}
	}

	/**
	 * Reads the navigation extras later forwarded by navigateAfterLogin, goRegisterPhone,
	 * showLoginDialog and the register button; a missing extra leaves the field null, and each
	 * forwarding site filters with TextUtils.isEmpty.
	 */
	private void readIntentExtras() {
		Intent intent = this.getIntent();
		if (intent != null) {
			firstIn = intent.getBooleanExtra("firstIn", false);
			productId = intent.getStringExtra("product_id");
			canBuy = intent.getStringExtra("can_buy");
			goodsId = intent.getStringExtra("id");
			orderType = intent.getStringExtra("type");
			fallbackProductId = intent.getStringExtra("product_id");
		}
	}

	// 开始登陆
	private void startLogin(String from) {
		// Shows the loading dialog on every call, but starts a LoginRequestTask thread only when
		// no login is running; the flag is raised before the thread starts, so a second call from
		// the Enter key or the button sees it.
		progressDialog.showLoading();
		if (!loginInProgress) {
			loginInProgress = true;
			new Thread(new LoginRequestTask(this)).start();
		}

	}

	// 初始化外部变量
	private void initDimensions() {
		// Derives the layout sizes as fractions of displayHeight or displayWidth; must run after
		// onCreate sets BaseApplication.debugMode and before initViews, whose layoutViews reads
		// the values computed here.
		displayWidth = BaseApplication.screenPixelWidth;
		// When debugMode is true, the height comes from totalScreenHeight and topPadding takes
		// BaseApplication.dpiValue, which layoutViews passes for the title bar; otherwise the
		// height comes from screenHeightPx and topPadding is 0.
		if (BaseApplication.debugMode) {
			displayHeight = BaseApplication.totalScreenHeight;
			topPadding = BaseApplication.dpiValue;
		} else {
			displayHeight = BaseApplication.screenHeightPx;
			topPadding = 0;
		}
		actionBarHeight = BaseApplication.gridGap;
		baseHeight = BaseApplication.totalScreenHeight;
		actionBarHeight = BaseApplication.gridGap;

		density = (int) BaseApplication.fontSize;
		titleTextSize = BaseApplication.spacing;

		// Example with displayHeight 1920: the int casts truncate 42.24 and 128.64, giving
		// rowHeight 42 and smallGap and rowGap 128 each.
		rowHeight = (int) (displayHeight * 0.022f);
		smallGap = (int) (displayHeight * 0.067f);
		rowGap = (int) (displayHeight * 0.067f);

		// With displayWidth 1080, formWidth is 788 and halfFormWidth 615; visitorWidth is derived
		// from smallGap instead, 128 × 3.33 giving 426.
		formWidth = (int) (displayWidth * 0.73f);
		halfFormWidth = (int) (displayWidth * 0.57f);
		visitorWidth = (int) (smallGap * 3.33f);
		// Three of each spacing; with the example values, 3 × 42 + 3 × 128 + 3 × 128 = 894.
		contentHeight = rowHeight + rowGap + rowHeight + rowGap + rowHeight + rowGap
				+ smallGap + smallGap + smallGap;
		smallTextSize = (int) (displayHeight * 0.028f);

		logoHeight = (int) (displayHeight * 0.14f);
		logoWidth = (int) (logoHeight * 1.97f);
		// With logoHeight 268, this gives (1920 − 894 − 268) / 2 = 379, so logoTop + logoHeight +
		// logoTop equals displayHeight − contentHeight (1026), up to one pixel lost to integer
		// division.
		logoTop = (displayHeight - contentHeight - logoHeight) / 2;

		logoSize = (int) (displayHeight * 0.18f);
		iconSize = (int) (logoSize * 0.55f);
		logoMargin = (int) (displayHeight * 0.13f);
		sloganGap = (int) (displayHeight * 0.04f);
		// Example: logoMargin 249 + logoSize 345 + sloganGap 76 = 670, with iconSize 189 taken
		// from 345 × 0.55.
		sloganTop = logoMargin + logoSize + sloganGap;

		sloganWidth = formWidth;
		sloganTextSize = smallTextSize;
		// 限制标语文字大小，保证一行能放下20个字
		if (sloganTextSize * 20 > sloganWidth) {
			sloganTextSize = sloganWidth / 20;
			smallTextSize = sloganTextSize;
		}
		// Space left below sloganTop plus three sloganGap steps: 1920 − 670 − 3 × 76 = 1022 in the
		// example.
		remainingHeight = displayHeight - sloganTop - sloganGap * 3;
		buttonWidth = formWidth;

		fragTag = "?";
		minTitleWidth = (int) (actionBarHeight * 1.1);

		// Read here rather than in readIntentExtras; startWeixinLogin later copies it into
		// BaseApplication.channelId, and several screens receive it as "from".
		fromSource = getIntent().getStringExtra("from");
	}

	// 登录后跳转
	final void navigateAfterLogin(String fragTag) {
		// With any non-null user, opens RegistNewInfoActivity with the user attached. With no
		// user, a "shopping" source marks the account non-visitor and finishes, any other
		// non-empty source does nothing, and an empty or null source opens NewHomeActivity. The
		// fragTag parameter, not the field, is what gets forwarded.
		boolean isGoRegistU = false;
		if (newUser != null) {
			Log.i("msg", "newinfo regist" + newUser.toString());
			newUser.getSex();
			newUser.getBody_high();
			newUser.getBody_fat();
			newUser.getStyle();
			newUser.getAge();

			// 有用户信息时进入完善信息页面
			isGoRegistU = true;
		}
		if (!isGoRegistU) {
			if (!TextUtils.isEmpty(fromSource)) {
				if (fromSource.equals("shopping")) {
					userPrefs.setVisitor("no");
					this.finish();
				}
			} else {
				Intent intent = new Intent(this, NewHomeActivity.class);
				intent.putExtra("fragTag", fragTag);
				// Each extra is added only when non-empty; fallbackProductId is put last under the
				// same "product_id" key, so its value replaces productId's when both are set.
				if (!TextUtils.isEmpty(productId)) {
					intent.putExtra("product_id", productId);
				}
				if (!TextUtils.isEmpty(canBuy)) {
					intent.putExtra("can_buy", canBuy);
				}
				if (!TextUtils.isEmpty(goodsId)) {
					intent.putExtra("id", goodsId);
				}
				if (!TextUtils.isEmpty(orderType)) {
					intent.putExtra("type", orderType);
				}
				if (!TextUtils.isEmpty(fallbackProductId)) {
					intent.putExtra("product_id", fallbackProductId);
				}
				startActivity(intent);
				this.finish();
			}
		} else {// 完善用户信息
			// As in the no-user branch, a shopping source sets visitor to "no", but here the
			// profile screen still opens.
			if (ViewHelper.isEqualNonEmpty("shopping", fromSource)) {
				userPrefs.setVisitor("no");
			}
			Intent intent = new Intent(this, RegistNewInfoActivity.class);
			intent.putExtra("fragTag", fragTag);
			intent.putExtra("from", fromSource);
			// putExtra only accepts this object if NewUserModel is Serializable or Parcelable.
			intent.putExtra("NewUM", newUser);
			if (!TextUtils.isEmpty(productId)) {
				intent.putExtra("product_id", productId);
			}
			if (!TextUtils.isEmpty(canBuy)) {
				intent.putExtra("can_buy", canBuy);
			}
			if (!TextUtils.isEmpty(goodsId)) {
				intent.putExtra("id", goodsId);
			}
			if (!TextUtils.isEmpty(orderType)) {
				intent.putExtra("type", orderType);
			}
			if (!TextUtils.isEmpty(fallbackProductId)) {
				intent.putExtra("product_id", fallbackProductId);
			}
			startActivity(intent);
			this.finish();
		}
	}

	private void initViews() {
		// Built before anything else, so the login paths can show it; touching outside does not
		// cancel it.
		progressDialog = new LoadingDialog2(this);
		progressDialog.setCanceledOnTouchOutside(false);
		splashBackground = (ImageView) findViewById(R.id.iv_sintobg_login_id);
		startLoginLayout = (RelativeLayout) findViewById(R.id.rl_start_login_id);
		logoForStart = (ImageView) findViewById(R.id.iv_logoforstart_login_id);
		sloganText1 = (TextView) findViewById(R.id.tv_logoforstart1_login_id);
		sloganText2 = (TextView) findViewById(R.id.tv_logoforstart2_login_id);
		sloganText3 = (TextView) findViewById(R.id.tv_logoforstart3_login_id);
		startLoginLinearLayout = (LinearLayout) findViewById(R.id.ll_start_login_linearlayout);
		startPhoneButton = (TextView) findViewById(R.id.iv_startphone_login_id);
		weixinButton = (TextView) findViewById(R.id.iv_weixin_login_id);
		facebookButton = (TextView) findViewById(R.id.iv_facebook_login_id);
		weiboButton = (TextView) findViewById(R.id.iv_weibo_login_id);
		visitorButton = (TextView) findViewById(R.id.tv_visitor_login_id);
		registButton = (TextView) findViewById(R.id.tv_regist_login_id);
		// Html.fromHtml renders the u tag, so the register text appears underlined.
		registButton.setText(Html.fromHtml("<u>没有账号，点此注册</u>"));

		introBackground = (ImageView) findViewById(R.id.iv_intobg_login_id);
		rightDivider = (View) findViewById(R.id.v_right_login_id);
		midDivider = (View) findViewById(R.id.v_mid_login_id);
		rightTopDivider = (View) findViewById(R.id.v_rightt_login_id);
		rightRightDivider = (View) findViewById(R.id.v_rightr_login_id);
		phoneLoginLayout = (RelativeLayout) findViewById(R.id.rl_phoneLogin_login_id);

		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_login_id);
		contentLayout = (LinearLayout) findViewById(R.id.content_root_relativelayout);
		countryLayout = (RelativeLayout) findViewById(R.id.rl_country_login_id);
		phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_login_id);
		passwordLayout = (RelativeLayout) findViewById(R.id.rl_password_login_id);

		titleText = (TextView) findViewById(R.id.tv_title_login_id);
		logoForPhone = (ImageView) findViewById(R.id.iv_logoforp_login_id);
		countryLeftText = (TextView) findViewById(R.id.tv_country_left_login_id);
		countryRightText = (TextView) findViewById(R.id.tv_country_right_login_id);
		// Clicks on the country name go to OpenCountrySelectListener; onActivityResult fills this
		// view and countryCodeText when request 220 returns 200.
		countryRightText.setOnClickListener(new OpenCountrySelectListener(this));
		cutOffLine1 = (View) findViewById(R.id.cut_off_line1);
		cutOffLine2 = (View) findViewById(R.id.cut_off_line2);
		cutOffLine3 = (View) findViewById(R.id.cut_off_line3);
		cutOffLine4 = (View) findViewById(R.id.cut_off_line4);
		countryCodeText = (TextView) findViewById(R.id.tv_phone_login_id);
		phoneEdit = (EditText) findViewById(R.id.et_phone_login_id);
		passwordEdit = (EditText) findViewById(R.id.et_password_login_id);
		backButton = (TextView) findViewById(R.id.iv_back_title_login_id);
		backButton.setText("< 返回");

		normalLoginButton = (TextView) findViewById(R.id.iv_nomal_login_id);

		// The phone input class makes the keyboard open in its number-dialling layout.
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		// Sizing runs after every view is looked up and before listeners are attached; it depends
		// on initDimensions having filled the size fields.
		layoutViews();

		// The activity itself handles these eight clicks, and onClick dispatches on the view id.
		backButton.setOnClickListener(this);
		normalLoginButton.setOnClickListener(this);
		startPhoneButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
		visitorButton.setOnClickListener(this);
	}

	/**
	 * A null parse result leaves any earlier newUser in place; on success only the user id is
	 * saved right away, and saveUserInfo writes the other fields. Malformed JSON makes fastjson
	 * throw, and nothing here catches it.
	 */
	final void parseUserJson(String jsonStr) {
		NewUserModel um = JSON.parseObject(jsonStr, NewUserModel.class);
		if (um != null) {
			newUser = um;
			ChatPreferences chatPreferences = new ChatPreferences(
					LoginActivity.this.getApplicationContext());
			chatPreferences.setUsrid(newUser.getUsrid());
		}
	}

	private void layoutViews() {
		// 背景大小
		ViewHelper.setLinearLayoutSize(splashBackground, displayWidth,
				displayHeight - remainingHeight);
		// Logo大小
		ViewHelper.setRelativeSizeAndMargins(logoForStart, iconSize,
				logoSize, 10000, logoMargin);
		// Slogan
		ViewHelper.setRelativeSizeAndMargins(sloganText1, sloganWidth,
				sloganGap, 10000, sloganTop);
		// The three slogan rows step their last argument by sloganGap from sloganTop, giving 670,
		// 746 and 822 in the example, each with sloganGap (76) as its height value.
		ViewHelper.setRelativeSizeAndMargins(sloganText2, sloganWidth,
				sloganGap, 10000, sloganTop + sloganGap);
		ViewHelper.setRelativeSizeAndMargins(sloganText3, sloganWidth,
				sloganGap, 10000, sloganTop + sloganGap * 2);
		// Gets remainingHeight (1022 in the example) with displayHeight − remainingHeight (898) as
		// its offset, the same value the splash image receives as its height, so together they add
		// up to 1920.
		ViewHelper.setRelativeSizeAndMargins(startLoginLinearLayout,
				-1, remainingHeight, 10000, displayHeight - remainingHeight);
		ViewHelper.setLinearSizeAndMargins(startPhoneButton, buttonWidth,
				smallGap, 10000, rowHeight * 2);
		ViewHelper.setLinearSizeAndMargins(weixinButton, buttonWidth, smallGap,
				10000, rowHeight);
		ViewHelper.setLinearSizeAndMargins(facebookButton, buttonWidth, smallGap,
				10000, rowHeight);
		ViewHelper.setLinearSizeAndMargins(visitorButton, buttonWidth, smallGap,
				10000, rowHeight);
		// The offset here is 1920 − 21 − 128 = 1771 in the example.
		ViewHelper.setRelativeSizeAndMargins(registButton, -1, smallGap,
				10000, displayHeight - rowHeight / 2 - smallGap);
		ViewHelper.setLinearLayoutSize(introBackground, displayWidth,
				displayHeight - contentHeight);
		ViewHelper.setLinearLayoutSize(rightDivider, 2, actionBarHeight / 2);
		ViewHelper.setLinearLayoutSize(rightTopDivider, 2, actionBarHeight / 2);
		ViewHelper.setLinearLayoutSize(rightRightDivider, 2, actionBarHeight / 2);
		ViewHelper.setLinearLayoutSize(midDivider, 2, actionBarHeight / 2);
		ViewHelper.setRelativeSizeAndMargins(titleLayout, displayWidth,
				actionBarHeight, 10000, topPadding);
		ViewHelper.setRelativeSizeAndMargins(backButton, -1,
				actionBarHeight, titleTextSize * 2, 10000);
		ViewHelper.setRelativeSizeAndMargins(logoForPhone, logoWidth, logoHeight,
				10000, logoTop);

		// 容器大小
		ViewHelper.setRelativeSizeAndMargins(contentLayout, displayWidth,
				contentHeight, 10000, displayHeight - contentHeight);
		ViewHelper.setLinearSizeAndMargins(countryLayout, halfFormWidth,
				rowGap, 10000, rowHeight);
		ViewHelper.setLinearSizeAndMargins(phoneLayout, formWidth, rowGap,
				10000, rowHeight);
		// countryCodeText takes five small-text widths and phoneEdit the rest of formWidth, so
		// together they are formWidth wide: 5 × 39 = 195 and 788 − 195 = 593 in the example.
		ViewHelper.setLinearLayoutSize(countryCodeText, smallTextSize * 5, -1);
		ViewHelper.setLinearLayoutSize(phoneEdit, formWidth - smallTextSize * 5, -1);
		// 手机密码登录时显示的layout
		ViewHelper.setLinearSizeAndMargins(passwordLayout, halfFormWidth,
				rowGap, 10000, rowHeight);

		ViewHelper.setLinearSizeAndMargins(normalLoginButton, visitorWidth,
				smallGap, 10000, smallGap);
		// 设置文字大小
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(backButton, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(countryCodeText, smallTextSize);
		ViewHelper.setTextSizeValue(countryLeftText, smallTextSize);
		ViewHelper.setTextSizeValue(countryRightText, smallTextSize);
		ViewHelper.setTextSizeValue(phoneEdit, smallTextSize);
		// Slogans use sloganTextSize and the other texts smallTextSize; when the 20-character cap
		// applied, the two are equal.
		ViewHelper.setTextSizeValue(sloganText3, sloganTextSize);
		ViewHelper.setTextSizeValue(sloganText2, sloganTextSize);
		ViewHelper.setTextSizeValue(sloganText1, sloganTextSize);
		ViewHelper.setTextSizeValue(startPhoneButton, smallTextSize);
		ViewHelper.setTextSizeValue(weixinButton, smallTextSize);
		ViewHelper.setTextSizeValue(facebookButton, smallTextSize);
		ViewHelper.setTextSizeValue(visitorButton, smallTextSize);
		ViewHelper.setTextSizeValue(registButton, smallTextSize);
		ViewHelper.setTextSizeValue(passwordEdit, smallTextSize);
	}

	// 带参数的后台登录
	final void loginWithCode(String code) {
		// Ignores the call when a login is running or the code is null or empty; otherwise raises
		// loginInProgress before starting the FacebookLoginTask thread, and shows the dialog only
		// if it exists.
		if (!loginInProgress && !TextUtils.isEmpty(code)) {
			if (progressDialog != null) {
				progressDialog.show();
			}
			loginInProgress = true;
			new Thread(new FacebookLoginTask(this, code)).start();
		}
	}

	// handle message
	static class LoginHandler extends Handler {
		/**
		 * Weak, so queued messages do not keep a finished activity alive; handleMessage drops a
		 * message once the activity is gone or finishing.
		 */
		WeakReference<LoginActivity> activityRef;

		LoginHandler(LoginActivity ac) {
			activityRef = new WeakReference<LoginActivity>(ac);
		}

		public void handleMessage(Message msg) {
			LoginActivity lAct = activityRef.get();
			if (lAct == null || lAct.isFinishing())
				return;
			switch (msg.what) {
			// Code 1001002 starts the WeChat request on the main thread and 1001053 dismisses the
			// loading dialog; any other code is ignored.
			case 1001002:
				lAct.startWeixinLogin();
				break;
			case 1001053:
				lAct.dismissProgress();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The null check lets releaseResources and handler messages call this without knowing whether
	 * the dialog exists.
	 */
	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	final void cancelRequests() {
		MessageStore.getInstance(LoginActivity.this).createTable();
	}

	private void releaseResources() {
		// 释放图片
		try {
			// Dismisses the dialog, frees both background images and clears handler and instance;
			// all steps share one try, so a failure skips the remaining steps and is only printed.
			dismissProgress();
			BitmapUtils2.releaseImageView(introBackground);
			BitmapUtils2.releaseImageView(splashBackground);
			// 释放handler
			LoginActivity lAct = handler.activityRef.get();
			handler = null;
			// 释放依靠singleton持有的资源
			instance = null;

			LoginActivity ref = instanceRef.get();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出确认对话框
	 */
	private void showExitDialog() {
		// Used by onKeyDown when firstIn is true; the positive button goes to ExitConfirmListener
		// and the negative one to DismissDialogListener, each given this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new ExitConfirmListener(this));

		builder.setNegativeButton("取消", new DismissDialogListener(this));

		builder.create().show();
	}

	final void requestFacebookProfile() {
		// Asks the Graph API /me endpoint for email, a 100×100 picture and name, answered
		// asynchronously in FacebookMeCallback. Needs a current access token, since getToken is
		// called on it without a null check.
		Bundle params = new Bundle();
		params.putString("fields", "email,picture.width(100).height(100),name");
		params.putString("access_token",
				AccessToken.getCurrentAccessToken().getToken());

		new GraphRequest(AccessToken.getCurrentAccessToken(), "/me", params,
				HttpMethod.GET, new FacebookMeCallback(this)).executeAsync();
	}

	/**
	 * 微信登录
	 */
	private void startWeixinLogin() {
		// Copies fromSource into the static BaseApplication.channelId before the WeChat request is
		// sent; reached from the WeChat button and from handler message 1001002.
		BaseApplication.channelId = fromSource;
		Log.i("msg", "from weixin start" + BaseApplication.channelId);
		WeChatLogin.getInstance(this).sendLoginRequest();
	}

	/**
	 * 已获取过微信请求时的登录操作
	 */
	private void loginWithWeixinSdk() {
		// Starts WeixinLoginTask when no login is running; otherwise it only shows a toast.
		if (!loginInProgress) {
			if (progressDialog != null) {
				progressDialog.show();
			}
			new Thread(new WeixinLoginTask(this)).start();
		} else {
			MsgUtils.showToastMessage("正在登录中", this, 9);
		}
	}

	/**
	 * 跳转到注册手机号
	 */
	final void goRegisterPhone() {
		// Sets the stored style to "other_style" and the stored user id to an empty string, then
		// opens RegistPhoneActivity with newUser and the forwarded extras; this activity stays
		// open.
		ChatPreferences preferences = new ChatPreferences(this);
		if (preferences != null) {
			preferences.setUserStyle("other_style");
		}
		preferences.setUsrid("");
		Intent intent1 = new Intent(LoginActivity.this,
				RegistPhoneActivity.class);
		intent1.putExtra("NewUM", newUser);
		intent1.putExtra("from", fromSource);
		if (!TextUtils.isEmpty(productId)) {
			intent1.putExtra("product_id", productId);
		}
		if (!TextUtils.isEmpty(canBuy)) {
			intent1.putExtra("can_buy", canBuy);
		}
		if (!TextUtils.isEmpty(goodsId)) {
			intent1.putExtra("id", goodsId);
		}
		if (!TextUtils.isEmpty(orderType)) {
			intent1.putExtra("type", orderType);
		}
		if (!TextUtils.isEmpty(fallbackProductId)) {
			intent1.putExtra("product_id", fallbackProductId);
		}
		LoginActivity.this.startActivity(intent1);
	}

	/**
	 * 访客默认显示的dialog
	 */
	public void showLoginDialog(String from) {
		// Builds a new LoginDialog on every call with the given origin tag, passing only the
		// non-empty navigation extras; the visitor button passes "isVisitor".
		loginDialog = new LoginDialog(LoginActivity.this, from);
		if (!TextUtils.isEmpty(productId)) {
			loginDialog.setProductId(productId);
		}
		if (!TextUtils.isEmpty(canBuy)) {
			loginDialog.setCanBuy(canBuy);
		}
		if (!TextUtils.isEmpty(goodsId)) {
			loginDialog.setItemId(goodsId);
		}
		if (!TextUtils.isEmpty(orderType)) {
			loginDialog.setType(orderType);
		}
		if (!TextUtils.isEmpty(fallbackProductId)) {
			loginDialog.setProductIdAlt(fallbackProductId);
		}
		loginDialog.showDialog();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// One Enter press arrives here as a down and an up event; startLogin raises
		// loginInProgress synchronously, so the second event is skipped by the check below. The
		// event always continues to super, so the focused view still receives the key.
		if (!ViewHelper.isRapidTap400()) {
			// 点击回车键登录
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				if (!loginInProgress) {
					loginType = "phone";
					phoneNumber = phoneEdit.getText().toString();
					password = passwordEdit.getText().toString();
					startLogin(fragTag);
				}
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * 获取地区Id，返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Only request 220 with result code 200 and a non-empty countryid updates the country
			// views; index 0 of the SMSSDK result becomes the country text, and index 1, prefixed
			// with "+", the code text.
			if (requestCode == 220 && resultCode == 200 && data != null) {
				String countryId = data.getStringExtra("countryid");
				if (!TextUtils.isEmpty(countryId)) {
					String[] countries = SMSSDK.getCountry(countryId);
					if (countries != null) {
						String country = countries[0];
						String phoneRule = countries[1];
						countryRightText.setText(country);
						countryCodeText.setText("+" + phoneRule);
					}
				}
			}
			// Every result, whatever its request code, goes on to the Facebook callback manager so
			// a Facebook login started in onClick can complete; the surrounding catch also absorbs
			// a null manager.
			callbackManager.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 信息提交处理
	 */
	@Override
	public void onClick(View v) {
		// When ViewHelper.isRapidTap400 returns true the click is ignored, the same guard used in
		// dispatchKeyEvent.
		if (!ViewHelper.isRapidTap400()) {
			switch (v.getId()) {
			// The two panels swap visibility; INVISIBLE keeps their space in the layout, and
			// onKeyDown checks phoneLoginLayout.isShown() to know which panel is up.
			case R.id.iv_startphone_login_id:
				// 切换到手机登录页面
				phoneLoginLayout.setVisibility(View.VISIBLE);
				startLoginLayout.setVisibility(View.INVISIBLE);
				break;
			case R.id.iv_back_title_login_id:
				phoneLoginLayout.setVisibility(View.INVISIBLE);
				startLoginLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_nomal_login_id:
				if (!loginInProgress) {
					// 登录操作
					loginType = "phone";
					phoneNumber = phoneEdit.getText().toString();
					password = passwordEdit.getText().toString();
					startLogin(fragTag);
				}
				break;

			case R.id.iv_facebook_login_id:
				Toast.makeText(this, "FaceBook登录中", Toast.LENGTH_SHORT).show();

				// Requests the email, user_likes and user_status read permissions; the result
				// returns through onActivityResult to the callback manager.
				LoginManager
						.getInstance()
						.logInWithReadPermissions(
								this,
								Arrays.asList("email", "user_likes",
										"user_status"));
				break;
			case R.id.iv_weixin_login_id:
				// A token found by WeixinAuth.hasStoredToken leads to the background login;
				// otherwise a fresh WeChat request is sent.
				Toast.makeText(this, "微信登录中", Toast.LENGTH_SHORT).show();
				// 是否已经获取过微信请求了
				if (WeixinAuth.hasStoredToken(this)) {
					// 已经获得请求
					loginWithWeixinSdk();
				} else {
					// 第一次获取微信请求
					startWeixinLogin();
				}
				break;
			case R.id.tv_visitor_login_id:
				showLoginDialog("isVisitor");
				break;
			case R.id.tv_regist_login_id:
				// Opens RegisterLoginActivity with firstIn and the forwarded extras and finishes
				// this screen, unlike goRegisterPhone, which leaves it open.
				Intent intent4 = new Intent(LoginActivity.this,
						RegisterLoginActivity.class);
				intent4.putExtra("from", fromSource);
				intent4.putExtra("firstIn", firstIn);
				if (!TextUtils.isEmpty(productId)) {
					intent4.putExtra("product_id", productId);
				}
				if (!TextUtils.isEmpty(canBuy)) {
					intent4.putExtra("can_buy", canBuy);
				}
				if (!TextUtils.isEmpty(goodsId)) {
					intent4.putExtra("id", goodsId);
				}
				if (!TextUtils.isEmpty(orderType)) {
					intent4.putExtra("type", orderType);
				}
				if (!TextUtils.isEmpty(fallbackProductId)) {
					intent4.putExtra("product_id", fallbackProductId);
				}
				startActivity(intent4);
				this.finish();
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		// 启动短信验证sdk
		SMSSDK.initSDK(getApplicationContext(), LoginActivity.smsAppKey,
				LoginActivity.smsAppSecret);
		// Facebook setup failures are swallowed here, which can leave accessTokenTracker and
		// accessToken unset; onDestroy null-checks the tracker.
		try {
			// 初始化facebook
			initFacebook();
			accessTokenTracker = new LoginTokenTracker(this);
			accessToken = AccessToken.getCurrentAccessToken();
		} catch (Exception e) {
		}

		// 实例化活动
		instanceRef = new WeakReference<LoginActivity>(this);

		// Takes the result of the fullscreen status-bar attempt and falls back to the translucent
		// one when that returns false; initDimensions reads this flag, so this must come first.
		BaseApplication.debugMode = ViewHelper.enableFullscreenStatusBar(this);
		if (!BaseApplication.debugMode) {
			BaseApplication.debugMode = ViewHelper
					.enableTranslucentStatusBar(this);
		}
		// 设置布局文件
		setContentView(R.layout.new_login_activity_layout);
		// 初始化数据
		initDimensions();
		// 获取上一页面的数据
		readIntentExtras();
		// 初始化控件
		initViews();

		// Created last; navigateAfterLogin reads it for the shopping case.
		userPrefs = new ChatPreferences(this.getApplicationContext());

	}

	@Override
	protected void onDestroy() {
		// Resources are released before super.onDestroy; the tracker is stopped in its own try, so
		// a failure there does not prevent super.onDestroy from running.
		releaseResources();
		Log.i("msg", "f login ondestory");
		try {
			if (accessTokenTracker != null) {
				accessTokenTracker.stopTracking();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
		// 手动回收垃圾
		System.gc();
		// 运行待终结对象的finalize方法
		System.runFinalization();
	}

	/**
	 * Neither token-creation callback changes any state; both only log.
	 */
	@Override
	public void onError(FacebookException arg0) {
		Log.i("msghcf", "error" + arg0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first returns from the phone panel to the start panel; on the start panel it
		// confirms exit when firstIn is true and finishes otherwise. The method returns false for
		// every key, including a Back already handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (phoneLoginLayout.isShown()) {
				phoneLoginLayout.setVisibility(View.INVISIBLE);
				startLoginLayout.setVisibility(View.VISIBLE);
			} else {
				if (firstIn) {
					showExitDialog();
				} else {
					this.finish();
				}
			}
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		ZhugeSDK.a().a(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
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
	public void onSuccess(AccessToken token) {
		Log.i("msghcf", "token" + token);
	}

}
