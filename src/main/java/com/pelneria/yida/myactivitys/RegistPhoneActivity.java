/*
 * Collects a phone number for registration, sizing its views from screen metrics and then starting
 * a background bind task behind a loading dialog. onCreate must call initScreenValue before
 * initViews, because initViewsSize reads the sizes it computes; registIntent stores the caller's
 * extras, which later decide where the user goes. Tapping the next button checks the phone text
 * and starts one BindPhoneTask thread while isRegisting guards against repeats. Back, by button or
 * key, clears the stored user id unless the caller was "shopping". jumpHome either just finishes,
 * for shopping, or opens NewHomeActivity carrying the stored extras forward.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.lang.ref.WeakReference;

public class RegistPhoneActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Reads the caller's extras into fields. If one read throws, for example because "NewUM" is
	 * not a NewUserModel, the exception is printed and the fields after it stay null.
	 */
	private void registIntent(){
		Intent ite = getIntent();
		if (ite != null) {
			try {
				fromSource = ite.getStringExtra("from");
				newUser = (NewUserModel) ite.getSerializableExtra("NewUM");
				productId = ite.getStringExtra("product_id");
				canBuy = ite.getStringExtra("can_buy");
				itemId = ite.getStringExtra("id");
				itemType = ite.getStringExtra("type");
				// Reads the same "product_id" key as productId, so both fields hold the same
				// value.
				productId2 = ite.getStringExtra("product_id");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * Copies the server-provided user into ChatPreferences and marks the user as not a visitor.
	 * Does nothing when newUser is null.
	 */
	void SaveInfoFromServer(Context context){
		if (newUser != null) {
			ChatPreferences preferences = new ChatPreferences(context.getApplicationContext());
			preferences.setUsrid(newUser.getUsrid());
			preferences.setNickname(newUser.getName());
			preferences.setHeadUrl(newUser.getHead_url());
			preferences.setLevel(newUser.getLevel());
			preferences.setAttOther(newUser.getAtt_other());
			preferences.setAttSelf(newUser.getAtt_self());
			preferences.setUserStyle(newUser.getStyle());
			preferences.setVisitor("no");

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
	 * The flag is set before the thread starts, so further taps start nothing while it stays true.
	 * The dialog created here replaces the one made in initViews.
	 */
	private void startRegID(String phoneNumber) {
		if (!isRegisting) {
			isRegisting = true;
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.showLoading();
			Thread registThread = new Thread(new BindPhoneTask(this, phoneNumber));
			registThread.start();
		}
	}
	
	
	/**
	 * Picks the screen height and status bar offset from whichever bar mode succeeded, then
	 * derives every size from them. For 1080x1920 this gives rows 128 high and 972 wide,
	 * itemMargin 256, a logo 527x268 and logoTopMargin ((1920-256)/2-268)/2 = 282.
	 */
	private void initScreenValue() {
		BaseApplication.debugMode = ViewHelper.enableFullscreenStatusBar(this);

		if (!BaseApplication.debugMode) {
			BaseApplication.debugMode = ViewHelper.enableTranslucentStatusBar(this);
		}
		screenWidth = BaseApplication.screenPixelWidth;
		if (BaseApplication.debugMode) {
			screenHeight = BaseApplication.totalScreenHeight;
			statusBarHeight = BaseApplication.dpiValue;
		} else {
			screenHeight = BaseApplication.screenHeightPx;
			statusBarHeight = 0;
		}
		titleBarHeight = BaseApplication.gridGap;
		spacing = BaseApplication.spacing;
		// All vertical sizes scale from screenHeight. In debug mode that value comes from
		// BaseApplication.totalScreenHeight and the status bar offset from dpiValue, instead of
		// screenHeightPx and 0.
		mediumSpacing = (int) (screenHeight * 0.022f);
		nextButtonHeight = (int) (screenHeight * 0.067f);
		defRowHeight = (int) (screenHeight * 0.067f);
		defRowWidth = (int) (screenWidth * 0.9f);
		contentWidth = (int) (screenWidth * 0.57f);
		nextButtonWidth = (int) (nextButtonHeight * 3.33f);
		itemMargin = defRowHeight * 2;
		smallTextSize = (int) (screenHeight * 0.028f);
		logoHeight = (int) (screenHeight * 0.14f);
		logoWidth = (int) (logoHeight * 1.97f);
		logoTopMargin = ((screenHeight - itemMargin) / 2 - logoHeight) / 2;

		// Keeps twenty characters within a row. For example, 53*20 = 1060 > 972, so the text size
		// drops to 972/20 = 48. The left width becomes 288 and the right width 192.
		if (smallTextSize * 20 > defRowWidth) {
			smallTextSize = defRowWidth / 20;
		}
		defLeftWidth = smallTextSize * 6;
		defRightWidth = smallTextSize * 4;
		defRightMargin = smallTextSize * 6;
	}

	/**
	 * Needs the sizes from initScreenValue and the inflated layout, so it runs after both in
	 * onCreate.
	 */
	private void initViews() {

		loadingDialog = new LoadingDialog2(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		backgroundIv = (ImageView) findViewById(R.id.iv_intobg_registep_id);

		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_registep_id);
		titleBackTv = (TextView) findViewById(R.id.iv_back_title_registep_id);
		titleBackTv.setText("< 返回");
		titleLogoIv = (ImageView) findViewById(R.id.iv_logoforp_registep_id);
		contentLayout = (LinearLayout) findViewById(R.id.content_root_linearlayoutp);
		countryLayout = (LinearLayout) findViewById(R.id.rl_country_loginp_id);
		countryRightTv = (TextView) findViewById(R.id.tv_country_right_loginp_id);
		countryLeftTv = (TextView) findViewById(R.id.tv_country_left_loginp_id);
		nextLayout = (TextView) findViewById(R.id.iv_nomal_registep_id);
		phoneLayout = (LinearLayout) findViewById(R.id.rl_phone_loginp_id);
		phoneLeftTv = (TextView) findViewById(R.id.tv_phone_left_loginp_id);
		phoneRightTv = (TextView) findViewById(R.id.tv_phone_loginp_id);
		phoneContentEt = (EditText) findViewById(R.id.et_phone_loginp_id);
		// Limits the field to phone-style input.
		phoneContentEt.setInputType(InputType.TYPE_CLASS_PHONE);

		initViewsSize();


		titleBackTv.setOnClickListener(this);
		nextLayout.setOnClickListener(this);
		countryRightTv.setOnClickListener(this);

		initViewsSize();
		
	}
	
	/**
	 * Centres a content block itemMargin high, at top margin (screenHeight-itemMargin)/2, and
	 * places the next button mediumSpacing below it. At 1920 high that is 832 and 832+256+42 =
	 * 1130. The phone field takes the row width minus both side labels, 972-288-192 = 492.
	 */
	private void initViewsSize() {
		ViewHelper.setSizeAndMargins(titleLayout,screenWidth,titleBarHeight, 10000, statusBarHeight);
		ViewHelper.setSizeAndMargins(titleBackTv, ViewGroup.LayoutParams.MATCH_PARENT,titleBarHeight,spacing*2,10000);
		ViewHelper.setSizeAndMargins(titleLogoIv,logoWidth,logoHeight, 10000, logoTopMargin);
		ViewHelper.setSizeAndMargins(contentLayout,screenWidth,itemMargin,10000,(screenHeight - itemMargin)/2);

		ViewHelper.setSizeAndMargins(countryLayout, defRowWidth, defRowHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(countryLeftTv, defLeftWidth, defRowHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(countryRightTv, defRowWidth - defLeftWidth, defRowHeight, 10000, 10000);


		ViewHelper.setSizeAndMargins(phoneLayout, defRowWidth, defRowHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(phoneLeftTv, defLeftWidth, defRowHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(phoneRightTv, defRightWidth, defRowHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(phoneContentEt, defRowWidth - defLeftWidth - defRightWidth,  defRowHeight, 10000,
				10000);

		ViewHelper.setSizeAndMargins(nextLayout, nextButtonWidth, nextButtonHeight, 10000,
				(screenHeight - itemMargin)/2 +itemMargin + mediumSpacing);



		ViewHelper.setTextSizeValue(countryLeftTv, smallTextSize);
		ViewHelper.setTextSizeValue(countryRightTv, smallTextSize);
		ViewHelper.setTextSizeValue(phoneRightTv, smallTextSize);
		ViewHelper.setTextSizeValue(phoneLeftTv, smallTextSize);
		ViewHelper.setTextSizeValue(phoneContentEt, smallTextSize);
		
		ViewHelper.setTextSizeValue(titleBackTv, smallTextSize);

	}

	/**
	 * A "shopping" caller keeps its stored user id, and every other caller has it cleared before
	 * the screen closes.
	 */
	private void backAction() {
		if (!ViewHelper.isEqualNonEmpty(fromSource,
				"shopping"))
			clearUserId();
		finish();
	}



	/**
	 * Writes an empty user id into preferences.
	 */
	final void clearUserId() {
		ChatPreferences preferences = new ChatPreferences(RegistPhoneActivity.this);
		preferences.setUsrid("");
	}

	/**
	 * Restores the preferences user id from newUser when one was passed in.
	 */
	final void clearNewUserId() {
		if (newUser != null) {

			ChatPreferences preferences = new ChatPreferences(this
					.getApplicationContext());
			preferences.setUsrid(newUser.getUsrid());
		}

	}

	/**
	 * Returns null for empty or whitespace-only input, and otherwise the trimmed text, so " 123 "
	 * becomes "123".
	 */
	private String getRegistPhoneNum() {
		String phone = phoneContentEt.getText().toString();
		if (TextUtils.isEmpty(phone))
			return null;
		phone = phone.trim();
		if (TextUtils.isEmpty(phone)) {
			return null;
		}
		return phone;
	}
	
	final void clearLastData() {
		MessageStore.getInstance(RegistPhoneActivity.this).createTable();

	}

	/**
	 * A shopping caller only marks the user as not a visitor and returns to it. Every other caller
	 * goes to the home fragment with each non-empty extra forwarded, and a registration event is
	 * sent to the tracker first.
	 */
	final void jumpHome() {
		if (ViewHelper.isEqualNonEmpty(fromSource, "shopping")) {
			ChatPreferences preferences = new ChatPreferences(
					getApplicationContext());
			preferences.setVisitor("no");
			finish();
		} else {
			Intent intent = new Intent(RegistPhoneActivity.this,
					NewHomeActivity.class);
			intent.putExtra("fragTag", "HomeFragment");
			if (!TextUtils.isEmpty(productId)) {
				intent.putExtra("product_id", productId);
			}
			if (!TextUtils.isEmpty(canBuy)) {
				intent.putExtra("can_buy", canBuy);
			}
			if (!TextUtils.isEmpty(itemId)) {
				intent.putExtra("id", itemId);
			}
			if (!TextUtils.isEmpty(itemType)) {
				intent.putExtra("type", itemType);
			}
			// Writes the "product_id" key again, with the value read from the same extra.
			if (!TextUtils.isEmpty(productId2)) {
				intent.putExtra("product_id", productId2);
			}
			ZhugeTracker tracker = new ZhugeTracker();
			tracker.setContext(getApplicationContext());
			tracker.trackRegisterAction("完成注册");
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Only the next and back views reach this switch. The country view is also registered but has
	 * no case here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_nomal_registep_id:
				String phone = getRegistPhoneNum();
				if (!TextUtils.isEmpty(phone)) {
					startRegID(phone);
				} else {
					Toast.makeText(RegistPhoneActivity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_back_title_registep_id:
				backAction();
				break;
		}
	}





	/**
	 * Deserialized user from the "NewUM" extra; null when absent.
	 */
	NewUserModel newUser;	
	/**
	 * Caller tag; the value "shopping" changes both the back and the completion paths.
	 */
	private String fromSource;
	private String productId;
	private String canBuy;
	private String itemType;
	private String itemId;

	private String productId2;
	/**
	 * Set by startRegID so that only one bind thread starts at a time.
	 */
	boolean isRegisting;	
	String resultStatus;

	String pendingPhone;

	private EditText phoneContentEt;
	private ImageView backgroundIv;
	private RelativeLayout titleLayout;
	private TextView titleBackTv;

	private ImageView titleLogoIv;
	private android.widget.TextView countryLeftTv;
	private android.widget.TextView countryRightTv;
	private android.widget.TextView phoneLeftTv;
	private android.widget.TextView phoneRightTv;
	private LinearLayout contentLayout;

	private LinearLayout countryLayout;
	private LinearLayout phoneLayout;
	private TextView nextLayout;


	private int mediumSpacing;
	private int defLeftWidth;
	private int defRightWidth;
	private int defRightMargin;

	private int statusBarHeight;
	private int screenWidth;
	private int screenHeight;
	private int titleBarHeight;
	private int spacing;
	private int nextButtonHeight;
	private int nextButtonWidth;
	private int defRowHeight;
	private int defRowWidth;
	private int contentWidth;
	private int itemMargin;
	private int logoHeight;
	private int logoWidth;
	private int logoTopMargin;
	private int smallTextSize;

	LoadingDialog2 loadingDialog;
	/**
	 * Holds the activity through a weak reference, so pending messages never keep it alive.
	 */
	private RegistHandler handler = new RegistHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView and initViews, because the status bar mode and the sizes must
		// be known before views are measured.
		initScreenValue();
		setContentView(R.layout.register_phone_activity_layout);
		registIntent();
		initViews();

	}

	@Override
	protected void onDestroy() {
		// Releases the background image's bitmap before the activity is torn down.
		BitmapUtils2.releaseImageView(backgroundIv);
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Routes the hardware back key through the same path as the title back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backAction();
		}
		// Returns false for every key, reporting the event as unhandled.
		return false;
	}
	static class RegistHandler extends Handler {
		WeakReference<RegistPhoneActivity> wActivity;

		RegistHandler(RegistPhoneActivity activity) {
			wActivity = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// The referent is null once the activity has been collected. Messages that arrive
			// then, or while it is finishing, are dropped.
			RegistPhoneActivity theActivity = wActivity.get();

			if (theActivity == null || theActivity.isFinishing()) {
				return;
			}

			switch (msg.what) {
				default:
					break;
			}
		}
	}
}
