/*
 * Shows one notice passed in the "notice" extra. readArguments copies the screen metrics and the
 * model before the layout is inflated. initViews finds the views, sizes them through layoutViews,
 * and then fills the time, title and content texts from the model. The back button closes the
 * screen.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NoticeModel;
import com.pelneria.yida.util.ViewHelper;

public class NoticeDetailActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	private int screenWidth;
	private int screenHeight;
	private int fullWidth;
	private int unitSize;
	private int density;
	private int gap;
	private int scale;
	private int iconSize;
	private RelativeLayout headerLayout,bodyLayout,footerLayout;
	private ImageView backButton;
	private TextView headerTitleView;
	private TextView timeView,titleView,contentView;
	private NoticeModel notice;
	private DetailHandler handler = new DetailHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs only the intent and static values, so it can run before setContentView.
		readArguments();
		setContentView(2130903144);
		initViews();
	}

	//读取屏幕尺寸参数
	private void readArguments(){
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.contentHeight;
		fullWidth = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitHeight;
		density = (int) BaseApplication.density;
		gap = BaseApplication.spacing;
		scale = BaseApplication.extraSpacing;
		// One fixed fraction of the width: 1080 px gives 80.
		iconSize= (int)(screenWidth/13.5D);
		Intent i = getIntent();
		notice = (NoticeModel) i.getSerializableExtra("notice");
		// The caller must supply the "notice" extra: if it is missing, notice is null and this
		// toString call throws.
		Log.i("abcabcabcabc", "nM"+notice.toString());
	}
	
	//初始化，设置页面
	private void initViews(){
		headerLayout = (RelativeLayout)findViewById(2131362904);
		bodyLayout = (RelativeLayout)findViewById(R.id.header_body);
		footerLayout = (RelativeLayout)findViewById(R.id.header_footer);
		headerTitleView = (TextView)findViewById(2131362906);
		timeView = (TextView)findViewById(R.id.notice_time);
		titleView = (TextView)findViewById(2131362909);
		contentView = (TextView)findViewById(2131362911);
		// This literal id matches the case in onClick, which is what routes taps on the back
		// button to closePage.
		backButton = (ImageView)findViewById(2131362905);
		// Sizes are applied before the texts are set.
		layoutViews();
		timeView.setText(notice.getTime());
		titleView.setText(notice.getTitle());
		contentView.setText(notice.getContent());
		backButton.setOnClickListener(this);
	}
	
	//设置页面上空间内数据
	private void layoutViews(){
		ViewHelper.setSize(headerLayout, screenWidth, unitSize);
		ViewHelper.setSize(bodyLayout, screenWidth, unitSize);
		// The title spans the width minus six gaps: 1080 px with a 20 px gap gives 960.
		ViewHelper.setSize(titleView, screenWidth-gap*6, unitSize);
		ViewHelper.setSize(backButton, unitSize, unitSize);
		ViewHelper.setSizeAndMargins(backButton, unitSize, unitSize, gap, 10000);
		backButton.setPadding(unitSize/5, unitSize/5, unitSize/5, unitSize/5);
		// The body sits two gaps below the header and one gap from each side.
		ViewHelper.setMargins(bodyLayout, gap, gap*2, gap, 10000);
		ViewHelper.setMargins(footerLayout, gap, gap, gap, 10000);
		ViewHelper.setMargins(timeView, 10000, 10000, gap, 10000);
		ViewHelper.setMargins(titleView, gap, 10000, 10000, 10000);
		ViewHelper.setMargins(contentView, gap, gap, gap, 10000);
		// Only the header title uses the title text size; the other three texts use the content
		// size.
		ViewHelper.setTextSizeValue(headerTitleView, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(timeView, BaseApplication.contentTextSize);
		ViewHelper.setTextSizeValue(titleView, BaseApplication.contentTextSize);
		ViewHelper.setTextSizeValue(contentView, BaseApplication.contentTextSize);
	}
	
	//关闭页面
	private void closePage(){
		finish();
	}

	//按钮的触发事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Same literal id as backButton in initViews.
		case 2131362905:
			closePage();
			break;
		default:
			break;
		}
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
}
