/*
 * Shows a menu screen for one discussion, whose id comes from the launching intent as "disId", and
 * loads that discussion's details and a friend list in the background. Background tasks report
 * back by posting messages to MenuHandler, which runs the matching method on the thread that built
 * the activity. Page results build up in loadedFriends and are then merged into friends, whose
 * size is shown in newFlag. Back key presses and the "group" label end the screen, returning
 * result 202 and the current group text. Menu rows forward clicks to listener classes that get
 * this activity.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.RongUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FriendClubForMenuActivity extends BaseActivity {

	private int screenWidth;
	private int screenHeight;
	/**
	 * Basic size step from BaseApplication.gridGap; the title bar, back button and scroll view
	 * offset are all sized from it.
	 */
	private int sizeUnit;
	private int margin;

	// top title part
	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView editButton;

	private ScrollView scrollView;

	// all
	private LinearLayout allLayout;
	private TextView allName;
	TextView allFlag;

	// new friends
	private LinearLayout newLayout;
	private TextView newName;
	TextView newFlag;

	// group name
	private LinearLayout groupLayout;
	private TextView groupName;
	TextView groupFlag;

	private LinearLayout backLayout;
	private TextView backName;
	private TextView backFlag;

	private LoadingDialog loadingDialog;

	/**
	 * Friends shown so far; it is only changed on the handler's thread, in applyPageResult.
	 */
	Vector<AttAndFansModel> friends = new Vector<AttAndFansModel>();
	/**
	 * Staging list filled by fetchPage on a worker thread and cleared by loadFriends before each
	 * new load.
	 */
	private Vector<AttAndFansModel> loadedFriends = new Vector<AttAndFansModel>();
	/**
	 * Number of items per page; fetchPage uses it to turn a page number into the absolute index of
	 * its first item.
	 */
	static int pageSize = 20;
	boolean loading;
	String disId;
	List<String> memberIds = new ArrayList<String>();

	private void onRequestFailed(int errorCode) {
		dismissLoading();
	}

	/**
	 * 读取传来的参数
	 */
	private void readDisId() {
		Intent intent = getIntent();
		if (null != intent) {
			disId = intent.getStringExtra("disId");
		}
	}

	private MenuHandler handler = new MenuHandler(this);

	// called when load page is done
	private void applyPageResult(int pageType, int maxPage) {
		// Only page type 0 is merged; any other type leaves friends and the label as they are.
		if (pageType == 0) {
			if (maxPage == -1) {
				// maxPage == -1 时，用 loadedFriends 的内容替换 friends
				friends.clear();
				friends.addAll(loadedFriends);
			} else if (maxPage == friends.size()) {
				// 否则将loaded的内容追加到尾部
				friends.addAll(loadedFriends);
			}
			updateCountLabel();
		}
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void onRefreshDone(int pageType) {
		this.dismissLoading();

	}

	/**
	 * Runs FetchPageTask on its own thread, so the request never blocks the UI thread; its results
	 * come back through handler.
	 */
	void startRequestThread(int page, String urlstring,
			String requestContent) {
		FetchPageTask task = new FetchPageTask(this, urlstring, page,
				requestContent);
		new Thread(task).start();
	}

	/**
	 * Parses the text given as requestUrl and stages only the items whose absolute index is at or
	 * beyond maxPage. For example, with page 1 the first index is 20, and with maxPage 25 items 5
	 * and later are staged; maxPage -1 stages every item. Returns true only when the page held
	 * items.
	 */
	boolean fetchPage(String requestUrl, int pageCntIdx, int maxPage) {
		if (!TextUtils.isEmpty(requestUrl)) {
			try {
				List<AttAndFansModel> tempmodels = JsonParser
						.parseAttAndFansList(requestUrl);
				if (tempmodels.size() > 0) {
					int idx = pageCntIdx * pageSize;
					AttAndFansModel model = null;
					for (int i = 0; i < tempmodels.size(); i++) {
						int curidx = idx + i;
						model = tempmodels.get(i);
						// Null entries are replaced by empty models so that the index-to-position
						// mapping stays aligned.
						if (model == null) {
							model = new AttAndFansModel();
						}
						if (curidx >= maxPage) {
							loadedFriends.add(model);
						}
					}

					// Posts the result instead of touching friends or views here, because this
					// runs on a worker thread.
					Message msg = Message.obtain();
					msg.arg1 = 0;
					msg.arg2 = maxPage;
					msg.what = 1111;
					handler.sendMessage(msg);

					return true;

				} else {
					// An empty first page is still reported, so a full reload with maxPage -1 can
					// clear friends to empty; empty later pages post nothing.
					if (pageCntIdx == 0) {
						Message msg = Message.obtain();
						msg.arg1 = 0;
						msg.arg2 = maxPage;
						msg.what = 1111;
						handler.sendMessage(msg);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Holds the activity only weakly, so queued messages do not keep a closed screen in memory,
	 * and it drops messages once the activity is gone or finishing.
	 */
	static class MenuHandler extends Handler {
		WeakReference<FriendClubForMenuActivity> activityRef;

		MenuHandler(FriendClubForMenuActivity act) {
			activityRef = new WeakReference<FriendClubForMenuActivity>(act);
		}

		@Override
		public void handleMessage(Message msg) {
			FriendClubForMenuActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1111:
			case 1001032:
				activity.applyPageResult(msg.arg1, msg.arg2);
				break;
			case 1001064:
				activity.onRefreshDone(msg.arg1);
				break;
			case 1001063:
				activity.onRequestFailed(msg.arg1);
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

	/**
	 * Shows the toast on the handler's thread, so worker threads can call this.
	 */
	void sendToastMessage(String info) {
		Message msg = Message.obtain();
		msg.obj = info;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	/**
	 * The staging list is cleared before the thread starts so that results from an earlier load
	 * are not merged again.
	 */
	private void loadFriends(boolean fromBegin) {
		if (!loading) {
			loadedFriends.clear();
			Thread loadThread = new Thread(new LoadFriendsTask(this, fromBegin));
			loadThread.start();
		}
	}

	private void initSizes() {
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		sizeUnit = BaseApplication.gridGap;
		margin = BaseApplication.spacing;

	}

	void showToast(String toastmessage) {

		Toast toast = Toast.makeText(getApplicationContext(), toastmessage,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 701 reloads the discussion with type 1, and only when the result code is 200;
		// 702 reloads it with type 0; 703 also restarts the friend load from the beginning.
		if (requestCode == 701) {
			if (resultCode == 200) {
				loadDiscussion(1);
			}
		} else if (requestCode == 702) {
			loadDiscussion(0);
		} else if (requestCode == 703) {
			loadDiscussion(0);
			loadFriends(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the launching intent, plus the group label text as "nDisName" when that text is not
	 * empty, so the caller can pick up a changed name.
	 */
	final void finishWithResult(int resultCode) {
		Intent intent = getIntent();
		if (groupFlag != null) {
			String disName = groupFlag.getText().toString();
			if (!TextUtils.isEmpty(disName)) {
				intent.putExtra("nDisName", disName);
			}
		}
		setResult(resultCode, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		initSizes();
		setContentView(R.layout.friendclubformenu_activity_layout);

		readDisId();

		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back sets result 202 and finishes; false is still returned for every key.
			finishWithResult(202);
		}
		return false;
	}

	/**
	 * Asks the RongIM client for the discussion asynchronously, and DiscussionCallback receives
	 * the result along with type. Without an IM instance or a disId, the all label is cleared
	 * instead, and errors are only logged.
	 */
	private void loadDiscussion(int type) {
		try {
			if (RongIM.getInstance() != null && !TextUtils.isEmpty(disId)) {
				RongIM.getInstance()
						.getRongIMClient()
						.getDiscussion(disId,
								new DiscussionCallback(FriendClubForMenuActivity.this, type));
			} else {
				allFlag.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Looks up every view before applyLayoutSizes, bindClickListeners and loadDiscussion, because
	 * all three dereference these fields.
	 */
	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
		editButton = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);

		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		editButton.setVisibility(View.INVISIBLE);
		titleText.setText("菜单");

		scrollView = (ScrollView) findViewById(R.id.sv_fcfmaid);

		allLayout = (LinearLayout) findViewById(R.id.ll_all_fcfmaid);
		allName = (TextView) findViewById(R.id.tv_name_all_fcfmaid);
		allFlag = (TextView) findViewById(R.id.tv_flag_all_fcfmaid);

		newLayout = (LinearLayout) findViewById(R.id.ll_new_fcfmaid);
		newName = (TextView) findViewById(R.id.tv_name_new_fcfmaid);
		newFlag = (TextView) findViewById(R.id.tv_flag_new_fcfmaid);

		groupLayout = (LinearLayout) findViewById(R.id.ll_zu_fcfmaid);
		groupName = (TextView) findViewById(R.id.tv_name_zu_fcfmaid);
		groupFlag = (TextView) findViewById(R.id.tv_flag_zu_fcfmaid);

		backLayout = (LinearLayout) findViewById(R.id.ll_back_fcfmaid);
		backName = (TextView) findViewById(R.id.tv_name_back_fcfmaid);
		backFlag = (TextView) findViewById(R.id.tv_flag_back_fcfmaid);

		ViewHelper.setTextSizeValue(allName, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(newName, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(groupName, BaseApplication.offsetX);
		ViewHelper.setTextSizeValue(backName, BaseApplication.offsetX);

		ViewHelper.setTextSizeValue(allFlag, BaseApplication.scaleY);
		ViewHelper.setTextSizeValue(newFlag, BaseApplication.scaleY);
		ViewHelper.setTextSizeValue(groupFlag, BaseApplication.scaleY);
		ViewHelper.setTextSizeValue(backFlag, BaseApplication.scaleY);

		applyLayoutSizes();
		bindClickListeners();

		loadDiscussion(0);
		refreshFriends();
	}

	private void refreshFriends() {
		loadFriends(true);
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(new MenuFirstClickListener(this));

		allLayout.setOnClickListener(new MenuRequestClickListener(this));

		newLayout.setOnClickListener(new MenuEmptyCheckClickListener(this));

		groupLayout.setOnClickListener(new MenuSendClickListener(this));

		backLayout.setOnClickListener(new MenuRefreshClickListener(this));

	}

	/**
	 * Passes disId and a MenuOperationCallback bound to this activity to
	 * RongUtils.leaveDiscussion.
	 */
	final void requestMembers() {
		RongUtils.leaveDiscussion(disId, new MenuOperationCallback(
				FriendClubForMenuActivity.this));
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
		ViewHelper.setRelativeSizeAndMargins(scrollView,
				RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight
						- sizeUnit, 10000,
				sizeUnit);

	}

	private void updateCountLabel() {
		// For example, 3 friends shows "(3)", and an empty list shows nothing.
		if (friends != null && friends.size() > 0) {
			newFlag.setText("(" + friends.size() + ")");
		} else {
			newFlag.setText("");
		}
	}

}
