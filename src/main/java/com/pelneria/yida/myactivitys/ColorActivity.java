/*
 * Lets the user pick colours from a fixed palette and hands the picks back to the screen that
 * started it. onCreate reads the "name" string list from the incoming intent, reads sizes and
 * inflates the layout. initViews then sizes the title bar, binds the adapter and fills it with the
 * palette split into rows of five, together with those input names. Confirm writes the adapter's
 * selected colours into the same intent under "data", with "reflag" set to "color" and result code
 * 200. Cancel sets code 200 with no data intent, and both then finish.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ColorAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.listeners.IndexListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.models.ColorsModel;

import java.util.ArrayList;
import java.util.List;

public class ColorActivity 
		extends BaseActivity implements View.OnClickListener,IndexListener{

	private ColorsModel colorsModel=new ColorsModel();
	private RelativeLayout previewLayout;
	private ImageView cancelIcon;
	private TextView confirmButton;
	private TextView hintText;
	private ListView colorList;
	private int screenWidth;
	private int screenHeight;
	private int scale;
	private int padding;
	private int textSize;
	private int itemHeight;
	private List models=new ArrayList();
	private ColorAdapter colorAdapter;
	private ColorBinder colorBinder=new ColorBinder(this);
	// intent之间的传递
	private ArrayList selectedNames;
	
	/**
	 * Names passed in under the "name" extra; null when the caller sets no such extra, and handed
	 * to the adapter as they are.
	 */
	private ArrayList inputNames;
	
	private String resultFlag;
	
	//读取意图中放置的数据
	private void readIntent(){
		Intent intent=getIntent();
		this.inputNames=intent.getStringArrayListExtra("name");
	}
	
	private void initSizes(){
		screenWidth=BaseApplication.screenWidth;
		screenHeight=BaseApplication.screenHeight;
		scale=BaseApplication.totalScreenHeight;
		padding=BaseApplication.titleHeight;
		textSize=(int)BaseApplication.textSize;
		// A third of the title height is later used as a pixel text size: a title height of 90
		// gives 30 px.
		itemHeight=padding/3;
	}
	
	private void bindListeners(View layout){
		layout.setOnClickListener(this);
		// Registers this activity as both the click and the touch listener of the view.
		layout.setOnTouchListener(this);
	}
	
	private void setViewSize(View view,int width,int height){
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)view.getLayoutParams();
		// A width or height of zero or less leaves that dimension as set in the layout XML, so
		// callers pass 0 to change only one side.
		if(width>0){
			params.width=width;
		}
		if(height>0){
			params.height=height;
		}
		view.setLayoutParams(params);
	}
	
	private void initViews(){
		previewLayout=(RelativeLayout)findViewById(R.id.color_title_layout);
		cancelIcon=(ImageView)findViewById(R.id.color_cancel_icon);
		confirmButton=(TextView)findViewById(R.id.color_title_confirm);
		
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,itemHeight);
		
		hintText=(TextView)findViewById(R.id.color_hit_text);
		colorList=(ListView)findViewById(R.id.color_list);
		colorAdapter=new ColorAdapter(this);
		colorList.setDividerHeight(0);
		colorList.setAdapter(colorAdapter);
		
		
		
		layoutViews();
		cancelIcon.setOnClickListener(this);
		hintText.setOnClickListener(this);
		bindListeners(cancelIcon);
		bindListeners(confirmButton);
		// Runs last because it fills colorAdapter, which must already exist.
		loadColors();
	}
	
	private void layoutViews(){
		//预览布局的调整
		setViewSize(previewLayout, 0, padding);
		//取消图标
		ViewHelper.setSize(cancelIcon, padding, padding);
		cancelIcon.setPadding(padding/5, padding/5, padding/5, padding/5);
		ViewHelper.setMargins(cancelIcon, BaseApplication.sideMargin, 10000, 10000, 10000);
		//确认按钮
		setViewSize(confirmButton, padding, padding);
		ViewHelper.setMargins(confirmButton, 10000, 10000, BaseApplication.sideMargin, 10000);
		ViewHelper.setTextSizeValue(hintText, BaseApplication.smallTextSize);
	}
	
	private void  loadColors(){
	
		List colorsModels=new ArrayList();
		
		String str="#fc6c42,#e55144,#d53a44,#f98699,#da3d68,#b6344e,#bf6f68,#ab7b7a,#934c4a,#75524c,#e78232,#ffcb17,#ffdf15,#f3eaa4,#e2d760,#d0a72d,#11a966,#b9ddac,#84baa3,#136d57,#5f675c,#94927e,#3d4f49,#7388c6,#355387,#44389d,#85a7c3,#aabccb,#15b6b3,#6da8b5,#43646d,#2c5b74,#495261,#404769,#f9d8e2,#d5c9cb,#a4a6cc,#c3a0cf,#bb69a8,#90426c,#857e8a,#56484d,#b58d75,#d9ab7e,#d9c6b1,#a57749,#ccc5bf,#edcdba,#776453,#b7a09c,#ffc0a9,#857045,#ffffff,#d1d1d1,#c6c9c8,#afb2b3,#979797,#666b6e,#606060,#303233";
		
		String str_1[]=str.split(",");//通过分隔符截取的字符串
		Log.i("msg", "color.count"+str_1.length);
		// The palette holds 60 codes, so i steps 0, 5, ..., 55 and builds 12 rows; the total must
		// stay a multiple of five, or str_1[i+j] reads past the end of the array on the last row.
		for(int i=0;i<str_1.length;i=i+5){
			ColorsModel cm=new ColorsModel();
			List stringList=new ArrayList();
			for(int j=0;j<5;j++){
				stringList.add(str_1[i+j]);
			}
			cm.setColorlists(stringList);//将颜色的list集合放入      5 个
			colorsModels.add(cm);
		}
		colorAdapter.setData(colorsModels,inputNames);
		// colorsModels 颜色组的集合    inputNames  本地集合
	}
	
	private void prepareContent(){
		
	}
	
	private void confirmSelection(){//选择之后的方法。。。
		selectedNames=colorAdapter.selectedColors;
		resultFlag="color";
		Intent intent=getIntent();		
		// The result rides on the launching intent itself, so any extras it came in with, such as
		// "name", go back to the caller as well.
		intent.putStringArrayListExtra("data", selectedNames);
		intent.putExtra("reflag", resultFlag);
		setResult(200, intent);
		intent.getStringArrayListExtra("data");
		finish();
	}
	//取消时的操作
	private void cancelSelection(){
		// Same code 200 as confirm but with no data intent, so the caller can tell a cancel only
		// by the missing data.
		setResult(200);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onIndexSelected(int selectedIndex) {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.color_cancel_icon:
			cancelSelection();
			break;
		case R.id.color_title_confirm:
			confirmSelection();//按钮的确定事件
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// readIntent runs before initViews because loadColors passes inputNames to the adapter.
		readIntent();
		initSizes();
		setContentView(R.layout.color_page);
		initViews();
		prepareContent();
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

}
