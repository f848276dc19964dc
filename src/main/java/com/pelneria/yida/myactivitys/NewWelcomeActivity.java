/*
 * Welcome screen that initialises app-wide services and then leads to NewHomeActivity. onCreate
 * reads the screen metrics, inflates the layout, and starts the statistics SDK with a device-based
 * id. It also creates the database, builds a full-screen background and sizes the logo and enter
 * button. It then prepares a 2-second zoom-and-fade set for splashFrame. A delayed handler message
 * fires after 2000 ms, and startSplash runs the animation that SplashAnimationListener observes.
 * The destroyed flag, set in onDestroy, stops startCountdown from launching its worker once the
 * screen is gone.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.DatabaseHelper;
import com.pelneria.yida.utils.DeviceUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyAbsoluteLayout.AbsoluteLayoutParams;
import com.pelneria.yida.widgets.MyAbsoluteLayout;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.b_2;

public class NewWelcomeActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	//屏幕尺寸相关变量
	private int screenWidth;
	private int scaleBaseHeight;
	private int fullHeight;
	private int unitHeight;
	private int density;
	//重用控件
	private RelativeLayout rootLayout,contentLayout,bottomLayout;
	private ImageView logoView;
	TextView titleText;
	private TextView enterButton;
	private LinearLayout buttonBar;
	FrameLayout splashFrame;
	private int logoWidth,logoHeight;
	private int logoTopMargin,logoLeftMargin;
	private int bottomMargin;
	private AnimationSet fadeAnimation;
	boolean destroyed;
	/**
	 * Receives message 1001001, which onCreate posts with a 2000 ms delay.
	 */
	SplashHandler handler = new SplashHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only reads static values, but it must run before initViews because layoutViews uses the
		// sizes it computes.
		readScreenMetrics();
		setContentView(2130903146);
		initStats();
		initDatabase();
		initViews();
		createAnimation();
		handler.sendEmptyMessageDelayed(1001001, 2000L);
	}

	private void initStats(){
		String deviceId = DeviceUtils.getDeviceId();
		// The statistics id is the device id with "110" in front.
		b_2.c(getApplicationContext(),"110"+deviceId);
		b_2.a(false);
		b_2.c(false);
		// A start failure is only logged, so onCreate continues with the database and views either
		// way.
		try {
			com.tencent.stat.g.a(this, "YOUR_MTA_APP_KEY","2.0.2");
			Log.i("msg", "mta start");
		} catch (MtaSDkException e) {
			Log.i("msg", "mta start failed");
		}
	}

	final void startCountdown(int time){
		if(!destroyed){
			// Integer division truncates toward zero, and any result of zero or less becomes 1:
			// 10500 gives 5, 10050 gives 0 and then 1, and 9000 gives -10 and then 1.
			int seconds = (time - 10000)/100;
			if(seconds<=0)seconds=1;
			new Thread(new CountdownTask(this,time,seconds)).start();
		}
	}

	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		scaleBaseHeight = BaseApplication.contentHeight;
		fullHeight = BaseApplication.screenHeight;
		unitHeight = BaseApplication.unitHeight;
		density = (int) BaseApplication.density;
		logoWidth = (int) ViewHelper.scaleWidth(456.F, screenWidth);
		// The logo height follows from its width through the fixed factor 2.1611373, so the aspect
		// ratio stays the same on every screen width.
		logoHeight = (int) ViewHelper.divide(logoWidth,2.1611373F);
		logoTopMargin = (int) ViewHelper.scaleHeight(237.F, scaleBaseHeight);
		// Centers the logo: a 1080 px screen with a 600 px logo gives a left margin of 240.
		logoLeftMargin = (screenWidth - logoWidth) / 2;
		bottomMargin = unitHeight;
	}

	//图片引用+源代码设置页面布局
	private void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.welcome_root);
		contentLayout = (RelativeLayout)findViewById(R.id.content);
		bottomLayout = (RelativeLayout)findViewById(R.id.bottomLayout);
		logoView = (ImageView)findViewById(R.id.welcome_logo);
		titleText = (TextView)findViewById(R.id.title);
		enterButton = (TextView)findViewById(R.id.enter);
		buttonBar = (LinearLayout)findViewById(R.id.button_bar);
		MyAbsoluteLayout al = new MyAbsoluteLayout(this);
		RelativeLayout.LayoutParams lp = 
				new RelativeLayout.LayoutParams(screenWidth, fullHeight);
		al.setLayoutParams(lp);
		contentLayout.addView(al);
		ImageView bg = new ImageView(this);
		AbsoluteLayoutParams bgl = 
				new AbsoluteLayoutParams(screenWidth, (int)(screenWidth/0.56F), 0, 0);
		bg.setLayoutParams(bgl);
		bg.setScaleType(ImageView.ScaleType.FIT_XY);
		bg.setImageResource(2130837750);
		al.addView(bg);
		splashFrame = (FrameLayout)findViewById(R.id.splash_frame);
		layoutViews();
		// onClick only acts on R.id.enter, so taps on the root view reach its default branch and
		// do nothing.
		rootLayout.setOnClickListener(this);
		enterButton.setOnClickListener(this);
	}

	//创建数据库
	private void initDatabase(){
		Log.i("msg", "start creat db");
		// Uses the application context, so the helper does not hold onto this short-lived
		// activity.
		DatabaseHelper.getInstance(getApplicationContext()).createDatabase();
		DeviceUtils.initialize(getApplicationContext());
	}

	//图片布局
	private void layoutViews() {
		RelativeLayout.LayoutParams rp = 
				(RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
		// The root and bottom layouts are forced to the full screen size, and the bottom one is
		// pinned to the top with a zero margin.
		rp.height = fullHeight;
		rp.width = screenWidth;
		rootLayout.setLayoutParams(rp);
		
		RelativeLayout.LayoutParams bp = 
				(RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
		bp.height = fullHeight;
		bp.width = screenWidth;
		bp.topMargin = 0;
		bottomLayout.setLayoutParams(bp);
		
		RelativeLayout.LayoutParams lp = 
				(RelativeLayout.LayoutParams) logoView.getLayoutParams();
		lp.height = logoHeight;
		lp.width = logoWidth;
		lp.topMargin = logoTopMargin;
		lp.leftMargin = logoLeftMargin;
		logoView.setLayoutParams(lp);
		RelativeLayout.LayoutParams blp = 
				(RelativeLayout.LayoutParams) buttonBar.getLayoutParams();
		// The button bar is two units high and sits one unit above the bottom edge.
		blp.height = unitHeight*2;
		blp.bottomMargin = bottomMargin;
		buttonBar.setLayoutParams(blp);
		LinearLayout.LayoutParams elp = 
				(LinearLayout.LayoutParams) enterButton.getLayoutParams();
		elp.width = screenWidth/2;
		elp.height = unitHeight;
		enterButton.setLayoutParams(elp);
	}

	//设置动画
	private void createAnimation(){
		// true makes both children share one interpolator, and the 2000 ms duration on the set
		// applies to the scale from 1 to 1.2 around the center and to the fade from opaque to
		// transparent.
		fadeAnimation = new AnimationSet(true);
		ScaleAnimation sa = 
				new ScaleAnimation(1.F,1.2F,1.F,1.2F,Animation.RELATIVE_TO_SELF,0.5F,Animation.RELATIVE_TO_SELF,0.5F);
		AlphaAnimation aa = new AlphaAnimation(1.F,0.F);
		fadeAnimation.addAnimation(sa);
		fadeAnimation.addAnimation(aa);
		fadeAnimation.setDuration(2000);
		fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
	}

	final void startSplash(){
		// The frame is made visible first so the fade has something to show.
		splashFrame.setVisibility(View.VISIBLE);
		splashFrame.startAnimation(fadeAnimation);
	}

	//activity跳转
	private void openHome(String tag) {
		Intent i = new Intent(this, NewHomeActivity.class);
		i.putExtra("fragTag", tag);
		startActivity(i);
		finish();
	}

	//"进入 ”按钮监听给操作后回调，跳转到相应页面
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enter:
			openHome("HomeFragment");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so a later startCountdown call sees it and does not start a
		// thread.
		destroyed = true;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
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
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so normal click handling still runs.
		return false;
	}
}
