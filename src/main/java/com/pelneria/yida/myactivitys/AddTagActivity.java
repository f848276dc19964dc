/*
 * Shows a photo whose file path arrives in the "url" intent extra, with a header, a scrolling list
 * of steps and a panel that slides between two heights. onCreate reads the extras and screen
 * metrics before inflating the layout, because layoutViews sizes every view from those values and
 * then decodes the photo from imageUrl. The step buttons redisplay the photo, toggle the panel
 * with a short translate animation or start an upload on a background thread behind a loading
 * dialog. The match button opens SelfClothMatchActivity with the same path.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

public class AddTagActivity extends BaseActivity implements View.OnClickListener {

	private BitmapUtils bitmapUtils;

	/**
	 * Built in createAnimations; both animations start 1.5 units away from the panel's new
	 * position and slide into it over 300 ms.
	 */
	private TranslateAnimation slideDownAnim;

	private TranslateAnimation slideUpAnim;

	private int screenWidth;

	private int screenHeight;

	private int margin;

	private int unitSize;

	private int contentWidth;

	private ImageView closeButton;

	private LinearLayout stepOneLayout;

	private LinearLayout pickPhotoButton;

	private ImageView stepOneIcon;

	private TextView stepOneText;

	private LinearLayout stepFiveLayout;

	private LinearLayout uploadButton;

	private RelativeLayout sliderLayout;

	private RelativeLayout headerLayout;

	private RelativeLayout footerLayout;

	private ImageView stepTwoIcon;

	private TextView stepTwoText;

	private LinearLayout toggleButton;

	// 图片部分

	int direction;

	/**
	 * Image file path from the "url" extra, read before layout so loadPhoto can decode it.
	 */
	String imageUrl;

	String pendingUrl;

	private RelativeLayout photoFrame;

	private ImageView photoView;

	private TextView matchButton;// 跳转到匹配

	/**
	 * Created while the activity object is still being constructed, so it gets this activity
	 * before onCreate has run.
	 */
	PhotoTouchListener touchListener = new PhotoTouchListener(this);

	private ScrollView scrollView;

	private ImageView stepThreeIcon;

	private TextView stepThreeText;

	private ImageView stepFourIcon;

	private TextView stepFourText;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede bindViews, which reaches loadPhoto and decodes imageUrl.
		readIntentExtras();
		readScreenMetrics();
		setContentView(R.layout.activity_add_tag);
		bindViews();
		// Runs after readScreenMetrics because the animation distances use unitSize.
		createAnimations();
	}

	private void readIntentExtras() {

		imageUrl = getIntent().getStringExtra("url");
		// The key is spelled "dirction"; a sender that uses any other spelling leaves direction at
		// 0.
		direction = getIntent().getIntExtra("dirction", 0);
	}

	/**
	 * Places the panel by changing its top margin, which requires the panel's parent to be a
	 * RelativeLayout.
	 */
	private void setSliderTop(int y) {

		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) sliderLayout
				.getLayoutParams();

		layoutParams.topMargin = y;
		sliderLayout.setLayoutParams(layoutParams);

	}

	/**
	 * A width or height of zero or less leaves that dimension as it was, so callers pass 0 to
	 * change only the other one. The cast requires the view's parent to be a RelativeLayout.
	 */
	private void setViewSize(View view, int w, int h) {
		RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) view
				.getLayoutParams();
		if (w > 0) {
			layoutParams.width = w;

		}
		if (h > 0) {

			layoutParams.height = h;
		}
		view.setLayoutParams(layoutParams);
	}

	private void showPhoto(String url) {

		photoView.setImageBitmap(ImageFileUtils.decodeBitmapFromPath(url));
	}

	private void readScreenMetrics() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		margin = BaseApplication.margin;
		unitSize = BaseApplication.unitSize;
		contentWidth = (int) BaseApplication.textSize;
	}

	private void bindViews() {
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false); // set can't touch it;
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
		sliderLayout = (RelativeLayout) this.findViewById(R.id.addTag_Panel);
		photoFrame = (RelativeLayout) this
				.findViewById(R.id.self_clothmatch_photo_frame);
		headerLayout = (RelativeLayout) this
				.findViewById(R.id.self_clothmatch_header);
		footerLayout = (RelativeLayout) this
				.findViewById(R.id.self_clothmatch_footer);
		closeButton = (ImageView) this.findViewById(R.id.self_clothmatch_close);
		stepOneIcon = (ImageView) this
				.findViewById(R.id.self_clothmatch_step_one_icon);
		stepTwoIcon = (ImageView) this
				.findViewById(R.id.self_clothmatch_step_two_icon);
		stepThreeIcon = (ImageView) this
				.findViewById(R.id.self_clothmatch_step_three_icon);
		stepFourIcon = (ImageView) this
				.findViewById(R.id.self_clothmatch_step_four_icon);

		photoView = (ImageView) this.findViewById(R.id.self_clothmatch_photo);
		stepOneLayout = (LinearLayout) this.findViewById(R.id.step_one_layout);
		pickPhotoButton = (LinearLayout) this
				.findViewById(R.id.step_two_layout);

		toggleButton = (LinearLayout) this.findViewById(R.id.step_three_layout);

		uploadButton = (LinearLayout) this.findViewById(R.id.step_four_layout);
		stepOneText = (TextView) this.findViewById(R.id.step_one_text);
		stepTwoText = (TextView) this.findViewById(R.id.step_two_text);
		stepThreeText = (TextView) this.findViewById(R.id.step_three_text);
		stepFiveLayout = (LinearLayout) this
				.findViewById(R.id.step_five_layout);

		scrollView = (ScrollView) this
				.findViewById(R.id.self_clothmatch_scrollview);
		matchButton = (TextView) this
				.findViewById(R.id.self_clothmatch_match_button);
		stepFourText = (TextView) this.findViewById(R.id.step_four_text);

		layoutViews();
		// setup activity.

		closeButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		toggleButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		matchButton.setOnClickListener(this);

	}

	private void layoutViews() {

		FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) photoFrame
				.getLayoutParams();
		// The frame is 1.5 units taller than the screen. Example: 1920 + 144 + 72 = 2136 with
		// unitSize 144.
		LayoutParams.height = screenHeight + unitSize + unitSize / 2;
		photoFrame.setLayoutParams(LayoutParams);
		setViewSize(headerLayout, 0, unitSize);
		// The scroll view gets the screen height minus 2.5 units, e.g. 1920 - 288 - 72 = 1560.
		setViewSize(scrollView, 0, (screenHeight - unitSize * 2 - unitSize / 2));
		setViewSize(stepOneLayout, 0, unitSize + unitSize / 2);
		setViewSize(stepFiveLayout, 0, unitSize + unitSize / 2);
		// Starts the panel in its lower position, 1.5 units above the screen bottom (1848 in the
		// example above); toggleSlider moves it between this position and 3 units above the
		// bottom.
		setSliderTop(screenHeight - (unitSize + unitSize / 2));

		// Keeps a 3:4 width-to-height shape, e.g. 1080 wide gives 1440 high.
		setViewSize(photoView, 0, screenWidth * 4 / 3);

		// Header
		ViewHelper.setSize(closeButton, unitSize, unitSize);

		closeButton.setPadding(unitSize / 5, unitSize / 5, unitSize / 5,
				unitSize / 5);

		// The icon is 2/3 of a unit high, and its width is derived from that height by
		// ViewHelper.scale.
		setViewSize(stepOneIcon,
				(int) ViewHelper.scale(unitSize * 2 / 3, 0.47727272f),
				unitSize * 2 / 3);

		// The other step icons keep their own aspect ratio and are only capped at the same
		// 2/3-unit height.
		stepTwoIcon.setAdjustViewBounds(true);
		stepTwoIcon.setMaxHeight(unitSize * 2 / 3);

		stepThreeIcon.setAdjustViewBounds(true);
		stepThreeIcon.setMaxHeight(unitSize * 2 / 3);

		stepFourIcon.setAdjustViewBounds(true);
		stepFourIcon.setMaxHeight(unitSize * 2 / 3);

		loadPhoto();
	}

	private void createAnimations() {

		slideDownAnim = new TranslateAnimation((float) 0, (float) 0,
				(float) (unitSize + unitSize / 2), (float) 0);
		slideDownAnim.setDuration(300);

		slideUpAnim = new TranslateAnimation((float) 0, (float) 0,
				(float) (-unitSize - unitSize / 2), (float) 0);
		slideUpAnim.setDuration(300);

	}

	private void loadPhoto() {

		photoView.setImageBitmap(ImageFileUtils.decodeBitmapFromPath(imageUrl));
	}

	// 打开自助匹配
	private void openSelfMatch() {
		Intent intent = new Intent(this, SelfClothMatchActivity.class);
		// Passes the path under the same "url" key that readIntentExtras reads.
		intent.putExtra("url", imageUrl);
		startActivity(intent);
	}

	/**
	 * getTop reflects the last layout pass, so it gives the panel's current position. If the panel
	 * sits below 3 units from the screen bottom (e.g. 1848 > 1488), it moves up to that line;
	 * otherwise it goes back to 1.5 units from the bottom.
	 */
	private void toggleSlider() {
		if (sliderLayout.getTop() > screenHeight - unitSize * 3) {
			setSliderTop(screenHeight - unitSize * 3);
			sliderLayout.startAnimation(slideDownAnim);
		} else {
			setSliderTop(screenHeight - unitSize - unitSize / 2);
			sliderLayout.startAnimation(slideUpAnim);
		}
	}

	private void uploadPhoto() {

		loadingDialog.showLoading();
		// The upload runs on its own thread, so the click handler returns at once while the dialog
		// is shown.
		Thread t = new Thread(new PhotoUploadTask(this));
		t.start();

	}

	private void closePage() {
		this.finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.self_clothmatch_close:
			closePage();
			break;
		case R.id.self_clothmatch_match_button:
			openSelfMatch();
			break;
		case R.id.step_two_layout:

			// Decodes the file at imageUrl again and replaces the shown bitmap.
			showPhoto(imageUrl);

			break;
		case R.id.step_three_layout:

			toggleSlider();
			break;

		case R.id.step_four_layout:
			uploadPhoto();
			break;

		default:
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {

		// Only asks the JVM for a collection before teardown; Java gives no guarantee that one
		// runs.
		System.gc();
		super.onDestroy();

	}
}
