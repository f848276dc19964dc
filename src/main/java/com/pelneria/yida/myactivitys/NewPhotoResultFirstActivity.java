/*
 * Shows a user's avatar, name and an auto-scrolling horizontal photo strip, then hands off to
 * NewPhotoResultSecondActivity. onCreate reads the intent extras, derives every size from the
 * screen metrics held in BaseApplication, builds and lays out the views, and starts the avatar
 * loading. A Timer task is then scheduled every 50 ms. autoScrollPhotos keeps the bounce state in
 * scrollSpeed and stepCount. Worker tasks and the timer reach the UI through handler, and
 * openSecondActivity forwards headModel, userName and fromTag.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.PhotoAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyRecyclerView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class NewPhotoResultFirstActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener {
	private String fromTag;
	private LoadingDialog loadingDialog;
	private BitmapUtils bitmapUtils;
	boolean downloading;
	UserPhotoModel userPhoto;
	HeadReg2Model headModel;
	MyRecyclerView photoList;
	String userName;
	private CircleImageView avatarView;
	private TextView nameView;
	private ImageView rightImage,leftImage,centerImage;
	private PhotoAdapter photoAdapter;
	private List photoIds;
	private int screenWidth;
	private int screenHeight;
	private int densityWidth;
	private int densityHeight;
	private int density;
	private int statusBarHeight,navBarHeight;
	private int avatarSize;
	private int listHeight;
	double avatarOffset;
	/**
	 * Status strings from sendStatusMessage reach this handler under message code 1001021.
	 */
	PhotoResultHandler handler = new PhotoResultHandler(this);
	private Timer scrollTimer;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903131);
		// Order matters: initScreenValues fills photoIds and the sizes that initViews hands to the
		// adapter and layoutViews, and loadAvatar inside initViews reads userPhoto, which
		// readIntentExtras sets.
		readIntentExtras();
		initScreenValues();
		initViews();
		ScrollTimerTask task = new ScrollTimerTask(this);
		scrollTimer = new Timer();
		// The task first runs with no delay and then every 50 ms on the Timer's own thread;
		// onDestroy cancels it.
		scrollTimer.schedule(task, 0, 50);
	}

	private void readIntentExtras(){
		Intent extras = getIntent();
		userPhoto = (UserPhotoModel) extras.getSerializableExtra("upm");
		userName = extras.getStringExtra("name");
		// A null or empty name becomes "DEF", so the "name" extra forwarded by openSecondActivity
		// is never empty.
		if(TextUtils.isEmpty(userName))userName="DEF";
		fromTag = extras.getStringExtra("from");
	}

	private void initScreenValues() {
		screenWidth = BaseApplication.screenWidth;
		densityHeight = BaseApplication.contentHeight;
		densityWidth = BaseApplication.screenHeight;
		screenHeight = BaseApplication.unitHeight;
		density = (int) BaseApplication.density;
		statusBarHeight = BaseApplication.spacing;
		navBarHeight = BaseApplication.extraSpacing;
		// All three sizes scale with BaseApplication.unitHeight: for 100 px, avatarSize is 379,
		// avatarOffset is 273.0 and listHeight is 167 after the int cast truncates.
		avatarSize = (int) (screenHeight * 3.79d);
		avatarOffset = screenHeight * 2.73d;
		listHeight= (int) (screenHeight*1.67d);
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		loadPhotoIds();
	}

	private void loadPhotoIds() {
		// Ten drawable ids are appended twice in the same order, giving 20 entries. That count is
		// the upper bound that autoScrollPhotos checks currentPosition against.
		photoIds = new ArrayList();
		photoIds.add(2130837532);
		photoIds.add(2130837534);
		photoIds.add(2130837535);
		photoIds.add(2130837536);
		photoIds.add(2130837537);
		photoIds.add(2130837538);
		photoIds.add(2130837539);
		photoIds.add(2130837540);
		photoIds.add(2130837541);
		photoIds.add(2130837533);
		photoIds.add(2130837532);
		photoIds.add(2130837534);
		photoIds.add(2130837535);
		photoIds.add(2130837536);
		photoIds.add(2130837537);
		photoIds.add(2130837538);
		photoIds.add(2130837539);
		photoIds.add(2130837540);
		photoIds.add(2130837541);
		photoIds.add(2130837533);
	}

	private void initViews() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		avatarView = (CircleImageView) findViewById(R.id.user_avatar);
		avatarView.setBorderColor(getResources().getColor(2131296275));
		avatarView.setBorderWidth(3);
		nameView = (TextView) findViewById(R.id.userName);
		centerImage = (ImageView) findViewById(R.id.mnCenter);
		leftImage = (ImageView) findViewById(R.id.mnleft);
		rightImage = (ImageView) findViewById(R.id.mnright);
		photoList = (MyRecyclerView) findViewById(R.id.photoList);
		LinearLayoutManager lm = new LinearLayoutManager(this);
		lm.a(0);
		photoList.setLayoutManager(lm);
		// The adapter gets the same list instance, so photoIds must already be filled, which
		// initScreenValues does before initViews runs.
		photoAdapter = new PhotoAdapter(this, photoIds);
		photoList.setAdapter(photoAdapter);
		photoList.setOnItemScrollChangeListener(new PhotoScrollListener(this));
		layoutViews();
		loadAvatar();
	}

	// 10000 leaves the corresponding value unchanged
	private void layoutViews(){
		//圆形头像
		ViewHelper.setSize(avatarView, avatarSize, avatarSize);
		// The avatar's top margin is avatarOffset truncated, for example 273 when unitHeight is
		// 100.
		ViewHelper.setMargins(avatarView, 10000, (int) avatarOffset, 10000, 0);
		//姓名文本框
		ViewHelper.setMargins(nameView, 10000, 10000, 10000, avatarSize+statusBarHeight);
		ViewHelper.setTextSizeValue(nameView, BaseApplication.titleTextSize);
		//图片列表
		ViewHelper.setSize(photoList, screenWidth, screenHeight);
		ViewHelper.setMargins(photoList, 10000, listHeight, 10000, 10000);
		ViewHelper.setSizeAndMargins(leftImage,screenWidth/2,screenHeight,10000,listHeight);
		// The center image is a square 15% larger than one unit: for 100 px it is 100 + 15 = 115
		// on each side.
		ViewHelper.setSizeAndMargins(centerImage,screenHeight+(int)(screenHeight*0.15F),screenHeight+(int)(screenHeight*0.15F),10000,listHeight);
		// Same size as leftImage; only the third margin argument differs, set to screenWidth/2.
		ViewHelper.setSizeAndMargins(rightImage,screenWidth/2,screenHeight,screenWidth/2,listHeight);
	}

	private void loadAvatar(){
		String picUrl = userPhoto.getPath();
		// With no path, no loading starts and only a status message goes to handler. Otherwise the
		// path is stored in BaseApplication.photoPath, shown at once through bitmapUtils, and
		// passed to AvatarLoadTask on a new thread.
		if(picUrl!=null){
			BaseApplication.photoPath = picUrl;
			bitmapUtils.display(avatarView, picUrl);
			new Thread(new AvatarLoadTask(this,picUrl)).start();
		}else{
			sendStatusMessage("file pic url is null");
		}
	}

	final void startDownload(){
		// The downloading flag only blocks a new PhotoSyncTask while it is true; this method never
		// sets it.
		if(!downloading)new Thread(new PhotoSyncTask(this)).start();
	}

	// reverses the scroll direction at either end of the list
	final void autoScrollPhotos(){
		// At the far end (currentPosition >= 20), forward motion keeps going while stepCount ticks
		// down; after that scrollSpeed becomes -10 and stepCount resets to 5. currentPosition is
		// only read here.
		if(currentPosition >= photoIds.size()){
			if(stepCount > 0 && this.scrollSpeed > 0){--stepCount;}else{this.scrollSpeed = -scrollStep;stepCount = 5;}
		}
		// Near the start (currentPosition <= child count + 1), while scrollSpeed is positive each
		// tick sets it to +10 again and resets stepCount to 5. Backward motion only counts
		// stepCount down before turning forward.
		if(currentPosition <= photoList.getChildCount()+1){
			if(stepCount > 0 && this.scrollSpeed < 0){--stepCount;}else{Log.v("Location", "INININININI");this.scrollSpeed = scrollStep;stepCount = 5;}
		}

		// totalScroll sums the signed steps: three forward ticks and then two backward ticks leave
		// 10.
		totalScroll += scrollSpeed;
		photoList.b(scrollSpeed, photoList.getScrollY());
		Log.v("Location:","cp="+scrollSpeed);
		Log.v("Location:","mDatas.size()="+photoIds.size());
		Log.v("Location:","currentPosition="+currentPosition);
	}

	/**
	 * scrollStep is the size of the step in both directions; its sign comes only from
	 * autoScrollPhotos.
	 */
	private int scrollStep = 10;
	int currentPosition = 0;
	int spareOffset = 0;
	int spareCounter = 0;
	private int stepCount = 10;
	private int scrollSpeed = 10;
	private int minStep = 10;
	private int totalScroll = 0;
	/**
	 * finish() removes this screen, so pressing Back on the second screen does not return here.
	 */
	final void openSecondActivity(){
		Intent i = new Intent(this, NewPhotoResultSecondActivity.class);
		i.putExtra("hrm", headModel);
		i.putExtra("name", userName);
		i.putExtra("from", fromTag);
		startActivity(i);
		finish();
	}

	final void showToast(String msg){
		MsgUtils.showToastMessage(msg, this, 3);
	}

	final void dismissLoading(){
		// Both checks make this a no-op when the dialog was never created or is not showing.
		if(loadingDialog!=null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}

	final void sendStatusMessage(String msg){
		// Message.obtain takes a message from the shared pool. The string travels in obj, and the
		// handler tells it apart by the what code.
		Message message = Message.obtain();
		message.obj = msg;
		message.what = 1001021;
		handler.sendMessage(message);
	}

	@Override
	protected void onDestroy() {
		// Cancel before super.onDestroy so no further ticks are started against a finishing
		// activity; a tick already running still completes.
		if(scrollTimer!=null){
			scrollTimer.cancel();
			scrollTimer = null;
		}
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
