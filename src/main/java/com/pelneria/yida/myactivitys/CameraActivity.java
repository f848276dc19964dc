/*
 * Runs a full-screen camera capture screen whose layout, cover art and follow-up step depend on
 * the "name" extra it was launched with. onCreate reads the extras, derives preview and bar sizes
 * from BaseApplication metrics, builds the views and a guide overlay, and starts the camera on a
 * separate thread once the surface exists. Shots come from the shutter, from a countdown chosen on
 * a looping ViewPager in time mode, or from a clap in sound mode. The shared paused flag lets
 * later events cancel a pending countdown shot. Captured or picked photos are handled off the main
 * thread; a weakly held Handler routes finished photos back, and returnPhotoResult forwards them
 * to DealPicActivity or returns them to the caller.
 */
package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.LoopPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CameraBtmLayout;
import com.pelneria.yida.widgets.CameraManager;
import com.pelneria.yida.widgets.CameraSurfaceView;
import com.pelneria.yida.widgets.MyTextViewWithBound;
import com.pelneria.yida.widgets.SkipTipDialog;
import com.pelneria.yida.widgets.VoiceRecorder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, surface listener, clap listener and camera callback, so all of
 * these events land on the main activity state below.
 */
public class CameraActivity extends BaseActivity implements OnClickListener,
		CameraSurfaceView.CameraSurfaceViewListener, VoiceRecorder.ClapListener, CameraManager.CameraCallback {

	/**
	 * Never null after readIntentExtras, which falls back to "DEF"; the many equals calls on it
	 * rely on that.
	 */
	private String sourceName;
	String sourceTag;
	/**
	 * Created during field initialisation, so it binds to the thread that builds the activity.
	 */
	MessageHandler messageHandler = new MessageHandler(this);		
	/**
	 * True blocks a countdown from firing its shot; set by onPause, camera switching and sound
	 * mode, and cleared by time mode, a clap or a timed shutter press.
	 */
	boolean paused;
	/**
	 * Countdown choices in seconds, one per pager page; the pager position modulo this length
	 * picks the entry.
	 */
	private String[] nums = { "30", "25", "20", "15", "10", "5", "0" };
	int screenWidth;
	int screenHeight;
	int unitSize;
	/**
	 * Preview height computed in initMetrics.
	 */
	private int hyH;
	/**
	 * Preview width computed in initMetrics; it is also the side of the square cover image.
	 */
	private int hyTitleTy;
	/**
	 * Height given to the bottom bar: whichever is larger of the space left under a 4:3 control
	 * area and two grid units.
	 */
	private int yddWidth;
	private TextView titleText;
	private boolean timeMode;
	/**
	 * Despite the name this is the VoiceRecorder whose clap callbacks trigger sound-mode shots.
	 */
	private VoiceRecorder cameraManager;
	/**
	 * Mirrors whether the recorder was started, so onPause and onResume stop and restart it only
	 * when sound mode is active.
	 */
	private boolean recorderRunning;

	private RelativeLayout titleLayout;
	private RelativeLayout bottomLayout;
	private RelativeLayout soundLayout;
	private RelativeLayout timeLayout;
	private LinearLayout selectLayout;
	private CameraSurfaceView surfaceView;
	private LinearLayout coverLayout;
	private ImageView coverImage;
	private TextView topCoverText;
	private TextView bottomCoverText;
	private TextView soundButton;
	private TextView timeButton;
	private ImageView changeButton;
	private ImageView backButton;
	private ImageView shotButton;
	private TextView numInfoText;
	TextView countText;
	private ViewPager numberPager;
	private TextView albumButton;
	private RelativeLayout guideLayout;
	private MenuClickListener menuClickListener;
	private GuideHideListener guideHideListener;
	private TextView skipText;
	private SkipTipDialog popupMenu;
	private int barHeight;
	private int densityDpi;
	private int px;
	private int controlHeight;
	/**
	 * Stays -1 until initMetrics reads the screen aspect ratio; passed to startPreview when the
	 * camera opens.
	 */
	private float cameraOrientation = -1;
	private int titleHeight;
	private CameraBtmLayout cameraBottomLayout;

	private static final int RETURN_RESULT_SUCCESS = 90009000;
	private static final int RETURN_RESULT_CODE = 1001015;
	private static final int REQUEST_CODE_FROMNEWADDITION = 103;
	private static final int REQUEST_CODE_PICK = 104;
	// 处理图片界面的请求码
	private static final int REQUEST_CODE_PICK_OPEN_WEILTA = 121;
	
	String productId;
	String canBuy;
	String itemId;
	String itemType;
	String productIdSecond;
	
	/**
	 * Holds the activity only weakly, so queued messages do not keep a finished activity
	 * reachable; if it has been collected the message is dropped.
	 */
	static class MessageHandler extends Handler {
		WeakReference<CameraActivity> activityRef;

		MessageHandler(CameraActivity act) {
			activityRef = new WeakReference<CameraActivity>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CameraActivity act = activityRef.get();
			if (act != null) {
				// A RETURN_RESULT_CODE message must carry a UserPhotoModel in obj, or the cast
				// fails.
				if (msg.what == RETURN_RESULT_CODE) {
					act.returnPhotoResult((UserPhotoModel) msg.obj);
				} else if (msg.what == RETURN_RESULT_SUCCESS) {
					Toast.makeText(act, "无法获取图片", 0).show();
					act.finish();
				}
			}
		}
	}

	/**
	 * Chooses the next step from sourceName: "WLC" opens DealPicActivity with the product extras
	 * and keeps this screen; three other sources open it for a result; any other source writes the
	 * photo data into the launching intent, returns code 200 and finishes.
	 */
	private void returnPhotoResult(UserPhotoModel photo) {
		if (sourceName.equals("WLC")) {
			Intent intent = new Intent(CameraActivity.this, DealPicActivity.class);
			intent.putExtra("name", sourceName);
			intent.putExtra("path", photo.getPath());
			intent.putExtra("from", sourceTag);
			// Each product extra is forwarded only when present, so DealPicActivity sees missing
			// keys rather than empty strings.
			if(!TextUtils.isEmpty(productId)){
				
				intent.putExtra("product_id", productId);
			}
			if(!TextUtils.isEmpty(canBuy)){
				
				intent.putExtra("can_buy", canBuy);
			}
			if(!TextUtils.isEmpty(itemId)){
				intent.putExtra("id", itemId);
			}
			if(!TextUtils.isEmpty(itemType)){
				intent.putExtra("type", itemType);
			}
			if(!TextUtils.isEmpty(productIdSecond)){
				intent.putExtra("product_id", productIdSecond);
			}
			startActivity(intent);
		}else if (sourceName.equals("PhotoGraphFragment")) {
			// 摄影师走的
			Intent intent = new Intent(CameraActivity.this, DealPicActivity.class);
			intent.putExtra("name", sourceName);
			intent.putExtra("path", photo.getPath());
			startActivityForResult(intent, REQUEST_CODE_PICK_OPEN_WEILTA);
		}else if (sourceName.equals("PersionalImfActivity")) {
			// 个人中心走的
			 Intent intent = new Intent(CameraActivity.this,DealPicActivity.class);
			 intent.putExtra("name", sourceName);
			 intent.putExtra("path", photo.getPath());
			 startActivityForResult(intent, REQUEST_CODE_PICK_OPEN_WEILTA);
		} else if (sourceName.equals("ChangeStyleActivity")) {
			// 换装走的
			Intent intent = new Intent(CameraActivity.this, DealPicActivity.class);
			intent.putExtra("name", sourceName);
			intent.putExtra("path", photo.getPath());
			startActivityForResult(intent, REQUEST_CODE_PICK_OPEN_WEILTA);
		} else {

			// Reuses the intent that started this screen, so the caller gets back its own extras
			// plus the photo fields.
			Intent intent = getIntent();
			intent.putExtra("path", photo.getPath());
			intent.putExtra("image", photo.getImage());
			intent.putExtra("image_w", photo.getImage_w());
			intent.putExtra("image_h", photo.getImage_h());
			setResult(200, intent);
			finish();
		}
		// Zero animations make the switch to the next screen or back to the caller immediate.
		overridePendingTransition(0, 0);
	}

	/**
	 * Starts DealPicActivity without a result, forwarding the same optional product extras as
	 * returnPhotoResult, with xc telling it whether the image should come from the album.
	 */
	private void startDealPicActivity(boolean xc) {
		Intent intent = new Intent(CameraActivity.this, DealPicActivity.class);
		intent.putExtra("name", sourceName);
		intent.putExtra("xc", xc);
		if(!TextUtils.isEmpty(productId)){
			
			intent.putExtra("product_id", productId);
		}
		if(!TextUtils.isEmpty(canBuy)){
			
			intent.putExtra("can_buy", canBuy);
		}
		if(!TextUtils.isEmpty(itemId)){
			intent.putExtra("id", itemId);
		}
		if(!TextUtils.isEmpty(itemType)){
			intent.putExtra("type", itemType);
		}
		if(!TextUtils.isEmpty(productIdSecond)){
			intent.putExtra("product_id", productIdSecond);
		}
		startActivity(intent);
	}

	/**
	 * For-result variant without product extras; its 200 result is handled under
	 * REQUEST_CODE_PICK_OPEN_WEILTA in onActivityResult.
	 */
	private void startDealPicForResult(boolean xc) {
		Intent intent = new Intent(CameraActivity.this, DealPicActivity.class);
		intent.putExtra("name", sourceName);
		intent.putExtra("xc", xc);
		startActivityForResult(intent, REQUEST_CODE_PICK_OPEN_WEILTA);
	}

	/**
	 * Each click builds a fresh SkipTipDialog and replaces popupMenu, wiring its confirm and
	 * cancel buttons to listeners that receive this listener.
	 */
	class MenuClickListener implements OnClickListener {
		final CameraActivity activity = CameraActivity.this;

		@Override
		public void onClick(View v) {
			popupMenu = new SkipTipDialog(CameraActivity.this);
			popupMenu.setConfirmListener(new CameraDoneClickListener(this));
			popupMenu.setCancelListener(new CameraMenuClickListener(this));
			popupMenu.showDialog();
		}

	}

	/**
	 * 生成倒计时ViewPager里的数字页面
	 */
	private List<View> getBitLabelList(String[] cName) {
		// One full-size TextView per entry, for example "30″", with text a third of the screen
		// width in pixels, matching the size of countText.
		List<View> cList = new ArrayList<View>();
		for (int i = 0; i < cName.length; i++) {
			TextView xText = new TextView(CameraActivity.this);
			xText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			xText.setText(cName[i] + "″");
			xText.setGravity(Gravity.CENTER);
			xText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 3);
			xText.setTextColor(getResources().getColor(R.color.blue_0ec1be_selected_menu));
			 cList.add(xText);
		}
		return cList;
	}

	private void readIntentExtras() {
		// Both extras may be absent; only sourceName gets a default.
		sourceName = this.getIntent().getStringExtra("name");
		sourceTag = this.getIntent().getStringExtra("from");
		if (TextUtils.isEmpty(sourceName)) {
			sourceName = "DEF";
		}
		// These two sources store a weak reference to this activity in BaseApplication.cameraRef,
		// which does not keep it from being collected.
		if ( sourceName.equals("WLC")|| sourceName.equals("ChangeStyleActivity")) {
            BaseApplication.cameraRef = new WeakReference<CameraActivity>(CameraActivity.this);
		}
		Intent intentPrdPrams = getIntent();
		if(intentPrdPrams!=null){
			productId = intentPrdPrams.getStringExtra("product_id");
			canBuy = intentPrdPrams.getStringExtra("can_buy");
			itemId = intentPrdPrams.getStringExtra("id");
			itemType = intentPrdPrams.getStringExtra("type");
			productIdSecond = intentPrdPrams.getStringExtra("product_id");
		}
	}

	/**
	 * Fits the largest 3:4 preview (width:height) into the space under the title bar. Example:
	 * titleHeight 1800, unitSize 120, barHeight 80 give wishH 1600; a width of 1600*3/4 = 1200
	 * exceeds 1080, so the preview becomes 1080 wide and 1440 high. With wishH 1200 the width 900
	 * fits, giving 900 by 1200.
	 */
	private void initMetrics() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		titleHeight = BaseApplication.totalScreenHeight;
		barHeight = BaseApplication.dpiValue / 2;
		unitSize = BaseApplication.gridGap;
		densityDpi = (int) BaseApplication.fontSize;
		px = BaseApplication.spacing;
		// Height available after the grid unit and the title bar.
		int wishH = titleHeight - unitSize - barHeight;
		int wishW = screenWidth;
		Log.i("msg", "wishH" + wishH + "wishW" + wishW);
		int logicH = 0;
		int logicW = 0;
		int bh = wishH * 3 / 4;
		int bw = wishW * 4 / 3;
		if ((bh > wishW)) {
			logicH = bw;
			logicW = wishW;
		} else {
			logicH = wishH;
			logicW = bh;
		}
		int billH = unitSize * 2;
		// Example: screenWidth 1080 gives 1440; with screenHeight 1920 and unitSize 120 the
		// remainder is 360, above 240, so yddWidth is 360.
		controlHeight = screenWidth * 4 / 3;
		int remainH = screenHeight - unitSize - controlHeight;
		if (remainH > billH) {
			yddWidth = remainH;
		} else {
			yddWidth = billH;
		}

		hyH = logicH;
		hyTitleTy = logicW;

		cameraOrientation = SystemUtils.getScreenAspectRatio(CameraActivity.this);
		// Clears earlier camera files before a new session so leftovers are not mixed in.
		ImageFileUtils.clearCameraFiles(CameraActivity.this);
	}

	/**
	 * Without the camera system feature, startCameraCapture starts no camera thread, and no
	 * preview or shot follows.
	 */
	private boolean hasCameraFeature(Context context) {

		PackageManager manager = context.getPackageManager();
		
		return manager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	private void initViews() {

		// Created before the views; setTimeMode and the lifecycle methods call it.
		cameraManager = new VoiceRecorder(CameraActivity.this);
		// 标题布局
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_camera_id);
		titleText = (TextView) findViewById(R.id.tv_title_camera_id);
		// 底部布局
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_btm_camera_id);
		soundLayout = (RelativeLayout) findViewById(R.id.rl_sound_camera_id);
		timeLayout = (RelativeLayout) findViewById(R.id.rl_time_camera_id);
		selectLayout = (LinearLayout) findViewById(R.id.ll_select_camera_id);

		surfaceView = (CameraSurfaceView) findViewById(R.id.csv_camera_id);

		// 遮盖视图
		coverLayout = (LinearLayout) findViewById(R.id.ll_cover_camera_id);
		coverImage = (ImageView) findViewById(R.id.iv_cover_camera_id);
		topCoverText = (TextView) findViewById(R.id.tv_top_cover_camera_id);
		bottomCoverText = (TextView) findViewById(R.id.tv_btm_cover_camera_id);
		topCoverText.setVisibility(View.INVISIBLE);
		bottomCoverText.setVisibility(View.INVISIBLE);
		// 返回按钮
		backButton = (ImageView) findViewById(R.id.iv_back_camera_id);
		backButton.setVisibility(View.INVISIBLE);
		// 相册按钮
		albumButton = (TextView) findViewById(R.id.tv_alumb_camera_id);
		albumButton.setVisibility(View.INVISIBLE);
		// 声控
		soundButton = (TextView) findViewById(R.id.tv_sound_camera_id);
		// 时间
		timeButton = (TextView) findViewById(R.id.tv_time_camera_id);
		// 切换
		changeButton = (ImageView) findViewById(R.id.iv_change_camera_id);
		changeButton.setVisibility(View.INVISIBLE);
		// 拍照
		shotButton = (ImageView) findViewById(R.id.iv_shot_camera_id);
		shotButton.setVisibility(View.INVISIBLE);
		countText = (TextView) findViewById(R.id.tv_num_camera_id);
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 3);
		numInfoText = (TextView) findViewById(R.id.tv_numinfo_camera_id);
		numberPager = (ViewPager) findViewById(R.id.vp_num_camera_id);
		// The looping adapter lets positions go past the seven pages; onShutterClicked maps them
		// back with modulo.
		numberPager.setAdapter(new LoopPagerAdapter(getBitLabelList(nums)));
		// Page 6 holds "0", so a timed shot fires at once unless the user scrolls to another
		// value.
		numberPager.setCurrentItem(6);

		guideLayout = (RelativeLayout) findViewById(R.id.rl_guid_camera_id);
		// The guide image takes the top half of the screen; every text top margin below adds
		// superW so the texts sit under that image.
		int superW = titleHeight / 2;
		int superH = titleHeight / 2;
		/* 文字部分公共属性 */
		int lPadding = px * 2;
		int tv1H = (int) (superH * 0.09f);
		int tv1W = screenWidth - lPadding * 2;
		int tv1T = (int) (superH * 0.09f) + superW;
		// 第2段文字
		int tv2H = (int) (superH * 0.12f);
		int tv2W = screenWidth - lPadding * 4;
		int tv2T = (int) (superH * 0.21f) + superW;
		// 第3段文字
		int tv3H = (int) (superH * 0.29f);
		int tv3W = tv1W;
		int tv3T = (int) (superH * 0.42f) + superW;
		// 第4段文字
		int tv4H = (int) (superH * 0.12f);
		int tv4W = screenWidth / 3;
		int tv4T = (int) (superH * 0.78f) + superW;
		int ytextSize04 = tv1H * 2 / 3;
		int yColor = getResources().getColor(R.color.yellow_FFD0A471);
		int tv2TextSize = (int) (superH * 0.05f);
		int tv3TextSize = (int) (superH * 0.05f);
		// Caps the text so about 20 characters fit the line. Example: superH 900 gives size 45;
		// with tv2W 920, 45*20 = 900 fits, so it stays 45; with tv2W 800 it would drop to 40.
		if (tv2TextSize * 20 > tv2W) {
			tv2TextSize = tv2W / 20;
		}
		int blackColor = getResources().getColor(R.color.black_ff333333);
		// Same cap for the third block, sized for about 17 characters per line.
		if (tv3TextSize * 17 > tv3W) {
			tv3TextSize = tv3W / 17;
		}

		ImageView imageView = new ImageView(CameraActivity.this);
		imageView.setLayoutParams(new LayoutParams(screenWidth, titleHeight / 2));
		imageView.setScaleType(ScaleType.CENTER_CROP);
		imageView.setImageResource(R.drawable.iv_camera_guid);
		guideLayout.addView(imageView);

		TextView tv1 = new TextView(CameraActivity.this);
		LayoutParams lp1 = new LayoutParams(tv1W, tv1H);
		lp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp1.topMargin = tv1T;
		tv1.setLayoutParams(lp1);

		tv1.setGravity(Gravity.CENTER);
		tv1.setTextColor(yColor);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ytextSize04);
		tv1.setText("人脸识别");
		guideLayout.addView(tv1);

		TextView tv2 = new TextView(CameraActivity.this);
		LayoutParams lp2 = new LayoutParams(tv2W, tv2H);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.topMargin = tv2T;
		tv2.setLayoutParams(lp2);

		tv2.setGravity(Gravity.CENTER);
		tv2.setTextColor(yColor);
		tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv2TextSize);
		tv2.setText("不仅身材会影响您的时尚穿着造型\n五官比例、脸型和场合都决定着您的搭配风格");
		guideLayout.addView(tv2);

		TextView tv3 = new TextView(CameraActivity.this);
		LayoutParams lp3 = new LayoutParams(tv3W, tv3H);
		lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp3.topMargin = tv3T;
		tv3.setLayoutParams(lp3);

		tv3.setGravity(Gravity.CENTER);
		tv3.setTextColor(blackColor);
		tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv3TextSize);
		tv3.setText("LOOKBOX通过技术算法＋\n时尚编辑的专业搭配建议\n 根据你的身材、脸型、五官比例和场合\n 为你推荐最适合的搭配");
		guideLayout.addView(tv3);

		MyTextViewWithBound tv4 = new MyTextViewWithBound(CameraActivity.this);
		LayoutParams lp4 = new LayoutParams(tv4W, tv4H);
		lp4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp4.topMargin = tv4T;
		tv4.setLayoutParams(lp4);

		tv4.setGravity(Gravity.CENTER);
		tv4.setTextColor(yColor);
		tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv3TextSize);
		tv4.setText("开始");
		tv4.setPaintColor(yColor);
		guideLayout.addView(tv4);

		menuClickListener = new MenuClickListener();
		guideHideListener = new GuideHideListener();
		// skipText and the guide listener are attached in layoutViews, depending on the source.
		skipText = (TextView) findViewById(R.id.skip_picture_textview);

		cameraBottomLayout = (CameraBtmLayout) findViewById(R.id.rl_btmcamera_camera_id);
		cameraBottomLayout.setShowType(0);
		cameraBottomLayout
				.setCameraBtmLayoutListener(new CameraBottomActionListener(this));

		// Must run after every view above is found, since it resizes them using the metrics from
		// initMetrics.
		layoutViews();
		surfaceView.setCameraSurfaceViewListener(this);
		soundLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		shotButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		cameraManager.setListener(this);
	}

	private void onViewsInitialized() {

	}

	/**
	 * Sizes the title bar, bottom bar and preview, then picks cover art, title text and guide/skip
	 * behaviour by source; every path ends with the shared button sizing and starts with the count
	 * views and mode buttons hidden.
	 */
	private void layoutViews() {
		// 左侧TextView宽度
		int customTvWidth = (int) (ViewHelper
				.divide((int) soundButton.getPaint().measureText(
						getResources().getString(R.string.sound_camera_txt)) + densityDpi,
						2.6410255f));
		// 标题布局
		ViewHelper.setRelativeSizeAndMargins(titleLayout, 0, unitSize, 10000,
				barHeight);
		// 底部矩形
		setViewSize(bottomLayout, 0, yddWidth);
		// 中央CameraView
		LayoutParams lp = (LayoutParams) surfaceView
				.getLayoutParams();
		// Places the preview just under the title bar, at the size from initMetrics.
		lp.topMargin = barHeight + unitSize;
		lp.height = hyH;
		lp.width = hyTitleTy;
		surfaceView.setLayoutParams(lp);

		// 提示蒙板
		ViewHelper.setRelativeSizeAndMargins(coverLayout,hyTitleTy, hyH, 10000, unitSize);
		if ( sourceName.equals("WLC")|| sourceName.equals("ChangeStyleActivity")) {
			int vh = 0;
			// Splits the extra preview height into two equal bands around a square cover image.
			// Example: 1440 high and 1080 wide leave 180 above and 180 below.
			if (hyH > hyTitleTy) {
				vh = (hyH - hyTitleTy) / 2;
			}
			// 上下截取长度
			ViewHelper.setLinearLayoutSize(topCoverText, hyTitleTy, vh);
			ViewHelper.setLinearLayoutSize(coverImage, hyTitleTy, hyTitleTy);
			ViewHelper.setLinearLayoutSize(bottomCoverText, hyTitleTy, vh);
			coverImage.setImageResource(R.drawable.iv_headreganface);
			titleText.setText(getResources().getString(R.string.facereg_txt));
			topCoverText.setText(getResources().getString(R.string.tianm_txt));
			ViewHelper.setTextSizeValue(topCoverText,
					BaseApplication.offsetX);
			ViewHelper.setTextSizeValue(bottomCoverText,
					BaseApplication.offsetX);

			guideLayout.setVisibility(View.VISIBLE);
			int xH = titleHeight
					- yddWidth
					+ (yddWidth - unitSize * 2) / 2
					- (int) (screenWidth * 0.64f);
			int xW = (int) ((int) (screenWidth * 0.3) * 2.84 / 3.2);
			int x2W = (int) ((int) (screenWidth * 0.4) * 2.84 / 3.2);
			int xC = (int) (screenWidth * 0.1);

			// Only "WLC" shows the skip text, which opens the confirm dialog; the change-style
			// source instead hides the guide on a tap.
			if ("WLC".equals(sourceName)) {
				ViewHelper.setRelativeLayoutSize(skipText, unitSize * 2, unitSize /2);
				ViewHelper.setTextSizeValue(skipText, BaseApplication.offsetX);
				ViewHelper.setRelativeMargins(skipText, unitSize , 10000, 10000, 10000);
				skipText.setVisibility(View.VISIBLE);
				skipText.setOnClickListener(menuClickListener);
			} else {
				skipText.setVisibility(View.INVISIBLE);
				guideLayout.setOnClickListener(guideHideListener);
			}
		} 
		else if (sourceName.equals("PhotoGraphFragment")) {//摄影师
			// Zero-height bands let the cover image fill the whole preview height, though it is
			// then made invisible.
			ViewHelper.setLinearLayoutSize(topCoverText, hyTitleTy, 0);
			ViewHelper.setLinearLayoutSize(coverImage, hyTitleTy, hyH);
			ViewHelper.setLinearLayoutSize(bottomCoverText, hyTitleTy, 0);
			coverImage.setImageResource(R.drawable.iv_female);
			String MemberText = getResources().getString(R.string.selfpgtag_txt);
			titleText.setText(MemberText);
			coverImage.setVisibility(View.INVISIBLE);
			guideLayout.setVisibility(View.GONE);
			skipText.setVisibility(View.INVISIBLE);
		} 
		else {
			int vh = 0;
			if (hyH > hyTitleTy) {
				vh = (hyH - hyTitleTy) / 2;
			}
			// 上下截取长度
			if (sourceName.equals("PersionalImfActivity")) {// 个人中心
				ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
				ViewHelper.setLinearLayoutSize(topCoverText, hyTitleTy, vh);
				ViewHelper.setLinearLayoutSize(coverImage, hyTitleTy, hyTitleTy);
				ViewHelper.setLinearLayoutSize(bottomCoverText, hyTitleTy, vh);
				coverImage.setImageResource(R.drawable.iv_htx_cover);
				String MemberText = getResources().getString(R.string.persionalimf_face_txt);
				titleText.setText(MemberText);

				skipText.setVisibility(View.INVISIBLE);
				guideLayout.setOnClickListener(guideHideListener);
			} else {
				// Sources with no matching branch, including the "DEF" fallback, hide the cover
				// and guide completely.
				coverLayout.setVisibility(View.GONE);
				guideLayout.setVisibility(View.GONE);
				skipText.setVisibility(View.INVISIBLE);
				guideLayout.setOnClickListener(guideHideListener);
			}
		}
		setViewSize(selectLayout, 0, unitSize);
		setViewSize(changeButton, unitSize * 2 / 3, unitSize * 2 / 3);
		ViewHelper.setRelativeLayoutSize(backButton, unitSize, unitSize * 22 / 13);
		backButton.setPadding(unitSize/3, unitSize/3, unitSize/3, unitSize/3);
		setViewSize(shotButton, unitSize * 2, unitSize * 2);
		setViewSize(numberPager, screenWidth * 2 / 3, screenWidth * 2 / 3);
		setViewSize(countText, screenWidth * 2 / 3, screenWidth * 2 / 3);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(albumButton, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(numInfoText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(timeButton, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(soundButton, BaseApplication.offsetX);
		numberPager.setVisibility(View.INVISIBLE);
		countText.setVisibility(View.INVISIBLE);
		numInfoText.setVisibility(View.INVISIBLE);
		soundButton.setVisibility(View.INVISIBLE);
		timeButton.setVisibility(View.INVISIBLE);
	}
 

	/**
	 * Album flow by source: the two match fragments open the system gallery, WLC and change-style
	 * open DealPicActivity directly, the photographer and personal-info sources open it for a
	 * result, and any other name does nothing.
	 */
	final void onAlbumClicked() {
		if (TextUtils.isEmpty(sourceName)) {
			startDealPicActivity(true);
		} else {
		if (sourceName.equals("SigleMatchFragment")
				|| sourceName.equals("FastMatchFragment")) {
			pickFromGallery();
		} else 
		if ( sourceName.equals("WLC")|| sourceName.equals("ChangeStyleActivity")) {

			startDealPicActivity(true);
		} 
		else if (sourceName.equals("PhotoGraphFragment")) {
			startDealPicForResult(true);
		} else if (sourceName.equals("PersionalImfActivity")) {
			startDealPicForResult(true);
		}
		}
	}

	/**
	 * Only in time mode with the select bar visible does the shutter start a countdown; otherwise
	 * it shoots at once.
	 */
	final void onShutterClicked() {
		if (timeMode && selectLayout.isShown()) {
			paused = false;
			// Example: pager position 9 gives 9 % 7 = 2, so "20" seconds.
			int number_ = Integer
					.parseInt(nums[numberPager.getCurrentItem() % nums.length]);
			hideCountViews();
			hideSelectBar();
			hideBottomBar();
			showCountdownAnimation(number_, 0);
		} else {
			cancelCountdownDialog();
		}
	}

	/**
	 * Despite the name, it asks the CameraManager singleton to take a picture; the image comes
	 * back through onPictureTaken.
	 */
	private void cancelCountdownDialog() {
		CameraManager camManager = CameraManager.getInstance(this);
		camManager.takePicture();
	}

	private void pickFromGallery() {
		startGalleryIntent();
	}

	private void startGalleryIntent() {
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK);
	}

	/**
	 * While time is positive and nothing has paused, shows the number growing threefold and fading
	 * over one second, and hands the time to a CameraAnimationListener. At zero, or when paused,
	 * it hides the count and shoots only if not paused, so pausing cancels the pending shot.
	 */
	final void showCountdownAnimation(int time, double release) {
		if (time > 0 && countText != null && !paused) {
			countText.setText(String.valueOf(time));
			countText.setVisibility(View.VISIBLE);

			AnimationSet animationSet = new AnimationSet(true);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			animationSet.addAnimation(scaleAnimation);
			animationSet.addAnimation(alphaAnimation);
			animationSet.setDuration(1000);
			countText.startAnimation(animationSet);
			animationSet.setAnimationListener(new CameraAnimationListener(this,time));

		} else {
			countText.setVisibility(View.GONE);
			if (!paused) {
				cancelCountdownDialog();
			}
		}
	}

	private void showSelectBar() {
		selectLayout.setVisibility(View.VISIBLE);
		slideUpIn(selectLayout);
	}

	private void hideSelectBar() {
		selectLayout.setVisibility(View.INVISIBLE);
		slideDownOut(selectLayout);
	}

	private void showBottomBar() {
		// The visibility check keeps a repeated call from replaying the slide animation.
		if (bottomLayout.isShown() == false) {
			bottomLayout.setVisibility(View.VISIBLE);
			slideUpIn(bottomLayout);
		}
	}

	private void hideBottomBar() {
		if (bottomLayout.isShown()) {
			bottomLayout.setVisibility(View.INVISIBLE);
			slideDownOut(bottomLayout);
		}
	}

	private void prepareTimeMode() {

	}

	private void hideCountViews() {
		numInfoText.setVisibility(View.GONE);
		countText.setVisibility(View.GONE);
		numberPager.setVisibility(View.GONE);
	}

	/**
	 * Moves the bar from its place down by one parent height over one second, with a mild
	 * overshoot.
	 */
	private void slideDownOut(View menubar) {
		TranslateAnimation downOutAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, 1);
		downOutAnim.setDuration(1000);
		OvershootInterpolator interp = new OvershootInterpolator(1f);
		downOutAnim.setInterpolator(interp);
		menubar.setAnimation(downOutAnim);
	}

	/**
	 * Reverse of slideDownOut: starts one parent height below and settles at the view's own place.
	 */
	private void slideUpIn(View menubar) {
		TranslateAnimation upInAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_SELF, 0);
		upInAnim.setDuration(1000);
		OvershootInterpolator interp = new OvershootInterpolator(1f);
		upInAnim.setInterpolator(interp);
		menubar.setAnimation(upInAnim);
	}

	/**
	 * Zero or negative sizes leave that dimension untouched, so callers pass 0 to change only one
	 * side. The cast requires the view to sit in a RelativeLayout.
	 */
	private void setViewSize(View v, int width, int height) {
		LayoutParams lp = (LayoutParams) v.getLayoutParams();
		if (width > 0) {
			lp.width = width;
		}
		if (height > 0) {
			lp.height = height;
		}
		v.setLayoutParams(lp);
	}

	final void switchCamera() {
		if (ViewHelper.isRapidTap400() == false) { // 防止快速点击
			// Set before switching so a countdown already running does not shoot during the
			// switch.
			paused = true;
			CameraManager camManager = CameraManager.getInstance(this);
			camManager.switchCamera();
		}
	}

	final void exitActivity() {
		finish();
	}

	/**
	 * Time mode shows the bottom bar, highlights the time button and stops clap listening; sound
	 * mode hides the bar and count views, highlights the sound button and starts listening.
	 * recorderRunning tracks the recorder state for the lifecycle methods.
	 */
	private void setTimeMode(boolean seted) {
		this.timeMode = seted;
		if (timeMode) {
			showBottomBar();
			prepareTimeMode();
			soundButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.select_no_bg));
			timeButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.select_bg));
			cameraManager.stop();
			recorderRunning = false;
		} else {
			hideBottomBar();
			hideCountViews();
			soundButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.select_bg));
			timeButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.select_no_bg));
			cameraManager.start();
			recorderRunning = true;
		}
	}

	private void startCameraCapture() {
		if (hasCameraFeature(this)) {
			new CameraStartThread(this).start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Blocks any running countdown from shooting while the activity is in the background.
		paused = true;
		if (recorderRunning) {
			cameraManager.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (recorderRunning) {
			cameraManager.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	class GuideHideListener implements OnClickListener {

		@Override
		public void onClick(View arg0) {
			if (guideLayout != null) {
				guideLayout.setVisibility(View.GONE);
			}
		}

	}

	/****************************** Override Methods *********************************/

	@Override
	public void onSurfaceCreated() {
		// The camera is opened only once the preview surface exists, so startPreview has a holder
		// to draw on.
		startCameraCapture();
	}

	/**
	 * A 0 argument sets up the bottom bar with clap listening off; any other value shows the
	 * select bar and enters time mode.
	 */
	@Override
	public void onOpened(int number) {
		// 获取预览区域surface
		SurfaceHolder surfaceHolder = surfaceView.getSurfaceHolder();
		Log.i("msg", "camera has opened" + number);
		// If the surface is already gone the preview is skipped, but the bar setup below still
		// runs.
		if (surfaceHolder != null) {
			CameraManager camManager = CameraManager.getInstance(this);
			camManager.startPreview(surfaceHolder, cameraOrientation);
		}
		if (number == 0) {
			hideSelectBar();
			showBottomBar();
			hideCountViews();
			cameraManager.stop();
			recorderRunning = false;
		} else {
			showSelectBar();
			setTimeMode(true);
		}
	}

	@Override
	public void onPictureTaken(byte[] data, int orientation) {
		// Photo processing runs on a worker thread so the UI does not block on image work.
		new Thread(new ProcessPhotoTask(this, data, orientation)).start();
	}

	@Override
	public void onClap() {
		Toast.makeText(this, "stop" + paused, Toast.LENGTH_SHORT).show();
		// A clap clears any pause and starts a fixed 5-second countdown, whatever the pager shows.
		paused = false;
		showCountdownAnimation(5, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three request checks are independent ifs; each code matches at most one of them.
		if ( requestCode == REQUEST_CODE_FROMNEWADDITION) {
			Toast.makeText(CameraActivity.this, "fromnewadd", Toast.LENGTH_SHORT).show();
			if (resultCode == 200) {
				setResult(resultCode, data);
				finish();
			}
		}
		Log.i("msg", "resultCode"+resultCode);
		// A cancelled pick or a null result only shows an error toast and keeps the camera screen
		// open.
		if (requestCode == REQUEST_CODE_PICK) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				processPickedPhoto(data);
			} else {
				Log.i("msg", "no load pic fh");
				MsgUtils.showToast(R.string.error_nogetpic,CameraActivity.this, Toast.LENGTH_LONG);
			}
		}
		if (requestCode == REQUEST_CODE_PICK_OPEN_WEILTA) {
			// A 200 from DealPicActivity is passed up as 200 without data, and this screen closes.
			if (resultCode == 200) {	
				setResult(200);
				finish();
			}
		}

	}

	private void processPickedPhoto(Intent data) {
		// Reading the picked image runs off the main thread; PhotoResultTask gets both this
		// activity and the returned intent.
		new Thread(new PhotoResultTask(this, data)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_alumb_camera_id:
			onAlbumClicked();
			break;
		case R.id.rl_time_camera_id:
			paused = false;// 改变模式，成为定时模式
			setTimeMode(true);
			break;
		case R.id.rl_sound_camera_id:
			// Pausing here cancels any countdown still running when the user switches to sound
			// mode.
			paused = true;// 改变模式，成为声音模式
			setTimeMode(false);
			break;
		case R.id.iv_shot_camera_id:
			onShutterClicked();
			break;
		case R.id.iv_back_camera_id:
			exitActivity();
			break;
		case R.id.iv_change_camera_id:
			switchCamera();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_layout);
		// Order matters: the source name and metrics must be set before initViews, because the
		// layout code reads sourceName and the computed sizes.
		readIntentExtras();
		initMetrics();
		initViews();
		onViewsInitialized();

	}

}
