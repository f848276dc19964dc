/*
 * Shows a "new friends" screen: a search box built in code sits above a list that starts with two
 * fixed entries. Clicks, search actions and the WeChat opening go to helper classes that get this
 * activity. Results from those helpers come back as messages on FriendsHandler, which runs toasts,
 * list-refresh completion and invite sharing on the thread that built the activity. The screen
 * closes itself when the screen opened with request 500 returns 201.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FriendListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NewMyPageModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.WxShareHelper;

import java.lang.ref.WeakReference;
import java.util.Vector;

public class FriendClubForNewActivity extends BaseActivity {

	private int screenWidth;
	private int screenHeight;
	private int sizeUnit;
	private int margin;

	// top title part
	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView editButton;

	private LinearLayout topLayout;

	private MyListView listView;
	private FriendListAdapter adapter;

	private Vector<NewMyPageModel> models = new Vector<NewMyPageModel>();

	ClearEditText searchEdit;
	private LoadingDialog loadingDialog;
	/**
	 * Checked by openWeChat to avoid starting a second open task; it is not set anywhere in this
	 * class.
	 */
	boolean wechatOpening;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 500) {
			if (resultCode == 201) {
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Page type 0 ends the list's load-more state; any type dismisses the loading dialog.
	 */
	private void onLoadMoreDone(int pageType) {
		if (pageType == 0 && listView != null) {
			listView.onLoadComplete();
		}
		this.dismissLoading();

	}

	private void onRefreshDone(int pageType) {
		if (pageType == 0 && listView != null) {
			listView.finishRefresh();
		}
		this.dismissLoading();

	}

	FriendsHandler handler = new FriendsHandler(this);

	private void onPageLoaded(int pageType, int pageCount) {

	}

	/**
	 * Sends the text through handler so that a background task can trigger a toast, which has to
	 * be shown on a thread with a looper.
	 */
	void sendToastMessage(String info) {
		Message msg = Message.obtain();
		msg.obj = info;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		sizeUnit = BaseApplication.gridGap;
		margin = BaseApplication.spacing;

	}

	private void showToast(String toastmessage) {

		Toast toast = Toast.makeText(getApplicationContext(), toastmessage,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		initSizes();
		setContentView(R.layout.friendclubfornew_activity_layout);

		readIntent();

		initViews();

	}

	private void readIntent() {

		Intent intent = getIntent();

	}

	/**
	 * 分享带邀请码的下载邀请
	 * 
	 * @param inviteCode
	 */
	private void showInviteDialog(String inviteCode) {
		WxShareHelper.getInstance(this).shareText(
				"我最近在玩#一搭#，最火的时尚搭配APP！一起来玩吧~下载地址：http://download.example/app/download.jsp 邀请码："
						+ inviteCode + "(注册完成后，前往我的页面输入)");
	}

	/**
	 * Holds the activity weakly and ignores messages once it is gone or finishing, so pending
	 * background results cannot update a closed screen.
	 */
	static class FriendsHandler extends Handler {
		WeakReference<FriendClubForNewActivity> activityRef;

		FriendsHandler(FriendClubForNewActivity act) {
			activityRef = new WeakReference<FriendClubForNewActivity>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			FriendClubForNewActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1001032:
				activity.onPageLoaded(msg.arg1, msg.arg2);
				break;

			case 10010:
				String url = (String) msg.obj;
				activity.showInviteDialog(url);
				break;

			case 1001063:
				activity.onLoadMoreDone(msg.arg1);
				break;
			case 1001064:
				activity.onRefreshDone(msg.arg1);
				break;
			case 1001036:
				activity.dismissLoading();
				break;
			case 1001021:
				String description = (String) msg.obj;
				activity.showToast(description);
				break;
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
		editButton = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		editButton.setVisibility(View.INVISIBLE);
		titleText.setText("新的朋友");

		topLayout = (LinearLayout) findViewById(R.id.ll_top_sa_id);
		listView = (MyListView) findViewById(R.id.mlv_fcfnaid);
		listView.setBackgroundColor(Color.WHITE);
		// The cast assumes the list's parent is a RelativeLayout. The list is pushed down by two
		// size units, for the title bar and the search row, which are each sizeUnit tall; for
		// example, a 1920-pixel screen with sizeUnit 120 gives height 1680 and top margin 240.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listView
				.getLayoutParams();
		layoutParams.width = screenWidth;
		layoutParams.height = screenHeight - sizeUnit * 2;
		layoutParams.topMargin = sizeUnit * 2;
		listView.setLayoutParams(layoutParams);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		adapter = new FriendListAdapter(this);
		listView.setAdapter(adapter);
		createSearchBox();
		applyLayoutSizes();
		bindListeners();
		// Runs after the adapter is set, because it hands the entries to that adapter.
		loadDefaultItems();
	}

	private void loadDefaultItems() {
		// The entries are added only when the list is empty, so a repeat call does not add them
		// twice.
		if (models != null && models.size() == 0) {
			NewMyPageModel tempModel = null;
			tempModel = new NewMyPageModel();
			tempModel.setImageId(R.drawable.phone_constact);
			tempModel.setName("通讯录好友");
			models.add(tempModel);

			tempModel = new NewMyPageModel();
			tempModel.setImageId(R.drawable.weixin);
			tempModel.setName("邀请微信好友");
			models.add(tempModel);

			adapter.setData(models);
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new NewBackClickListener(this));
		adapter.setOnItemClickListener(new NewItemClickListener(this));
	}

	/**
	 * Builds the search field in code and adds it to topLayout. Its width is the screen minus two
	 * spacings, its height is sizeUnit minus margin, and its top margin is half a margin.
	 */
	private void createSearchBox() {

		searchEdit = new ClearEditText(this);
		final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				(int) (screenWidth - BaseApplication.spacing * 2),
				(int) (sizeUnit - margin));
		lp.topMargin = (int) (margin / 2.0f);
		lp.leftMargin = (int) (BaseApplication.spacing * 1);
		searchEdit.setLayoutParams(lp);

		searchEdit.setPadding(0, 0, 0, 0);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
		searchEdit.setTextColor(0xFF333333);
		searchEdit.setHintTextColor(0xFFE5E5E5);
		searchEdit.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.corners_bund_white_black_bg));
		searchEdit.setGravity(Gravity.CENTER);
		searchEdit.setHint("搜索一搭用户(昵称)");

		Drawable drawableLeft = getResources().getDrawable(
				R.drawable.iv_search);
		// setCompoundDrawables uses the drawable's current bounds, so the icon is sized first, to
		// a square of half sizeUnit (50 by 50 for sizeUnit 100).
		drawableLeft.setBounds(0, 0, (int) (sizeUnit / 2.0f),
				(int) (sizeUnit / 2.0f));
		searchEdit.setCompoundDrawables(drawableLeft, null, null, null);
		// Replaces the zero padding set earlier, so the text and icon are inset by margin on both
		// sides.
		searchEdit.setPadding(margin, 0, margin, 0);

		searchEdit.setSingleLine();
		// With a single line and the search IME action, the keyboard shows a search key, and
		// SearchEditorActionListener handles that key.
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		topLayout.addView(searchEdit);

		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	private void applyLayoutSizes() {

		ViewHelper.setRelativeLayoutSize(titleBar, -1, sizeUnit);
		ViewHelper
				.setRelativeSizeAndMargins(backButton, sizeUnit, sizeUnit,
						margin, 10000);
		backButton.setPadding(sizeUnit / 4, sizeUnit / 4, sizeUnit / 4,
				sizeUnit / 4);
		ViewHelper.setRelativeSizeAndMargins(editButton, sizeUnit, sizeUnit,
				10000,
				10000);
		ViewHelper
				.setRelativeMargins(editButton,
						10000,
						10000, margin,
						10000);

		ViewHelper.setRelativeSizeAndMargins(topLayout, screenWidth, sizeUnit,
				10000, sizeUnit);

	}

	/**
	 * Starts WeChatOpenTask on a new thread while wechatOpening is false; otherwise it only shows
	 * a toast saying WeChat is opening.
	 */
	final void openWeChat() {
		if (!wechatOpening) {
			new Thread(new WeChatOpenTask(FriendClubForNewActivity.this)).start();
		} else {
			sendToastMessage("正在打开微信中");
		}
	}

}
