/*
 * Shows the user's own cloth in three stacked galleries whose top and middle bands are resized by
 * two drag handles. Before super.onCreate, computeLayoutSizes derives pixel sizes and readUrlExtra
 * stores the url extra in the shared selfCloth model. initViews then finds the views, sizes them,
 * puts that model twice into the top gallery's list and wires the handles. Each handle's touch
 * handler keeps the gallery edges and the last raw pointer position in shared fields and resizes
 * one band per move; entry animations slide the galleries in and hide the dividers at the end.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ClothListAdapter;
import com.pelneria.yida.adapters.GalleryAdapter2;
import com.pelneria.yida.adapters.GalleryHelper;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SelfClothModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyTrimGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 自己的衣物搭配
 */
public class SelfClothMatchActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		Animation.AnimationListener {

	/** 进入动画 */
	private TranslateAnimation firstGalleryAnim, secondGalleryAnim, thirdGalleryAnim;

	/**
	 * Backs the top gallery, the only gallery given an adapter here.
	 */
	private ClothListAdapter clothAdapter;

	private GalleryHelper linkHelper;

	private GalleryAdapter2 galleryAdapter;

	/** 调整大小控制句柄 */
	private RelativeLayout firstDragHandle, secondDragHandle;

	/** 最后一次触摸位置 */
	private float lastTouchY, lastTouchX;

	/** 当前展示的三张图片的高度 */
	private int firstGalleryBottom, secondGalleryBottom, firstGalleryHeight, thirdGalleryOffset;

	/**
	 * Copied from BaseApplication; density is truncated to an int.
	 */
	private int screenWidth, screenHeight, screenPadding, topBarHeight, density;

	/** 内容区域高度 */
	private int contentHeight;

	/** 头部区域 */
	private RelativeLayout headerContainer;

	/** 画廊容器 */
	private RelativeLayout galleryContainer;

	/** 返回按钮 */
	private ImageView backIcon;

	/** 标题文字 */
	private TextView titleText;

	/** 尾部区域 */
	private RelativeLayout footerContainer;

	/** 顶部画廊 */
	private MyTrimGallery topGallery;

	/** 中间画廊 */
	private MyTrimGallery middleGallery;

	/** 底部画廊 */
	private MyTrimGallery bottomGallery;

	/** 画廊宽度 */
	private int galleryWidth;

	/** 画廊item宽度 */
	private int galleryItemWidth;

	/** 画廊x位移 */
	private int galleryOffsetX;

	/**
	 * One third of the content height: the top band is one third tall and the middle band two
	 * thirds.
	 */
	private int thumbHeight;

	/** 画廊之间的间隔 */
	private View firstDivider, secondDivider;

	private List recentList = new ArrayList();
	/**
	 * Filled by addSampleClothes in initViews and handed to clothAdapter.
	 */
	private List clothList = new ArrayList();
	private List cacheList = new ArrayList();
	private List favoriteList = new ArrayList();

	/**
	 * Gets its url from the launching intent and is added to clothList twice as the same instance,
	 * so both entries carry the same url.
	 */
	private SelfClothModel selfCloth = new SelfClothModel();

	/**
	 * 测试，添加数据
	 */
	private List addSampleClothes(List list) {
		// Appends selfCloth twice to a non-null list in place; a null list is replaced by a new
		// empty list.
		List tmp = new ArrayList();
		if(list!=null) {
			new SelfClothModel();
			list.add(selfCloth);
			list.add(selfCloth);
		} else {
			list = tmp;
		}
		return list;
	}

	/**
	 * Must run before layoutViews, which reads every size set here.
	 */
	private void computeLayoutSizes() {
		// 计算尺寸信息
		screenWidth = BaseApplication.screenWidth;
		galleryWidth = screenWidth;
		galleryOffsetX = 0;
		screenHeight = BaseApplication.screenHeight;
		screenPadding = BaseApplication.screenPadding;
		topBarHeight = BaseApplication.topBarHeight;
		density = (int) BaseApplication.density;// 像素密度

		contentHeight = screenHeight - topBarHeight;
		// Integer division: 1500 and 1501 both give 500, and the leftover pixel stays in the
		// bottom gallery's area.
		thumbHeight = (contentHeight / 3);

		// Item width is three quarters of the content height; if that is wider than the screen,
		// the container widens to it and shifts left by half the excess, e.g. 1125 on a 1080
		// screen gives 22.
		galleryItemWidth = contentHeight * 3 / 4;

		if (galleryItemWidth > galleryWidth) {
			galleryWidth = galleryItemWidth;
			galleryOffsetX = (galleryItemWidth - screenWidth) / 2;
		}
	}

	/**
	 * 设置视图顶部边距
	 */
	private void setTopMargin(View view, int top) {
		RelativeLayout.LayoutParams params;
		// The parent must be a RelativeLayout for this cast to succeed.
		params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.topMargin = top;
		view.setLayoutParams(params);
	}

	/**
	 * 设置视图(宽、高)
	 */
	private void setViewSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params;
		params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// A width or height of 0 or less leaves that dimension unchanged.
		if (width > 0) {
			params.width = width;
		}
		if (height > 0) {
			params.height = height;
		}
		view.setLayoutParams(params);
	}

	private void initViews() {
		// Needs setContentView and computeLayoutSizes to have run first.
		galleryContainer = (RelativeLayout) findViewById(R.id.gallery_group);
		headerContainer = (RelativeLayout) findViewById(R.id.head_group);
		footerContainer = (RelativeLayout) findViewById(R.id.foot_group);

		backIcon = (ImageView) findViewById(R.id.head_back);
		titleText = (TextView) findViewById(R.id.head_title);

		topGallery = (MyTrimGallery) findViewById(R.id.gallery_selfcloth_top);
		middleGallery = (MyTrimGallery) findViewById(R.id.gallery_selfcloth_middle);
		bottomGallery = (MyTrimGallery) findViewById(R.id.gallery_selfcloth_bottom);

		firstDivider = findViewById(R.id.split_line_1);
		secondDivider = findViewById(R.id.split_line_2);

		firstDragHandle = (RelativeLayout) findViewById(R.id.drag_handler_1);
		secondDragHandle = (RelativeLayout) findViewById(R.id.drag_handler_2);

		clothAdapter = new ClothListAdapter(this);
		linkHelper = new GalleryHelper(this);
		galleryAdapter = new GalleryAdapter2(this);

		layoutViews();

		// selfCloth already holds the url here, because readUrlExtra ran earlier in onCreate.
		clothList = addSampleClothes(clothList);
		clothAdapter.setData(clothList);
		topGallery.setAdapter(clothAdapter);

		// Only the handles are registered for touches.
		secondDragHandle.setOnTouchListener(this);
		firstDragHandle.setOnTouchListener(this);
	}

	/**
	 * First-handle drag: on press it snapshots the edges and the raw pointer position; on each
	 * move it takes the per-event delta and resizes the top band only if its bottom stays strictly
	 * between 0 and the middle band's bottom.
	 */
	private void handleTopGalleryTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			firstGalleryBottom = topGallery.getBottom();
			firstGalleryHeight = middleGallery.getBottom() - firstGalleryBottom;
			secondGalleryBottom = middleGallery.getBottom();
			thirdGalleryOffset = bottomGallery.getBottom() - firstGalleryBottom - firstGalleryHeight;

			lastTouchY = event.getRawY();
			lastTouchX = event.getRawX();
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			firstGalleryBottom = topGallery.getBottom();
			firstGalleryHeight = middleGallery.getBottom() - firstGalleryBottom;
			secondGalleryBottom = middleGallery.getBottom();
			thirdGalleryOffset = bottomGallery.getBottom() - firstGalleryBottom - firstGalleryHeight;

			float currentY = event.getRawY();
			float currentX = event.getRawX();
			int movingY = (int) (currentY - lastTouchY);
			int movingX = (int) (currentX - lastTouchX);

			// With edges at 500 and 1000, a delta of -30 moves the top edge to 470 and is applied;
			// a step reaching 1000 or beyond is dropped.
			if (firstGalleryBottom + movingY > 0 && firstGalleryBottom + movingY < secondGalleryBottom) {
				resizeTopGallery(movingY);
			}

			lastTouchX = event.getRawX();
			lastTouchY = event.getRawY();
		}
			break;
		case MotionEvent.ACTION_UP:
			lastTouchX = 0;
			lastTouchY = 0;
			break;
		}

	}

	/**
	 * Second-handle drag: same steps, but a move is accepted only while the middle band's bottom
	 * stays below the content height and above the top band's bottom.
	 */
	private void handleMiddleGalleryTouch(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			firstGalleryBottom = topGallery.getBottom();
			firstGalleryHeight = middleGallery.getBottom() - firstGalleryBottom;
			secondGalleryBottom = middleGallery.getBottom();
			thirdGalleryOffset = bottomGallery.getBottom() - firstGalleryBottom - firstGalleryHeight;

			lastTouchY = event.getRawY();
			lastTouchX = event.getRawX();
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			firstGalleryBottom = topGallery.getBottom();
			firstGalleryHeight = middleGallery.getBottom() - firstGalleryBottom;
			secondGalleryBottom = middleGallery.getBottom();
			thirdGalleryOffset = bottomGallery.getBottom() - firstGalleryBottom - firstGalleryHeight;

			float currentY = event.getRawY();
			float currentX = event.getRawX();
			int movingY = (int) (currentY - lastTouchY);
			int movingX = (int) (currentX - lastTouchX);

			if (secondGalleryBottom + movingY < contentHeight
					&& secondGalleryBottom + movingY > firstGalleryBottom) {
				resizeMiddleGallery(movingY);
			}

			lastTouchX = event.getRawX();
			lastTouchY = event.getRawY();
		}
			break;
		case MotionEvent.ACTION_UP:
			lastTouchX = 0;
			lastTouchY = 0;
			break;
		}

	}

	/**
	 * 布局视图
	 */
	private void layoutViews() {
		// The parent is a FrameLayout; the negative left margin centres a container wider than the
		// screen.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)galleryContainer.getLayoutParams();
		params.width = galleryWidth;
		params.leftMargin = -galleryOffsetX;
		galleryContainer.setLayoutParams(params);
		
		setViewSize(headerContainer, screenWidth, topBarHeight);
		// The back icon is a square of top-bar size, padded by a fifth of the bar on each side.
		ViewHelper.setSize(backIcon, topBarHeight, topBarHeight);
		backIcon.setPadding(topBarHeight / 5, topBarHeight / 5, topBarHeight / 5, topBarHeight / 5);
		setViewSize(footerContainer, 0, contentHeight);
		// Dividers and galleries step down as one third, two thirds and the whole content height.
		setViewSize(firstDivider, 0, thumbHeight * 2);
		setViewSize(secondDivider, 0, thumbHeight);

		setViewSize(bottomGallery, galleryItemWidth, contentHeight);
		setViewSize(middleGallery, galleryItemWidth, thumbHeight * 2);
		setViewSize(topGallery, galleryItemWidth, thumbHeight);

		setViewSize(firstDragHandle, 0, topBarHeight / 2);
		setViewSize(secondDragHandle, 0, topBarHeight / 2);

		// Handles are half a bar tall and lifted by a quarter bar so they centre on band edges; a
		// 120 px bar with a 500 px band puts them at 470 and 970.
		setTopMargin(firstDragHandle, thumbHeight - topBarHeight / 4);
		setTopMargin(secondDragHandle, thumbHeight * 2 - topBarHeight / 4);
	}

	private String clothUrl;

	private void readUrlExtra() {
		// A missing or empty url leaves the model's url unchanged.
		clothUrl = getIntent().getStringExtra("url");
		if (!TextUtils.isEmpty(clothUrl)) {
			Log.i("msg", "ok" + clothUrl);
			selfCloth.setUrl(clothUrl);
		}

	}

	/**
	 * 开启进入视图的动画
	 */
	private void startEntryAnimations() {
		// Top and bottom galleries slide in from the right, the middle one from the left, each
		// over 1000 ms; only the bottom animation reports back.
		firstGalleryAnim = new TranslateAnimation(screenWidth, 0, 0, 0);
		firstGalleryAnim.setDuration(1000);

		secondGalleryAnim = new TranslateAnimation(-screenWidth, 0, 0, 0);
		secondGalleryAnim.setDuration(1000);

		thirdGalleryAnim = new TranslateAnimation(screenWidth, 0, 0, 0);
		thirdGalleryAnim.setDuration(1000);
		thirdGalleryAnim.setAnimationListener(this);

		runAnimations();
	}

	/**
	 * 运行动画
	 */
	private void runAnimations() {
		topGallery.startAnimation(firstGalleryAnim);
		middleGallery.startAnimation(secondGalleryAnim);
		bottomGallery.startAnimation(thirdGalleryAnim);
	}

	/**
	 * 关闭页面
	 */
	private void closePage() {
		finish();
	}

	/**
	 * 调整中间画廊的大小
	 */
	public void resizeMiddleGallery(float d) {
		// The new bottom is the previous bottom plus the signed step d; the second handle's margin
		// follows it minus a quarter bar so it stays centred.
		RelativeLayout.LayoutParams params;
		params = (RelativeLayout.LayoutParams) middleGallery.getLayoutParams();

		params.height = secondGalleryBottom + (int) d;
		params = (RelativeLayout.LayoutParams) secondDragHandle.getLayoutParams();
		params.topMargin = secondGalleryBottom + (int) d - topBarHeight / 4;

		secondDragHandle.setLayoutParams(params);
	}

	/**
	 * 调整顶部画廊的大小
	 */
	public void resizeTopGallery(float d) {
		// The new bottom is the previous bottom plus the signed step d; the first handle's margin
		// follows it minus a quarter bar so it stays centred.
		RelativeLayout.LayoutParams params;
		params = (RelativeLayout.LayoutParams) topGallery.getLayoutParams();

		params.height = firstGalleryBottom + (int) d;
		params = (RelativeLayout.LayoutParams) firstDragHandle.getLayoutParams();
		params.topMargin = firstGalleryBottom + (int) d - topBarHeight / 4;

		firstDragHandle.setLayoutParams(params);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hides both dividers once the bottom gallery's entry slide has finished.
		if (animation == thirdGalleryAnim) {
			firstDivider.setVisibility(View.GONE);
			secondDivider.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			closePage();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sizes and the url are read before super.onCreate; initViews must follow setContentView,
		// and the animations need the views that initViews has sized.
		computeLayoutSizes();

		readUrlExtra();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selfclothmatch);
		initViews();
		startEntryAnimations();
	}

	@Override
	protected void onDestroy() {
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
		// Returning true for every event keeps each handle receiving the move and up events of its
		// gesture.
		switch (v.getId()) {
		case R.id.drag_handler_1:
			handleTopGalleryTouch(event);
			break;

		case R.id.drag_handler_2:
			handleMiddleGalleryTouch(event);
			break;
		}
		return true;
	}
}
