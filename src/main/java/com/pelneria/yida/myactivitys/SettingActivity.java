/*
 * Shows the account settings screen, with rows for the privacy policy, cache clearing, terms of
 * service, feedback and about-us pages, plus a logout row and a back icon. onCreate picks the
 * status bar mode, inflates the layout and copies screen metrics from static fields on
 * BaseApplication. bindViews then looks up the views, sizes them through applyLayout and registers
 * this activity as their click listener. onClick routes each tap by view id to a method that opens
 * another activity, clears image caches or logs out. Logout blanks the profile kept in
 * ChatPreferences, finishes the home activity held by BaseApplication.homeRef and moves to
 * GuideActivity.
 */
package com.pelneria.yida.myactivitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.JsonDataModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.ViewHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Holds the result of enableFullscreenStatusBar in onCreate; false means the translucent
	 * status bar was applied instead.
	 */
	private boolean translucentEnabled;

	/**
	 * These metrics are copied by loadScreenMetrics and stay 0 until it runs, so applyLayout must
	 * come after it.
	 */
	private int screenWidth;
	private int screenHeight;
	private int density;
	private int unit;
	private int scale;
	private int margin;
	private int padding;
	private int iconSize;
	private int textSize;

	// title
	private RelativeLayout titleLayout;
	private ImageView backIcon;
	private TextView titleText;
	private RelativeLayout logoutLayout;
	private TextView logoutText;

	// 隐私政策
	private RelativeLayout privateLayout;
	private TextView privateText;
	private ImageView privateArrow;

	// 清理缓存
	private RelativeLayout communityLayout;
	private TextView communityText;
	private ImageView communityArrow;

	// 服务条款
	private RelativeLayout privateLetterLayout;
	private TextView privateLetterText;
	private ImageView privateLetterArrow;

	// 意见反馈
	private RelativeLayout privacyPolicyLayout;
	private TextView privacyPolicyText;
	private ImageView privacyPolicyArrow;

	// 关于我们
	private RelativeLayout newMsgLayout;
	private TextView newMsgText;
	private ImageView newMsgArrow;

	/**
	 * Created at the end of onCreate and read only by logout, which runs from a tap, so it is set
	 * before any use.
	 */
	private ChatPreferences userSettings;

	private SettingHandler handler = new SettingHandler(this);

	/**
	 * Besides copying the shared values, derives two sizes, and both casts truncate. iconSize is
	 * the screen width over 13.5, so 1080 / 13.5 gives 80 px arrows. textSize is unit / 1.7, so
	 * unit 102 gives 60.
	 */
	private void loadScreenMetrics() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		density = BaseApplication.totalScreenHeight;
		unit = BaseApplication.gridGap;
		scale = (int) BaseApplication.fontSize;

		margin = BaseApplication.spacing;
		padding = BaseApplication.toolbarHeight;

		iconSize = (int) (screenWidth / 13.5);
		textSize = (int) (unit / 1.7);
	}

	/**
	 * Must run after setContentView, or the lookups find nothing. applyLayout is called only once
	 * every view field is assigned, because it resizes them all. Listeners are attached last, and
	 * onClick tells the rows apart by id.
	 */
	@SuppressWarnings("deprecation")
	private void bindViews() {

		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_setting_id);
		logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout_setting_id);

		privateLayout = (RelativeLayout) findViewById(R.id.rl_private_setting_id);
		communityLayout = (RelativeLayout) findViewById(R.id.rl_community_setting_id);
		privateLetterLayout = (RelativeLayout) findViewById(R.id.rl_privateletter_setting_id);
		privacyPolicyLayout = (RelativeLayout) findViewById(R.id.rl_privatepollcy_setting_id);
		newMsgLayout = (RelativeLayout) findViewById(R.id.rl_newmsg_setting_id);

		titleText = (TextView) findViewById(R.id.tv_title_setting_id);
		logoutText = (TextView) findViewById(R.id.tv_logout_setting_id);

		privateText = (TextView) findViewById(R.id.tv_private_setting_id);
		privateArrow = (ImageView) findViewById(R.id.iv_private_setting_id);

		communityText = (TextView) findViewById(R.id.tv_community_setting_id);
		privateLetterText = (TextView) findViewById(R.id.tv_private_privateletter_id);
		privacyPolicyText = (TextView) findViewById(R.id.tv_privatepollcy_setting_id);
		newMsgText = (TextView) findViewById(R.id.tv_newmsg_setting_id);

		privateArrow = (ImageView) findViewById(R.id.iv_leftout_private_setting_id);
		communityArrow = (ImageView) findViewById(R.id.iv_leftout_community_setting_id);
		privateLetterArrow = (ImageView) findViewById(R.id.iv_leftout_privateletter_setting_id);
		privacyPolicyArrow = (ImageView) findViewById(R.id.iv_leftout_privatepollcy_setting_id);
		newMsgArrow = (ImageView) findViewById(R.id.iv_leftout_newmsg_setting_id);

		backIcon = (ImageView) findViewById(R.id.iv_back_title_setting_id);

		applyLayout();

		privateLayout.setOnClickListener(this);
		communityLayout.setOnClickListener(this);
		privateLetterLayout.setOnClickListener(this);
		privacyPolicyLayout.setOnClickListener(this);
		newMsgLayout.setOnClickListener(this);

		logoutLayout.setOnClickListener(this);

		backIcon.setOnClickListener(this);
	}

	/**
	 * Every row is sized screen width by unit and every arrow is an iconSize square. The back icon
	 * is unit by unit * 22 / 13, multiplied before the integer division: unit 130 gives 2860 / 13
	 * = 220.
	 */
	@SuppressWarnings("deprecation")
	private void applyLayout() {
		ViewHelper.setSize(titleLayout, screenWidth, unit);
		ViewHelper.setSize(logoutLayout, screenWidth, unit);

		ViewHelper.setSize(privateLayout, screenWidth, unit);
		ViewHelper.setSize(communityLayout, screenWidth, unit);
		ViewHelper.setSize(privateLetterLayout, screenWidth, unit);
		ViewHelper.setSize(privacyPolicyLayout, screenWidth, unit);
		ViewHelper.setSize(newMsgLayout, screenWidth, unit);

		ViewHelper.setSize(privateArrow, iconSize, iconSize);
		ViewHelper.setSize(communityArrow, iconSize, iconSize);
		ViewHelper.setSize(privateLetterArrow, iconSize, iconSize);
		ViewHelper.setSize(privacyPolicyArrow, iconSize, iconSize);
		ViewHelper.setSize(newMsgArrow, iconSize, iconSize);

		// 左外间距
		ViewHelper.setMargins(privateLayout, margin, margin, margin, 0);
		ViewHelper.setMargins(communityLayout, margin, 0, margin, 0);
		ViewHelper.setMargins(privateLetterLayout, margin, 0, margin, 0);
		ViewHelper.setMargins(privacyPolicyLayout, margin, 0, margin, 0);
		ViewHelper.setMargins(newMsgLayout, margin, 0, margin, 0);

		ViewHelper.setMargins(privateText, 10000, 10000, margin, 10000);
		ViewHelper.setMargins(privateArrow, 10000, 10000, margin, 10000);

		ViewHelper.setMargins(communityText, 10000, 10000, margin, 10000);
		ViewHelper.setMargins(privateLetterText, 10000, 10000, margin, 10000);
		ViewHelper.setMargins(privacyPolicyText, 10000, 10000, margin, 10000);
		ViewHelper.setMargins(newMsgText, 10000, 10000, margin, 10000);

		ViewHelper.setSize(backIcon, unit, unit * 22 / 13);
		ViewHelper.setSizeAndMargins(backIcon, unit, unit * 22 / 13, margin, 10000);

		// A quarter-unit padding on each side (32 for unit 130) shrinks the drawn arrow while the
		// whole box stays tappable.
		backIcon.setPadding(unit / 4, unit / 4, unit / 4, unit / 4);

		// The header texts, title and logout, use offsetY as their text size; the row labels below
		// use offsetX.
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		ViewHelper.setTextSizeValue(logoutText, BaseApplication.offsetY);

		ViewHelper.setTextSizeValue(privateText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(communityText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(privateLetterText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(privacyPolicyText, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(newMsgText, BaseApplication.offsetX);
	}

	/**
	 * 退出登录
	 *
	 */
	private void logout() {
		// Overwrites each stored profile and login field with an empty string, and the login state
		// and both counts with 0.
		userSettings.setUsrid("");
		userSettings.setWeixinToken("");
		userSettings.setNickname("");
		userSettings.setHeadUrl("");
		userSettings.setPphone("");
		userSettings.setEmail("");
		userSettings.setGender("");
		userSettings.setBirthday("");
		userSettings.setNickname("");
		userSettings.setHeight("");
		userSettings.setWeight("");
		userSettings.setCity("");
		userSettings.setProvince("");
		userSettings.setCountry("");
		userSettings.setIntroduction("");
		userSettings.setStyle("");
		userSettings.setBodyStyle("");
		userSettings.setSkinColor("");
		userSettings.setHairStyle("");
		userSettings.setAccount("");
		userSettings.setLoginType("");
		userSettings.setWeixinOpenId("");
		userSettings.setQqId("");
		userSettings.setWechatId("");
		userSettings.setLoginState(0);
		userSettings.setCoverUrl("");
		userSettings.setFansCount(0);
		userSettings.setFollowCount(0);

		// Saves a model whose name and page are both ChangeStyleActivity, with empty data and id,
		// through ApiClient.saveModel.
		JsonDataModel model = new JsonDataModel();
		model.setJsonName("ChangeStyleActivity");
		model.setJsonPageNum("ChangeStyleActivity");
		model.setJsonData("");
		model.setJsonId("");
		ApiClient.saveModel(this, model);

		// get() may return null, in which case nothing is finished. The field is cleared
		// afterwards so no later code reaches the closed home screen.
		if (BaseApplication.homeRef != null) {
			Activity temp = BaseApplication.homeRef.get();
			if (temp != null)
				temp.finish();
		}
		BaseApplication.homeRef = null;

		// With the home screen finished too, starting GuideActivity before finishing here lands
		// the user on the guide screen.
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		this.finish();
	}

	private void openAboutUs() {
		Intent intent = new Intent(this, AboutUsActivity.class);
		startActivity(intent);
	}

	private void openFeedBack() {
		Intent intent = new Intent(this, FeedBackSettingActivity.class);
		startActivity(intent);
	}

	private void openTerms() {
		Intent intent = new Intent(this, TermsServiceActivity.class);
		startActivity(intent);
	}

	private void openPrivacyPolicy() {
		Intent intent = new Intent(this, PrivacyPolicyActivity.class);
		startActivity(intent);
	}

	private void closePage() {
		finish();
	}

	/**
	 * Works on three cache folders built by ImageFileUtils.buildCachePath. Each folder is measured
	 * before it is deleted, because nothing is left to count afterwards, and a missing folder adds
	 * 0.
	 */
	private void clearCache() {
		// 创建图片缓存地址, 单比赛图片缓存
		String matchCachePath = ImageFileUtils
				.buildCachePath(SettingActivity.this, "SigleMatchFile");
		String uilPath = ImageFileUtils.buildCachePath(SettingActivity.this,
				"uil-images");
		String bitmapCache = ImageFileUtils.buildCachePath(
				SettingActivity.this, "xBitmapCache");
		long matchSize = 0;
		long uilSize = 0;
		long bitmapCacheSize = 0;
		if (ImageFileUtils.fileExists(matchCachePath)) {
			File f = new File(matchCachePath);
			matchSize = ImageFileUtils.getFolderSize(f);
			ImageFileUtils.deleteFile(matchCachePath, true);
		}
		if (ImageFileUtils.fileExists(uilPath)) {
			File f = new File(uilPath);
			uilSize = ImageFileUtils.getFolderSize(f);
			ImageFileUtils.deleteFile(uilPath, true);
		}
		if (ImageFileUtils.fileExists(bitmapCache)) {
			File f = new File(bitmapCache);
			bitmapCacheSize = ImageFileUtils.getFolderSize(f);
			ImageFileUtils.deleteFile(bitmapCache, true);
		}
		// The three sizes are summed as longs and passed as a decimal string, for example 1048576
		// + 0 + 524288 becomes "1572864".
		String sizeSting = ImageFileUtils.formatMegabytes(String.valueOf(matchSize
				+ uilSize + bitmapCacheSize));
		Toast.makeText(SettingActivity.this,
				"已经为您清除了    " + sizeSting + "缓存", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only the views given this listener in bindViews arrive here; any other id falls to default
	 * and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.iv_back_title_setting_id:
			closePage();
			break;

		// 隐私政策
		case R.id.rl_private_setting_id:
			openPrivacyPolicy();
			break;

		// 清理缓存
		case R.id.rl_community_setting_id:
			// Deletion and the toast are skipped whenever ViewHelper.isRapidTap800() returns true.
			if (!ViewHelper.isRapidTap800()) {
				clearCache();
			}
			break;

		// 服务条款
		case R.id.rl_privateletter_setting_id:
			openTerms();
			break;

		// 消息反馈
		case R.id.rl_privatepollcy_setting_id:
			openFeedBack();
			break;

		// 关于我们
		case R.id.rl_newmsg_setting_id:
			openAboutUs();
			break;

		// 退出登录
		case R.id.rl_logout_setting_id:
			logout();
			break;
		default:
			break;
		}
	}

	/**
	 * Static, so it carries no implicit reference to the activity. It reaches the activity only
	 * through a WeakReference, whose get() returns null once the screen is collected.
	 */
	static class SettingHandler extends Handler {

		WeakReference<SettingActivity> activityRef;

		SettingHandler(SettingActivity activity) {
			activityRef = new WeakReference<SettingActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SettingActivity activity = activityRef.get();
		}
	}

	/**
	 * The status bar mode is set before setContentView. loadScreenMetrics precedes bindViews so
	 * that applyLayout sizes views with real values rather than 0.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		translucentEnabled = ViewHelper.enableFullscreenStatusBar(this);
		if (!translucentEnabled) {
			ViewHelper.enableTranslucentStatusBar(this);
		}

		setContentView(R.layout.settingactivity_layout);
		loadScreenMetrics();
		bindViews();
		userSettings = new ChatPreferences(
				getApplicationContext());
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
