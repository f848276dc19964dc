/*
 * Walks a new user through a four-page profile setup: gender, then age, body type and height, then
 * style tags, then a final page whose button submits. onCreate computes all pixel sizes first,
 * reads prior answers from the launching Intent, then builds every page and places each one
 * screenWidth apart inside a horizontal pager. Style tags load on a worker thread and reach the
 * grid only through the weakly held Handler. The submitting, fetching and querying flags guard
 * against starting the same background work twice. Back steps to the previous page, and only on
 * page zero leaves through exitPage.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.MultiSelectNameAdapter;
import com.pelneria.yida.adapters.PageRecyclerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.models.NewUserModel;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.MyScrollViewPageForSelecte;
import com.pelneria.yida.widgets.MyTextViewWithCircleBound;
import com.pelneria.yida.widgets.NoScrollGridView;
import com.pelneria.yida.widgets.RoundBgView;
import com.pelneria.yida.widgets.ZhugeTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity keeps each selection in plain String fields (sex, age, bodyFat, bodyHeight, style)
 * so the pages, the Intent reader and the submit path all read and write the same values.
 */
public class RegistNewInfoActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * 分页控件的高度
	 */
	private int pageHeight;
	/**
	 * 分页控件的上边距
	 */
	private int pagerOffset;
	
	/**
	 * 第一页的布局
	 */
	private LinearLayout pageOne;
	/**
	 * 第一页，选择性别之类的标题
	 */
	private TextView titleOne;
	/**
	 * Passed in the same argument position as titleHeight on page four, so it acts as the title
	 * row's size, with titleBottomOne in the following position; both count toward
	 * scrollOneHeight.
	 */
	private int titleTopOne;
	private int titleBottomOne;
	/**
	 * 第一页，一些提示性的小字
	 */
	private TextView flagOne;
	/**
	 * Flag row values that scrollOneHeight subtracts; flagBottom is kept at zero.
	 */
	private int flagTop;
	private int flagBottom;
	/**
	 * 第一页，另一个位置的一些提示性的小字
	 */
	private TextView flagOneSecond;
	/**
	 * Second flag row on page one only; the offset is negative so this row pulls back toward the
	 * row above it.
	 */
	private int flagSecondTop;
	private int flagSecondOffset;
	/**
	 * 第一页，放置两个选择元素的纵向滚动框
	 */
	private ScrollView scrollOne;
	/**
	 * Height left over for the scroll area after the other rows; page one subtracts flagSecondTop
	 * from it again for its extra flag row.
	 */
	private int scrollOneHeight;
	private int scrollOneTop;
	/**
	 * 第一页，滚动框内的内容布局
	 */
	private LinearLayout contentOne;
	/**
	 * 第一页，女生选项的背景框
	 */
	private RoundBgView femaleBox;
	/**
	 * 第一页，男生选项的背景框
	 */
	private RoundBgView maleBox;
	/**
	 * 第一页，底部按钮
	 */
	private TextView bottomTitleOne;
	/**
	 * Size and offset shared by each page's bottom button and its subtitle row.
	 */
	private int bottomTextHeight;
	private int bottomTextOffset;
	/**
	 * 第一页，底部的提示信息
	 */
	private TextView bottomSubtitleOne;
	
	/**
	 * 第二页的布局
	 */
	private LinearLayout pageTwo;
	/**
	 * 第二页，选择年龄、体型、身高之类的标题
	 */
	private TextView titleTwo;
	/**
	 * 第二页，一些提示性的小字
	 */
	private TextView flagTwo;
	/**
	 * 第二页，放置三个选择列表的纵向滚动框
	 */
	private ScrollView scrollTwo;
	/**
	 * 第二页，滚动框内的内容布局
	 */
	private LinearLayout contentTwo;
	/**
	 * 第二页，选择年龄的列表
	 */
	private RecyclerView ageRecycler;
	/**
	 * Shared with the callbacks built in initSecondPage, which is why these adapters are package
	 * visible.
	 */
	PageRecyclerAdapter ageAdapter;
	/**
	 * 第二页，选择体型的列表
	 */
	private RecyclerView bodyRecycler;
	PageRecyclerAdapter bodyAdapter;
	/**
	 * 第二页，选择身高的列表
	 */
	private RecyclerView heightRecycler;
	PageRecyclerAdapter heightAdapter;
	/**
	 * 第二页，底部按钮
	 */
	private TextView bottomTitleTwo;
	/**
	 * 第二页，底部的提示信息
	 */
	private TextView bottomSubtitleTwo;
	
	/**
	 * 第三页的布局
	 */
	private LinearLayout pageThree;
	/**
	 * 第三页，选择风格之类的标题
	 */
	private TextView titleThree;
	/**
	 * 第三页，一些提示性的小字
	 */
	private TextView flagThree;
	/**
	 * 第三页，选择风格列表的纵向滚动框
	 */
	private ScrollView scrollThree;
	/**
	 * 第三页，滚动框内的内容布局
	 */
	private LinearLayout contentThree;
	/**
	 * 第三页，选择风格的列表
	 */
	private NoScrollGridView styleGrid;
	/**
	 * Multi-select adapter for the style grid; submitRegistration reads its selected names back
	 * into style.
	 */
	MultiSelectNameAdapter styleAdapter;
	/**
	 * 第三页，底部按钮
	 */
	private TextView bottomTitleThree;
	/**
	 * 第三页，底部的提示信息
	 */
	private TextView bottomSubtitleThree;
	
	/**
	 * 第四页的布局
	 */
	private RelativeLayout pageFour;
	/**
	 * 第四页的标题
	 */
	private TextView titleFour;
	/**
	 * Page-four title box: three quarters of the width, a quarter-eighth inset on the left, three
	 * units from the top.
	 */
	private int titleWidth;
	private int titleHeight;
	private int titleLeft;
	private int titleTop;
	/**
	 * 第四页的横向滚动列表
	 */
	private RecyclerView fourPageRecycler;
	PageRecyclerAdapter fourPageAdapter;
	/**
	 * 最后一页的底部按钮
	 */
	private MyTextViewWithCircleBound lastPageButton;
	/**
	 * Final button box, filled by initDimensions and applied in layoutPages; it sits two units
	 * above the bottom of the page.
	 */
	private int buttonWidth;
	private int buttonHeight;
	private int buttonLeft;
	private int buttonTop;
	
	/**
	 * 屏幕宽度，也是每页的宽度
	 */
	private int screenWidth;
	/**
	 * 屏幕高度
	 */
	private int screenHeight;
	/**
	 * 常用的元素尺寸
	 */
	private int unitSize;
	/**
	 * 常用的边距值
	 */
	private int padding;
	/**
	 * Taken from the "from" extra; exitPage branches on it.
	 */
	private String fromPage;

	/**
	 * Text sizes in pixels, clamped in initDimensions so long titles still fit the screen width.
	 */
	private int fourTitleTextSize;
	private int buttonTextSize;
	private int labelTextSize;
	private int titleTextSize;
	private int flagTextSize;
	private int bottomTextSize;

	/**
	 * Custom pager holding the four pages side by side; onKeyDown uses its current page index.
	 */
	MyScrollViewPageForSelecte pager;
	LoadingDialog2 loadingDialog;
	/**
	 * Names shown in the style grid; refreshed from fetchedNames on the main thread only.
	 */
	List<NameModel> shownNames = new ArrayList<NameModel>();
	/**
	 * Filled by loadNames, which posts a message instead of touching the adapter so the grid is
	 * updated by the Handler.
	 */
	private List<NameModel> fetchedNames = new ArrayList<NameModel>();
	
	/**
	 * Earlier profile, if any, passed as a Serializable extra; its fields seed the selections.
	 */
	private NewUserModel userModel;
	
	/**
	 * Passed through unchanged to the home screen when exitPage opens it.
	 */
	private String productId;
	private String canBuy;
	private String itemId;
	private String itemType;

	//性别，年龄段，体型，身高，风格
	String sex;
	/**
	 * Selections start from userModel and are updated as the user picks; style holds a
	 * comma-joined list at submit time.
	 */
	String age;
	String bodyFat;
	String bodyHeight;
	String style;
	/**
	 * Read from the same "product_id" extra as productId.
	 */
	private String productIdAgain;
	
	/**
	 * Set when submission starts; while true, handleBack does nothing and a second submit is
	 * ignored.
	 */
	boolean submitting;
	boolean fetching;
	boolean querying;
	
	String pendingInfo;
	/**
	 * Created with the activity so worker threads can post results back to the main thread.
	 */
	ActivityHandler uiHandler = new ActivityHandler(this);
	
	/**
	 * Static with a WeakReference so queued messages do not keep a finished activity alive.
	 */
	static class ActivityHandler extends Handler {
		WeakReference<RegistNewInfoActivity> activityRef;

		ActivityHandler(RegistNewInfoActivity activity) {
			this.activityRef = new WeakReference<RegistNewInfoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RegistNewInfoActivity activity = activityRef.get();
			// Messages that arrive after the activity is collected or finishing are dropped.
			if (activity != null && !activity.isFinishing()) {
				switch (msg.what) {
				// Toast request: obj carries the text.
				case 1001021:
					activity.showToast((String) msg.obj);
					break;
				// Data-loaded request: arg1 is the list type and arg2 the result code passed on to
				// onDataLoaded.
				case 1001052:
					activity.onDataLoaded(msg.arg1, msg.arg2);
					break;
				default:
					break;
				}
			}
		}
	}
	
	/**
	 * Must run before initViews, because the gender, second-page and style setup read the fields
	 * it fills.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Any failure while reading extras is logged and leaves the remaining fields null.
			try {
				fromPage = intent.getStringExtra("from");
				userModel = (NewUserModel) intent.getSerializableExtra("NewUM");
				if (userModel != null) {
					sex = userModel.getSex();
					bodyHeight = userModel.getBody_high();
					bodyFat = userModel.getBody_fat();
					style = userModel.getStyle();
					age = userModel.getAge();
				}
				productId = intent.getStringExtra("product_id");
				canBuy = intent.getStringExtra("can_buy");
				itemId = intent.getStringExtra("id");
				itemType = intent.getStringExtra("type");
				productIdAgain = intent.getStringExtra("product_id");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only type 2 (style names) is handled. When ret is -1 the shown list is replaced by the
	 * freshly fetched names; for any other ret the adapter just gets shownNames as they already
	 * are.
	 */
	private void onDataLoaded(int type, int ret) {
		if (type == 2) {
			//加载风格标签
			try {
				if (ret == -1) {
					shownNames.clear();
					shownNames.addAll(fetchedNames);
				}
				styleAdapter.setNames(shownNames);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Callable from any thread: the toast is shown later on the main thread by ActivityHandler.
	 */
	void postToast(String msg) {
		Message message = Message.obtain();
		message.obj = msg;
		message.what = 1001021;
		uiHandler.sendMessage(message);
	}

	/**
	 * Returns without doing anything for an empty result. An empty extracted array posts a failure
	 * toast and no update; an empty parsed list adds nothing but still posts the type-2 message,
	 * so the grid is refreshed with whatever list it ends up with. Parse errors are only logged.
	 */
	void loadNames(String result, int ret) {
		if (!TextUtils.isEmpty(result)) {
			try {
				String array = JsonParser.extractListArray(result);
				if (TextUtils.isEmpty(array)) {
					postToast("数据加载失败");
				} else {
					List<NameModel> list = JSON.parseArray(array, NameModel.class);
					if (list.size() > 0) {
						fetchedNames.addAll(list);
					}
					Message msg = Message.obtain();
					msg.arg1 = 2;
					msg.arg2 = ret;
					msg.what = 1001052;
					uiHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Starts a new style load unless a query is flagged as running, in which case only a "please
	 * wait" toast is posted. fetchedNames is cleared first so a new load never appends to old
	 * results.
	 */
	private void fetchNameList(boolean pop) {
		if (!querying) {
			fetchedNames.clear();
			LoadStyleTask task = new LoadStyleTask(this, pop);
			new Thread(task).start();
		} else {
			postToast("数据正在查询中请稍后");
		}
	}
	
	/**
	 * Uses screen sizes from BaseApplication, so it must run before any view is sized. Example
	 * with unitSize 100 and screenHeight 1920: titleTopOne 150, and scrollOneHeight = 1920 - 150 -
	 * 100 - 100 - 0 - 100 - 0 - 100 = 1370.
	 */
	private void initDimensions() {
		//计算宽度和高度
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.totalScreenHeight;
		unitSize = BaseApplication.gridGap;
		padding = BaseApplication.spacing;
		
		// Each page is exactly one screen tall.
		pageHeight = screenHeight;
		
		//计算各个元素的高度
		titleTopOne = unitSize + unitSize / 2;
		titleBottomOne = unitSize;
		flagTop = unitSize;
		flagBottom = 0;
		flagSecondTop = unitSize;
		bottomTextHeight = unitSize;
		bottomTextOffset = 0;
		//滚动框的高度为剩余的高度
		scrollOneHeight = screenHeight
				- titleTopOne - titleBottomOne
				- flagTop - flagBottom
				- bottomTextHeight - bottomTextOffset - unitSize;
		scrollOneTop = 0;

		// Title text is three quarters of a unit, capped so ten characters fit the width. Example:
		// unit 100 on a 720px screen gives 75, and since 750 > 720 it is cut to 72.
		titleTextSize = (int) ((unitSize) * 0.75f);
		if (titleTextSize * 10 > screenWidth) {
			titleTextSize = screenWidth / 10;
		}
		// Capped so seventeen flag characters fit the width, e.g. 720 / 17 = 42.
		flagTextSize = (int) (BaseApplication.offsetY);
		if (flagTextSize * 17 > screenWidth) {
			flagTextSize = screenWidth / 17;
		}
		// Centres the flag text in a unit-high row by pulling it up half the spare space. Example:
		// (100 - 42) / 2 gives an offset of -29.
		flagSecondOffset = -(unitSize - flagTextSize) / 2;
		bottomTextSize = (int) BaseApplication.offsetX;
		//计算标题的大小和位置，宽度占3/4，距离左边1/8，距离顶部3倍单位长度
		titleWidth = screenWidth * 3 / 4;
		titleHeight = RelativeLayout.LayoutParams.MATCH_PARENT;
		titleLeft = screenWidth / 8;
		titleTop = unitSize * 3;
		//计算按钮的大小和位置，宽度占2/3，高度为单位长度，距离左边1/6，顶部距页面底部2倍单位长度
		buttonWidth = screenWidth * 2 / 3;
		buttonHeight = unitSize;
		buttonLeft = screenWidth / 6;
		// Measured from the top of the page, two units above its bottom, e.g. 1920 - 200 = 1720.
		buttonTop = pageHeight - unitSize * 2;
		fourTitleTextSize = (int) (unitSize * 0.6f);
		buttonTextSize = (int) BaseApplication.offsetX;
		// Caps the button text so fourteen characters fit the button, e.g. a 480px button gives at
		// most 34.
		if (buttonTextSize * 14 > buttonWidth) {
			buttonTextSize = buttonWidth / 14;
		}
		labelTextSize = (int) BaseApplication.offsetX;
	}
	
	private void showToast(String str) {
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Builds the pages in order and calls layoutPages last, because that call needs every view to
	 * exist, including the button created in code here.
	 */
	private void initViews() {
		loadingDialog = new LoadingDialog2(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		//设定定制的分页view小部件
		pager = (MyScrollViewPageForSelecte)findViewById(R.id.msvp_selected_nrifa_id);
		pager.setScrollEnabled(true);
		ViewHelper.setRelativeSizeAndMargins(pager, -1, pageHeight, 10000, this.pagerOffset);
		//第一页，选择性别之类的
		pageOne = (LinearLayout)findViewById(R.id.ll_one_nrifa_id);
		// Each page is laid out one screen width further right, so page n starts at n *
		// screenWidth inside the pager.
		pageOne.layout(0, 0, screenWidth, pageHeight);
		titleOne = (TextView)findViewById(R.id.tv_one_title_nrifa_id);
		flagOne = (TextView)findViewById(R.id.tv_one_flag_title_nrifa_id);
		flagOneSecond = (TextView)findViewById(R.id.tv_one_flagtwo_title_nrifa_id);
		scrollOne = (ScrollView)findViewById(R.id.sv_one_nrifa_id);
		contentOne = (LinearLayout)findViewById(R.id.ll_sv_one_nrifa_id);
		initGenderPicker();
		bottomTitleOne = (TextView)findViewById(R.id.tv_one_btm_title_nrifa_id);
		bottomSubtitleOne = (TextView)findViewById(R.id.tv_one_btm1_title_nrifa_id);
		bottomTitleOne.setOnClickListener(new ChoiceOneClickListener(this));
		//第二页，选择年龄、体型、身高
		pageTwo = (LinearLayout)findViewById(R.id.ll_two_nrifa_id);
		pageTwo.layout(screenWidth, 0, screenWidth * 2, pageHeight);
		titleTwo = (TextView)findViewById(R.id.tv_two_title_nrifa_id);
		flagTwo = (TextView)findViewById(R.id.tv_two_flag_title_nrifa_id);
		scrollTwo = (ScrollView)findViewById(R.id.sv_two_nrifa_id);
		contentTwo = (LinearLayout)findViewById(R.id.ll_sv_two_nrifa_id);
		initSecondPage();
		bottomTitleTwo = (TextView)findViewById(R.id.tv_two_btm_title_nrifa_id);
		bottomSubtitleTwo = (TextView)findViewById(R.id.tv_two_btm1_title_nrifa_id);
		bottomTitleTwo.setOnClickListener(new ChoiceTwoClickListener(this));
		//第三页，选择风格之类的
		pageThree = (LinearLayout)findViewById(R.id.ll_three_nrifa_id);
		pageThree.layout(screenWidth * 2, 0, screenWidth * 3, pageHeight);
		titleThree = (TextView)findViewById(R.id.tv_three_title_nrifa_id);
		flagThree = (TextView)findViewById(R.id.tv_three_flag_title_nrifa_id);
		scrollThree = (ScrollView)findViewById(R.id.sv_three_nrifa_id);
		contentThree = (LinearLayout)findViewById(R.id.ll_sv_three_nrifa_id);
		initThirdPage();
		bottomTitleThree = (TextView)findViewById(R.id.tv_three_btm_title_nrifa_id);
		bottomSubtitleThree = (TextView)findViewById(R.id.tv_three_btm1_title_nrifa_id);
		bottomTitleThree.setOnClickListener(new ChoiceThreeClickListener(this));
		//第四页，标题、横向列表和底部按钮
		pageFour = (RelativeLayout)findViewById(R.id.ll_four_nrifa_id);
		pageFour.layout(screenWidth * 3, 0, screenWidth * 4, pageHeight);
		titleFour = (TextView)findViewById(R.id.tv_four_title_nrifa_id);
		// Created in code with a placeholder 100x100 size; layoutPages replaces it with
		// buttonWidth and buttonHeight.
		lastPageButton = new MyTextViewWithCircleBound(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
		lastPageButton.setLayoutParams(params);
		lastPageButton.setText(getResources().getString(R.string.lastpage_btm));
		lastPageButton.setTextColor(0xFFFFFFFF);
		lastPageButton.setGravity(Gravity.CENTER);
		pageFour.addView(lastPageButton);
		lastPageButton.setOnClickListener(new RegistButtonClickListener(this));
		// Integer division runs left to right. Example with width 720 and unit 100: 720 / 4 = 180,
		// * 4 = 720, / 3 = 240, + 100 = 340.
		int itemContainerHeight = screenWidth / 4 * 4 / 3 + unitSize;
		int itemContainerWidth = screenWidth + 0;
		int itemWidth = itemContainerWidth / 3;
		fourPageRecycler = new RecyclerView(this);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(itemContainerWidth, itemContainerHeight);
		// Places the list directly above the button's own height. Example: 1720 - 100 - 340 =
		// 1280.
		l.topMargin = buttonTop - buttonHeight - itemContainerHeight;
		l.leftMargin = 0;
		fourPageRecycler.setLayoutParams(l);
		LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
		myLayoutManager.a(0);
		fourPageRecycler.setLayoutManager(myLayoutManager);
		//列表的数据
		fourPageAdapter = new PageRecyclerAdapter(this);
		fourPageRecycler.setAdapter(fourPageAdapter);

		pageFour.addView(fourPageRecycler);
		//依据上面的定义，对各个控件进行布局
		layoutPages();
	}
	
	//初始化第一页的内容：性别选择
	private void initGenderPicker() {
		// Two picture columns fill the width exactly: 2 * 2/5 + 3 * 1/15 = 1. Example at 720px:
		// pictures 288 wide, gaps 48, right column starting at 384 and ending at 672.
		int pictureWidth = screenWidth * 2 / 5;
		int leftMargin = screenWidth / 15;
		//图片高度
		int pictureHeight = (int)(pictureWidth * 2f);
		//图片边距
		int topMargin = unitSize / 2;
		//women selection section
		RelativeLayout relativeLayout = new RelativeLayout(this);
		LinearLayout.LayoutParams rParams = new LinearLayout.LayoutParams(
				screenWidth, scrollOneHeight);
		relativeLayout.setLayoutParams(rParams);
		contentOne.addView(relativeLayout);
		//背景框
		femaleBox = new RoundBgView(this);
		RelativeLayout.LayoutParams lParams4 = new RelativeLayout.LayoutParams(pictureWidth, unitSize + pictureHeight);
		lParams4.leftMargin = leftMargin;
		lParams4.topMargin = topMargin;
		femaleBox.setLayoutParams(lParams4);
		femaleBox.setBoundColor(0xFF64C8C8);
		femaleBox.setBgColor(0x6064C8C8);
		relativeLayout.addView(femaleBox);
		//背景框
		maleBox = new RoundBgView(this);
		RelativeLayout.LayoutParams lParams5 = new RelativeLayout.LayoutParams(pictureWidth, unitSize + pictureHeight);
		lParams5.leftMargin = leftMargin + pictureWidth + leftMargin;
		lParams5.topMargin = topMargin;
		maleBox.setLayoutParams(lParams5);
		maleBox.setBoundColor(0xFF64C8C8);
		maleBox.setBgColor(0x6064C8C8);
		relativeLayout.addView(maleBox);
		//图片
		ImageView imageView = new ImageView(this);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				pictureWidth, pictureHeight);
		lParams.leftMargin = leftMargin;
		lParams.topMargin = topMargin;
		imageView.setLayoutParams(lParams);
		imageView.setImageResource(R.drawable.gugan);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		relativeLayout.addView(imageView);
		//文本
		TextView titleLabel = new TextView(this);
		RelativeLayout.LayoutParams lParams3 = new RelativeLayout.LayoutParams(pictureWidth, unitSize);
		lParams3.leftMargin = leftMargin;
		// The label sits right under the picture, inside the extra unit the box adds.
		lParams3.topMargin = pictureHeight + topMargin;
		titleLabel.setLayoutParams(lParams3);
		titleLabel.setGravity(Gravity.CENTER);
		titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		titleLabel.setTextColor(0xFF333333);
		titleLabel.setSingleLine(true);
		titleLabel.setText("美女");
		relativeLayout.addView(titleLabel);
		//MAN selection section
		//图片
		ImageView imageView2 = new ImageView(this);
		RelativeLayout.LayoutParams lParams7 = new RelativeLayout.LayoutParams(
				pictureWidth, pictureHeight);
		lParams7.leftMargin = leftMargin + pictureWidth + leftMargin;
		lParams7.topMargin = topMargin;
		imageView2.setLayoutParams(lParams7);
		imageView2.setImageResource(R.drawable.nanshi);
		imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
		relativeLayout.addView(imageView2);
		//文本
		TextView titleLabel2 = new TextView(this);
		RelativeLayout.LayoutParams lParams8 = new RelativeLayout.LayoutParams(pictureWidth, unitSize);
		lParams8.leftMargin = pictureWidth + leftMargin + leftMargin;
		lParams8.topMargin = pictureHeight + topMargin;
		titleLabel2.setLayoutParams(lParams8);
		titleLabel2.setGravity(Gravity.CENTER);
		titleLabel2.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
		titleLabel2.setTextColor(0xFF333333);
		titleLabel2.setSingleLine(true);
		titleLabel2.setText("帅哥");
		relativeLayout.addView(titleLabel2);
		// Called only after both boxes exist, since it changes their visibility from the sex read
		// from the Intent.
		updateGenderSelection();
		//图片
		imageView.setOnClickListener(new FemaleSelectClickListener2(this));
		//文本
		titleLabel.setOnClickListener(new FemaleOptionClickListener(this));
		//图片
		imageView2.setOnClickListener(new MaleSelectClickListener2(this));
		//文本
		titleLabel2.setOnClickListener(new MaleOptionClickListener(this));
	}
	
	/**
	 * Shows the box behind the chosen gender and hides the other. Any other value, including null
	 * or empty, hides both boxes.
	 */
	final void updateGenderSelection() {
		if (ViewHelper.isEqualNonEmpty("男", sex)) {
			maleBox.setVisibility(View.VISIBLE);
			femaleBox.setVisibility(View.INVISIBLE);
		} else if (ViewHelper.isEqualNonEmpty("女", sex)) {
			femaleBox.setVisibility(View.VISIBLE);
			maleBox.setVisibility(View.INVISIBLE);
		} else {
			femaleBox.setVisibility(View.INVISIBLE);
			maleBox.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Builds three label-and-list pairs stacked in contentTwo. Preselected keywords from the
	 * Intent are applied only when non-empty, and before the item lists are filled.
	 */
	private void initSecondPage() {
		int itemContainerHeight = screenWidth / 4 * 4 / 3 + unitSize / 2;
		int itemContainerWidth = screenWidth + 0;
		int itemWidth = itemContainerWidth / 4;
		// unitSize / 2 is integer division before scaling, e.g. unit 101 gives 50 * 0.5 = 25.
		int tmpTextSize = (int)(unitSize / 2 * 0.5f);
		TextView labelText = new TextView(this);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				screenWidth, unitSize / 2);
		labelText.setLayoutParams(lParams);
		contentTwo.addView(labelText);
		labelText.setGravity(Gravity.CENTER_VERTICAL);
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tmpTextSize);
		labelText.setTextColor(0xFF333333);
		labelText.setPadding(padding, padding / 2, padding, padding / 2);
		labelText.setBackgroundColor(0xFFFAFAFA);
		labelText.setText("年龄");
		ageRecycler = new RecyclerView(this);
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(
				itemContainerWidth, itemContainerHeight);
		ageRecycler.setLayoutParams(l);
		LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
		myLayoutManager.a(0);
		ageRecycler.setLayoutManager(myLayoutManager);
		ageAdapter = new PageRecyclerAdapter(this);
		ageRecycler.setAdapter(ageAdapter);
		contentTwo.addView(ageRecycler);
		labelText = new TextView(this);
		lParams = new LinearLayout.LayoutParams(
				screenWidth, unitSize / 2);
		labelText.setLayoutParams(lParams);
		contentTwo.addView(labelText);
		labelText.setGravity(Gravity.CENTER_VERTICAL);
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tmpTextSize);
		labelText.setTextColor(0xFF333333);
		labelText.setPadding(padding, padding / 2, padding, padding / 2);
		labelText.setBackgroundColor(0xFFFAFAFA);
		labelText.setText("体型");
		bodyRecycler = new RecyclerView(this);
		l = new RelativeLayout.LayoutParams(
				itemContainerWidth, itemContainerHeight);
		bodyRecycler.setLayoutParams(l);
		myLayoutManager = new LinearLayoutManager(this);
		myLayoutManager.a(0);
		bodyRecycler.setLayoutManager(myLayoutManager);
		bodyAdapter = new PageRecyclerAdapter(this);
		bodyRecycler.setAdapter(bodyAdapter);
		contentTwo.addView(bodyRecycler);
		labelText = new TextView(this);
		lParams = new LinearLayout.LayoutParams(
				screenWidth, unitSize / 2);
		labelText.setLayoutParams(lParams);
		contentTwo.addView(labelText);
		labelText.setGravity(Gravity.CENTER_VERTICAL);
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tmpTextSize);
		labelText.setTextColor(0xFF333333);
		labelText.setPadding(padding, padding / 2, padding, padding / 2);
		labelText.setBackgroundColor(0xFFFAFAFA);
		labelText.setText("身高");
		heightRecycler = new RecyclerView(this);
		l = new RelativeLayout.LayoutParams(
				itemContainerWidth, itemContainerHeight);
		heightRecycler.setLayoutParams(l);
		myLayoutManager = new LinearLayoutManager(this);
		myLayoutManager.a(0);
		heightRecycler.setLayoutManager(myLayoutManager);
		heightAdapter = new PageRecyclerAdapter(this);
		heightRecycler.setAdapter(heightAdapter);
		contentTwo.addView(heightRecycler);
		// Empty or null prior answers leave that list with no keyword set.
		if (!TextUtils.isEmpty(age)) {
			ageAdapter.setKeyword(age);
		}
		if (!TextUtils.isEmpty(bodyFat)) {
			bodyAdapter.setKeyword(bodyFat);
		}
		if (!TextUtils.isEmpty(bodyHeight)) {
			heightAdapter.setKeyword(bodyHeight);
		}
		ageAdapter.setClickListener(new AgeSelectCallback(this));
		bodyAdapter.setClickListener(new BodyFatSelectCallback(this));
		heightAdapter.setClickListener(new HeightSelectCallback(this));
		populateAgeItems();
		populateBodyItems();
		populateHeightItems();
	}
	
	/**
	 * The display names and image ids here are also the values a selection can match against.
	 */
	private void populateAgeItems() {
		List<NewMyPageModel> items = new ArrayList<NewMyPageModel>();
		NewMyPageModel item = new NewMyPageModel();
		item.setImageId(R.drawable.xueshengdang);
		item.setName("学生党");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.bailing);
		item.setName("新晋白领");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.qingshunv);
		item.setName("轻熟女");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.shunnv);
		item.setName("熟女");
		items.add(item);
		ageAdapter.setPages(items);
	}
	
	private void populateBodyItems() {
		List<NewMyPageModel> items = new ArrayList<NewMyPageModel>();
		NewMyPageModel item = new NewMyPageModel();
		item.setImageId(R.drawable.gugan);
		item.setName("骨感");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.tixingshizhong);
		item.setName("适中");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.fengman);
		item.setName("丰满");
		items.add(item);
		bodyAdapter.setPages(items);
	}
	
	private void populateHeightItems() {
		List<NewMyPageModel> items = new ArrayList<NewMyPageModel>();
		NewMyPageModel item = new NewMyPageModel();
		item.setImageId(R.drawable.jiaoxiao);
		item.setName("娇小");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.shizhong);
		item.setName("适中");
		items.add(item);
		item = new NewMyPageModel();
		item.setImageId(R.drawable.shenmegui);
		item.setName("高挑");
		items.add(item);
		heightAdapter.setPages(items);
	}

	/**
	 * The grid is given the full scroll height, and three columns. Prior styles are split from the
	 * stored string and preselected before fetchNameList starts the asynchronous load that fills
	 * the names.
	 */
	private void initThirdPage() {
		styleGrid = new NoScrollGridView(this);
		LinearLayout.LayoutParams gParams = new LinearLayout.LayoutParams(
				screenWidth, scrollOneHeight);
		styleGrid.setLayoutParams(gParams);
		styleAdapter = new MultiSelectNameAdapter(this);
		styleGrid.setAdapter(styleAdapter);
		styleGrid.setVerticalSpacing(padding);
		styleGrid.setFocusable(false);
		styleGrid.setNumColumns(3);
		contentThree.addView(styleGrid);
		//添加风格时候，上次选择的风格默认选中
		if (!TextUtils.isEmpty(style)) {
			List<String> list = JsonParser.splitToList(style);
			styleAdapter.setSelectedNames(list);
		}
		styleAdapter.setOnNameClickListener(new RegistEmptyCallback(this));
		fetchNameList(true);
	}

	/**
	 * Pages two and three share this layout. The argument order matches the page-four calls, where
	 * titleWidth, titleHeight, titleLeft and titleTop fill the same positions.
	 */
	private void layoutSection(TextView title, TextView flag1, ScrollView scroll, 
			TextView btn, TextView info) {
		ViewHelper.setLinearSizeAndMargins(title, 
				-1, titleTopOne,
				10000, titleBottomOne);
		ViewHelper.setLinearSizeAndMargins(flag1,
				-1, flagTop,
				10000, flagBottom);
		ViewHelper.setLinearSizeAndMargins(scroll,
				-1, scrollOneHeight,
				10000, scrollOneTop);
		ViewHelper.setLinearSizeAndMargins(btn, 
				-1, bottomTextHeight,
				10000, bottomTextOffset);
		ViewHelper.setLinearSizeAndMargins(info,
				-1, bottomTextHeight,
				10000, bottomTextOffset);
		ViewHelper.setTextSizeValue(title, titleTextSize);
		ViewHelper.setTextSizeValue(flag1, flagTextSize);
		ViewHelper.setTextSizeValue(btn, bottomTextSize);
		ViewHelper.setTextSizeValue(info, bottomTextSize);
	}
	
	/**
	 * Page one differs from the shared section: it has an extra flag row, and its scroll area is
	 * shortened by flagSecondTop to make room for that row.
	 */
	private void layoutPages() {
		//页面一的各个控件
		ViewHelper.setLinearSizeAndMargins(titleOne, 
				-1, titleTopOne,
				10000, titleBottomOne);
		ViewHelper.setLinearSizeAndMargins(flagOne,
				-1, flagTop,
				10000, flagBottom);
		ViewHelper.setLinearSizeAndMargins(flagOneSecond,
				-1, flagSecondTop,
				10000, flagSecondOffset);
		ViewHelper.setLinearSizeAndMargins(scrollOne,
				-1, scrollOneHeight - flagSecondTop,
				10000, scrollOneTop);
		ViewHelper.setLinearSizeAndMargins(bottomTitleOne, 
				-1, bottomTextHeight,
				10000, bottomTextOffset);
		ViewHelper.setLinearSizeAndMargins(bottomSubtitleOne,
				-1, bottomTextHeight,
				10000, bottomTextOffset);
		//Text size
		ViewHelper.setTextSizeValue(titleOne, titleTextSize);
		ViewHelper.setTextSizeValue(flagOne, flagTextSize);
		ViewHelper.setTextSizeValue(flagOneSecond, flagTextSize);
		ViewHelper.setTextSizeValue(bottomTitleOne, bottomTextSize);
		ViewHelper.setTextSizeValue(bottomSubtitleOne, bottomTextSize);
		//页面2、3的布局相同
		layoutSection(titleTwo, flagTwo, scrollTwo, bottomTitleTwo, bottomSubtitleTwo);
		layoutSection(titleThree, flagThree, scrollThree, bottomTitleThree, bottomSubtitleThree);
		//页面4的
		ViewHelper.setRelativeSizeAndMargins(titleFour,
				titleWidth, titleHeight,
				titleLeft, titleTop);
		// Replaces the placeholder size given to the button when it was created.
		ViewHelper.setRelativeSizeAndMargins(lastPageButton,
				buttonWidth, buttonHeight,
				buttonLeft, buttonTop);
		//Text size
		ViewHelper.setTextSizeValue(titleFour, fourTitleTextSize);
		ViewHelper.setTextSizeValue(lastPageButton, buttonTextSize);
	}
	
	/**
	 * Ignored while a submission is in progress, so the user cannot leave mid-request.
	 */
	final void handleBack() {
		if (!submitting) {
			exitPage();
		}
	}
	
	/**
	 * Three exits. From "shopping" it stores the visitor flag and finishes. From "nnhf" it returns
	 * result code 200 to the caller. Otherwise it opens the home screen, forwards only the
	 * non-empty product extras and records a "完成注册" event before finishing.
	 */
	private void exitPage() {
		if (ViewHelper.isEqualNonEmpty(fromPage, "shopping")) {
			ChatPreferences cp = new ChatPreferences(getApplicationContext());
			cp.setVisitor("no");
			finish();
		} else if (ViewHelper.isEqualNonEmpty(fromPage, "nnhf")) {
			setResult(200);
			finish();
		} else {
			Intent intent = new Intent(RegistNewInfoActivity.this, NewHomeActivity.class);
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
			if (!TextUtils.isEmpty(productIdAgain)) {
				intent.putExtra("product_id", productIdAgain);
			}
			ZhugeTracker mZhugeTracker = new ZhugeTracker();
			mZhugeTracker.setContext(getApplicationContext());
			mZhugeTracker.trackRegisterAction("完成注册");
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * The guard flag is set before the thread starts, so a fast double tap starts only one task.
	 * The style field is rewritten from the grid selection before the task runs; a null adapter or
	 * selection keeps the previous style.
	 */
	final void submitRegistration() {
		if (!submitting) {
			submitting = true;
			// A new dialog replaces the one created in initViews for this submission.
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.showLoading();
			//将选择的风格列表合并为字符串
			if (styleAdapter != null) {
				List<String> list = styleAdapter.getSelectedNames();
				if (list != null) {
					style = JsonParser.joinWithComma(list);
				}
			}
			SubmitRegistTask task = new SubmitRegistTask(this);
			new Thread(task).start();
		}
	}
	
	/**
	 * Runs the tag-list task only while no fetch is flagged.
	 */
	final void startBackgroundTask() {
		if (!fetching) {
			BuildTagListTask task = new BuildTagListTask(this);
			new Thread(task).start();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_title_registep_id:
			handleBack();
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //计算各个控件的大小距离
        initDimensions();
        //设置窗体的布局xml文件
        setContentView(R.layout.newregister_layout);
        //读取intent携带的各种参数，放在class的成员里
        readIntent();
        //初始化各个view组件
        initViews();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Back moves the pager one page left. Only on page zero does it try to leave through
	 * handleBack.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				int idx = pager.getCurPage();
				if (idx > 0) {
					pager.smoothScrollToPage(idx - 1);
				} else {
					handleBack();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Returns false for every key, so this method never reports a key as consumed.
		return false;
	}
}
