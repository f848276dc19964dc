/*
 * Shows one image full screen in a RelativeLayout built in code instead of an XML layout. onCreate
 * copies screen metrics, gets a BitmapUtils, attaches the root layout and reads the image
 * addresses from the launching Intent. It then adds a stretched ImageView and loads the picture
 * into it. The Back key closes the screen without a transition animation.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelneria.yida.applications.BaseApplication;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;

public class ShowBigPicActivity extends BaseActivity {

	private String fromName;

	private String url;
	private String originalUrl;

	private int screenWidth;
	private int screenHeight;
	private int unit;
	private int margin;

	private BitmapUtils bitmapUtils;

	private RelativeLayout rootLayout;
	private ImageView imageView;

	private ShowBigPicHandler handler = new ShowBigPicHandler(this);

	private void initConfig() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		unit = BaseApplication.gridGap;
		margin = BaseApplication.spacing;
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
	}

	/**
	 * Reads the from, url and ourl extras; a missing extra or a null Intent leaves the field null.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			fromName = intent.getStringExtra("from");
			url = intent.getStringExtra("url");
			originalUrl = intent.getStringExtra("ourl");
		}
	}

	private void showImage() {
		imageView = new ImageView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		rootLayout.addView(imageView);
		setClickListener();
		if (!TextUtils.isEmpty(url)) {
			String sizedUrl = url + "@" + screenWidth + "w_1x.png";
			bitmapUtils.display(imageView, sizedUrl);
		} else {
			bitmapUtils.display(imageView, originalUrl);
		}
	}

	private void setClickListener() {
		imageView.setOnClickListener(new ShowBigPicClickListener(this));
	}

	/**
	 * Passing 0 for both animations right after finish() removes the exit transition.
	 */
	final void closePage() {
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Static and holding only a WeakReference, so a pending message cannot keep the activity in
	 * memory. handleMessage returns early once the activity is gone or finishing.
	 */
	static class ShowBigPicHandler extends Handler {

		WeakReference<ShowBigPicActivity> activityRef;

		ShowBigPicHandler(ShowBigPicActivity activity) {
			activityRef = new WeakReference<ShowBigPicActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ShowBigPicActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initConfig();
		rootLayout = new RelativeLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);
		setContentView(rootLayout);

		readIntent();
		showImage();
	}

	/**
	 * Returns false for every key, so even after Back has closed the page the event is reported as
	 * not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			closePage();
			break;
		default:
			break;
		}
		return false;
	}

}
