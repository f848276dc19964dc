/*
 * Product comment screen: the product id is read from the intent under "productid" and handed to
 * three fragments (full list, summary, photo). A MyViewPager shows them through
 * CommentPagerAdapter. Three tab texts switch the pager page and restyle the tab bar through
 * selectTab. Submit reads the rating bar, moves the pager to a page chosen by the rating, and
 * starts a background submit thread guarded by the submitting flag. onCreate must read the id
 * before bindViews, because the fragments receive it there, and must compute sizes before
 * applyLayoutSizes uses them.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.fragments.CommentListFragment;
import com.pelneria.yida.fragments.CommentPhotoFragment;
import com.pelneria.yida.fragments.CommentSummaryFragment;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyRelativeLayout;
import com.pelneria.yida.widgets.MyViewPager;
import com.pelneria.yida.widgets.TextViewLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论Activity
 * 
 */
public class ProductCommentActivity extends BaseHActivity implements
		View.OnClickListener, IndexListener {
	String productId;// 商品ID

	private int screenWidth;// 宽
	private int screenHeight;// 高
	private int density;// dpi
	private int unit;// 相对单位
	private int textSize;// 字体尺寸
	private int thirdUnit;
	private int margin;// 间距
	private int smallMargin;// 小间距

	private int unitTimes11;// 1.1倍单位长度
	private int unitTimes782;// 7.82倍单位长度
	/**
	 * Unit divided by 1.27 and truncated, e.g. unit 127 gives 100; used as the height of the input
	 * and submit views.
	 */
	private int unitDiv127;// 单位长度除以1.27

	private RelativeLayout headerLayout;// 头信息
	private ImageView backButton;// 返回键
	private TextView titleText;// 标题

	private RelativeLayout tabLayout;// 标签
	private MyRelativeLayout summaryLayout;// 概要信息
	private LinearLayout tabBar;// 选项卡
	private TextView allTab;// 全部
	private TextView imageTab;// 有图
	private TextView goodTab;// 好评

	private RelativeLayout bottomLayout;// 底部信息
	EditText commentInput;// 评论编辑框
	RatingBar ratingBar;
	/**
	 * Holds the rating bar value as text, refreshed on every submit tap.
	 */
	String rating;
	private TextView submitButton;// 提交按钮

	private MyViewPager viewPager;
	private CommentPagerAdapter pagerAdapter;// 评论页适配器
	/**
	 * Order matters: pager page 0 is the list fragment, 1 the summary and 2 the photo fragment,
	 * and onClick maps tabs and ratings to these indexes.
	 */
	private List fragments;

	CommentListFragment listFragment;// 评论列表页面
	CommentSummaryFragment summaryFragment;// 概要评论页面
	CommentPhotoFragment photoFragment;// 含图评论页面

	private int unitTimes152;// 1.52倍单位长度

	ChatPreferences helper;// activity辅助类

	private void initSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		density = (int) BaseApplication.density;
		unit = BaseApplication.unit;
		textSize = (int) BaseApplication.textSize;
		margin = BaseApplication.margin;
		smallMargin = BaseApplication.smallMargin;
		// Integer division, e.g. unit 100 gives 33 pixels.
		thirdUnit = unit / 3;

		unitTimes11 = (int) (unit * 1.1);
		unitTimes782 = (int) (unit * 7.82);
		unitDiv127 = (int) (unit / 1.27);
		unitTimes152 = (int) (unit * 1.52);
		helper = new ChatPreferences(this);
	}

	private void bindClickListeners(View view) {
		view.setOnClickListener(this);
		view.setOnTouchListener(this);
	}

	private void setViewSize(View view, int w, int h) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// A width or height of zero or less leaves that dimension as the layout set it, e.g. the
		// header keeps its width and only gets height unit.
		if (w > 0) {
			layoutParams.width = w;
		}

		if (h > 0) {
			layoutParams.height = h;
		}

		view.setLayoutParams(layoutParams);
	}

	private void readProductId() {
		Intent intent = getIntent();
		productId = intent.getStringExtra("productid");
	}

	final void selectTab(int n) {
		// n is a child index of the tab bar, so children that are not TextViewLine still count
		// toward positions; an n outside the range leaves every tab styled as unselected.
		int count = tabBar.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = tabBar.getChildAt(i);
			if (v instanceof TextViewLine) {
				TextViewLine textLine = (TextViewLine) v;
				if (i == n) {
					// The selected tab gets the highlight colour as its first argument; unselected
					// tabs get white in that slot.
					textLine.setLineAndTextColor(
							getResources().getColor(
									R.color.alone_car_num_bg_color),
							getResources().getColor(R.color.white),
							getResources().getColor(R.color.black));
				} else {
					textLine.setLineAndTextColor(
							getResources().getColor(R.color.white),
							getResources().getColor(R.color.white),
							getResources().getColor(R.color.black));
					textLine.setHeight(1);
				}
			}
		}
	}

	private void bindViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.title_header);
		tabLayout = (RelativeLayout) findViewById(R.id.tab_layout);
		summaryLayout = (MyRelativeLayout) findViewById(R.id.summary_layout);
		backButton = (ImageView) findViewById(R.id.title_back);
		titleText = (TextView) findViewById(R.id.title_text);

		tabBar = (LinearLayout) findViewById(R.id.tabbar);
		allTab = (TextView) findViewById(R.id.count);
		imageTab = (TextView) findViewById(R.id.countimg);
		goodTab = (TextView) findViewById(R.id.countgood);
		viewPager = (MyViewPager) findViewById(R.id.pager);

		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		commentInput = (EditText) findViewById(R.id.comment_input);
		submitButton = (TextView) findViewById(R.id.submit);
		ratingBar = (RatingBar) findViewById(R.id.rating_star);

		listFragment = new CommentListFragment();
		summaryFragment = new CommentSummaryFragment();
		photoFragment = new CommentPhotoFragment();

		// productId was read earlier in onCreate and is null if the intent carried no "productid"
		// extra.
		listFragment.setProductId(productId);
		summaryFragment.setProductId(productId);
		photoFragment.setProductId(productId);

		fragments = new ArrayList();
		fragments.add(listFragment);
		fragments.add(summaryFragment);
		fragments.add(photoFragment);

		setupPager();
		// Highlights the first tab to match the pager, which starts on page 0.
		selectTab(0);

		applyLayoutSizes();

		allTab.setOnClickListener(this);
		imageTab.setOnClickListener(this);
		goodTab.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);

		bindClickListeners(backButton);
	}

	private void setupPager() {
		pagerAdapter = new CommentPagerAdapter(this,
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// The page listener receives this activity so page changes can act on it.
		viewPager.setOnPageChangeListener(new CommentPageListener(this));
	}

	private void applyLayoutSizes() {
		// Integer division runs first, e.g. margin 20 gives 6 * 10 = 60, and with unit 100 the
		// local smallMargin is (100 - 60) / 2 = 20, shadowing the field of the same name.
		final int outerMargin = margin / 3 * 10;
		final int smallMargin = (unit - outerMargin) / 2;

		setViewSize(headerLayout, 0, unit);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so thirdUnit is applied as raw pixels.
		titleText.setTextSize(0, thirdUnit);
		// Multiplying before dividing keeps precision, e.g. unit 130 gives a height of 220.
		ViewHelper.setSize(backButton, unit, unit * 22 / 13);
		backButton.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);
		setViewSize(tabLayout, screenWidth, unit);
		setViewSize(summaryLayout, screenWidth, unit * 12);
		ViewHelper.setMargins(backButton, smallMargin, 10000, 10000, 10000);

		ViewHelper.setMargins(tabLayout, margin, 10000, margin, 10000);
		ViewHelper.setMargins(summaryLayout, margin, 10000, margin, 10000);

		// The bottom block gets what remains after fourteen units, e.g. 1920 - 1400 = 520 pixels.
		ViewHelper.setSize(bottomLayout, screenWidth, screenHeight - unit * 14);
		ViewHelper.setMargins(bottomLayout, margin * 2, 0, margin * 2, 0);
		ViewHelper.setMargins(ratingBar, 0, margin * 2, 0, 0);
		bottomLayout.setPadding(0, 0, 0, margin);

		ViewHelper.setSize(commentInput, unitTimes782, unitDiv127);
		ViewHelper.setSize(submitButton, unitTimes152, unitDiv127);

		ViewHelper.setTextSizeValue(commentInput, BaseApplication.secondaryTextSize);
		ViewHelper.setTextSizeValue(submitButton, BaseApplication.secondaryTextSize);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.primaryTextSize);
		ViewHelper.setTextSizeValue(allTab, BaseApplication.secondaryTextSize);
		ViewHelper.setTextSizeValue(imageTab, BaseApplication.secondaryTextSize);
		ViewHelper.setTextSizeValue(goodTab, BaseApplication.secondaryTextSize);
	}

	private void setupHook() {

	}

	boolean submitting;// 是否正在发布评论
	/**
	 * Created at construction with a reference to this activity, before onCreate.
	 */
	CommentHandler mainHandler = new CommentHandler(this);

	private void startCommentSubmit() {
		// While submitting is true, further submit taps start no new thread.
		if (!submitting) {
			submitting = true;
			new Thread(new CommentSubmitTask(this)).start();
		}
	}

	@Override
	public void onTabSelected(int n) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.count:
			selectTab(0);
			viewPager.setCurrentItem(0);
			break;
		case R.id.countimg:
			selectTab(1);
			viewPager.setCurrentItem(1);
			break;
		case R.id.countgood:
			selectTab(2);
			viewPager.setCurrentItem(2);
			break;

		case R.id.submit:

			// The float rating is turned into text and parsed back into rt, so rating and rt hold
			// the same value.
			rating = String.valueOf(ratingBar.getRating());
			float rt = Float.parseFloat(rating);
			// Ratings of 1 or less show page 2, ratings from 2 to 3 show page 1, and all others
			// show page 0, including values between 1 and 2 such as 1.5 and values above 3 such as
			// 4.
			if (rt <= 1.0) {
				viewPager.setCurrentItem(2);
			} else if (rt <= 3.0 && rt >= 2.0) {
				viewPager.setCurrentItem(1);
			} else {
				viewPager.setCurrentItem(0);
			}
			// The page switch above happens before the submit thread starts.
			startCommentSubmit();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede bindViews, which passes productId to the fragments.
		readProductId();
		initSizes();
		setContentView(R.layout.product_comment);
		bindViews();
		setupHook();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onStart() {
		super.onStart();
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
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
