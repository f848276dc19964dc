/*
 * Lets the user pick a country from the SMSSDK CountryListView and returns its code to the caller.
 * onCreate sizes everything from BaseApplication values, builds the title bar in code, shows a
 * loading dialog and asks SearchEngine.prepare to run CountryLoadRunnable. parseZoneRules fills
 * the zone-to-rule map and then creates the search box and the list. Each keystroke filters the
 * list through onSearch, and returnCountryId finishes with result 200 and a "countryid" extra.
 * onDestroy unregisters smsHandler from SMSSDK.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.gui.CountryListView;
import cn.smssdk.gui.SearchEngine;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog2;

import java.util.ArrayList;
import java.util.HashMap;

public class CountrySelectedActivity extends BaseActivity implements TextWatcher{
	private int screenWidth;//屏幕宽度
	private int screenHeight;//屏幕高度
	private int baseUnit;//屏幕基本单元
	private int itemHeight;//元素高度
	private int margin;//边距
	/**
	 * Unregistered from SMSSDK in onDestroy; nothing in this class assigns it.
	 */
	EventHandler smsHandler;//调用接口函数的句柄
	/**
	 * Created only once a rule entry has both a non-empty zone and rule; until then it stays null.
	 */
	HashMap<String, String> zoneRules;//国家规则
	private RelativeLayout rootLayout;//整体根布局
	private RelativeLayout titleBar;//标题栏
	private ImageView backButton;//标题栏返回按钮
	private TextView titleText;//标题栏文字
	private EditText searchBox;//搜索框
	/**
	 * Holds the return value of the fullscreen status-bar call, not a network check.
	 */
	private boolean networkAvailable;
	LoadingDialog2 loadingDialog;//加载框
	CountryListView countryList;//ItemViewList显示国家列表
	/**
	 * 初始化屏幕参数
	 */
	private void initSizes(){
		// If the fullscreen status-bar call returns false, a translucent status bar is set
		// instead.
		networkAvailable = ViewHelper.enableFullscreenStatusBar(this);
		if(!networkAvailable){
			ViewHelper.enableTranslucentStatusBar(this);
		}
		screenWidth = BaseApplication.screenPixelWidth;//屏幕宽度px
		screenHeight = BaseApplication.screenHeightPx;//屏幕高度px
		baseUnit = BaseApplication.totalScreenHeight;//屏幕基本单元
		itemHeight = BaseApplication.gridGap;
		margin = BaseApplication.spacing;//边距
	}
	/**
	 * 初始化控件参数
	 */
	private void initViews(){
		// Dismisses a dialog still showing from an earlier call before it is replaced, so no
		// dialog is left open.
		if(loadingDialog!=null&&loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog2(this);
	    loadingDialog.setCanceledOnTouchOutside(false);
		if(loadingDialog!=null){
			loadingDialog.show();
		}
		titleBar = new RelativeLayout(this);
		// The title bar needs an id so the background and the search box can use
		// RelativeLayout.BELOW against it.
		titleBar.setId(titleBar.hashCode());
		RelativeLayout.LayoutParams lp = ViewHelper.createRelativeLayoutParams(screenWidth, itemHeight);
		titleBar.setLayoutParams(lp);
		titleBar.setBackgroundColor(this.getResources().getColor(R.color.title_bgcolor));
		rootLayout.addView(titleBar);
		//返回按钮
		backButton = new ImageView(this);
		// Square back button the height of the bar, with a left margin and quarter-height padding.
		lp = ViewHelper.createRelativeLayoutParams(itemHeight,itemHeight);
		lp.leftMargin = margin;
		backButton.setLayoutParams(lp);
		backButton.setPadding(itemHeight / 4, itemHeight / 4, itemHeight / 4, itemHeight / 4);
		backButton.setImageResource(R.drawable.iv_back);
		backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		titleBar.addView(backButton);
		//标题栏文字
		titleText = new TextView(this);
		lp = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, itemHeight);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleText.setLayoutParams(lp);
		titleText.setText("选择国家");
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(this.getResources().getColor(R.color.white_ffffffff_gallery_title));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
		titleBar.addView(titleText);
		//标题栏下方的白色背景
		View sepLine = new View(this);
		//设置布局参数
		lp = ViewHelper.createRelativeLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.BELOW, titleBar.getId());
		sepLine.setLayoutParams(lp);
		sepLine.setBackgroundColor(Color.WHITE);
		rootLayout.addView(sepLine);

		backButton.setOnClickListener(new CountryCloseClickListener(this));
	}
	/**
	 * 初始化搜索框和国家列表
	 */
	final void initSearchAndList(){
		searchBox = new EditText(this);
		RelativeLayout.LayoutParams params = ViewHelper.createRelativeLayoutParams(screenWidth - margin * 2, itemHeight);
		params.addRule(RelativeLayout.BELOW, titleBar.getId());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.topMargin = margin;
		params.bottomMargin = margin;
		searchBox.setLayoutParams(params);
		searchBox.setGravity(Gravity.CENTER_VERTICAL);
		searchBox.setBackgroundResource(R.drawable.corners_bund_chat_tv_bg);//背景设置为带圆角的矩形
		rootLayout.addView(searchBox);
		Drawable d = getResources().getDrawable(R.drawable.iv_search);
		// setCompoundDrawables draws the drawable at its own bounds, so they are set first: two
		// thirds of the item height, e.g. 90 px gives a 60 px icon.
		d.setBounds(0, 0, itemHeight * 2 / 3, itemHeight * 2 / 3);
		searchBox.setCompoundDrawables(d, null, null, null);
		// The watcher is added only here, after countryList is about to be created, so
		// onTextChanged never runs before the list exists.
		searchBox.addTextChangedListener(this);

		countryList = new CountryListView(this);
		// Height and top margin add up to the screen height. With screenHeight 1920, itemHeight
		// 100 and margin 20, the list is 1680 px tall and starts 240 px down, below the title bar
		// and the padded search box.
		params = new RelativeLayout.LayoutParams(screenWidth, screenHeight - itemHeight - itemHeight - margin * 2);
		params.topMargin = itemHeight * 2 + margin * 2;
		countryList.setLayoutParams(params);
		rootLayout.addView(countryList);

		countryList.setOnItemClickListener(new CountryItemClickListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Lower-cases the whole current text on every change and searches with it; an empty box
		// passes "".
		countryList.onSearch(s.toString().toLowerCase());//当输入框中字符发生改变时，进行搜索
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	/**
	 * initSizes runs before setContentView because it sets status-bar flags. rootLayout must be
	 * found before initViews adds views to it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSizes();
		setContentView(R.layout.country_selecte_layout);
		rootLayout = (RelativeLayout)findViewById(R.id.rl_root_cs_id);
		initViews();
		SearchEngine.prepare(this,new CountryLoadRunnable(this));
	}
	/**
	 * 在UI线程中显示国家列表
	 */
	final void showList(){
		runOnUiThread(new CountryInitRunnable(this));
	}
	/**
	 * 返回结果数据
	 */
	void returnCountryId(String code){
		// Puts the code on the launching intent itself and returns it with result 200 before
		// finishing.
		Intent intent = getIntent();
		intent.putExtra("countryid", code);
		this.setResult(200, intent);
		this.finish();
	}
	@Override
	protected void onDestroy() {
		SMSSDK.unregisterEventHandler(smsHandler);
		super.onDestroy();
	}
	/**
	 * 解析rule数据
	 */
	void parseZoneRules(ArrayList<HashMap<String, Object>> rules){
		for(HashMap<String, Object> map : rules){
			String zone = (String)map.get("zone");
			String rule = (String)map.get("rule");
			if(!TextUtils.isEmpty(zone) && !TextUtils.isEmpty(rule)){
				if(zoneRules==null){
					zoneRules = new HashMap<String, String>();
				}
				zoneRules.put(zone, rule);
			}
		}
		initSearchAndList();//初始化搜索框
	}
}
