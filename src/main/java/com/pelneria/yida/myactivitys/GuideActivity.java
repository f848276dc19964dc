/*
 * Runs the launch screen: it sizes a full-width ad image above a branded bottom bar, shows a
 * cached ad or a built-in image, and starts background threads for ad and config loading.
 * GuideMessageHandler turns numbered messages into countdown updates, next-ad loading or
 * checkLogin. checkLogin picks the login or home screen from stored preferences, forwards any
 * product or item extras, and finishes this activity. Lifecycle methods start and stop DeepShare
 * and release images on destroy.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.JsonDataDao;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.util.AppInitializer;
import com.pelneria.yida.util.BitmapUtils2;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.melnevan.deepshare.DeepShare;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.lang.ref.WeakReference;

public class GuideActivity extends BaseActivity {

	private FrameLayout adFrame;
	private ImageView adImage;
	private ImageView nextAdImage;
	private ImageView firstGuideImage;
	private TextView countdownText;
	private LinearLayout bottomBackground;
	private ImageView bottomLogo;
	private LinearLayout bottomTextLayout;
	private TextView bottomText1;
	private TextView bottomText2;

	// 尺寸相关
	int screenWidth;
	/**
	 * contentWidth and contentHeight add the application's fontScaleY to its stored heights;
	 * contentHeight drives the ad and bottom-bar split in initSizes.
	 */
	private int contentWidth;
	private int contentHeight;
	private int adHeight;
	private int topMargin;
	private int bottomBarHeight;
	private int logoHeight;
	private int smallSize;
	private int unitSize;

	private int bottomInnerHeight;

	// 数据相关

	private String adImageUrl;
	private BitmapUtils bitmapUtils;
	/**
	 * Value shown by updateCountdown; initSizes starts it at 3.
	 */
	int adCountdown;
	/**
	 * Forwarded by goToLogin and goToHome as intent extras, each only when non-empty.
	 */
	String productId;
	String canBuy;
	String itemId;
	String itemType;
	/**
	 * Also sent under "product_id" and put after productId, so it replaces productId in the intent
	 * when both are set.
	 */
	private String pendingProductId;

	// 信息接收
	GuideMessageHandler handler = new GuideMessageHandler(this);

	// 用户偏好

	ChatPreferences userPrefs;
	private String homeUserId;

	/**
	 * Holds the activity weakly; messages that arrive after it is collected or while it is
	 * finishing are dropped.
	 */
	static class GuideMessageHandler extends Handler {

		WeakReference<GuideActivity> activityRef;

		GuideMessageHandler(GuideActivity activity) {
			activityRef = new WeakReference<GuideActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			GuideActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {

			case 1001002:
				activity.updateCountdown();
				break;

			case 1001062:
				activity.checkLogin();
				break;

			// msg.obj carries the image URL as a String.
			case 1001052:
				String url = (String) msg.obj;
				activity.loadNextAd(url);
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A launcher MAIN intent reaching an instance that is not its task's root means the
			// task already exists, so this copy finishes and leaves that task as it was. A null
			// action throws inside the try, is printed, and setup continues.
			if (!isTaskRoot()) {
				Log.i("msg", "即将结束这个系统实例化得activity");
				Intent intent = getIntent();
				String action = intent.getAction();
				if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
					finish();
					return;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Must come before the view sizing below and before showCachedSplash, which use the
		// computed sizes and bitmapUtils.
		initSizes();
		userPrefs = new ChatPreferences(getApplicationContext());
		// 设置布局文件
		setContentView(R.layout.activity_guide);

		// 1.实例化控件
		firstGuideImage = (ImageView) findViewById(R.id.iv_first_guide_id);
		adImage = (ImageView) findViewById(R.id.iv_ad_guide_id);
		adFrame = (FrameLayout) findViewById(R.id.fl_ad_guide_id);
		nextAdImage = (ImageView) findViewById(R.id.iv_next_ad_guide_id);
		countdownText = (TextView) findViewById(R.id.tv_ad_guide_id);
		bottomBackground = (LinearLayout) findViewById(R.id.ll_btmbg_guid_id);
		bottomLogo = (ImageView) findViewById(R.id.iv_btmlogo_guid_id);
		bottomTextLayout = (LinearLayout) findViewById(R.id.ll_btmbgtv_guid_id);
		bottomText1 = (TextView) findViewById(R.id.tv_btmlogo_guid_id);
		bottomText2 = (TextView) findViewById(R.id.tv_btmlogo2_guid_id);

		// 2.设置位置尺寸
		ViewHelper.setFrameSizeAndLeftTop(countdownText, unitSize, unitSize, screenWidth - BaseApplication.spacing - unitSize, 10000);
		ViewHelper.setSubtitleTextSize(countdownText);
		ViewHelper.setFrameSizeAndLeftTop(adImage, screenWidth, adHeight, 10000, 10000);
		// The bottom bar starts at top adHeight, directly under the ad image.
		ViewHelper.setFrameSizeAndLeftTop(bottomBackground, screenWidth, bottomBarHeight, 0, adHeight);
		ViewHelper.setLinearLayoutSize(bottomLogo, logoHeight, bottomInnerHeight);
		ViewHelper.setLinearSizeAndMargins(bottomTextLayout, LinearLayout.LayoutParams.MATCH_PARENT, bottomInnerHeight, smallSize, 10000);
		ViewHelper.setLinearLayoutSize(bottomText1, LinearLayout.LayoutParams.MATCH_PARENT, bottomInnerHeight / 2);
		ViewHelper.setLinearLayoutSize(bottomText2, LinearLayout.LayoutParams.MATCH_PARENT, bottomInnerHeight / 2);
		bottomText1.setTypeface(Typeface.SANS_SERIF);
		bottomText2.setTypeface(Typeface.SANS_SERIF);
		ViewHelper.setTextSizeValue(bottomText1, bottomInnerHeight / 3);
		ViewHelper.setTextSizeValue(bottomText2, bottomInnerHeight / 3);
		// 3.准备动作
		// 初始化数据库
		initDatabase();
		// 检查oss是否就绪
		AppInitializer.isOssReady(this);
		String adurl = userPrefs.getAdurl();
		if (!TextUtils.isEmpty(adurl)) {
			adImageUrl = adurl + "@" + screenWidth + "w_1x.png";
		} else {
			adImageUrl = "";
		}
		// Starts LoadAdTask on a new thread; checkAdAndLoad then shows the cached image and starts
		// LoadConfigTask on another.
		startInitTask();
		checkAdAndLoad();
		logChannelInfo();

	}

	private void startInitTask() {
		new Thread(new LoadAdTask(this)).start();
	}

	// 获取配置信息task
	private void loadConfig() {
		new Thread(new LoadConfigTask(this)).start();
	}

	// 检查广告位信息并加载
	private void checkAdAndLoad() {
		// 检查是否有缓存
		showCachedSplash();
		// 更新广告位信息
		loadConfig();
	}

	// 检查是否有缓存，若有则加载
	private boolean showCachedSplash() {
		// Gives true only when the URL is non-empty and its file is already in the disk cache; a
		// cache miss leaves adImage unchanged and logs, and an exception is printed and gives
		// false.
		boolean ret = false;
		try {
			if (!TextUtils.isEmpty(adImageUrl)) {
				File file = bitmapUtils.getBitmapFileFromDiskCache(adImageUrl);
				if (file != null) {
					bitmapUtils.display(adImage, adImageUrl);
					ret = true;
				} else {
					Log.i("msg", "file is null");
				}
			} else {
				adImage.setImageResource(R.drawable.huanyingye);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	// 检查登录
	private void checkLogin() {

		// An empty isFirst marks a first launch, which records "no" and goes to login; later
		// launches go home when a user id is stored and to login otherwise.
		if (TextUtils.isEmpty(userPrefs.getIsFirst())) {
			onNotLoggedIn();
		} else {
			Log.i("msghcf", "user" + userPrefs.getUsrid());
			Log.i("msghcf", "userstyle" + userPrefs.getUserStyle());
			if (!TextUtils.isEmpty(userPrefs.getUsrid())) {
				// A stored user without a style gets "other_style" before home opens.
				if (TextUtils.isEmpty(userPrefs.getUserStyle())) {
					userPrefs.setUserStyle("other_style");
				}
				homeUserId = userPrefs.getUsrid();
				// 统计用户ID值
				ZhugeTracker zhugeTracker = new ZhugeTracker();
				zhugeTracker.setContext(getApplicationContext());
				zhugeTracker.identifyUser(homeUserId);

				// 已经登录，初始化用户的数据库
				initUserDb();
				goToHome("HomeFragment");

			} else {
				goToLogin();
			}
		}

	}

	// 记录渠道信息
	private void logChannelInfo() {
		try {
			PackageManager packageManager = getPackageManager();
			// Reads the integer ZHUGE_CHANNEL manifest meta-data (Bundle.getInt gives 0 when the
			// key is absent) and logs it with the version code; only a missing package is caught.
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Object object = applicationInfo.metaData.getInt("ZHUGE_CHANNEL");
			String metaData = String.valueOf(object);
			int verName = SystemUtils.getAppVersionCode((Context) this);
			Log.d("msg", " msg == " + metaData + "VersionCode" + verName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	// 初始化数据库
	private void initDatabase() {
		Log.i("msg", "start creat db");
		// Ensures the shared JSON data database exists; onCreate calls this before it starts any
		// background thread.
		JsonDataDao.getInstance(getApplicationContext()).ensureDatabase();
		SystemUtils.getOsVersion(getApplicationContext());
	}

	// 初始化用户数据库
	private void initUserDb() {
		MessageStore messageStore = MessageStore.getInstance(this.getApplicationContext());
		messageStore.createTable();
	}

	// 前往登录界面
	private void goToLogin() {
		Intent goToNext = new Intent(GuideActivity.this, LoginActivity.class);
		goToNext.putExtra("firstIn", true);
		if (!TextUtils.isEmpty(productId))
			goToNext.putExtra("product_id", productId);
		if (!TextUtils.isEmpty(canBuy))
			goToNext.putExtra("can_buy", canBuy);
		if (!TextUtils.isEmpty(itemId))
			goToNext.putExtra("id", itemId);
		if (!TextUtils.isEmpty(itemType))
			goToNext.putExtra("type", itemType);
		if (!TextUtils.isEmpty(pendingProductId))
			goToNext.putExtra("product_id", pendingProductId);
		startActivity(goToNext);
		// Finishing removes the guide from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	// 前往主界面
	private void goToHome(String tag) {
		Intent goToNext = new Intent(GuideActivity.this, NewHomeActivity.class);
		// checkLogin passes "HomeFragment" as fragTag.
		goToNext.putExtra("fragTag", tag);
		if (!TextUtils.isEmpty(productId))
			goToNext.putExtra("product_id", productId);
		if (!TextUtils.isEmpty(canBuy))
			goToNext.putExtra("can_buy", canBuy);
		if (!TextUtils.isEmpty(itemId))
			goToNext.putExtra("id", itemId);
		if (!TextUtils.isEmpty(itemType))
			goToNext.putExtra("type", itemType);
		if (!TextUtils.isEmpty(pendingProductId))
			goToNext.putExtra("product_id", pendingProductId);
		startActivity(goToNext);
		finish();

	}

	// 未登录处理
	private void onNotLoggedIn() {
		// 将第一次访问置为no
		userPrefs.setIsFirst("no");
		goToLogin();
		finish();
	}

	// 更新倒计时
	private void updateCountdown() {
		// Each call shows the current adCountdown and starts another LoadConfigTask thread.
		countdownText.setText(adCountdown + "");
		loadConfig();
	}

	// 加载新广告
	private void loadNextAd(String adUrl) {
		if (bitmapUtils != null) {
			bitmapUtils.display(nextAdImage, adUrl);
		}
	}

	// 初始化参数
	private void initSizes() {
		// 默认广告倒计时继续时间;
		adCountdown = 3;
		bitmapUtils = BitmapHelp.getBitmapUtils(this
				.getApplicationContext());
		// 屏幕宽高，网格宽高
		screenWidth = BaseApplication.screenPixelWidth;
		contentWidth = BaseApplication.screenHeightPx + (int) BaseApplication.fontScaleY;
		contentHeight = BaseApplication.totalScreenHeight + (int) BaseApplication.fontScaleY;
		unitSize = BaseApplication.gridGap;
		topMargin = (int) BaseApplication.fontSize;
		smallSize = BaseApplication.spacing;
		// 设置界面尺寸
		bottomBarHeight = (int) (contentHeight * 0.132f);
		adHeight = contentHeight - bottomBarHeight;
		bottomInnerHeight = bottomBarHeight - smallSize * 5;
		logoHeight = bottomInnerHeight;
	}

	// 释放图片
	private void releaseImages() {
		try {
			BitmapUtils2.releaseImageView(firstGuideImage);
			BitmapUtils2.releaseImageView(bottomLogo);
			BitmapUtils2.releaseImageView(adImage);
			GuideActivity activity = handler.activityRef.get();
			// Clearing the field drops this activity's reference to the handler, which already
			// skips messages once the activity is finishing.
			handler = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// 生命周期------------------------------------------------------------------
	@Override
	protected void onDestroy() {
		releaseImages();
		Log.i("msg", "firstIv destory ok");
		super.onDestroy();
		System.gc();
		System.runFinalization();

	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i("YEEDA", "onNewIntent intent = " + intent.getData());
		// Replaces the stored intent so that later getIntent calls return the newest launch intent
		// instead of the first one.
		this.setIntent(intent);
	}

	@Override
	protected void onResume() {

		ZhugeSDK.a().a(this.getApplicationContext());
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// DeepShare is set up on each onStart and stopped in onStop, one pair for each visible
		// period; failures in either are printed and ignored.
		initDeepShare();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			DeepShare.onStop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initDeepShare() {
		try {
			// 初始化 DeepShare
			DeepShare.init(this, getString(R.string.DEEP_SHARE_KEY),
					new DeepShareCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 结束生命周期-----------------------------------------------------------------
}
