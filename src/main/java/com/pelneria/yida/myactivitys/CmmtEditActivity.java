/*
 * Screen for writing a comment on the item given in the intent's "id" extra. It shows the user's
 * avatar, nickname and current time above a text box, with a submit bar below. Submitting requires
 * non-empty text and, unless sending is true, starts a CmmtEditRunnable on a new thread.
 * EditHandler then, on the main thread, finishes with result 200, hides the loading dialog or
 * shows a send-failure toast. The 200 result is the value CmmtDetailActivity checks for its
 * request 106 before it reloads.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CmmtEditActivity extends BaseActivity implements View.OnClickListener {
	private int titleHeight;
	private int bottomHeight;
	private int titleTextWidth;
	private int screenWidth;
	private int screenHeight;
	private int baseSize;
	private int margin;
	private int contentWidth;
	private int inputHeight;



	private RelativeLayout titleLayout;
	private ImageView backButton;
	private TextView titleView;
	private ImageView shareButton;

	private RelativeLayout userInfoLayout;
	private ImageView avatarView;
	private TextView timeView;
	private TextView nameView;

	EditText contentInput;

	private TextView submitText;

	String targetId;

	private String title;

	private String flag;
	/**
	 * While true, submitComment starts no new send thread.
	 */
	boolean sending;

	/**
	 * Built in initViews so that a touch outside cannot cancel it; handler message 1001036
	 * dismisses it.
	 */
	private LoadingDialog2 loadingDialog;

	EditHandler handler = new EditHandler(this);

    static class EditHandler extends Handler{
        WeakReference<CmmtEditActivity> activityRef;

        EditHandler(final CmmtEditActivity activity){
            activityRef = new WeakReference<CmmtEditActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final CmmtEditActivity activity = activityRef.get();
            // Messages that arrive after the activity is gone or while it is finishing are
            // dropped.
            if(activity != null && !activity.isFinishing()){
                switch(msg.what){
                    case 1001012:{
                        // 1001012 closes the editor with result 200. 90009000 only shows a toast
                        // and leaves the editor open with its text.
                        activity.finishWithResult();
                    }
                    break;
                    case 1001036:{
                        activity.dismissDialog();
                    }
                    break;
                    case 90009000: {
                        MsgUtils.showToastMessage("发送失败", activity, 9);
                    }
                    break;
                }
            }
        }
    }

	private BitmapUtils bitmapUtils;

	private void applyTextSize(TextView view) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
	}

    /**
     * Always returns 200 with the original intent, with no check on what was sent.
     */
    private void finishWithResult(){
        setResult(200, getIntent());
        closePage();

    }

    private void dismissDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

	private void readIntentExtras() {
		title = getIntent().getStringExtra("title");
		flag = getIntent().getStringExtra("flag");
		targetId = getIntent().getStringExtra("id");
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		baseSize = BaseApplication.gridGap;
		margin = BaseApplication.spacing;

		titleHeight = baseSize;
		bottomHeight = BaseApplication.listGap;
		titleTextWidth = screenWidth - titleHeight * 2 - margin * 4;
		contentWidth = screenWidth - margin * 2;
		// The input takes half the height left after two baseSize rows, the bottom bar and two
		// margins. Example: height 1920, gridGap 120, listGap 140 and spacing 20 give (1920 - 240
		// - 140 - 40) / 2 = 750.
		inputHeight = (screenHeight - baseSize * 2 - bottomHeight - margin * 2) / 2;
		// Must be set before initViews, which uses it to load the avatar.
		bitmapUtils = BitmapHelp.getBitmapUtils(this);
	}

	private void initViews() {
		loadingDialog = new LoadingDialog2(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_cmmte_id);
		backButton = (ImageView) findViewById(R.id.iv_back_cmmte_id);
		titleView = (TextView) findViewById(R.id.tv_title_cmmte_id);
		shareButton = (ImageView) findViewById(R.id.iv_share_cmmte_id);
		// INVISIBLE rather than GONE, so the button still takes its place in the title bar.
		shareButton.setVisibility(View.INVISIBLE);
		
		userInfoLayout = (RelativeLayout) findViewById(R.id.rl_userinfo_cmmte_id);
		avatarView = (ImageView) findViewById(R.id.iv_userinfo_cmmte_id);
		timeView = (TextView) findViewById(R.id.tv_time_cmmte_id);
		nameView = (TextView) findViewById(R.id.tv_name_cmmte_id);

		contentInput = (EditText) findViewById(R.id.et_cmmte_id);
		submitText = (TextView) findViewById(R.id.tv_submit_cmmte_id);

		layoutViews();
		backButton.setOnClickListener(this);
		submitText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		String url = configHelper.getHeadUrl();
		if(!TextUtils.isEmpty(url)){
			// Appends a size suffix taken from the avatar's width; with baseSize 120 this gives
			// "@85w_1x.png", which matches the 85 px set in layoutViews.
			url += "@" + (baseSize * 5 / 7) + "w_1x.png";
			bitmapUtils.display(avatarView, url);
		}
		
		String name = configHelper.getNickname();
		if(!TextUtils.isEmpty(name)){
			nameView.setText(name);
		}
		
		// Shows the time the editor was opened as HH:mm, not the time the comment is sent.
		String time = currentTime();
		if(!TextUtils.isEmpty(time)){
			timeView.setText(time);
		}
		
	}

	private void layoutViews() {
		ViewHelper.setLinearLayoutSize(titleLayout, screenWidth, titleHeight);
		ViewHelper.setRelativeLayoutSize(backButton, baseSize, baseSize);
		backButton.setPadding(baseSize / 5, baseSize / 5, baseSize / 5, baseSize / 5);
		ViewHelper.setRelativeSizeAndMargins(backButton, titleHeight, titleHeight, margin, 10000);
		ViewHelper.setRelativeLayoutSize(shareButton, titleHeight, titleHeight);

		ViewHelper.setRelativeMargins(shareButton, 10000, 10000, margin, 10000);
		ViewHelper.setRelativeLayoutSize(titleView, titleTextWidth, titleHeight);
		
		ViewHelper.setLinearSizeAndMargins(userInfoLayout, contentWidth, baseSize, 10000, margin);
		// The avatar is a square 5/7 of baseSize with baseSize/7 margins; for example, 85 px with
		// 17 px margins when baseSize is 120.
		ViewHelper.setRelativeLayoutSize(avatarView, baseSize * 5 / 7, baseSize * 5 / 7);
		ViewHelper.setRelativeMargins(avatarView, baseSize / 7, baseSize / 7, baseSize / 7, 10000);
		ViewHelper.setRelativeLayoutSize(timeView, -1, baseSize / 2);
		ViewHelper.setRelativeLayoutSize(nameView, -1, baseSize / 2);
		ViewHelper.setLinearSizeAndMargins(contentInput, contentWidth, inputHeight, 10000, margin);
		contentInput.setPadding(baseSize / 7, baseSize / 7, baseSize / 7, baseSize / 7);
		// The submit bar gets a top margin equal to inputHeight, for example 750 px in the case
		// worked above.
		ViewHelper.setLinearSizeAndMargins(submitText, screenWidth, bottomHeight, 10000, inputHeight);
		
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetY);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		contentInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		titleView.setText(title);
		applyTextSize(submitText);
	}

	private void submitComment() {

		if (!sending) {
			new Thread(new CmmtEditRunnable(this)).start();
		}
	}

	private void checkAndSubmit() {
		// Only zero-length text is rejected here; any other text, including spaces only, is sent.
		if (!TextUtils.isEmpty(contentInput.getText()
				.toString())) {
			submitComment();
		} else {
			MsgUtils.showToastMessage("你什么都没留下呢", this,
					9);
		}
	}


	private void closePage() {
		finish();
	}

	public String currentTime() {
		// A new formatter is created on each call and uses the device's default locale and time
		// zone.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String time = format.format(curDate);

		return time;
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.iv_back_cmmte_id:{
			    closePage();
			}
			break;
			// The share button leads to the same check-and-submit path as the submit bar.
			case R.id.iv_share_cmmte_id:
			case R.id.tv_submit_cmmte_id:{
				checkAndSubmit();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras and sizes must be ready before initViews, because layout reads the sizes and the
		// title.
		readIntentExtras();
		initSizes();
		setContentView(R.layout.cmmt_edit_layout);
		initViews();
	}
}
