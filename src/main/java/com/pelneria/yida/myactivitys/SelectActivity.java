/*
 * Shows a filter screen with an ExpandableListView of three groups: brand, colour and style. Each
 * group gets a name and an icon, and its child data is built locally in loadGroupData and handed
 * to SelectGroupAdapter in one call. onSelected, the IndexCallback entry point, toggles a group
 * open or closed. The back button finishes the activity through onClick.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SelectGroupAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.IndexCallback;
import com.pelneria.yida.models.BrandsModel;
import com.pelneria.yida.models.ColorsModel;
import com.pelneria.yida.models.SelectGroupModel;
import com.pelneria.yida.models.StylesModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/******************************************
 * 分类展示信息
 */


public class SelectActivity extends BaseActivity implements View.OnClickListener,IndexCallback{




	private RelativeLayout titleBar;				//标题所在的层
	private ImageView backButton;					//后退按钮
	private TextView titleText;							//标题文字
	private TextView okButton;
	private ExpandableListView groupList;
	SelectGroupAdapter adapter;
	private LinearLayout topGroupBar;
	private int screenWidth;
	private int screenHeight;
	private int statusBarHeight;
	private int titleBarHeight;
	private int density;
	private int textSize;
	private int selectedGroup = -1;
	/**
	 * Must run before initViews because textSize and titleBarHeight are used there. The text size
	 * is a third of the bar height, for example 40px for a 120px bar.
	 */
	private void readScreenMetrics(){
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;

		statusBarHeight=BaseApplication.totalScreenHeight;
		titleBarHeight=BaseApplication.gridGap;
		density=((int) BaseApplication.fontSize);
		textSize=titleBarHeight/3;

	}
	/**
	 * Only positive sizes override the current ones, so passing 0 keeps the layout's value. The
	 * view's layout params must be RelativeLayout params, or the cast throws.
	 */
	private void setViewSize(View which, int width,int height){
		RelativeLayout.LayoutParams lps=(RelativeLayout.LayoutParams)which.getLayoutParams();
		if(width>0)
			lps.width=width;
		if(height>0)
			lps.height=height;
		which.setLayoutParams(lps);
	}




	/**
	 * The adapter is attached before loadGroupData fills it. The title text shares this click
	 * listener, but onClick acts only on the back button id, so tapping the title does nothing.
	 */
	private void initViews(){
		titleBar = (RelativeLayout)findViewById(R.id.rl_title_select_id);
		backButton = (ImageView)findViewById(R.id.iv_back_title_select_id);
		okButton=(TextView)findViewById(R.id.tv_ok_title_select_id);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		titleText = (TextView)findViewById(R.id.tv_title_select_id);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		groupList=(ExpandableListView)findViewById(R.id.elv_select_id);
		topGroupBar=(LinearLayout)findViewById(R.id.topGroup);
		adapter=new SelectGroupAdapter(this);
		groupList.setAdapter(adapter);
		layoutViews();  //设置控件属性
		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		loadGroupData(); //加载表头内容数据
		groupList.setOnGroupExpandListener(new SelectGroupExpandListener(this));
		groupList.setOnGroupCollapseListener(new SelectGroupCollapseListener(this));


	}
	private void layoutViews(){
		setViewSize(titleBar,  0, titleBarHeight);
		ViewHelper.setRelativeLayoutSize(backButton, titleBarHeight, titleBarHeight);

		// Pads the back button by a fifth of the bar height on each side, for example 24px for a
		// 120px bar.
		backButton.setPadding(titleBarHeight/5, titleBarHeight/5, titleBarHeight/5, titleBarHeight/5);
		ViewHelper.setRelativeMargins(backButton, BaseApplication.spacing, 10000, 10000, 10000);

		setViewSize(okButton,titleBarHeight, titleBarHeight);
		ViewHelper.setRelativeMargins(okButton, 10000, 10000, BaseApplication.spacing,10000);

	}

	/**
	 * Group i gets name and icon i, in the order brand, colour, style. It also builds three brands
	 * named "ceshi0" to "ceshi2", colour rows of five codes each, and five style rows. Style row i
	 * holds "ceeshi"+i+j, so "ceeshi00" and "ceeshi01" for i=0, and only "ceeshi40" for the last
	 * row.
	 */
	private void loadGroupData(){
		int count=3;
		List<SelectGroupModel> info=new ArrayList<SelectGroupModel>();
		List<BrandsModel> brands=new ArrayList<BrandsModel>();
		List<ColorsModel> colors=new ArrayList<ColorsModel>();
		List<StylesModel> styles=new ArrayList<StylesModel>();
		for(int i=0;i<count;i++){
			SelectGroupModel model=new SelectGroupModel();
			if(i==0){
				model.setGroupName(getResources().getString(R.string.select_group_brand_txt));
				model.setDrawUrl(R.drawable.iv_brands);
			}else if(i==1){
				model.setGroupName(getResources().getString(R.string.select_group_color_txt));
				model.setDrawUrl(R.drawable.iv_colors);
			}else {
				model.setGroupName(getResources().getString(R.string.select_group_style_txt));
				model.setDrawUrl(R.drawable.iv_styles);
			}
			info.add(model);
		}
		for(int i=0;i<count;i++){
			BrandsModel model=new BrandsModel();
			model.setName("ceshi"+i);
			brands.add(model);
		}
		// Sixty codes give twelve rows of five. The count must stay a multiple of five, or
		// color[i+j] runs past the array end in the last row.
		String s="#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233";
		String[] color=s.split(",");
		Log.i("msg","color.count"+color.length);
		for(int i=0;i<color.length;i=i+5){
			ColorsModel model=new ColorsModel();
			List<String> list=new ArrayList<String>();
			for(int j=0;j<5;j++){
				String str=color[i+j];
				list.add(str);
			}
			model.setColorlists(list);
			colors.add(model);
		}
		for(int i=0;i<5;i++){
			StylesModel model=new StylesModel();
			List<String> list=new ArrayList<String>();
			if(i==4){
				String ss="ceeshi"+i+0;
				list.add(ss);
			}else {
				for(int j=0;j<2;j++){
					String s3="ceeshi"+i+j;
					list.add(s3);
				}
			}

			model.setStyleLists(list);
			styles.add(model);
		}
		adapter.setGroupData(info,brands,colors,styles);
	}
	private void initEmpty(){

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readScreenMetrics();
		setContentView(R.layout.select_layout);
		initViews();
		initEmpty();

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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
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
	public void onSelected(int id) {
		if (groupList.isGroupExpanded(id))
		{
			groupList.collapseGroup(id);
		}
		else
		{
			groupList.expandGroup(id);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back_title_select_id:
				this.finish();
				break;
			default:
				break;
		}
	}

}
