/*
 * Shows a dialog with two buttons that share a bitmap through WxShareHelper. The constructor
 * copies screen metrics from BaseApplication. onCreate inflates the layout, creates
 * ChatPreferences, binds the views, sizes the panel to a third of the screen height at the bottom,
 * and slides it up. Each button builds a URL from BaseApplication.userCity and the stored user id,
 * then shares the bitmap with mode 0 (right button) or 1 (left button). The back key dismisses the
 * dialog.
 */
package com.pelneria.yida.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class ShareDialog3 extends Dialog implements android.view.View.OnClickListener {
	private Context context;
	private RelativeLayout contentLayout, leftButton, rightButton;
	private android.view.Window window = null;
	private TextView titleView, leftLabel, rightLabel;
	private ImageView leftIcon, rightIcon;

	private Bitmap bitmap;
	/**
	 * Created in onCreate; onClick relies on it for the user id.
	 */
	private ChatPreferences session;

	public ShareDialog3(Context context, Bitmap mBitmap) {
		super(context, R.style.RegDialog);
		this.context = context;
		bitmap = mBitmap;
		initSizes();
	}

	private int screenWidth;
	private int screenHeight;
	private int baseUnit;
	private int unit;
	private int startMargin;
	private int gap;
	private int margin;
	private int largeSize;

	private int bodyWidth;

	private int halfUnit;
	private int iconSize;
	private BitmapUtils bitmapUtils;
	/**
	 * Runs from the constructor, before onCreate, so layoutViews can use these values. Example:
	 * unit 100 gives largeSize 110, halfUnit 50 and iconSize 114; screenWidth 1080 gives bodyWidth
	 * 1080 / 1.35 = 800.
	 */
	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		baseUnit = BaseApplication.totalScreenHeight;
		unit = BaseApplication.gridGap;
		startMargin = (int) BaseApplication.fontSize;
		gap = BaseApplication.spacing;
		margin = BaseApplication.toolbarHeight;
		bitmapUtils = BitmapHelp.getBitmapUtils(context);

		largeSize = (int) (unit * 1.1);
		halfUnit = unit/2;
		bodyWidth = (int) (screenWidth/1.35);

		iconSize = (int) (unit*1.14);
	}

	/**
	 * findViewById only finds these after setContentView in onCreate.
	 */
	private void bindViews() {
		contentLayout = (RelativeLayout) findViewById(R.id.rl_share_dialog_id);
		titleView = (TextView) findViewById(R.id.tv_title_center_share_id);
		leftButton = (RelativeLayout) findViewById(R.id.rl_left_share_dialog_id);
		leftIcon = (ImageView) findViewById(R.id.iv_left_share_dialog_id);
		leftLabel = (TextView) findViewById(R.id.tv_left_share_dialog_id);
		rightButton = (RelativeLayout) findViewById(R.id.rl_right_share_dialog_id);
		rightIcon = (ImageView) findViewById(R.id.iv_right_share_dialog_id);
		rightLabel = (TextView) findViewById(R.id.tv_right_share_dialog_id);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	private void layoutViews() {
		// The cast needs the content layout's parent to supply FrameLayout.LayoutParams; otherwise
		// it throws ClassCastException.
		android.widget.FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
		// Example: screenHeight 1920 gives a 640-pixel panel with topMargin 1280, filling the
		// bottom third.
		layoutParams.height = screenHeight/3;
		layoutParams.width = screenWidth;;
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.topMargin = screenHeight - screenHeight/3;
		contentLayout.setLayoutParams(layoutParams);
		
		ViewHelper.setRelativeMargins(leftButton, gap*9, 10000, 10000, 10000);
		ViewHelper.setRelativeMargins(rightButton, 10000, 10000, gap*9, 10000);
		
		// Example: bodyWidth 800 and gap 20 give each button 400 - 180 = 220 pixels of width.
		ViewHelper.setRelativeLayoutSize(leftButton, bodyWidth/2-gap*9,  screenHeight/3);
		ViewHelper.setRelativeLayoutSize(rightButton, bodyWidth/2-gap*9,  screenHeight/3);
		
		ViewHelper.setRelativeLayoutSize(leftIcon, iconSize,  iconSize);
		ViewHelper.setRelativeLayoutSize(rightIcon, iconSize, iconSize );
		
		ViewHelper.setRelativeMargins(titleView, 10000, gap*2, 10000, 10000);
	
		ViewHelper.setTextSizeValue(leftLabel, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(rightLabel, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);

	}

	private void playEntryAnimation() {
		// Starts one panel height (screenHeight/3) below its final place and slides up over 200
		// ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				0, 0,
				screenHeight/3, 0);
		translateAnimation.setDuration(200);
		contentLayout.startAnimation(translateAnimation);
	}

	public void display() {
		// contentLayout is null until onCreate has run, and onCreate plays the animation itself,
		// so this call only animates later showings.
		if (null != contentLayout) {
			playEntryAnimation();
		}
		show();
	}

	public void closeDialog() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Built on every click, even when the view id matches neither case below.
		String url = BaseApplication.userCity+"?usrid="+session.getUsrid();
		Log.i("msghcf","url"+url);
		switch (v.getId()) {
		case R.id.rl_right_share_dialog_id:
			// The right button shares with mode 0 and the left with mode 1; both first set share
			// type 1 and the URL.
			WxShareHelper.getInstance(context).setShareType(1);
			WxShareHelper.getInstance(context).setUrl(url);
			WxShareHelper.getInstance(context).shareBitmap(bitmap, 0);
			// Drops the clicked button's drawing cache once the bitmap has been handed to the
			// share helper.
			v.destroyDrawingCache();
			v.setDrawingCacheEnabled(false);

			break;

		case R.id.rl_left_share_dialog_id:
			WxShareHelper.getInstance(context).setShareType(1);
			WxShareHelper.getInstance(context).setUrl(url);
			WxShareHelper.getInstance(context).shareBitmap(bitmap, 1);
			v.destroyDrawingCache();
			v.setDrawingCacheEnabled(false);

			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_dialog_layout);
		session = new ChatPreferences(context.getApplicationContext());
		bindViews();
		layoutViews();
		playEntryAnimation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handled here by dismissing; other keys go to the default Dialog handling.
			closeDialog();
			return false;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
