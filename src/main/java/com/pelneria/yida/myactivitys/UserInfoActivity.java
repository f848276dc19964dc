/*
 * Runs a user profile screen whose values live in a ChatPreferences store. onCreate runs a fixed
 * pipeline: it reads screen metrics, finds the views, sizes them from those metrics, wires them to
 * listener objects, shows the stored values and starts a background load. The load's result comes
 * back through UserInfoHandler on the main thread, where applyModel merges non-empty fields into
 * the store and redraws. Saving copies non-empty inputs back into the store, and submitProfile
 * also starts a saver thread behind a loading dialog. The flags isLoading and isSaving keep each
 * background job from starting twice.
 */
package com.pelneria.yida.myactivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserInformationModel;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ArrayWheelAdapter;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.WheelView;
import com.lidroid.xutils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoActivity extends BaseActivity implements View.OnTouchListener {
	private BitmapUtils bitmapUtils;
	private int screenWidth, screenHeight, titleHeight, horizontalSpacing, verticalSpacing;				// 屏幕尺寸信息	
	UserInformationModel userModel;
	/**
	 * This listener and the two at the end of the field list are built in field initializers with
	 * this, so they exist before onCreate runs. areaConfirmListener serves the area dialog's
	 * confirm button, onClickListener the gender dialog's, and cancelListener both dialogs' cancel
	 * buttons.
	 */
	private DialogInterface.OnClickListener areaConfirmListener = new UserInfoDialogClickListener(this);
	/**性别*/
	TextView sex_content_textview;
	EditText occupationEdit;
	private TextView age_textview;
	EditText nicknameEdit, introductionEdit, mobileEdit, emailEdit, ageEdit;
	private RelativeLayout stlye_relativelayout,mobile_number_relativelayout,age_relativelayout;
	private RelativeLayout headview_root, titleRoot, content_root,sex_relativelayout,occupation_relativelayout,email_relativelayout,area_relativelayout;
	// title
	private ImageView user_info_titile_back_imageview, area_next_imageview,sex_next_imageview;
	private TextView user_info_title_textview, user_info_title_submit_textview,user_info_face_textview,stlye_textview,stlye_content_textview,mobile_number_textview,email_textview,area_textview,sex_textview,occupation_textview;
	TextView area_content_textview;
	private CircleImageView user_info_icon_imageview;
	private int headHeight, iconSize;
	private ChatPreferences userStore;
	/**
	 * A ConcurrentHashMap allows reads and writes from several threads at once without external
	 * locking.
	 */
	public ConcurrentHashMap<String, String> userValues = new ConcurrentHashMap<String, String>();
	/**
	 * loadRemoteData sets this before the load thread starts, and nothing in this class clears it.
	 */
	boolean isLoading;
	/**
	 * The handler is created while the activity is constructed, which Android does on the main
	 * thread, so handleMessage runs on the UI thread.
	 */
	UserInfoHandler handler = new UserInfoHandler(this);
	/**
	 * Pixel width limit for the nickname text, filled in initData and checked by
	 * checkNicknameLength.
	 */
	int maxNameWidth;
	String[] sexArray,areaArray;
	LoadingDialog2 loadingDialog;
	TextWatcher textWatcher;
	/**
	 * Set by submitProfile before the saver thread starts and never cleared in this class, so
	 * later submissions from this instance are ignored.
	 */
	boolean isSaving;
	String newstring;
	WheelView sexView,areaView;
	private boolean isTransparentStatusBar;
	private int statusBarHeight;
	private int itemHeight,itemWidth;
	/**
	 * Static, so one list is shared by every instance and outlives any single activity.
	 */
	public static List<String> needChangeUrl = new ArrayList<String>();
	private DialogInterface.OnClickListener onClickListener = new UserInfoPickerConfirm(this);
	private DialogInterface.OnClickListener cancelListener = new DialogDismissListener2(this);

	/**
	 * Later steps depend on this method: layoutViews uses the sizes, and showUserInfo needs the
	 * userStore and bitmapUtils created here.
	 */
	private void initData() {
		screenWidth = BaseApplication.screenWidth;
		// 设置屏幕高度
		if (BaseApplication.translucentStatusBar) {
			screenHeight = BaseApplication.fullScreenHeight;
			statusBarHeight = BaseApplication.statusBarHeight;
		} else {
			screenHeight = BaseApplication.screenHeight;
			statusBarHeight = 0;
		}

		titleHeight = BaseApplication.titleBarHeight;
		horizontalSpacing = BaseApplication.horizontalSpacing;				// X轴间距
		verticalSpacing = BaseApplication.verticalSpacing;				// y轴间距
		// 昵称允许的最大显示宽度
		maxNameWidth = (int) (titleHeight * 4.6);
		bitmapUtils = new BitmapUtils(this);
		headHeight = (int) (screenWidth * 0.62f);
		iconSize = (int) (screenWidth*0.15);											// 图像控件的高度
		// The row width leaves horizontalSpacing on each side plus 2 pixels. For example,
		// screenWidth 1080 and spacing 20 give 1080-40-2 = 1038.
		itemWidth=screenWidth-horizontalSpacing*2-2;
		userStore = new ChatPreferences(UserInfoActivity.this);
		areaArray=getResources().getStringArray(R.array.areas);
		sexArray=getResources().getStringArray(R.array.genders);
	}
	
	/**
	 * setContentView must already have run, or findViewById returns null and the later calls on
	 * these views throw.
	 */
	private void findViews() {
		headview_root = (RelativeLayout) findViewById(R.id.user_info_headview_root);
		titleRoot = (RelativeLayout) findViewById(R.id.user_info_title_root);
		content_root = (RelativeLayout) findViewById(R.id.userinfo_content_root);
		stlye_relativelayout=(RelativeLayout) findViewById(R.id.stlye_relativelayout);
		mobile_number_relativelayout=(RelativeLayout) findViewById(R.id.mobile_number_relativelayout);
		email_relativelayout=(RelativeLayout) findViewById(R.id.email_relativelayout);
		area_relativelayout=(RelativeLayout) findViewById(R.id.area_relativelayout);
		age_relativelayout=(RelativeLayout) findViewById(R.id.age_relativelayout);
		sex_relativelayout=(RelativeLayout) findViewById(R.id.sex_relativelayout);
		occupation_relativelayout=(RelativeLayout) findViewById(R.id.occupation_relativelayout);
		
		user_info_titile_back_imageview = (ImageView) findViewById(R.id.user_info_titile_back_imageview);
		user_info_title_textview = (TextView) findViewById(R.id.user_info_title_textview);
		user_info_title_submit_textview = (TextView) findViewById(R.id.user_info_title_submit_textview);
		
		user_info_icon_imageview = (CircleImageView) findViewById(R.id.user_info_icon_circleimageview);
		user_info_icon_imageview.setBorderWidth(3);
		user_info_icon_imageview.setBorderColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
		nicknameEdit=(EditText) findViewById(R.id.nikename_edittext);
		introductionEdit=(EditText) findViewById(R.id.introduction_edittext);
		stlye_textview=(TextView) findViewById(R.id.stlye_textview);
		stlye_content_textview=(TextView) findViewById(R.id.stlye_content_textview);
		user_info_face_textview=(TextView) findViewById(R.id.face_recognition_textview);
		mobile_number_textview=(TextView) findViewById(R.id.mobile_number_textview);
		mobileEdit=(EditText) findViewById(R.id.mobile_number_edittext);
		email_textview=(TextView) findViewById(R.id.email_textview);
		emailEdit=(EditText) findViewById(R.id.email_edittext);
		area_textview=(TextView) findViewById(R.id.area_textview);
		area_content_textview=(TextView) findViewById(R.id.area_content_textview);
		area_next_imageview=(ImageView) findViewById(R.id.area_next_imageview);
		age_textview=(TextView)findViewById(R.id.age_textview);
		ageEdit=(EditText)findViewById(R.id.age_edittext);
		sex_textview=(TextView) findViewById(R.id.sex_textview);
		sex_content_textview=(TextView) findViewById(R.id.sex_content_textview);
		sex_next_imageview=(ImageView) findViewById(R.id.sex_next_imageview);
		occupation_textview=(TextView) findViewById(R.id.occupation_textview);
		occupationEdit=(EditText) findViewById(R.id.occupation_edittext);
		
		
	}

	/**
	 * Every size here comes from initData's metrics and every target from findViews, so both must
	 * run first.
	 */
	private void layoutViews() {
		ViewHelper.setRelativeLayoutSize(titleRoot, screenWidth, titleHeight);
		// Pushes the title down by statusBarHeight, which is zero without a translucent bar.
		ViewHelper.setRelativeMargins(titleRoot, 0, statusBarHeight, 0, 0);
		if (BaseApplication.translucentStatusBar) {
			// The header grows by the status bar height so that it reaches under the translucent
			// bar.
			ViewHelper.setRelativeLayoutSize(headview_root, screenWidth, headHeight+BaseApplication.statusBarHeight);
			// The height left under the header, minus four vertical gaps and 8 fixed pixels, is
			// split among the seven rows sized below. Example: screenHeight 1920, headHeight 669
			// (from width 1080), status bar 60 and verticalSpacing 20 give (1920-669-60-80-8)/7 =
			// 1103/7 = 157.
			itemHeight=(screenHeight-headHeight-BaseApplication.statusBarHeight-verticalSpacing*4-6-2)/7;
		} else {
			ViewHelper.setRelativeLayoutSize(headview_root, screenWidth, headHeight);
			// Same split without the status bar term. With the values above it gives
			// (1920-669-80-8)/7 = 1163/7 = 166.
			itemHeight=(screenHeight-headHeight-verticalSpacing*4-6-2)/7;
		}
		// Indexes 0 to 7 pick one of eight header drawables. Any other value leaves the background
		// set by the layout.
		if (BaseApplication.topBackgroundIndex ==0 ) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg1));
		}else if (BaseApplication.topBackgroundIndex ==1) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg2));
		}else if (BaseApplication.topBackgroundIndex ==2) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg3));
		}else if (BaseApplication.topBackgroundIndex ==3) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg4));
		}
		else if (BaseApplication.topBackgroundIndex ==4) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg5));
		}
		else if (BaseApplication.topBackgroundIndex ==5) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg6));
		}
		else if (BaseApplication.topBackgroundIndex ==6) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg7));
		}
		else if (BaseApplication.topBackgroundIndex ==7) {
			headview_root.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_top_bg8));
		}

		// The back button is a titleHeight square, padded inward so the icon is smaller than its
		// touch area.
		ViewHelper.setRelativeLayoutSize(user_info_titile_back_imageview, titleHeight, titleHeight);
		user_info_titile_back_imageview.setPadding(titleHeight / 5, titleHeight/4,titleHeight/5, titleHeight/4);
		ViewHelper.setRelativeMargins(user_info_titile_back_imageview, BaseApplication.horizontalSpacing, 10000,
				10000, 10000);

		ViewHelper.setTextSizeValue(user_info_title_textview, BaseApplication.textSize);
		user_info_title_submit_textview.setPadding(titleHeight / 5, titleHeight / 5, titleHeight / 5, titleHeight / 5);
		ViewHelper.setRelativeMargins(user_info_title_submit_textview, 10000, 10000,
				BaseApplication.horizontalSpacing, 10000);

		ViewHelper.setTextSizeValue(user_info_title_submit_textview, BaseApplication.textSize);

		ViewHelper.setRelativeSizeAndMargins(user_info_icon_imageview, iconSize, iconSize, 0, titleHeight / 3);

		// The nickname box is screenWidth/2.5 wide (432 for a width of 1080) and two thirds of the
		// title height tall.
		ViewHelper.setRelativeLayoutSize(nicknameEdit, (int) (screenWidth/2.5), titleHeight*2/3);
		ViewHelper.setTextSizeValue(nicknameEdit, BaseApplication.textSize);
		ViewHelper.setRelativeMargins(nicknameEdit, 10000, titleHeight/2, 10000,
				10000);
		nicknameEdit.setPadding(0,0,titleHeight/5, 0);
		// setCompoundDrawables draws with the drawable's own bounds, so setBounds must come first.
		// The same Drawable instance is reused for the introduction field below.
		Drawable dra=getResources().getDrawable(R.drawable.userinfo_edit_background);
		dra.setBounds(0,0,titleHeight/3, titleHeight/3);
		nicknameEdit.setCompoundDrawables(null, null, dra, null);

		// The introduction field can grow between half and two thirds of the screen width.
		introductionEdit.setMinWidth(screenWidth/2);
		introductionEdit.setMaxWidth(screenWidth*2/3);
		introductionEdit.setHeight(titleHeight*2/3);
		ViewHelper.setTextSizeValue(introductionEdit, BaseApplication.textSize);
		ViewHelper.setRelativeMargins(introductionEdit, 10000, (int)(titleHeight/1.5), 10000,
				10000);
		introductionEdit.setPadding(0,0,titleHeight/5, 0);
		introductionEdit.setCompoundDrawables(null, null, dra, null);

		// Insets the content area by twice horizontalSpacing on every side. Its height subtracts
		// the header and horizontalSpacing*4.
		ViewHelper.setRelativeLayoutSize(content_root, screenWidth - horizontalSpacing * 4, screenHeight - headHeight - horizontalSpacing * 4);
		ViewHelper.setRelativeMargins(content_root, horizontalSpacing * 2, horizontalSpacing * 2, horizontalSpacing * 2, horizontalSpacing * 2);

		// Each of the seven rows gets the same itemWidth by itemHeight box.
		ViewHelper.setRelativeLayoutSize(stlye_relativelayout, itemWidth, itemHeight);

		ViewHelper.setRelativeMargins(stlye_textview, horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(stlye_textview, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(stlye_content_textview, BaseApplication.textSize);
		
		user_info_face_textview.setPadding(horizontalSpacing, 0, horizontalSpacing, 0);
		ViewHelper.setRelativeMargins(user_info_face_textview, 10000, 10000, horizontalSpacing, 10000);

		ViewHelper.setRelativeLayoutSize(mobile_number_relativelayout,itemWidth,itemHeight);
		ViewHelper.setRelativeMargins(mobile_number_textview,horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(mobile_number_textview, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(emailEdit, BaseApplication.textSize);

		ViewHelper.setRelativeLayoutSize(email_relativelayout, itemWidth, itemHeight);
		ViewHelper.setRelativeMargins(email_textview,horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(email_textview, BaseApplication.textSize);

		ViewHelper.setTextSizeValue(mobileEdit, BaseApplication.textSize);

		ViewHelper.setRelativeLayoutSize(area_relativelayout, itemWidth, itemHeight);
		ViewHelper.setRelativeMargins(area_textview,horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(area_textview, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(area_content_textview, BaseApplication.textSize);
		ViewHelper.setRelativeMargins(area_next_imageview, 10000, 10000,horizontalSpacing, 10000);
				
		ViewHelper.setRelativeLayoutSize(age_relativelayout, itemWidth, itemHeight);
		ViewHelper.setRelativeMargins(age_textview,horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(age_textview, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(ageEdit, BaseApplication.textSize);

		ViewHelper.setRelativeLayoutSize(sex_relativelayout, itemWidth, itemHeight);
		ViewHelper.setRelativeMargins(sex_textview,horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(sex_textview, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(sex_content_textview, BaseApplication.textSize);
		ViewHelper.setRelativeLayoutSize(occupation_relativelayout,itemWidth,itemHeight);
		ViewHelper.setRelativeMargins(occupation_textview, horizontalSpacing, 10000, 10000, 10000);
		ViewHelper.setTextSizeValue(occupation_textview, BaseApplication.textSize);
		ViewHelper.setTextSizeValue(occupationEdit, BaseApplication.textSize);
		ViewHelper.setRelativeMargins(sex_next_imageview, 10000, 10000,horizontalSpacing,10000);
	}

	/**
	 * Each clickable view gets its own listener object that holds this activity. The nickname
	 * watcher is also kept in the textWatcher field.
	 */
	private void setListeners() {
		user_info_titile_back_imageview.setOnClickListener(new FinishClickListener2(this));
		user_info_title_submit_textview.setOnClickListener(new UserInfoActionClick(this));
		user_info_face_textview.setOnClickListener(new UserInfoCheckedClick(this));
		stlye_relativelayout.setOnClickListener(new UserInfoRefreshClick(this));
		user_info_icon_imageview.setOnClickListener(new UserInfoGuardedClick(this));
		area_relativelayout.setOnClickListener(new UserInfoSequenceClick(this));
		sex_relativelayout.setOnClickListener(new UserInfoSaveClickListener(this));
		
		textWatcher=new UserInfoNameWatcher(this);
		nicknameEdit.addTextChangedListener(textWatcher);

	}
	/** 返回键点击处理 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fullscreen status bar is tried first, and the translucent variant only if that
		// fails. Both run before setContentView, so the layout is inflated with the final window
		// flags.
		isTransparentStatusBar = ViewHelper.enableFullscreenStatusBar(this);
		if (!isTransparentStatusBar) {
			ViewHelper.enableTranslucentStatusBar(this);
		}
		setContentView(R.layout.userinfo_activity_layout);

		// The order matters. Sizes must exist before layout, views before listeners, and the store
		// before showUserInfo.
		initData(); 		// 获取屏幕尺寸信息
		findViews();				// 加载控件
		layoutViews();				//设置控件内容
		setListeners();				// 点击事件监听
		// Cached values show at once. loadRemoteData later replaces them through the handler when
		// the remote model arrives.
		showUserInfo();
		loadRemoteData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// The flag is cleared as soon as it is read, so the style is re-shown at most once
			// each time the flag is raised. openStyleChooser clears it before leaving, so only a
			// later raise causes a refresh here.
			if (BaseApplication.notifyEnabled) {
				BaseApplication.notifyEnabled = false;
				Log.i("msg","okkkkkkknewstyle"+userStore.getUserStyle());
				if(!TextUtils.isEmpty(userStore.getUserStyle())){
					BaseApplication.soundEnabled = true; 
					stlye_content_textview.setText(userStore.getUserStyle());
				}
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a failure reading the store does not abort
			// onResume.
			e.printStackTrace();
		}

	}

	/**
	 * Opens CameraActivity with a "name" extra that selects the style screen. It clears
	 * notifyEnabled so that onResume does not refresh until the flag is raised again.
	 */
	final void openStyleChooser() {
		Intent stylesintent = new Intent(UserInfoActivity.this, CameraActivity.class);
		stylesintent.putExtra("name", "ChangeStyleActivity");
		BaseApplication.notifyEnabled = false;
		startActivity(stylesintent);
	}

	/**
	 * Only non-empty stored values overwrite the views, so blank store entries leave whatever a
	 * view already shows.
	 */
	private void showUserInfo() {
		if (!TextUtils.isEmpty(userStore.getHeadUrl())) {
			String headUrl = "";
			// URLs containing "imagehost" get a size suffix built from iconSize. For example,
			// iconSize 162 gives url + "@162w_1x.png". A URL containing default_user_head.jpg
			// leaves headUrl empty, so the bundled placeholder is shown. An empty stored URL
			// leaves the icon untouched.
			if(userStore.getHeadUrl().contains("imagehost")){
				headUrl = userStore.getHeadUrl() + "@" + iconSize + "w_1x.png";				
			} else if(!userStore.getHeadUrl().contains("default_user_head.jpg")){
				headUrl = userStore.getHeadUrl();
			}
			if (!TextUtils.isEmpty(headUrl)) {
				bitmapUtils.display(user_info_icon_imageview, headUrl);
			} else {
				user_info_icon_imageview.setImageResource(R.drawable.iv_head_mid);
			}
		}
		if (!TextUtils.isEmpty(userStore.getNickname())) {
			nicknameEdit.setText(userStore.getNickname());
		}
		if (!TextUtils.isEmpty(userStore.getIntroduction())) {
			introductionEdit.setText(userStore.getIntroduction());
		}
		if (!TextUtils.isEmpty(userStore.getUserStyle())) {
			stlye_content_textview.setText(userStore.getUserStyle());
		}
		if(!TextUtils.isEmpty(userStore.getPphone())){
			mobileEdit.setText(userStore.getPphone());
		}
		if (!TextUtils.isEmpty(userStore.getEmail())) {
			emailEdit.setText(userStore.getEmail());
		}
		if (!TextUtils.isEmpty(userStore.getAreaId())) {
			area_content_textview.setText(userStore.getAreaId());
		}
		if(!TextUtils.isEmpty(userStore.getBirthday())){
			ageEdit.setText(userStore.getBirthday());
		}
		if (!TextUtils.isEmpty(userStore.getGender())) {
			sex_content_textview.setText(userStore.getGender());
		}
		if (!TextUtils.isEmpty(userStore.getWork())) {
			occupationEdit.setText(userStore.getWork());
		}
	}

	private void loadRemoteData() {
		// The flag is set on the UI thread before the thread starts, so a repeated call sees it
		// and starts no second load.
		if (!isLoading) {
			isLoading = true;
			new Thread(new UserInfoLoadTask3(this)).start();
		}
	}

	/**
	 * The activity is held only through a weak reference, so a pending message does not keep a
	 * destroyed activity alive. If the activity has been collected, the message is dropped.
	 */
	static class UserInfoHandler extends Handler {
		WeakReference<UserInfoActivity> act;
		UserInfoHandler(UserInfoActivity aty){
			
			act = new WeakReference<UserInfoActivity>(aty);
			
		}
		@Override
		public void handleMessage(Message msg) {
			UserInfoActivity pty = act.get();
			if(pty != null){
				switch (msg.what) {
				// Only this message code is handled. obj is cast unchecked to
				// UserInformationModel, so senders must put that type, or null, in obj. applyModel
				// ignores null.
				case 1001012:
					pty.applyModel((UserInformationModel) msg.obj);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Builds a fresh dialog and wheel on each call, and the new wheel replaces any earlier one in
	 * sexView. WheelView.TEXT_SIZE is static, so setting it affects every wheel created
	 * afterwards.
	 */
	final void showGenderDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(UserInfoActivity.this).create();
		dialog.setTitle("性别");
		sexView = new WheelView(this);
		WheelView.TEXT_SIZE = BaseApplication.textSize;
		dialog.setButton("确定", onClickListener);
		dialog.setButton2("取消", cancelListener);
		sexView.setVisibleItems(5);
		sexView.setAdapter(new ArrayWheelAdapter<String>(sexArray));
		dialog.setView(sexView);
		dialog.show();
	}
	
	/**
	 * Works like showGenderDialog, except that the wheel is kept in areaView, lists areaArray and
	 * binds its confirm button to areaConfirmListener.
	 */
	final void showAreaDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(UserInfoActivity.this).create();
		dialog.setTitle("地区");
		areaView = new WheelView(UserInfoActivity.this);
		WheelView.TEXT_SIZE = BaseApplication.textSize;
		dialog.setButton("确定", areaConfirmListener);
		dialog.setButton2("取消", cancelListener);
		areaView.setVisibleItems(5);
		areaView.setAdapter(new ArrayWheelAdapter<String>(areaArray,3));
		dialog.setView(areaView);
		dialog.show();
		
	}

	/**
	 * Merges into the store rather than into the views. An empty model field keeps the stored
	 * value, and showUserInfo then redraws everything from the store. A null model changes
	 * nothing.
	 */
	public void applyModel(UserInformationModel userModel) {
		if (userModel != null) {
			if (!TextUtils.isEmpty(userModel.getImage())) {
				userStore.setHeadUrl(userModel.getImage());
			}
			if (!TextUtils.isEmpty(userModel.getName())) {
				userStore.setNickname(userModel.getName());
			}
			if (!TextUtils.isEmpty(userModel.getIntroduce())) {
				userStore.setIntroduction(userModel.getIntroduce());
			}
			if (!TextUtils.isEmpty(userModel.getStyle())) {
				userStore.setUserStyle(userModel.getStyle());
			}
			if(!TextUtils.isEmpty(userModel.getPhone())){
				userStore.setPphone(userModel.getPhone());
			}
			if (!TextUtils.isEmpty(userModel.getMail())) {
				userStore.setEmail(userModel.getMail());
			}
			if (!TextUtils.isEmpty(userModel.getErea())) {
				userStore.setAreaId(userModel.getErea());
			}
			if(!TextUtils.isEmpty(userModel.getBirthday())){
				userStore.setBirthday(userModel.getBirthday());
			}
			if (!TextUtils.isEmpty(userModel.getSex())) {
				userStore.setGender(userModel.getSex());
			}
			if (!TextUtils.isEmpty(userModel.getWork())) {
				userStore.setWork(userModel.getWork());
			}
			showUserInfo();
		}
	}

	final void openAvatarPicker() {
		Intent cameraIntent = new Intent(this, CameraActivity.class);
		cameraIntent.putExtra("name", "PersionalImfActivity");
		// Request code 121 is the one onActivityResult checks.
		startActivityForResult(cameraIntent, 121);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 for request 121 refreshes the avatar. The URL is read from
		// userStore rather than from data, and unlike in showUserInfo the size suffix is appended
		// whatever host the URL has.
		if (requestCode == 121 && resultCode == 200) {
			String headUrl = "";
			if (!TextUtils.isEmpty(userStore.getHeadUrl())) {  
				headUrl = userStore.getHeadUrl() + "@" + iconSize + "w_1x.png";
				bitmapUtils.display(user_info_icon_imageview, headUrl);
			}
		}
	}

	final void saveAndFinish() {
		// Inputs are written to the store before finish, so they are persisted even though the
		// screen closes.
		saveInputs();
		finish();
	}

	/**
	 * Only non-empty inputs are written, so emptying a field leaves its stored value in place.
	 */
	private void saveInputs() {
		if (!TextUtils.isEmpty(nicknameEdit.getText().toString())) {
			userStore.setNickname(nicknameEdit.getText().toString());
		}
		if (!TextUtils.isEmpty(introductionEdit.getText().toString())) {
			userStore.setIntroduction(introductionEdit.getText().toString());
		}
		if(!TextUtils.isEmpty(stlye_content_textview.getText().toString())){
			userStore.setStyle(stlye_content_textview.getText().toString());
		}
		if(!TextUtils.isEmpty(mobileEdit.getText().toString())){
			userStore.setPphone(mobileEdit.getText().toString());
		}
		if(!TextUtils.isEmpty(emailEdit.getText().toString())){
			userStore.setEmail(emailEdit.getText().toString());
		}
		if(!TextUtils.isEmpty(area_content_textview.getText().toString())){
			userStore.setAreaId(area_content_textview.getText().toString());
		}
		if(!TextUtils.isEmpty(ageEdit.getText().toString())){
			userStore.setBirthday(ageEdit.getText().toString());
		}
		if(!TextUtils.isEmpty(sex_content_textview.getText().toString())){
			userStore.setGender(sex_content_textview.getText().toString());
		}
		if(!TextUtils.isEmpty(occupationEdit.getText().toString())){
			userStore.setWork(occupationEdit.getText().toString());
		}
	}

	final void submitProfile() {
		// Both the width check and the isSaving guard must pass. The loading dialog is shown
		// before the saver thread starts, and the thread receives this activity.
		if (checkNicknameLength() && !isSaving) {
			isSaving = true;
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.showLoading();
			new Thread(new UserInfoSaver(this)).start();
		}
	}

	/**
	 * Measures the rendered pixel width with the field's own Paint, not a count of characters or
	 * bytes, and compares it with maxNameWidth. A width equal to the limit passes. For example, a
	 * limit of 460 and text measuring 480 shows the toast and returns false.
	 */
	private boolean checkNicknameLength() {
		boolean result = false;
		float bytes = nicknameEdit.getPaint().measureText(nicknameEdit.getText().toString());
		if (bytes > maxNameWidth) {
			Toast.makeText(this, "字数太多请重新输入,请不要超过7个汉字", Toast.LENGTH_SHORT).show();
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Clears focus from all six edit fields, then hides the soft keyboard using content_root's
	 * window token.
	 */
	final void hideKeyboard() {
		nicknameEdit.clearFocus();
		introductionEdit.clearFocus();
		mobileEdit.clearFocus();
		emailEdit.clearFocus();
		ageEdit.clearFocus();
		occupationEdit.clearFocus();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(content_root.getWindowToken(), 0);
	}
}
