/*
 * Runs the welcome screen: a header banner, an image gallery with a coloured bar and a dot
 * indicator over its bottom edge, and a menu whose two buttons open HomeActivity with a flag
 * naming the fragment to show. onCreate computes sizes, finds and sizes the views, builds the
 * menu's scale-and-fade animation and posts a delayed message to WelcomeHandler. Other classes
 * drive the screen through the package-visible images list, refreshGallery and revealContent.
 * refreshGallery pushes images into the adapter and builds or resizes the indicator; revealContent
 * shows the menu with the animation. The indicator is created on the first refresh only, and later
 * refreshes just update its count.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.GalleryAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.widgets.CustomIndicator;
import com.pelneria.yida.widgets.MyGallery;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements OnClickListener{
	CustomIndicator indicator;
	/* Layout 组件*/
	private RelativeLayout bannerContainer;
	private RelativeLayout indicatorContainer;
	RelativeLayout menuLayout;
	private MyGallery gallery;
	private GalleryAdapter galleryAdapter;
	private TextView titleView;
	private TextView photoButton;
	private TextView shoppingButton;
	private AnimationSet fadeAnimation;
	/* 屏宽参数*/
	private int screenWidth;
	private int screenHeight;
	private int headerHeight;
	private int galleryHeight;
	private int spacing;
	private int thumbWidth;
	/**
	 * Raw list passed to the adapter; its size sets the number of indicator dots.
	 */
	List images = new ArrayList();
	
	/* 其他*/
	private boolean firstLoad;
	private boolean needsIndicatorRefresh;
	private WelcomeHandler delayHandler = new WelcomeHandler(this);

	/**
	 * 
	 * @description: 获取屏幕宽高
	 */

	private void initMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		headerHeight = BaseApplication.titleBarHeight;
		// For a 720 x 1280 screen with a 96 px header: gallery 480 px high, thumbWidth 240,
		// spacing (1280 - 96 - 480) / 3 = 234.
		galleryHeight = (int) (screenWidth / 1.5f);
		thumbWidth = screenWidth / 3;
		spacing = (screenHeight - headerHeight - galleryHeight) / 3;
		// Must be true before the first refreshGallery, otherwise initIndicator would call
		// setCount on a null indicator.
		firstLoad = true;
	}
	/**
	 * 
	 * @description: 跳转到主页
	 * @parameters @param f
	 */

	private void openHome(String f) {
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("flag", f);
		startActivity(intent);
		// Finishing after starting HomeActivity means Back does not return to the welcome screen.
		finish();

	}

	private void findViews() {
		indicatorContainer = (RelativeLayout) findViewById(R.id.R_WELCOME_INDICATOR_CONTAINER);
		menuLayout = (RelativeLayout) findViewById(R.id.welcomeMenuLayout);
		bannerContainer = (RelativeLayout) findViewById(R.id.welcomeHeaderContainer);
		titleView = (TextView) findViewById(R.id.welcomeTitle);
		gallery = (MyGallery) findViewById(R.id.welcomeGalleryView);
		galleryAdapter = new GalleryAdapter(this);
		gallery.setAdapter(galleryAdapter);
		/*初始化TextView*/
		placeholderView = new TextView(this);
		placeholderView.setId(placeholderView.hashCode());
		placeholderView.setBackgroundColor(getResources().getColor(
				R.color.welcomeGalleryBar));
		indicatorContainer.addView(placeholderView);
		
		photoButton = (TextView) findViewById(R.id.photoGraphButton);
		photoButton.setOnClickListener(this);
		shoppingButton = (TextView) findViewById(R.id.shoppingButton);
		shoppingButton.setOnClickListener(this);
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		// Runs last because it uses placeholderView, created above, and the heights from
		// initMetrics.
		layoutViews();
	}

	/**
	 * Coloured bar, header height tall, placed over the bottom of the gallery and under the
	 * indicator.
	 */
	TextView placeholderView;

	private void layoutViews() {
		/* 设置标题div*/
		LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer
				.getLayoutParams();
		params.height = headerHeight;
		bannerContainer.setLayoutParams(params);
		/* 设置gallery组件*/
		params = (RelativeLayout.LayoutParams) gallery.getLayoutParams();
		params.height = galleryHeight;
		// The top margin pushes the gallery to just below the banner.
		params.topMargin = headerHeight;
		gallery.setLayoutParams(params);
		/* Set title text size */
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerHeight / 3);
		/* Align bar and indicator */
		params = ViewHelper.createRelativeLayoutParams(LayoutParams.FILL_PARENT, headerHeight);
		// Aligning bottoms makes the bar cover the lowest headerHeight pixels of the gallery.
		params.addRule(RelativeLayout.ALIGN_BOTTOM, gallery.getId());

		placeholderView.setLayoutParams(params);
		placeholderView.setGravity(Gravity.CENTER);
		placeholderView.setTextColor(getResources().getColor(
				R.color.welcomeTitle));
		
	}

	/**
	 * @Description: 设置gallery滚动的数字，图片轮播
	 */

	private void initIndicator() {
		if (firstLoad) {
			/* 设置显示几个点 */
			firstLoad = false;
			Drawable normalImage = getResources().getDrawable(
					R.drawable.ic_indicator_normal);
			Drawable selectedImage = getResources().getDrawable(
					R.drawable.ic_indicator_selected);
			// The dot count comes from images.size() at the time of the first refresh.
			indicator = new CustomIndicator(this, 4, 25, 4, images.size(),
					normalImage, selectedImage);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_BOTTOM, gallery.getId());
			// RelativeLayout treats -1, its TRUE value, as switching the rule on.
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
			indicator.setLayoutParams(params);
			
			indicatorContainer.addView(indicator);
		} else
			indicator.setCount(images.size());
		// Cleared on both branches, so the flag is only true inside refreshGallery.
		needsIndicatorRefresh = false;
	}

	private void initAnimation() {
		fadeAnimation = new AnimationSet(true);
		// Grows from 1.0 to 1.5 around the view's centre while alpha falls from 1 to 0. Both parts
		// share the set's interpolator and its 1000 ms duration.
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.addAnimation(scale);
		fadeAnimation.addAnimation(alpha);
		fadeAnimation.setDuration(1000);
		fadeAnimation.setAnimationListener(new FadeAnimationListener(this));

	}

	/**
	 * 
	 * @description: 动画效果
	 */
	final void revealContent() {
		// Made visible first so the animation has a shown view to run on.
		menuLayout.setVisibility(View.VISIBLE);
		menuLayout.startAnimation(fadeAnimation);
	}

	final void refreshGallery() {
		galleryAdapter.setData(images);
		galleryAdapter.notifyDataSetChanged();
		// The flag is set and then tested at once, so every refresh reaches initIndicator.
		needsIndicatorRefresh = true;
		if (needsIndicatorRefresh)
			initIndicator();
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.photoGraphButton:
			openHome("PhotoGraphFragment");
			break;
		case R.id.shoppingButton:
			openHome("ShoppingFragment");
			break;
		}
	}

	/* 以下为Activity重载方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MsgUtils.logDebug("WelcomeActivityonCreate", Toast.LENGTH_LONG);
		setContentView(R.layout.activity_welcome);
		// Runs after setContentView and before findViews because layoutViews needs headerHeight
		// and galleryHeight.
		initMetrics();
		findViews();
		initAnimation();
		
		// WelcomeHandler receives message 1001001 two seconds after onCreate.
		delayHandler.sendEmptyMessageDelayed(1001001, 2000);

	}

	@Override
	protected void onResume() {
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// The gallery is released before the superclass teardown runs.
		gallery.release();		
		super.onDestroy();
	}

}
