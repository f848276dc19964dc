/*
 * Shows and edits the signed-in user's profile. Every row is sized from screen metrics, the fields
 * are filled from ChatPreferences and from the userInfo model, and area and gender are picked from
 * wheel dialogs. loadUserInfo, loadUserInfoOnce and submitInfo each start their task on a plain
 * thread. Results come back through UserInfoHandler, whose showUserInfo copies non-empty values
 * into the preferences and then refills the views. onCreate must run initSizes, bindViews,
 * layoutViews, bindListeners and fillFields in that order, because layout needs the computed sizes
 * and each later step needs the bound views. Edited values reach the preferences only through
 * saveFields, which saveAndExit calls before finishing.
 */
package com.pelneria.yida.myactivitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ArrayWheelAdapter;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.HintDialog;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.WheelView;
import com.lidroid.xutils.BitmapUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NewUserInfoActivity extends BaseActivity implements View.OnTouchListener{

	/**
	 * Re-entry guards for submitInfo, loadUserInfo and loadUserInfoOnce in that order. Each is set
	 * just before its thread starts, and while it stays true a further call to that method does
	 * nothing.
	 */
	boolean isSubmitting;
	boolean isLoading;
	boolean isLoadingData;

	public static List<String> sharedNames = new ArrayList<String>();

	/**
	 * Pixel width limit for the nickname text as drawn, not a character count; set in initSizes
	 * and checked by isNicknameValid.
	 */
	int maxNameWidth;
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	private int statusBarHeight;
	private int margin;
	private int avatarMargin;
	private int headHeight;
	private int avatarSize;
    private int contentWidth;
	private int rowHeight;
	private int padding;
	private boolean permissionsGranted;

	TextWatcher nameWatcher;

	private ChatPreferences userPrefs;
	private BitmapUtils bitmapLoader;
	UserInformationModel userInfo;
	String imageUrl;

	String[] areaNames;
	String[] genderNames;
	LoadingDialog2 loadingDialog;
	WheelView genderWheel;
	WheelView areaWheel;
	
	private RelativeLayout headviewRoot;
	private RelativeLayout titleRoot;
	private ImageView backImage;
	private TextView titleText;
	private TextView submitText;
	private View titleOut;
	private CircleImageView iconImage;
	private RelativeLayout contentRoot;
	private View infoBackground;
	private RelativeLayout nicknameLayout;
	private TextView nicknameLabel;
	EditText nicknameEdit;
	private RelativeLayout introLayout;
	EditText introEdit;
	private TextView introCountText;
	private RelativeLayout styleLayout;
	private TextView styleLabel;
	private TextView styleContent;
	private TextView faceRecognitionText;
	private RelativeLayout mobileLayout;
	private TextView mobileLabel;
	EditText mobileEdit;
	private RelativeLayout emailLayout;
	private TextView emailLabel;
	EditText emailEdit;
	private RelativeLayout areaLayout;
	private TextView areaLabel;
	TextView areaContent;
	private ImageView areaNextImage;
	private RelativeLayout ageLayout;
	private TextView ageLabel;
	EditText ageEdit;
	private RelativeLayout sexLayout;
	private TextView sexLabel;
	TextView sexContent;
	private ImageView sexNextImage;
	private RelativeLayout occupationLayout;
	private TextView occupationLabel;
	EditText occupationEdit;
	private RelativeLayout highLayout;
	private TextView highLabel;
	private TextView highEdit;
	private RelativeLayout bodyLayout;
	private TextView bodyLabel;
	private TextView bodyEdit;
	private RelativeLayout mstyleLayout;
	private TextView mstyleLabel;
	private TextView mstyleEdit;
	private RelativeLayout minviteLayout;
	private TextView minviteLabel;
	EditText minviteEdit;


	public  ConcurrentHashMap<String, String> extraValues = new ConcurrentHashMap<String, String>();
	/**
	 * Built during construction on the main thread, so its messages are handled there and
	 * showUserInfo may touch views safely.
	 */
	UserInfoHandler handler = new UserInfoHandler(this);

	/**
	 * Dialog button listeners are built once per activity and reused by every picker dialog it
	 * opens; each receives this activity so it can reach the wheel fields.
	 */
	private DialogInterface.OnClickListener areaListener = new AreaPickerConfirmListener(this);
	private DialogInterface.OnClickListener genderListener = new GenderPickerConfirmListener(this);
	private DialogInterface.OnClickListener cancelListener = new UserInfoDialogCancelListener(this);


	/**
	 * Derives every pixel size from BaseApplication metrics and must run before layoutViews.
	 * Example: screenHeight 1920, unitSize 120 and statusBarHeight 0 give headHeight
	 * 480+120+0=600, avatarSize 288, avatarMargin 96 and rowHeight 115 (115.2 truncated by the int
	 * cast).
	 */
	private void initSizes(){
		screenWidth = BaseApplication.screenPixelWidth;
		// In debugMode the height includes the status bar and the title is pushed down by
		// dpiValue; otherwise there is no offset.
		if (BaseApplication.debugMode) {
			screenHeight = BaseApplication.totalScreenHeight;
			statusBarHeight = BaseApplication.dpiValue;
		} else {
			screenHeight = BaseApplication.screenHeightPx;
			statusBarHeight = 0;
		}

		unitSize = BaseApplication.gridGap;
		margin = BaseApplication.spacing;
		padding = BaseApplication.toolbarHeight;
		// With unitSize 120 the nickname limit is (int)552.0 = 552 px.
		maxNameWidth = (int) (unitSize * 4.6);

		bitmapLoader = new BitmapUtils(this);
		headHeight = (int) (screenHeight * 0.25f) + unitSize + statusBarHeight;
		avatarSize = (int) (screenHeight * 0.15f);
		avatarMargin = (int) (screenHeight * 0.05f);
		// Example: screenWidth 1080 and margin 20 give 1080 - 40 - 2 = 1038.
		contentWidth = screenWidth - margin * 2 - 2 * 1;
		rowHeight = (int) (screenHeight * 0.06f);
		userPrefs = new ChatPreferences(this);

		// These arrays back the area and gender wheels; a wheel's selected index refers to a
		// position in them.
		areaNames = getResources().getStringArray(R.array.areas);
		genderNames = getResources().getStringArray(R.array.genders);
	}

	// Lets the listener classes of this package reach the private loadUserInfo
	static void accessLoadUserInfo(NewUserInfoActivity activity, String userId) {
		activity.loadUserInfo(userId);
	}

	/**
	 * Runs InviteCodeSubmitTask on a new thread with the given id. A call made while isLoading is
	 * still true is dropped, not queued.
	 */
	void loadUserInfo(String userId) {
		if (!isLoading) {
			isLoading = true;

			Thread thread = new Thread(new InviteCodeSubmitTask(this, userId));
			thread.start();
		}
	}

	/**
	 * Needs setContentView to have run first, or every findViewById returns null. The height, body
	 * and mstyle values are bound as plain TextViews and are only filled by code, while the invite
	 * field is an EditText.
	 */
	private void bindViews() {
		headviewRoot = (RelativeLayout) findViewById(R.id.user_info_headview_root);
		titleRoot = (RelativeLayout) findViewById(R.id.user_info_title_root);
		contentRoot = (RelativeLayout) findViewById(R.id.userinfo_content_root);
		styleLayout = (RelativeLayout) findViewById(R.id.stlye_relativelayout);
		mobileLayout = (RelativeLayout) findViewById(R.id.mobile_number_relativelayout);
		emailLayout = (RelativeLayout) findViewById(R.id.email_relativelayout);
		areaLayout = (RelativeLayout) findViewById(R.id.area_relativelayout);
		ageLayout = (RelativeLayout) findViewById(R.id.age_relativelayout);
		sexLayout = (RelativeLayout) findViewById(R.id.sex_relativelayout);
		occupationLayout = (RelativeLayout) findViewById(R.id.occupation_relativelayout);
		highLayout = (RelativeLayout) findViewById(R.id.high_relativelayout);
		bodyLayout = (RelativeLayout) findViewById(R.id.body_relativelayout);
		mstyleLayout = (RelativeLayout) findViewById(R.id.mstyle_relativelayout);
		minviteLayout = (RelativeLayout) findViewById(R.id.minvite_relativelayout);

		titleOut = findViewById(R.id.titleout_id);
		backImage = (ImageView) findViewById(R.id.user_info_titile_back_imageview);
		titleText = (TextView) findViewById(R.id.user_info_title_textview);
		submitText = (TextView) findViewById(R.id.user_info_title_submit_textview);

		iconImage = (CircleImageView) findViewById(R.id.user_info_icon_circleimageview);
		iconImage.setBorderWidth(3);
		iconImage.setBorderColor(getResources().getColor(R.color.white_ffffffff_gallery_title));

		nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nikename_et_id);
		nicknameLabel = (TextView) findViewById(R.id.nikename_textview);
		nicknameEdit = (EditText) findViewById(R.id.nikename_edittext);
		introLayout = (RelativeLayout) findViewById(R.id.rl_introduction_et_id);
		introEdit = (EditText) findViewById(R.id.introduction_edittext);
		introCountText = (TextView) findViewById(R.id.introduction_number_textview);
		styleLabel = (TextView) findViewById(R.id.stlye_textview);
		styleContent = (TextView) findViewById(R.id.stlye_content_textview);
		faceRecognitionText = (TextView) findViewById(R.id.face_recognition_textview);
		mobileLabel = (TextView) findViewById(R.id.mobile_number_textview);
		mobileEdit = (EditText) findViewById(R.id.mobile_number_edittext);
		emailLabel = (TextView) findViewById(R.id.email_textview);
		emailEdit = (EditText) findViewById(R.id.email_edittext);
		areaLabel = (TextView) findViewById(R.id.area_textview);
		areaContent = (TextView) findViewById(R.id.area_content_textview);
		areaNextImage = (ImageView) findViewById(R.id.area_next_imageview);
		ageLabel = (TextView) findViewById(R.id.age_textview);
		ageEdit = (EditText) findViewById(R.id.age_edittext);
		sexLabel = (TextView) findViewById(R.id.sex_textview);
		sexContent = (TextView) findViewById(R.id.sex_content_textview);
		sexNextImage = (ImageView) findViewById(R.id.sex_next_imageview);
		occupationLabel = (TextView) findViewById(R.id.occupation_textview);
		occupationEdit = (EditText) findViewById(R.id.occupation_edittext);

		highLabel = (TextView)findViewById(R.id.high_textview);
		highEdit  = (TextView)findViewById(R.id.high_edittext);

		bodyLabel = (TextView)findViewById(R.id.body_textview);
		bodyEdit  = (TextView)findViewById(R.id.body_edittext);

		mstyleLabel = (TextView)findViewById(R.id.mstyle_textview);
		mstyleEdit  = (TextView)findViewById(R.id.mstyle_edittext);

		minviteLabel = (TextView)findViewById(R.id.minvite_textview);
		minviteEdit = (EditText)findViewById(R.id.minvite_edittext);

		infoBackground = findViewById(R.id.infobg_id);
	}

	private void layoutViews(){
		// The title bar is one unitSize tall and sits below the statusBarHeight offset, which is
		// zero unless debugMode is on.
		ViewHelper.setRelativeLayoutSize(titleRoot,screenWidth, unitSize);
		ViewHelper.setRelativeMargins(titleRoot, 0, statusBarHeight,0 , 0);

		ViewHelper.setRelativeLayoutSize(headviewRoot,screenWidth,headHeight);


		ViewHelper.setRelativeLayoutSize(titleOut,screenWidth,statusBarHeight);

		ViewHelper.setRelativeLayoutSize(backImage,unitSize,unitSize);
		backImage.setPadding(unitSize / 5, unitSize / 4, unitSize / 5, unitSize / 4);
		ViewHelper.setRelativeMargins(backImage, BaseApplication.spacing, 10000,10000,10000);

		ViewHelper.setTextSizeValue(titleText,BaseApplication.offsetX);


		submitText.setPadding(unitSize / 5, unitSize / 5, unitSize / 5, unitSize / 5);
		ViewHelper.setRelativeMargins(submitText, 10000, 10000,BaseApplication.spacing,10000);

		ViewHelper.setTextSizeValue(submitText,BaseApplication.offsetX);

		// The avatar is a square of avatarSize (15% of screen height), placed avatarMargin (5%)
		// from the top of the header.
		ViewHelper.setRelativeSizeAndMargins(iconImage,avatarSize,avatarSize,0,avatarMargin);


		ViewHelper.setRelativeLayoutSize(contentRoot,screenWidth - margin * 4, -1);

		ViewHelper.setRelativeMargins(contentRoot, margin * 2, margin * 2,margin * 2,margin * 2);


		// The background spans eight rows plus four margins. With rowHeight 115 and margin 20 that
		// is 920 + 80 = 1000 px.
		ViewHelper.setRelativeLayoutSize(infoBackground,screenWidth,(rowHeight * 8 + margin * 4));


		// Each profile row repeats one pattern: contentWidth by rowHeight, the label inset by
		// margin on the left and margin*3 on the right, and text size BaseApplication.offsetX for
		// both label and value.
		ViewHelper.setRelativeLayoutSize(nicknameLayout,contentWidth,rowHeight);
		ViewHelper.setRelativeMargins(nicknameLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(nicknameLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(nicknameEdit,BaseApplication.offsetX);




		ViewHelper.setRelativeLayoutSize(introLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(introCountText, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(introCountText,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(introEdit,BaseApplication.offsetX);


		ViewHelper.setRelativeLayoutSize(styleLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(styleLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(styleLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(styleContent,BaseApplication.offsetX);

		faceRecognitionText.setPadding(margin, 0, margin, 0);
		ViewHelper.setRelativeMargins(faceRecognitionText, 10000, 10000,margin ,10000);


		ViewHelper.setRelativeLayoutSize(mobileLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(mobileLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(mobileLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(emailEdit,BaseApplication.offsetX);



		ViewHelper.setRelativeLayoutSize(emailLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(emailLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(emailLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(mobileEdit,BaseApplication.offsetX);

		ViewHelper.setRelativeLayoutSize(areaLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(areaLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(areaLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(areaContent,BaseApplication.offsetX);
		ViewHelper.setRelativeMargins(areaNextImage, 10000, 10000,margin ,10000);



		ViewHelper.setRelativeLayoutSize(ageLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(ageLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(ageLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(ageEdit,BaseApplication.offsetX);




		ViewHelper.setRelativeLayoutSize(sexLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(sexLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(sexLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(sexContent,BaseApplication.offsetX);
		ViewHelper.setRelativeMargins(sexNextImage,10000,10000,margin,10000);



		ViewHelper.setRelativeLayoutSize(occupationLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(occupationLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(occupationLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(occupationEdit,BaseApplication.offsetX);



		ViewHelper.setRelativeLayoutSize(highLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(highLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(highLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(highEdit,BaseApplication.offsetX);




		ViewHelper.setRelativeLayoutSize(bodyLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(bodyLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(bodyLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(bodyEdit,BaseApplication.offsetX);

		ViewHelper.setRelativeLayoutSize(mstyleLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(mstyleLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(mstyleLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(mstyleEdit,BaseApplication.offsetX);

		ViewHelper.setRelativeLayoutSize(minviteLayout,contentWidth, rowHeight);
		ViewHelper.setRelativeMargins(minviteLabel, margin, 10000,margin * 3,10000);
		ViewHelper.setTextSizeValue(minviteLabel,BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(minviteEdit,BaseApplication.offsetX);




	}

	/**
	 * Every listener receives this activity and calls back into its package-private methods. Must
	 * run after bindViews, because it dereferences the bound views.
	 */
	private void bindListeners() {
		backImage.setOnClickListener(new FinishClickListener(this));
		submitText.setOnClickListener(new InviteCodeApplyClickListener(this));
		faceRecognitionText.setOnClickListener(new PageNavClickListener(this));
		styleLayout.setOnClickListener(new RefreshClickListener2(this));
		iconImage.setOnClickListener(new PageNavOrSkipClickListener(this));

		areaLayout.setOnClickListener(new PageNavSaveClickListener(this));
		sexLayout.setOnClickListener(new SubmitClickListener(this));
		// The watcher is kept in a field as well as attached, so the same instance stays reachable
		// for later use.
		nameWatcher = new NameLengthWatcher(this);
		nicknameEdit.addTextChangedListener(nameWatcher);

		this.highLayout.setOnClickListener(new BirthdayPickerClickListener(this));
		this.bodyLayout.setOnClickListener(new AreaPickerClickListener(this));
		this.mstyleLayout.setOnClickListener(new SexPickerClickListener(this));



	}

	/**
	 * Shows a fixed hint message in a HintDialog instead of opening an editor.
	 */
	final void showStyleHint() {
		HintDialog dialog = new HintDialog(this, "请在[我的一搭]页面\n的[专属筛选]中修改\n身高，体型，风格这些项目");
		dialog.showDialog();
	}

	/**
	 * Clears BaseApplication.notifyEnabled before opening CameraActivity. On return, onResume
	 * refreshes the style text only if that flag is true again by then.
	 */
	final void openStyleEditor() {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("name", "ChangeStyleActivity");
		BaseApplication.notifyEnabled = false;
		startActivity(intent);
	}

	/**
	 * Copies stored preference values into the views. An empty preference leaves the view's
	 * current text untouched rather than clearing it. The invite, height, body and style rows come
	 * from the userInfo field and are skipped while it is null.
	 */
	private void fillFields() {

		if(!TextUtils.isEmpty(userPrefs.getHeadUrl())){
			String imageUrl="";

			if (userPrefs.getHeadUrl().contains("iyeeda")) {
				imageUrl = userPrefs.getHeadUrl()
						+ "@" + avatarSize + "w_1x.png";
			}else if (userPrefs.getHeadUrl().contains("default_user_head.jpg")) {
			   // default head: leave imageUrl empty so the local placeholder is shown

			}else{
				imageUrl = userPrefs.getHeadUrl();
			}
			// An empty URL, including the default-head case, shows the local iv_head_mid drawable
			// instead of loading a bitmap.
			if (!TextUtils.isEmpty(imageUrl)) {
				bitmapLoader.display(iconImage, imageUrl);
			} else {
				iconImage.setImageResource(R.drawable.iv_head_mid);
			}
		}
		if (!TextUtils.isEmpty(userPrefs.getNickname())) {
			nicknameEdit.setText(userPrefs.getNickname());
		}
		if (!TextUtils.isEmpty(userPrefs.getIntroduction())) {
			introEdit.setText(userPrefs.getIntroduction());
		}
		if (!TextUtils.isEmpty(userPrefs.getUserStyle())) {
			styleContent.setText(userPrefs.getUserStyle());
		}
		if (!TextUtils.isEmpty(userPrefs.getPphone())) {
			mobileEdit.setText(userPrefs.getPphone());
		}
		if (!TextUtils.isEmpty(userPrefs.getEmail())) {
			emailEdit.setText(userPrefs.getEmail());
		}
		if (!TextUtils.isEmpty(userPrefs.getAreaId())) {
			areaContent.setText(userPrefs.getAreaId());
		}
		if (!TextUtils.isEmpty(userPrefs.getBirthday())) {
			ageEdit.setText(userPrefs.getBirthday());
		}
		if (!TextUtils.isEmpty(userPrefs.getGender())) {
			sexContent.setText(userPrefs.getGender());
		}
		if (!TextUtils.isEmpty(userPrefs.getWork())) {
			occupationEdit.setText(userPrefs.getWork());
		}

    if(userInfo!=null){
		String invition_code = userInfo.getInvition_code();
		if(!TextUtils.isEmpty(invition_code)){
			// A non-empty invite code locks the field and shows the code followed by a fixed
			// suffix, so it cannot be edited again. With no code, the field is re-enabled and
			// emptied.
			minviteEdit.setEnabled(false);
			minviteEdit.setText(invition_code+ "已提交");
		}else{
			minviteEdit.setEnabled(true);
			minviteEdit.setText("");
		}

		String body_high = userInfo.getBody_high();
		if(!TextUtils.isEmpty(body_high)){
			highEdit.setText(body_high);
		}

		String body_fat = userInfo.getBody_fat();
		if(!TextUtils.isEmpty(body_fat)){
			bodyEdit.setText(body_fat);
		}

		String style = userInfo.getStyle();
		if(!TextUtils.isEmpty(style)){
			mstyleEdit.setText(style);
		}
	}
	}

	/**
	 * Starts UserInfoLoadTask2 on a new thread at most once while isLoadingData stays true.
	 * onCreate calls it after fillFields, so cached values show before fresh data arrives.
	 */
	private void loadUserInfoOnce() {
		if (!isLoadingData) {
			isLoadingData = true;

			Thread thread = new Thread(new UserInfoLoadTask2(this));
			thread.start();
		}
	}

	/**
	 * Each call builds a new WheelView and overwrites genderWheel, so the confirm listener reads
	 * whichever wheel belongs to the dialog opened last. The wheel lists genderNames and shows
	 * five items at a time.
	 */
	final void showGenderPicker() {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("性别");
		genderWheel = new WheelView(this);
		// TEXT_SIZE is a static on WheelView, so setting it affects every wheel, not just this one.
		WheelView.TEXT_SIZE = BaseApplication.offsetX;
		alert.setButton("确定", genderListener);
		alert.setButton2("取消", cancelListener);
		genderWheel.setVisibleItems(5);
		genderWheel.setAdapter(new ArrayWheelAdapter<String>(genderNames));
		alert.setView(genderWheel);
		alert.show();
	}

	/**
	 * Same structure as the gender picker, over areaNames, with the new wheel stored in areaWheel
	 * for areaListener to read.
	 */
	final void showAreaPicker() {
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle("地区");
		areaWheel = new WheelView(this);
		WheelView.TEXT_SIZE = BaseApplication.offsetX;
		alert.setButton("确定", areaListener);
		alert.setButton2("取消", cancelListener);
		areaWheel.setVisibleItems(5);
		areaWheel.setAdapter(new ArrayWheelAdapter<String>(areaNames, 3));
		alert.setView(areaWheel);
		alert.show();
	}

	/**
	 * Request code 121 is the one onActivityResult checks before reloading the avatar.
	 */
	final void openAvatarPicker() {
		Intent intent = new Intent(this, CameraActivity.class);
		intent.putExtra("name", "PersionalImfActivity");
		startActivityForResult(intent, 121);
	}

	/**
	 * saveFields runs before finish so the current edits reach the preferences before the activity
	 * closes.
	 */
	final void saveAndExit() {
		saveFields();
		finish();
	}

	/**
	 * Writes only non-empty view values. Clearing a field in the UI therefore keeps the old stored
	 * value instead of erasing it.
	 */
	private void saveFields() {

		if (!TextUtils.isEmpty(nicknameEdit.getText().toString())) {
			userPrefs.setNickname(nicknameEdit.getText().toString());
		}

		if (!TextUtils.isEmpty(introEdit.getText().toString())) {
			userPrefs.setIntroduction(introEdit.getText().toString());
		}

		if (!TextUtils.isEmpty(styleContent.getText().toString())) {
			userPrefs.setStyle(styleContent.getText().toString());
		}

		if (!TextUtils.isEmpty(mobileEdit.getText().toString())) {
			userPrefs.setPphone(mobileEdit.getText().toString());
		}

		if (!TextUtils.isEmpty(emailEdit.getText().toString())) {
			userPrefs.setEmail(emailEdit.getText().toString());
		}

		if (!TextUtils.isEmpty(areaContent.getText().toString())) {
			userPrefs.setAreaId(areaContent.getText().toString());
		}

		if (!TextUtils.isEmpty(ageEdit.getText().toString())) {
			userPrefs.setBirthday(ageEdit.getText().toString());
		}

		if (!TextUtils.isEmpty(sexContent.getText().toString())) {
			userPrefs.setGender(sexContent.getText().toString());
		}

		if (!TextUtils.isEmpty(occupationEdit.getText().toString())) {
			userPrefs.setWork(occupationEdit.getText().toString());
		}
	}

	/**
	 * A submission starts only if the nickname passes the width check and no earlier submission is
	 * still flagged. The loading dialog is shown before UserInfoSaveTask starts on its own thread.
	 */
	final void submitInfo() {
		if (isNicknameValid() && !isSubmitting) {
			isSubmitting = true;
			loadingDialog = new LoadingDialog2(this);
			loadingDialog.show();

			Thread thread = new Thread(new UserInfoSaveTask(this));
			thread.start();
		}
	}

	/**
	 * Measures the nickname with the EditText's own Paint, so the limit depends on font and text
	 * size, not on the number of characters. Example: 7 glyphs each 78 px wide measure 546 ≤ 552
	 * and pass, while 8 measure 624 and show the toast.
	 */
	private boolean isNicknameValid() {
		boolean valid = false;

		Paint p = nicknameEdit.getPaint();
		float lineWidth = p.measureText(nicknameEdit.getText().toString());

		if (lineWidth > maxNameWidth) {
			Toast.makeText(this, "字数太多请重新输入,请不要超过7个汉字", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}

		return valid;
	}

	/**
	 * Clears focus from the editable text fields, then hides the soft keyboard using contentRoot's
	 * window token, which needs the view to be attached to a window.
	 */
	final void hideKeyboard() {
		nicknameEdit.clearFocus();
		introEdit.clearFocus();
		mobileEdit.clearFocus();
		emailEdit.clearFocus();
		ageEdit.clearFocus();
		occupationEdit.clearFocus();

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentRoot.getWindowToken(), 0);
	}
	
	/**
	 * Writes each non-empty value of the given model into ChatPreferences and then calls
	 * fillFields. A null argument does nothing, and an empty value keeps what was stored before.
	 * Touches views, so it must run on the main thread, as it does through UserInfoHandler.
	 */
	public void showUserInfo(UserInformationModel user){
		if(user!=null){
			if (!TextUtils.isEmpty(user.getImage())) {
				userPrefs.setHeadUrl(user.getImage());
			}

			if (!TextUtils.isEmpty(user.getName())) {
				userPrefs.setNickname(user.getName());
			}

			if (!TextUtils.isEmpty(user.getIntroduce())) {
				userPrefs.setIntroduction(user.getIntroduce());
			}

			if (!TextUtils.isEmpty(user.getStyle())) {
				userPrefs.setUserStyle(user.getStyle());
			}

			if (!TextUtils.isEmpty(user.getPhone())) {
				userPrefs.setPphone(user.getPhone());
			}
			if (!TextUtils.isEmpty(user.getMail())) {
				userPrefs.setEmail(user.getMail());
			}
			if (!TextUtils.isEmpty(user.getErea())) {
				userPrefs.setAreaId(user.getErea());
			}
			if (!TextUtils.isEmpty(user.getBirthday())) {
				userPrefs.setBirthday(user.getBirthday());
			}
			if (!TextUtils.isEmpty(user.getSex())) {
				userPrefs.setGender(user.getSex());
			}
			if (!TextUtils.isEmpty(user.getWork())) {
				userPrefs.setWork(user.getWork());
			}

			fillFields();

		}
	}

	/**
	 * Holds the activity only through a WeakReference, so a pending message does not keep a
	 * finished activity alive. Messages that arrive after it has been collected are ignored.
	 */
	static class UserInfoHandler extends Handler {

		WeakReference<NewUserInfoActivity> activityRef;

		UserInfoHandler(NewUserInfoActivity activity) {
			activityRef = new WeakReference<NewUserInfoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			NewUserInfoActivity activity = activityRef.get();

			if (activity != null) {
				switch (msg.what) {
					// For this code, msg.obj must be a UserInformationModel or null; any other
					// type throws ClassCastException in the cast.
					case 1001012:
						activity.showUserInfo((UserInformationModel)msg.obj);
						break;
				}
			}
		}
	}

	/**
	 * After the avatar picker (request 121) returns result 200, reloads the stored head URL with
	 * the same size suffix used in fillFields and refreshes the cached user info through
	 * RongUtils.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
			if (requestCode == 121 && resultCode == 200) {
				// Any exception during the reload is only printed, so a failed avatar refresh
				// leaves the screen as it was.
				try {

					if (!TextUtils.isEmpty(userPrefs.getHeadUrl())) {
						
						String headUrl = userPrefs.getHeadUrl() + "@"
								+ avatarSize + "w_1x.png";


						bitmapLoader.display(iconImage, headUrl);
						RongUtils.cacheCurrentUserInfo(this);
						
						
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
			}

	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The sizes must exist before layoutViews, and the views must be bound before layout,
	 * listeners and filling. The background load starts last, so the cached values appear first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the full-screen status bar cannot be enabled, the translucent status bar is used
		// instead.
		permissionsGranted = ViewHelper.enableFullscreenStatusBar(this);

		if (!permissionsGranted) {
			ViewHelper.enableTranslucentStatusBar(this);
		}

		setContentView(R.layout.newuserinfo_activity_layout);

		initSizes();
		bindViews();
		layoutViews();
		bindListeners();
		fillFields();
		loadUserInfoOnce();

	}

	/**
	 * Treats BaseApplication.notifyEnabled as a one-shot signal: it is cleared first, then the
	 * style text is refreshed from preferences if a stored style exists.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Any exception here is printed and swallowed, so a failure does not stop the resume.
		try{
			if (BaseApplication.notifyEnabled) {
				BaseApplication.notifyEnabled = false;
				
				Log.i("msg", "okkkkkkk" +"newstyle"+userPrefs.getUserStyle());
				
				if (!TextUtils.isEmpty(userPrefs.getUserStyle())) {
					BaseApplication.soundEnabled = true;
					styleContent.setText(userPrefs.getUserStyle());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
}
