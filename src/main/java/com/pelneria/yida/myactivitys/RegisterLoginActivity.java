/*
 * Registers a phone-number account through SMS verification codes and then sends the user to the
 * next screen. onCreate sets up the status bar mode, starts the SMS SDK with its event handler and
 * a Facebook token tracker, computes pixel sizes from the screen, reads the incoming extras, and
 * binds and sizes the views. The country picker result fills in the country name and dialing code.
 * The resend view requests a code and starts a sixty-second timer, and the register button submits
 * the code. LoginHandler holds the activity weakly: on a successful submit event it starts a
 * one-time registration thread, and on message 1001062, which parseNewUser posts, it saves the
 * profile to preferences and opens the next page.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import com.alibaba.fastjson.JSON;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.FacebookException;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Registration activity for phone-number-based accounts using Mob SMS SDK
 * verification codes, which also tracks the Facebook access token. The user
 * enters their phone number, receives a verification code, sets a password
 * and submits the verification code.
 */
public class RegisterLoginActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener, AccessToken.AccessTokenCreationCallback {

  private static String appKey = "YOUR_SMSSDK_APP_KEY";
  private static String appSecret = "YOUR_SMSSDK_APP_SECRET";
  /**
   * Static handle to the live activity. It is set in onCreate and cleared in releaseResources, so
   * it is null before creation and after destruction.
   */
  public static RegisterLoginActivity instance = null;
  /**
   * The size fields below are pixel values computed once in initDimensions from the screen sizes
   * held by BaseApplication, then applied in layoutViews. Changing a formula there moves every
   * view that uses the result.
   */
  private int smallMargin;
  private int tinyMargin;
  private int mediumMargin;
  private int screenWidth;
  private int screenHeight;
  private int densityUnit;
  private int displayScale;
  private int statusBarHeight;
  private int titleOffset;
  private int fieldWidth;
  private int logoWidth;
  private int bannerWidth;
  private int titleHeight;
  private int textSize;
  private int iconSize;
  private int logoSize;
  private int logoTopMargin;
  private int labelWidth;
  private int valueWidth;
  private int captchaButtonWidth;
  private TextView backLabel;
  private ImageView logoImage;
  private RelativeLayout titleBar;
  private LinearLayout contentRoot;
  private LinearLayout countryRow;
  private TextView countryLeftLabel;
  private TextView countryRightLabel;
  private LinearLayout phoneRow;
  private TextView phoneLeftLabel;
  TextView phoneCodeView;
  EditText phoneInput;
  private LinearLayout captchaRow;
  private EditText captchaInput;
  private LinearLayout passwordRow;
  private TextView passwordLeftLabel;
  EditText passwordInput;
  private LinearLayout sexRow;
  private RadioGroup sexGroup;
  private TextView sexLeftLabel;
  private RadioButton maleButton;
  private RadioButton femaleButton;
  private ImageView introBackground;
  private TextView normalRegisterButton;
  private TextView captchaLeftLabel;
  TextView resendCaptchaView;
  String resultStatus;
  private AccessTokenTracker tokenTracker;
  private AccessToken accessToken;
  /**
   * Built with a 60000 ms total and a 1000 ms tick, so one run lasts sixty seconds. It is started
   * only after a code request returns without throwing.
   */
  private CountDownTimer countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);
  /**
   * While true, taps on the resend view are ignored, with no toast either.
   */
  boolean countdownRunning;
  private LoadingDialog2 loadingDialog;
  private String fromSource;
  private boolean firstIn;
  private String shoppingId;
  private String product_id;
  private String can_buy;
  private String id;
  /**
   * Guards startPolling so that one registration thread is started per activity instance, even if
   * the submit event arrives more than once.
   */
  boolean pollingStarted;
  /**
   * Filled by parseNewUser; the handler reads its id, name, head url, level and att fields, and
   * openNextPage forwards it.
   */
  private NewUserModel newUser;
  private String type;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the country picker request, 210 from the country label click, with result code 200 and
    // a non-null intent is handled; anything else just reaches the superclass.
    if(requestCode == 210 && resultCode == 200 && data != null) {
      String countryId = data.getStringExtra("countryid");
      if (!TextUtils.isEmpty(countryId)) {
        // The SDK result is read as an array whose index 0 is shown as the name and index 1 as the
        // dialing code. A null result leaves both labels unchanged.
        String[] country = SMSSDK.getCountry(countryId);
        if (country != null) {
          String countryName = country[0];
          String code = country[1];
          countryRightLabel.setText(countryName);
          phoneCodeView.setText("+" + code);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back_title_registe_id:
        // Returns to LoginActivity with the same extras this screen received, so the caller's
        // context survives the round trip; onKeyDown repeats this block.
        Intent intent3 = new Intent(this, LoginActivity.class);
        intent3.putExtra("from", fromSource);
        intent3.putExtra("firstIn", firstIn);
        if (!TextUtils.isEmpty(product_id)) {
          intent3.putExtra("product_id", product_id);
        }
        if (!TextUtils.isEmpty(can_buy)) {
          intent3.putExtra("can_buy", can_buy);
        }
        if (!TextUtils.isEmpty(this.id)) {
          intent3.putExtra("id", this.id);
        }
        if (!TextUtils.isEmpty(this.type)) {
          intent3.putExtra("type", this.type);
        }
        // shoppingId is read from the same product_id extra as product_id, so this put writes that
        // same value again.
        if (!TextUtils.isEmpty(this.shoppingId)) {
          intent3.putExtra("product_id", this.shoppingId);
        }
        startActivity(intent3);
        finish();
        break;
      case R.id.iv_nomal_registe_id:
        // 提交验证码 可以在成功的回调中得知验证是否通过
        try {
          // The start event is tracked before the input check, so every tap counts, including taps
          // rejected for empty fields.
          ZhugeTracker zhugeTracker = new ZhugeTracker();
          zhugeTracker.setContext(getApplicationContext());
          zhugeTracker.trackRegisterStart("匿名首界面");
          // All four inputs must be non-empty. The password is checked here, but only the country
          // code, phone and code go to the SDK, and the outcome arrives later as an event rather
          // than as a return value.
          if (!TextUtils.isEmpty(captchaInput.getText().toString())
              && !TextUtils.isEmpty(phoneInput.getText().toString())
              && !TextUtils.isEmpty(passwordInput.getText().toString())
              && !TextUtils.isEmpty(phoneCodeView.getText().toString())) {
            String code = phoneCodeView.getText().toString();
            // For example "+86 " becomes "86".
            if (code.contains("+")) {
              code = code.replace("+", "").trim();
            }
            Log.i("msg", "sub" + code + "phone" + phoneInput.getText().toString());
            // 请求支持国际区号的方法
            SMSSDK.submitVerificationCode(code, phoneInput.getText().toString(), captchaInput.getText().toString());
          }else{
            Toast.makeText(RegisterLoginActivity.this, "手机号、密码、验证码不能为空", 2).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
          MsgUtils.postToastOnUiThread("抱歉，短信验证在您手机上暂不支持，请换其他方式，我们会尽快修复", this);
        }

        break;
      case R.id.tv_country_right_login_id:
        // 国家啊
        Intent mIntent = new Intent(RegisterLoginActivity.this, CountrySelectedActivity.class);
        // Request code 210 must match the check in onActivityResult, or the chosen country is not
        // applied.
        startActivityForResult(mIntent, 210);
        break;
      case R.id.tv_recaptcha_login_second_id:
        // 重新请求验证码
        if (!countdownRunning) {
          if (TextUtils.isEmpty(phoneInput.getText().toString())
              || TextUtils.isEmpty(phoneCodeView.getText().toString())) {
            Toast.makeText(RegisterLoginActivity.this, "电话号码不能为空", 2).show();
          } else {
            try {
              String code2 = phoneCodeView.getText().toString();
              if (code2.contains("+")) {
                code2 = code2.replace("+", "").trim();
              }
              Log.i("msg", "get code" + code2 + "phone" + phoneInput.getText().toString());
              // 请求验证码，其中国家代码用不带“+”的国家编号表示
              SMSSDK.getVerificationCode(code2, phoneInput.getText().toString());
              // The timer starts only when the request call did not throw, so after a failed
              // request the view can be tapped again at once.
              countDownTimer.start();
            } catch (Exception e) {
              e.printStackTrace();
              MsgUtils.postToastOnUiThread("抱歉，短信验证在您手机上暂不支持，请换其他方式，我们会尽快修复", this);
            }
          }
        }

        break;

    }
  }

  /**
   * 开启下个页面了
   */
  private void openNextPage() {
    // flags records whether a parsed user exists and chooses between the profile screen and the
    // shorter routes below.
    boolean flags = false;
    if (newUser != null) {
      Log.i("msg", "newinfo regist" + newUser.toString());
      newUser.getSex();
      newUser.getBody_high();
      newUser.getBody_fat();
      newUser.getStyle();
      newUser.getAge();

      flags = true;
    } 

    // Without a user there are three routes. A shopping source clears the visitor flag and just
    // finishes; any other non-empty source does nothing and the activity stays open; an empty
    // source opens the home screen on HomeFragment with the default style.
    if (!flags) {
      if (!TextUtils.isEmpty(fromSource)) {
        if (fromSource.equals("shopping")) {// 从购物过来的游客 改为注册用户
          configHelper.setVisitor("no");
          closeActivity();
        }
      } else {
        configHelper.setUserStyle("other_style");// 默认值
        Intent mainIntent = new Intent(RegisterLoginActivity.this, NewHomeActivity.class);
        mainIntent.putExtra("fragTag","HomeFragment");
        if (!TextUtils.isEmpty(this.product_id)) {
          mainIntent.putExtra("product_id", this.product_id);
        }
        if (!TextUtils.isEmpty(this.can_buy)) {
          mainIntent.putExtra("can_buy", this.can_buy);
        }
        if (!TextUtils.isEmpty(this.id)) {
          mainIntent.putExtra("id", this.id);
        }
        if (!TextUtils.isEmpty(this.type)) {
          mainIntent.putExtra("type", this.type);
        }
        if (!TextUtils.isEmpty(this.shoppingId)) {
          mainIntent.putExtra("product_id", this.shoppingId);
        }
        ZhugeTracker zhugeTracker = new ZhugeTracker();
        zhugeTracker.setContext(getApplicationContext());
        // The finish-registration event is tracked only on this home route.
        zhugeTracker.trackRegisterAction("完成注册");
        startActivity(mainIntent);
        closeActivity();
      }
    } else {
      // With a user, a shopping source also clears the visitor flag. In every case the user object
      // goes to RegistNewInfoActivity under the NewUM key, together with the original extras.
      if (ViewHelper.isEqualNonEmpty("shopping", this.fromSource)) {// 从购物过来的游客 改为注册用户
        configHelper.setVisitor("no");

      }
      Intent fgUintent;
        fgUintent = new Intent(RegisterLoginActivity.this, RegistNewInfoActivity.class);
      fgUintent.putExtra("from", this.fromSource);
      fgUintent.putExtra("NewUM", newUser);
      if (!TextUtils.isEmpty(this.product_id)) {
        fgUintent.putExtra("product_id", this.product_id);
      }
      if (!TextUtils.isEmpty(this.can_buy)) {
        fgUintent.putExtra("can_buy", this.can_buy);
      }
      if (!TextUtils.isEmpty(this.id)) {
        fgUintent.putExtra("id", this.id);
      }
      if (!TextUtils.isEmpty(this.type)) {
        fgUintent.putExtra("type", this.type);
      }
      if (!TextUtils.isEmpty(this.shoppingId)) {
        fgUintent.putExtra("product_id", this.shoppingId);
      }
      startActivity(fgUintent);
      closeActivity();
    }

  }

  private void initSdks() {
    // Initialization comes before the event handler is registered; onDestroy undoes the
    // registration with unregisterAllEventHandler.
    SMSSDK.initSDK(this, appKey, appSecret);
    SMSSDK.registerEventHandler(new SmsEventHandler(this));
    // Failures while creating the Facebook tracker or reading the current token are swallowed,
    // leaving tokenTracker or accessToken null.
    try {
      tokenTracker = new FacebookTokenTracker(this);

      accessToken = AccessToken.getCurrentAccessToken();
    } catch (Exception e) {
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
    // debugMode stores whether a status bar mode could be enabled, trying fullscreen first and
    // translucent only as a fallback. initDimensions reads it to decide whether the layout leaves
    // room for the status bar.
    BaseApplication.debugMode = ViewHelper.enableFullscreenStatusBar(this);
    if (!BaseApplication.debugMode){
      BaseApplication.debugMode = ViewHelper.enableTranslucentStatusBar(this);
    }
    initSdks();
    setContentView(R.layout.new_register_login_activity_layout);
    // The order matters: sizes must exist before bindViews calls layoutViews, and configHelper is
    // needed only later, by the handler and openNextPage.
    initDimensions();
    readIntentExtras();
    bindViews();
    configHelper = new ChatPreferences(getApplicationContext());
  }

  private void initDimensions() {
    /*加入手机兼容方法*/
    screenWidth = BaseApplication.screenPixelWidth;

    // With a status bar mode active, the full screen height is used and the status bar height
    // offsets the title bar. Otherwise the usable height is used with no offset.
    if(BaseApplication.debugMode){
      screenHeight = BaseApplication.totalScreenHeight;
      statusBarHeight = BaseApplication.dpiValue;
    }else{
      screenHeight = BaseApplication.screenHeightPx;
      statusBarHeight = 0;
    }

    densityUnit = BaseApplication.totalScreenHeight;
    displayScale = BaseApplication.gridGap;
    titleOffset = BaseApplication.spacing;
    fromSource = getIntent().getStringExtra("from");
    // For a 1080 by 1920 screen this gives tinyMargin 42, smallMargin and mediumMargin 128,
    // fieldWidth 972, bannerWidth 426, titleHeight 640, textSize 53, iconSize 268 and logoSize
    // 527.
    tinyMargin = (int) (0.022f * screenHeight);
    smallMargin = (int) (0.067f * screenHeight);
    mediumMargin = (int) (0.067f * screenHeight);
    fieldWidth = (int) (0.9f * screenWidth);
    logoWidth = (int) (0.57f * screenWidth);
    bannerWidth = (int) (3.33f * smallMargin);
    titleHeight = mediumMargin * 5;
    textSize = (int) (0.028f * screenHeight);
    iconSize = (int) (0.14f * screenHeight);
    logoSize = (int) (1.97f * iconSize);
    // Centers the logo in the band above the form. With height 1920 and titleHeight 640 the band
    // is 640; minus 268 and halved, the margin is 186.
    logoTopMargin = ((screenHeight - titleHeight) / 2 - iconSize) / 2;
    // Caps the text so twenty characters fit across a field. 53 times 20 is 1060, more than 972,
    // so textSize becomes 972 / 20 = 48.
    if (textSize * 20 > this.fieldWidth) {
      textSize = this.fieldWidth / 20;
    }
    // Labels and the captcha button are six characters wide and the code view four, which gives
    // 288 and 192 at textSize 48.
    labelWidth = textSize * 6;
    valueWidth = textSize * 4;
    captchaButtonWidth = textSize * 6;

  }

  private void readIntentExtras() {
    Intent intent = getIntent();
    // With no intent, every extra field keeps its default of null or false.
    if (intent != null) {
      this.firstIn = intent.getBooleanExtra("firstIn", false);
      this.product_id = intent.getStringExtra("product_id");
      this.can_buy = intent.getStringExtra("can_buy");
      this.id = intent.getStringExtra("id");
      this.type = intent.getStringExtra("type");
      this.shoppingId = intent.getStringExtra("product_id");
    }
  }
  private void bindViews() {
    // Touching outside does not dismiss the loading dialog; dismissLoading closes it, on message
    // 1001053 or on destroy.
    loadingDialog = new LoadingDialog2(this);
    loadingDialog.setCanceledOnTouchOutside(false);

    this.introBackground = ((ImageView) findViewById(R.id.iv_intobg_registe_id));
    this.titleBar = ((RelativeLayout) findViewById(R.id.rl_title_registe_id));
    this.backLabel = ((TextView) findViewById(R.id.iv_back_title_registe_id));
    this.backLabel.setText("< 返回");
    // 设置图片
    this.logoImage = ((ImageView) findViewById(R.id.iv_logoforp_registe_id));
    this.contentRoot = ((LinearLayout) findViewById(R.id.content_root_linearlayout));
    this.countryLeftLabel = ((TextView) findViewById(R.id.tv_country_left_login_id));
    this.countryRow = ((LinearLayout) findViewById(R.id.rl_country_login_id));
    this.countryRightLabel = ((TextView) findViewById(R.id.tv_country_right_login_id));
    this.normalRegisterButton= ((TextView) findViewById(R.id.iv_nomal_registe_id));
    this.phoneRow = ((LinearLayout) findViewById(R.id.rl_phone_login_id));
    this.phoneLeftLabel = ((TextView) findViewById(R.id.tv_phone_left_login_id));
    this.phoneCodeView = ((TextView) findViewById(R.id.tv_phone_login_id));
    this.phoneInput = ((EditText) findViewById(R.id.et_phone_login_id));
    // Input type 3 is InputType.TYPE_CLASS_PHONE, which gives a phone keypad; the captcha field
    // uses the same type.
    this.phoneInput.setInputType(3);
    // 第二个输入框====================================
    this.captchaRow = ((LinearLayout) findViewById(R.id.rl_captcha_login_second_id));
    this.captchaLeftLabel = ((TextView) findViewById(R.id.tv_captcha_left_login_id));
    this.resendCaptchaView = ((TextView) findViewById(R.id.tv_recaptcha_login_second_id));
    this.captchaInput = ((EditText) findViewById(R.id.et_captcha_login_id));
    this.captchaInput.setInputType(3);
    // 第三个输入框====================================
    this.passwordRow = ((LinearLayout) findViewById(R.id.rl_password_login_thrid_id));
    this.passwordLeftLabel = ((TextView) findViewById(R.id.tv_password_left_login_id));
    this.passwordInput = ((EditText) findViewById(R.id.et_password_login_thrid_id));
    // 性别啊====================================
    this.sexRow = ((LinearLayout) findViewById(R.id.rl_sex_login_thrid_id));
    this.sexLeftLabel = ((TextView) findViewById(R.id.tv_sex_left_login_id));
    this.sexGroup = ((RadioGroup) findViewById(R.id.radioGroup));
    this.maleButton = ((RadioButton) findViewById(R.id.radioMale));
    this.femaleButton = ((RadioButton) findViewById(R.id.radioFemale));
    // 隐藏性别选择
    this.sexRow.setVisibility(View.GONE);
    // layoutViews needs every view field above to be bound first.
    this.layoutViews();
    // Only these four views get click listeners, and onClick switches on their ids.
    this.backLabel.setOnClickListener(this);
    this.normalRegisterButton.setOnClickListener(this);
    this.countryRightLabel.setOnClickListener(this);
    this.resendCaptchaView.setOnClickListener(this);
  }

  private void layoutViews() {
    // The title bar spans the screen width and sits statusBarHeight below the top; that offset is
    // zero when no status bar mode is active.
    ViewHelper.setRelativeSizeAndMargins(this.titleBar, screenWidth, this.displayScale, 10000, statusBarHeight);
    ViewHelper.setRelativeSizeAndMargins(this.backLabel, -1, displayScale, titleOffset * 2, 10000);
    ViewHelper.setRelativeSizeAndMargins(this.logoImage, this.logoSize, this.iconSize, 10000, this.logoTopMargin);
    // The form block is titleHeight tall and centered vertically. With 1920 and 640 its top margin
    // is 640.
    ViewHelper.setRelativeSizeAndMargins(this.contentRoot, screenWidth, this.titleHeight, 10000, (screenHeight - this.titleHeight) / 2);
    ViewHelper.setLinearSizeAndMargins(this.countryRow, this.fieldWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.countryLeftLabel, this.labelWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.countryRightLabel, this.fieldWidth - this.labelWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.phoneRow, this.fieldWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.phoneLeftLabel, this.labelWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.phoneCodeView, this.valueWidth, mediumMargin, 10000, 10000);
    // The input takes what is left of the row: 972 minus 288 minus 192 leaves 492 pixels at the
    // example sizes.
    ViewHelper.setLinearSizeAndMargins(this.phoneInput, this.fieldWidth - this.labelWidth - this.valueWidth,
        mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.captchaRow, this.fieldWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.captchaLeftLabel, this.labelWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.resendCaptchaView, this.captchaButtonWidth, mediumMargin, 10000, 10000);
    // The captcha row splits the same way: 972 minus 288 minus 288 leaves 396.
    ViewHelper.setLinearSizeAndMargins(this.captchaInput, this.fieldWidth - this.labelWidth - this.captchaButtonWidth,
        mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.passwordRow, this.fieldWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.passwordLeftLabel, this.labelWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.sexRow, this.fieldWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.sexLeftLabel, this.labelWidth, mediumMargin, 10000, 10000);
    ViewHelper.setLinearSizeAndMargins(this.sexGroup, this.fieldWidth - this.labelWidth, mediumMargin, 10000, 10000);
    // The register button sits just under the form: 640 plus 640 plus tinyMargin 42 puts its top
    // at 1322.
    ViewHelper.setRelativeSizeAndMargins(this.normalRegisterButton, this.bannerWidth, smallMargin, 10000, (screenHeight - this.titleHeight) / 2 + this.titleHeight + this.tinyMargin);
    ViewHelper.setTextSizeValue(this.countryLeftLabel, textSize);
    ViewHelper.setTextSizeValue(this.countryRightLabel, textSize);
    ViewHelper.setTextSizeValue(this.phoneCodeView, textSize);
    ViewHelper.setTextSizeValue(this.phoneLeftLabel, textSize);
    ViewHelper.setTextSizeValue(this.phoneInput, textSize);
    ViewHelper.setTextSizeValue(this.captchaInput, textSize);
    ViewHelper.setTextSizeValue(this.captchaLeftLabel, textSize);
    // The resend label uses two thirds of the text size, 32 at textSize 48.
    ViewHelper.setTextSizeValue(this.resendCaptchaView, textSize * 2 / 3);
    ViewHelper.setTextSizeValue(this.passwordInput, textSize);
    ViewHelper.setTextSizeValue(this.passwordLeftLabel, textSize);
    ViewHelper.setTextSizeValue(this.backLabel, textSize);
    ViewHelper.setTextSizeValue(this.sexLeftLabel, textSize);
    // The radio buttons are sized directly in pixel units.
    this.maleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    this.femaleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  @Override
  protected void onDestroy() {
    // Resources are released first. The tracker and SDK teardown is wrapped in a try, so a failure
    // there, a null tracker among them, still lets super.onDestroy run.
    releaseResources();
    try {
      tokenTracker.stopTracking();
      SMSSDK.unregisterAllEventHandler();

    } catch (Exception e) {
    }
    super.onDestroy();
    System.gc();
    System.runFinalization();
  }

  private void releaseResources() {
    try {
      dismissLoading();
      BitmapUtils2.releaseImageView(this.introBackground);
      final RegisterLoginActivity mActivity = handler.activityRef.get();
      // Clearing handler and instance drops this activity's references to them; the handler itself
      // holds the activity only weakly.
      handler = null;
      instance = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 处理异步数据
   */

  LoginHandler handler = new LoginHandler(this);

  /**
   * Static, with a WeakReference, so queued messages do not keep a destroyed activity alive. The
   * switch touches the activity only after checking that it still exists and is not finishing.
   */
  static class LoginHandler extends Handler {

    WeakReference<RegisterLoginActivity> activityRef;

    LoginHandler(RegisterLoginActivity activity) {
      activityRef = new WeakReference<RegisterLoginActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      final RegisterLoginActivity mActivity = activityRef.get();
      if (mActivity != null && !mActivity.isFinishing()) {
        switch (msg.what) {
          case 1001053:
            mActivity.dismissLoading();
            break;
          case 1001062:
            // 获取数据成功了
            if ("ok".equals(mActivity.resultStatus)) {
              // 注册成功 保存ID
              mActivity.configHelper.setUsrid(mActivity.newUser.getUsrid());
              mActivity.configHelper.setNickname(mActivity.newUser.getName());// 昵称存储配置
              mActivity.configHelper.setHeadUrl(mActivity.newUser.getHead_url());// 存储头像
              mActivity.configHelper.setLevel(mActivity.newUser.getLevel());// V等级存储
              mActivity.configHelper.setAttOther(mActivity.newUser.getAtt_other());
              mActivity.configHelper.setAttSelf(mActivity.newUser.getAtt_self());
              // The new user id is also stored in BaseApplication.pendingUrl before navigation.
              BaseApplication.pendingUrl = mActivity.newUser.getUsrid();
              mActivity.openNextPage();
            } else {
              Toast.makeText(mActivity, "注册失败,您的手机已经注册过一搭了", Toast.LENGTH_LONG).show();
            }
            break;

        }

      }
      // After the switch, every message is also read as an SDK event: arg1 is the event, arg2 the
      // result and obj the payload.
      int result;
      int event = msg.arg1;
      result = msg.arg2;
      Object data = msg.obj;
      Log.i("eventhhhhhhhhhhhhhhhh", "event=" + event + "result" + result);
      // Result -1 is the success branch. Among successes only event 3 starts the registration
      // thread, and events 1 and 2 are ignored.
      if (result == -1) {
        if (event == 3) {// 提交验证码成功
          // 处于轮询状态
          mActivity.startPolling();
        } else if ((event != 2) && (event != 1)) {
          if(result == 0){
            Toast.makeText(mActivity, "验证码错误，请重新输入", Toast.LENGTH_SHORT).show();
          }
        }
      } else {
        // On failure, obj is treated as a Throwable whose message is parsed as JSON. A non-empty
        // detail field is shown to the user, and any cast or parse failure is logged through
        // SMSLog instead.
        try {
          ((Throwable) data).printStackTrace();
          Throwable throwable = (Throwable) data;
          System.out.println("---------------------" + throwable.getMessage());
          JSONObject object = new JSONObject(throwable.getMessage());
          String des = object.optString("detail");//错误描述
          if (!TextUtils.isEmpty(des)){
            Toast.makeText(mActivity.getApplicationContext(), des, Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          SMSLog.getInstance().w(e);
        }


      }
    }
  }

  /**
   * 开始轮询任务
   */
  private void startPolling(){
    // The flag is set before the thread starts and is never reset here, so later submit events
    // start no further threads.
    if(!this.pollingStarted){
      pollingStarted = true;
      new Thread(new RegistPhoneRunnable(this)).start();
    }
  }

  /**
   * 手机注册的时候使用
   */
  final void parseNewUser(String json) {
    // fastjson maps the JSON onto NewUserModel. A null result leaves newUser unchanged and posts
    // nothing.
    NewUserModel user = JSON.parseObject(json, NewUserModel.class);
    if (user != null) {
      newUser = user;
      Log.i("msg", "resolve" + newUser.toString());
      // The message is queued to the handler, so the profile is saved and navigation happens on
      // the thread that created the handler, not on the calling one.
      handler.sendEmptyMessage(1001062);// 获取的基本信息
    }
  }

  private void dismissLoading() {
    // Null-safe, so it can run during destruction even if bindViews never created the dialog.
    if (this.loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onError(FacebookException arg0) {

  }

  @Override
  public void onSuccess(AccessToken arg0) {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key mirrors the back label: it opens LoginActivity with the same extras and
    // finishes. Returning false reports every key, back included, as unhandled.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent intent3 = new Intent(this, LoginActivity.class);
      intent3.putExtra("from", fromSource);
      intent3.putExtra("firstIn", firstIn);
      if (!TextUtils.isEmpty(product_id)) {
        intent3.putExtra("product_id", product_id);
      }
      if (!TextUtils.isEmpty(can_buy)) {
        intent3.putExtra("can_buy", can_buy);
      }
      if (!TextUtils.isEmpty(this.id)) {
        intent3.putExtra("id", this.id);
      }
      if (!TextUtils.isEmpty(this.type)) {
        intent3.putExtra("type", this.type);
      }
      if (!TextUtils.isEmpty(this.shoppingId)) {
        intent3.putExtra("product_id", this.shoppingId);
      }
      startActivity(intent3);
      finish();
    }
    return false;
  }


  /**
   * 关闭
   */
  private void closeActivity() {
    // Every route in openNextPage that leaves this screen ends here.
    finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    // 诸葛统计
    ZhugeSDK.a().a(getApplicationContext());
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
}
