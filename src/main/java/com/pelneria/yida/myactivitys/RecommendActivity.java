/*
 * Shows three stacked cloth galleries whose visible bands can be resized by dragging two handles,
 * plus a circular menu that jumps to other home screens. onCreate first derives pixel sizes from
 * BaseApplication's screen metrics, then inflates the layout. initViews finds the views, applies
 * those sizes through layoutViews, fills the top gallery with sample clothes and wires the
 * listeners. Touches on the two handles go through onTouch to handlers that keep the last raw
 * pointer position in shared fields and resize the top or middle band, while touches on any
 * gallery toggle the menu. Entry animations slide the galleries in and hide the dividers when the
 * last one ends.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ClothListAdapter;
import com.pelneria.yida.adapters.GalleryAdapter2;
import com.pelneria.yida.adapters.GalleryHelper;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.SelfClothModel;
import com.pelneria.yida.widgets.CircleMenuViewGroup;
import com.pelneria.yida.widgets.MyTrimGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐搭配
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		Animation.AnimationListener {

	/** 进入动画 */
	private TranslateAnimation firstGalleryAnim, secondGalleryAnim, thirdGalleryAnim;

	/**
	 * Feeds the top gallery with the sample cloth list; onDestroy empties it again.
	 */
	private ClothListAdapter clothAdapter;

	private GalleryHelper linkHelper;

	/**
	 * Adapter set on the bottom gallery.
	 */
	private GalleryAdapter2 galleryAdapter;

	/** 调整大小控制句柄 */
	private RelativeLayout firstDragHandle, secondDragHandle;

	/** 最后一次触摸位置 */
	private float lastTouchY, lastTouchX;

	/** 当前展示的三张图片的高度 */
	private int firstGalleryBottom, secondGalleryBottom, firstGalleryHeight, thirdGalleryOffset;

	/** 菜单按钮 */
	private CircleMenuViewGroup circleMenu;

	/** 关闭菜单按钮 */
	private TextView menuCloseButton;

	/** 拍照按钮 */
	private TextView photographButton;

	/** 晒货按钮 */
	private TextView shoppingButton;

	/** 广场按钮 */
	private TextView squareButton;

	/** 找搭配按钮 */
	private TextView singleMatchButton;

	/**
	 * Horizontal list laid out by a LinearLayoutManager.
	 */
	private RecyclerView categoryList;

	/**
	 * Copied from BaseApplication in computeLayoutSizes; density is truncated to an int, so 1.5
	 * becomes 1.
	 */
	private int screenWidth, screenHeight, screenPadding, topBarHeight, density;

	/** 内容区域高度 */
	private int contentHeight;

	/** 头部区域 */
	private RelativeLayout headerContainer;

	/** 画廊容器 */
	private RelativeLayout galleryContainer;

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
	 * thumbHeight is the top band's height, thumbHeightSum the middle band's height and fullHeight
	 * the whole content height, all set in computeLayoutSizes.
	 */
	private int thumbHeight, thumbHeightSum, fullHeight;

	/** 画廊之间的间隔 */
	private View firstDivider, secondDivider;

	private List recentList = new ArrayList();
	/**
	 * Filled by addSampleClothes in initViews and handed to clothAdapter.
	 */
	private List clothList = new ArrayList();
	private List cacheList = new ArrayList();
	private List favoriteList = new ArrayList();

	private SelfClothModel selfCloth = new SelfClothModel();

	/**
	 * 测试，添加数据
	 */
	private List addSampleClothes(List list) {
		// Appends two sample entries to a non-null list in place and returns it; a null list is
		// replaced by a new empty list, so the result is never null.
		List tmp = new ArrayList();
		if(list!=null) {
			SelfClothModel testCloth1 = new SelfClothModel();
			testCloth1.setUrl("assets/images/aaaa.jpg");
			list.add(testCloth1);

			SelfClothModel testCloth2 = new SelfClothModel();
			testCloth2.setUrl("assets/images/bbbb.jpg");
			list.add(testCloth2);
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
		// With a content height of 1000 px, thumbHeight is 168 and thumbHeightSum adds 215 to it,
		// giving 383; each int cast truncates its own part.
		thumbHeight = (int) (contentHeight * 0.1686f);

		thumbHeightSum = thumbHeight + (int) (contentHeight * 0.2152f);

		fullHeight = contentHeight;
		// Items keep a 3:4 width-to-height ratio over the content height; when that is wider than
		// the screen, the container widens to the item and is shifted left by half the excess,
		// e.g. 1200 on a 1080 screen gives an offset of 60.
		galleryItemWidth = fullHeight * 3 / 4;
		if (galleryItemWidth > galleryWidth) {
			galleryWidth = galleryItemWidth;
			galleryOffsetX = (galleryItemWidth - screenWidth) / 2;
		}
	}

	private void handleMenuTouch(MotionEvent event) {
		// Press and release both call toggleMenu(true); moves and cancels are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			circleMenu.toggleMenu(true);
			break;
		case MotionEvent.ACTION_UP:
			circleMenu.toggleMenu(true);
			break;
		}
	}

	/**
	 * 设置视图顶部边距
	 */
	private void setTopMargin(View view, int top) {
		RelativeLayout.LayoutParams params;
		// The view's parent must be a RelativeLayout for this cast to succeed; re-setting the
		// params requests a new layout.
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
		// A width or height of 0 or less leaves that dimension unchanged, so callers can set just
		// one side.
		if (width > 0) {
			params.width = width;
		}
		if (height > 0) {
			params.height = height;
		}
		view.setLayoutParams(params);
	}

	/**
	 * 打开写一个activity
	 */
	private void openNewHomeWithFragment(String tag) {
		// Passes the fragment tag in the fragTag extra and finishes this screen so Back does not
		// return to it.
		Intent intent = new Intent(this, NewHomeActivity.class);
		intent.putExtra("fragTag", tag);
		startActivity(intent);
		finish();
	}

	private void initViews() {
		// Needs setContentView to have run, because every lookup reads the inflated layout;
		// layoutViews below also needs the sizes from computeLayoutSizes.
		galleryContainer = (RelativeLayout) findViewById(R.id.gallery_group);
		headerContainer = (RelativeLayout) findViewById(R.id.head_group);
		footerContainer = (RelativeLayout) findViewById(R.id.foot_group);

		topGallery = (MyTrimGallery) findViewById(R.id.gallery_top1);
		middleGallery = (MyTrimGallery) findViewById(R.id.gallery_top2);
		bottomGallery = (MyTrimGallery) findViewById(R.id.gallery_top3);

		firstDivider = findViewById(R.id.split_line_1);
		secondDivider = findViewById(R.id.split_line_2);

		firstDragHandle = (RelativeLayout) findViewById(R.id.drag_handler_1);
		secondDragHandle = (RelativeLayout) findViewById(R.id.drag_handler_2);

		clothAdapter = new ClothListAdapter(this);
		linkHelper = new GalleryHelper(this);
		galleryAdapter = new GalleryAdapter2(this);

		circleMenu = (CircleMenuViewGroup) findViewById(R.id.viewgroup_id);
		menuCloseButton = (TextView) findViewById(R.id.id_close);
		photographButton = (TextView) findViewById(R.id.id_photograph);
		shoppingButton = (TextView) findViewById(R.id.id_shopping);
		squareButton = (TextView) findViewById(R.id.id_square);
		singleMatchButton = (TextView) findViewById(R.id.id_match);

		categoryList = (RecyclerView) findViewById(R.id.piece_list);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(0);// 水平方向
		categoryList.setLayoutManager(manager);

		layoutViews();

		clothList = addSampleClothes(clothList);
		clothAdapter.setData(clothList);
		topGallery.setAdapter(clothAdapter);
		bottomGallery.setAdapter(galleryAdapter);

		// Handles and galleries share onTouch, which tells them apart by view id.
		secondDragHandle.setOnTouchListener(this);
		firstDragHandle.setOnTouchListener(this);
		topGallery.setOnTouchListener(this);
		bottomGallery.setOnTouchListener(this);
		middleGallery.setOnTouchListener(this);
		menuCloseButton.setOnClickListener(this);
		photographButton.setOnClickListener(this);
		shoppingButton.setOnClickListener(this);
		squareButton.setOnClickListener(this);
		singleMatchButton.setOnClickListener(this);

	}

	/**
	 * Drives the first handle. On press it snapshots the gallery edges and the raw pointer
	 * position; on each move it re-reads the edges, takes the pointer delta since the previous
	 * event and resizes only if the new edge stays strictly between 0 and the middle gallery's
	 * bottom. Raw screen coordinates keep the delta independent of the handle moving under the
	 * finger.
	 */
	private void handleGalleryTouch(MotionEvent event) {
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
			// Example: last Y 400 and current Y 412 give movingY 12; with the top bottom at 300
			// and the middle bottom at 600, 312 is in range and the top band grows.
			int movingY = (int) (currentY - lastTouchY);
			int movingX = (int) (currentX - lastTouchX);

			if (firstGalleryBottom + movingY > 0 && firstGalleryBottom + movingY < secondGalleryBottom) {
				resizeFirstGallery(movingY);
			}

			// Refreshing the last position on every move makes movingY a per-event step, not a
			// total since the press.
			lastTouchX = event.getRawX();
			lastTouchY = event.getRawY();
		}
			break;
		case MotionEvent.ACTION_UP:
			// Cleared on release; the next press records fresh values.
			lastTouchX = 0;
			lastTouchY = 0;
			break;
		}

	}

	/**
	 * 打开带fragment的home页面
	 */
	private void openHomeWithFlag(String tag) {
		// Passes the tag in the flag extra and finishes this screen.
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("flag", tag);
		startActivity(intent);
		finish();
	}

	/**
	 * 布局视图
	 */
	private void layoutViews() {
		// The container's parent is a FrameLayout, so its params are cast to that type; the
		// negative left margin centres a container that is wider than the screen.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)galleryContainer.getLayoutParams();
		params.width = galleryWidth;
		params.leftMargin = -galleryOffsetX;
		galleryContainer.setLayoutParams(params);
		
		// Header spans the screen at top-bar height; the footer gets the content height and keeps
		// its width.
		setViewSize(headerContainer, screenWidth, topBarHeight);
		setViewSize(footerContainer, 0, contentHeight);
		setViewSize(firstDivider, 0, thumbHeightSum);
		setViewSize(secondDivider, 0, thumbHeight);

		// Galleries share the item width, and their heights grow downward: thumbHeight, then
		// thumbHeightSum, then the whole content height, with the dividers matching the first two.
		setViewSize(bottomGallery, galleryItemWidth, contentHeight);
		setViewSize(middleGallery, galleryItemWidth, thumbHeightSum);
		setViewSize(topGallery, galleryItemWidth, thumbHeight);

		// Each handle is half a top bar tall and is lifted by a quarter bar, which centres it on
		// the edge it resizes; e.g. a 120 px bar and a 168 px band give a 60 px handle at 138.
		setViewSize(firstDragHandle, 0, topBarHeight / 2);
		setViewSize(secondDragHandle, 0, topBarHeight / 2);

		setTopMargin(firstDragHandle, thumbHeight - topBarHeight / 4);
		setTopMargin(secondDragHandle, thumbHeightSum - topBarHeight / 4);
	}

	/**
	 * Same flow as handleGalleryTouch, but for the second handle: the middle gallery's bottom may
	 * move only while it stays below the top gallery's bottom edge and short of the content
	 * height.
	 */
	private void handleSecondGalleryTouch(MotionEvent event) {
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
				resizeSecondGallery(movingY);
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

	private void prepareData() {
	}

	/**
	 * 开启进入视图的动画
	 */
	private void startEntryAnimations() {
		// Top and bottom galleries slide in from one screen width to the right, the middle one
		// from the left, each over 1000 ms.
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
	 * 调整第二个画廊的大小
	 */
	public void resizeSecondGallery(float d) {
		// The new height is the previous bottom edge plus the signed step d; the second handle's
		// top margin follows the same edge minus a quarter bar, so it stays centred.
		RelativeLayout.LayoutParams params;
		params = (RelativeLayout.LayoutParams) middleGallery.getLayoutParams();

		params.height = secondGalleryBottom + (int) d;
		params = (RelativeLayout.LayoutParams) secondDragHandle.getLayoutParams();
		params.topMargin = secondGalleryBottom + (int) d - topBarHeight / 4;

		secondDragHandle.setLayoutParams(params);
	}

	/**
	 * 调整第一个画廊的大小
	 */
	public void resizeFirstGallery(float d) {
		// The new height is the previous bottom edge plus the signed step d; the first handle's
		// top margin follows the same edge minus a quarter bar, so it stays centred.
		RelativeLayout.LayoutParams params;
		params = (RelativeLayout.LayoutParams) topGallery.getLayoutParams();

		params.height = firstGalleryBottom + (int) d;
		params = (RelativeLayout.LayoutParams) firstDragHandle.getLayoutParams();
		params.topMargin = firstGalleryBottom + (int) d - topBarHeight / 4;

		firstDragHandle.setLayoutParams(params);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the bottom gallery's animation has this listener, so the dividers disappear once
		// the last entry slide finishes.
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
		// Close only folds the menu; the other four buttons leave this screen for a home screen
		// showing the named fragment.
		switch (v.getId()) {
		case R.id.id_close:
			circleMenu.toggleMenu(false);
			break;
		case R.id.id_match:
			openNewHomeWithFragment("SigleMatchFragment");
			break;
		case R.id.id_photograph:
			openHomeWithFlag("PhotoGraphFragment");
			break;
		case R.id.id_shopping:
			openHomeWithFlag("ShoppingFragment");
			break;
		case R.id.id_square:
			openHomeWithFlag("SquareFragment");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Sizes are computed before super.onCreate because they only read BaseApplication fields;
		// setContentView must come before initViews, and the animations start on views that
		// initViews has already sized.
		computeLayoutSizes();
		prepareData();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		initViews();
		startEntryAnimations();
	}

	@Override
	protected void onDestroy() {
		// The cloth adapter's data is replaced with an empty list and the change is notified
		// before teardown; System.gc only requests a collection.
		if (clothAdapter != null) {
			clothAdapter.setData(new ArrayList());
			clothAdapter.notifyDataSetChanged();

		}

		if (galleryAdapter != null) {
			clothAdapter.setData(new ArrayList());
			clothAdapter.notifyDataSetChanged();

		}
		System.gc();
		Log.i("msg", "recommend destory");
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
		case R.id.drag_handler_1:
			handleGalleryTouch(event);
			return true;

		case R.id.drag_handler_2:
			handleSecondGalleryTouch(event);
			return true;
		case R.id.gallery_top1:
		case R.id.gallery_top2:
		case R.id.gallery_top3:
			handleMenuTouch(event);
			return false;
		}
		return false;
	}
}
