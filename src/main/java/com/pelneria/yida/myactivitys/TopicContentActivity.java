/*
 * Shows one topic: a title bar with a close button above a list with no dividers, whose header row
 * holds the "info" text from the launching intent. onCreate reads sizes from BaseApplication
 * statics, then reads the intent extras, inflates the layout and calls initViews. initViews sizes
 * the views, sets or rejects the title and starts a background fetch. The package-visible items
 * list, loading flag and updateAdapter let other classes in this package fill the list and push it
 * to the adapter; the activity itself is handed to TopicHandler and ContentFetchTask.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.TopicListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicContentActivity extends BaseActivity implements OnClickListener{
	private ImageView closeButton;
	private TextView titleText;
	private RelativeLayout titleLayout;
	private ListView listView;
	private TextView infoView;
	/* App */
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	private int iconSize;
	private int topOffset;
	private int listPadding;
	private int titleWidth;
	/* Intent */
	String topicId;
	private String title;
	private String info;
	/* Data */
	List items = new ArrayList();
	private TopicListAdapter adapter;
	TopicHandler contentLoader = new TopicHandler (this);
	/**
	 * Read only in fetchContent: while it is true, no new fetch thread is started.
	 */
	boolean loading;
	
	/**
	 * The adapter is created in initViews, so a call that arrives before then does nothing instead
	 * of throwing.
	 */
	final void updateAdapter(){
		if (adapter != null) adapter.setTopics(items);
	}
	
	/**
	 * 读取屏幕分辨率与组件尺寸
	 */
	private void loadScreenMetrics(){
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		unitSize = BaseApplication.unitSize;
		/* 获取组件大小（image宽高等） */
		iconSize = BaseApplication.titleBarHeight;
		topOffset = (int)BaseApplication.topOffset;
		listPadding = BaseApplication.gutter;
		// Leaves an icon-sized slot and a gutter on each side. For example, width 720, iconSize 96
		// and gutter 20 give 720 - 192 - 40 = 488 px.
		titleWidth = screenWidth - iconSize*2 - listPadding*2;
	}
	/**
	 * 读取上一页传送的数据
	 */
	private void readIntentExtras(){
		Intent itn = getIntent();
		title = itn.getStringExtra("title");
		info = itn.getStringExtra("info");
		topicId = itn.getStringExtra("id");
	}
	
	private void initViews(){
		titleLayout =(RelativeLayout) findViewById(R.id.topic_content_div_1);
		closeButton = (ImageView) findViewById(R.id.topic_content_iv_close);
		titleText = (TextView) findViewById(R.id.topic_content_tv_title);
		listView = (ListView) findViewById(R.id.topic_content_lv_content);
		adapter = new TopicListAdapter(this);
		infoView = new TextView(this);
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		infoView.setLayoutParams(param);
		infoView.setText(info);
		infoView.setGravity(Gravity.CENTER);
		infoView.setTextColor(getResources().getColor(R.color.font_title));
		infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.normalTextSize);
		// The header is added before setAdapter because older ListView versions reject
		// addHeaderView once an adapter is set.
		listView.addHeaderView(infoView);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		layoutViews();
		
		closeButton.setOnClickListener(this);
		// A null or empty title ends the screen. finish only schedules closing, so fetchContent
		// below still runs.
		if (!TextUtils.isEmpty(title)) {
			setTitleText(title);
		}else {
			finish();
		}
		fetchContent();
	}
	
	private void fetchContent(){
		if (!loading)
			new Thread (new ContentFetchTask(this)).start();
	}
	
	private void layoutViews(){
		
		ViewHelper.setSize(titleLayout, LayoutParams.FILL_PARENT, iconSize);
		ViewHelper.setSize(closeButton, iconSize, iconSize);
		// A fifth of the icon size on each side; for example, 96 gives 19 px of padding and a 58
		// px image area.
		closeButton.setPadding(iconSize/5, iconSize/5, iconSize/5, iconSize/5);
		
		double percent = 0.94;
		int w = (int) (screenWidth * percent);
		// The list takes 94% of the screen width, e.g. 720 * 0.94 = 676 px.
		ViewHelper.setSizeAndMargins(listView, w, LayoutParams.FILL_PARENT, 10000, listPadding);
		
		ViewHelper.setSize(titleText, titleWidth, -1);
		ViewHelper.setDefaultTextSize(titleText);
	}
	
	private void prepareData(){};
	
	/**
	 * Converts printable ASCII to full-width forms so each character measures about one text size
	 * wide, then fits the result. If the text is wider than titleWidth, the size drops to 2/5 of
	 * iconSize. If it is then still wider than two title widths, the tail is cut in up to ten
	 * passes and "..." is appended.
	 */
	public void setTitleText(String t){
		//全角字符unicode编码从65281~65374 （十进制） 
		//半角字符unicode编码从33~126 （十进制） 
		//空格32 对应于全角12288 
		char c[] = t.toCharArray(); 
        for (int i = 0; i < c.length; i++) { 
            if (c[i] == 32) 
            { 
                // Space is handled on its own because 32 + 65248 is not the full-width space;
                // 12288 is the ideographic space.
                c[i] = (char) 12288; 
                continue; 
            } 
            // Characters 33 to 126 shift by 65248 into the full-width block, e.g. 'A' (65) becomes
            // 65313.
            if (c[i]<127 && c[i]>32) 
                c[i] = (char) (c[i] + 65248); 
        } 
        String txt =  new String(c);
		titleText.setText(txt);
		float txtW = titleText.getPaint().measureText(txt);
		if(txtW > titleWidth){
			titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize*2/5);
			txtW = titleText.getPaint().measureText(txt);
			int count = 0;
			// Each pass estimates the overflow in characters from the text size. For example,
			// iconSize 96 gives size 38; a width of 1200 against a limit of 976 gives offset 224,
			// so n = 224 / 38 + 4 = 9 characters are removed. The cap of 10 passes ends the loop
			// even if the estimate keeps falling short.
			while(txtW>titleWidth*2 && count<10){
				int offset = (int)(txtW-titleWidth*2);
				int n = offset/(iconSize*2/5) + 4;
				int s = txt.length();
				txt = txt.substring(0, s-n);
				Log.i("msg", "txt" + txt);
				Log.i("msg", "s" + s);
				Log.i("msg", "n" + n);
				Log.i("msg", "offset" + offset);
				txtW = titleText.getPaint().measureText(txt);
				Log.i("msg", "ntxtW" + txtW + "titleTvW" + titleWidth*2);
				count++;
			}
			// A title that only needed the smaller size (no pass ran) keeps its full text with no
			// ellipsis.
			if(count>0){
				txt = txt + "...";
				titleText.setText(txt);
			}
		}
		titleText.invalidate();
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()){
		case R.id.topic_content_iv_close:
			finish();
			break;
		}
	}
	
	/* 以下为Activity重载方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Metrics and extras are read first because initViews uses titleWidth, iconSize, info and
    	// title.
    	loadScreenMetrics();
    	readIntentExtras();
    	setContentView(R.layout.activity_topic_content);
		initViews();
        prepareData();
   	}
	
	protected void onStart(){
		super.onStart();
	}
	
	protected void onResume(){
		super.onResume();
	}
	
	protected void onPause(){	
		super.onPause();
	}
	
	protected void onStop(){
		super.onStop();
	}
	
	protected void onDestroy(){
		super.onDestroy();
	}
	
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Stored under the same key as the intent extra.
		outState.putString("title", title);
	}
	
}
