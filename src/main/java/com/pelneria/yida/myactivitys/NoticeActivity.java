/*
 * Notice list screen. onCreate reads the screen metrics, then initViews fills the static
 * noticeList with two sample notices before creating NoticeAdapter and attaching
 * NoticeItemClickListener. It then sizes the header, back button and list, and starts a
 * NoticeLoadTask on a new thread, guarded by the loading flag. The back button finishes the
 * activity.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NoticeModel;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	private int screenWidth;
	private int screenHeight;
	private int density;
	int unitSize;
	private int scale;
	private int gap;
	private int spareSize;
	private int headerHeight;
	private RelativeLayout rootLayout;
	private ImageView backButton;
	private TextView titleView;
	private ListView noticeListView;
	boolean loading;
	protected static String defaultTitle;
	/**
	 * Static, so the list outlives this activity instance, and each loadNotices call replaces the
	 * previous list.
	 */
	static List noticeList;
	NoticeAdapter noticeAdapter;
	//UI事件处理
	NoticeHandler handler = new NoticeHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903145);
		readScreenMetrics();
		// The metrics must be read first because layoutViews, called from initViews, sizes
		// everything from them.
		initViews();
	}

	//加载数据
	private void loadNotices(){
		noticeList = new ArrayList();
		NoticeModel nm = new NoticeModel();
		nm.setTitle("云帆欢迎您成功入驻……");
		nm.setContent("云帆欢迎您成功入驻……云帆欢迎您成功入驻……");
		nm.setTime("2015-3-3");
		noticeList.add(nm);
		NoticeModel nm2 = new NoticeModel();
		nm2.setTitle("云帆欢迎您成功入驻……");
		nm2.setContent("云帆欢迎您成功入驻……云帆欢迎您成功入驻……");
		nm2.setTime("2015-4-3");
		noticeList.add(nm2);
	}

	//读屏幕尺寸
	private void readScreenMetrics(){
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.contentHeight;
		density = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitHeight;
		scale = (int) BaseApplication.density;
		gap = BaseApplication.spacing;
		spareSize = BaseApplication.extraSpacing;
		// One fixed fraction of the width: 1080 px gives 80.
		headerHeight= (int)(screenWidth/13.5D);
	}

	//初始化，设置页面
	private void initViews(){
		rootLayout = (RelativeLayout)findViewById(R.id.header_layout);
		titleView = (TextView)findViewById(R.id.header_title);
		backButton = (ImageView)findViewById(R.id.back);
		noticeListView = (ListView)findViewById(R.id.notice_list);
		// Fill noticeList before the adapter is created and attached.
		loadNotices();
		noticeAdapter = new NoticeAdapter(this);
		noticeListView.setAdapter(noticeAdapter);
		noticeListView.setOnItemClickListener(new NoticeItemClickListener(this));
		layoutViews();
		backButton.setOnClickListener(this);
		fetchNotices();
	}

	//设置相关布局数据
	private void layoutViews(){
		ViewHelper.setSize(rootLayout, screenWidth, unitSize);
		ViewHelper.setSize(backButton, unitSize, unitSize);
		// Sets the size again and places the button one gap from the edge.
		ViewHelper.setSizeAndMargins(backButton, unitSize, unitSize, gap, 10000);
		// A fifth of a unit on each side: a 100 px button keeps 20 px padding and draws its icon
		// in a 60 px square.
		backButton.setPadding(unitSize/5, unitSize/5, unitSize/5, unitSize/5);
		ViewHelper.setMargins(noticeListView, gap, gap, gap, 10000);
		ViewHelper.setTextSizeValue(titleView, BaseApplication.titleTextSize);
	}

	private void fetchNotices(){
		// The flag is set before the thread starts, so a repeat call does nothing; this method
		// never clears it.
		if(!loading){
			loading = true;
			new Thread(new NoticeLoadTask(this)).start();
		}
	}

	private void goBack(){
		finish();
	}

	//按钮触发事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			goBack();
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
