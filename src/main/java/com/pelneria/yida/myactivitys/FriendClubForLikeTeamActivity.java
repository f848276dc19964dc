/*
 * Shows a single pull-to-refresh list of discussion entries under a fixed title bar. Pages load on
 * background threads and the results are applied on the main thread. loadData clears the shared
 * pageData buffer and starts a LikeTeamLoadTask thread. parseResponse turns a JSON reply into
 * models, keeps those at or past the requested start offset in pageData, and posts a message so
 * LikeTeamHandler can call refreshList to copy pageData into dataList and the adapter, or show
 * toasts and end refresh states. applyToTeam starts a LikeTeamApplyTask thread unless the same
 * value was just requested.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.DiscussionListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.DiscussionInfoModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

public class FriendClubForLikeTeamActivity extends BaseActivity {

	MyListView listView;

	// data
	Vector<DiscussionInfoModel> dataList = new Vector<DiscussionInfoModel>();
	private DiscussionListAdapter adapter;

	/**
	 * Rows per server page; parseResponse multiplies it by the page index to get the absolute
	 * offset of each returned row.
	 */
	static int pageSize = 20;
	/**
	 * Checked by loadData so a new load is skipped while this flag is set.
	 */
	boolean loading;

	// layout
	private int screenWidth;
	private int screenHeight;
	private int titleBarHeight;
	private int gap;

	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleView;// 标题
	private TextView editView;
	private LoadingDialog loadingDialog;

	/**
	 * Copies the screen metrics cached in BaseApplication; onCreate calls it before initViews
	 * because the list and title bar sizes are computed from these values.
	 */
	private void initScreenSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		titleBarHeight = BaseApplication.titleBarHeight;
		gap = BaseApplication.gap;
	}

	/**
	 * Does nothing while loading is set; otherwise empties pageData before the task thread starts,
	 * so the next parse result does not carry rows from an earlier page.
	 */
	void loadData(final boolean refresh) {
		if(loading){
			return;
		}
		pageData.clear();
		(new Thread(new LikeTeamLoadTask(this, refresh))).start();
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initScreenSizes();
		setContentView(R.layout.friendclubforliketeam_activity_layout);
		readIntent();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void startRefresh() {
		listView.startRefreshing();
	}

	/**
	 * Binds the title bar, sizes the list to fill the screen below it, attaches the adapter, then
	 * attaches listeners before startRefresh so the refresh listener is already in place when the
	 * first refresh starts.
	 */
	private void initViews() {
		// top bar
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleView = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
		editView = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
		ViewHelper.setTextSizeValue(titleView, BaseApplication.titleTextSize);
		editView.setVisibility(View.INVISIBLE);
		titleView.setText("感兴趣的小组");
		// main content
		listView = (MyListView) findViewById(R.id.mlv_fcfltaid);
		listView.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView
				.getLayoutParams();
		lp.width = screenWidth;
		// For example, a 1920 px screen with a 150 px title bar gives a 1770 px tall list placed
		// 150 px down.
		lp.height = screenHeight - titleBarHeight;
		lp.topMargin = titleBarHeight;
		listView.setLayoutParams(lp);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		adapter = new DiscussionListAdapter(this);
		listView.setAdapter(adapter);
		layoutViews();
		setListeners();
		startRefresh();
	}

	/**
	 * Each listener object receives this activity: back taps go to LikeTeamCloseListener, list
	 * refresh events to LikeTeamScrollListener and adapter item taps to LikeTeamItemClickListener.
	 */
	private void setListeners() {
		backButton.setOnClickListener(new LikeTeamCloseListener(this));
		listView.setOnRefreshListener(new LikeTeamScrollListener(this));
		adapter.setListener(new LikeTeamItemClickListener(this));
	}

	private void layoutViews() {
		ViewHelper.setRelativeLayoutSize(titleBar,
				ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
		ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight,
				titleBarHeight, gap, 10000);
		// A quarter of the bar height on every side shrinks the icon inside its square touch area,
		// e.g. a 120 px bar leaves a 60 px icon region.
		backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4,
				titleBarHeight / 4, titleBarHeight / 4);
		ViewHelper.setRelativeSizeAndMargins(editView, titleBarHeight,
				titleBarHeight, 10000, 10000);
		ViewHelper.setRelativeMargins(editView, 10000,
				10000, gap, 10000);
	}

	private void readIntent() {
		Intent intent = getIntent();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes this screen only when a child started with request code 500 returns result code
		// 201; every result still reaches the superclass.
		if (requestCode == 500 && resultCode == 201) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	void showToast(String tip) {
		Toast toast = Toast.makeText(getApplicationContext(), tip,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private Vector<DiscussionInfoModel> pageData=new Vector<DiscussionInfoModel>();

	/**
	 * Converts a server reply into models and queues them for display. Row i sits at offset
	 * pageIndex * pageSize + i and is kept only when that offset is at least from: with pageIndex
	 * 1 and from 25, offsets run 20..39 and the last 15 rows of a full page go to pageData. A from
	 * of -1 keeps every row. Returns true only when at least one row was parsed; an empty reply, a
	 * missing list array (which also queues a toast), an empty page or any exception gives false.
	 */
	final boolean parseResponse(String res, final int pageIndex, final int from) {
		if (!TextUtils.isEmpty(res)) {
			try {
				String list = JsonParser.extractListArray(res);
				if (TextUtils.isEmpty(list)) {
					sendToastMessage("数据加载失败");
					return false;
				} else {
					List<DiscussionInfoModel> parseArray = JSON.parseArray(list,
							DiscussionInfoModel.class);
					if (parseArray.size() > 0) {
						int total = pageIndex * pageSize;
						for (int index = 0; index < parseArray.size(); ++index) {
							int offset = total + index;
							DiscussionInfoModel model = parseArray.get(index);
							// Null entries are replaced with empty models so positions still line
							// up with offsets.
							if (model == null) {
								model = new DiscussionInfoModel();
							}
							if (offset >= from) {
								pageData.add(model);
							}
						}
						// Posting moves the list update onto the main thread; arg1 0 selects the
						// only list and arg2 carries from so refreshList can choose between
						// replace and append.
						Message message = Message.obtain();
						message.arg1 = 0;
						message.arg2 = from;
						message.what = 1001032;
						handler.sendMessage(message);
						return true;
					} else if (pageIndex == 0) {
						Message message = Message.obtain();
						message.arg1 = 0;
						message.arg2 = from;
						message.what = 1001032;
						handler.sendMessage(message);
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
	 * A from of -1 replaces dataList with pageData; any other from appends only when it equals the
	 * current row count, so a page computed for an older list length is dropped instead of
	 * duplicating or skipping rows. Only list index 0 is handled.
	 */
	private void refreshList(int tab, int from) {
		if (tab == 0) {
			if (from == -1) {
				dataList.clear();
				dataList.addAll(pageData);
				adapter.setData(dataList);
			} else {
				if (from == dataList.size()) {
					dataList.addAll(pageData);
					adapter.setData(dataList);
				}
			}
		} 
	}

	/**
	 * Ends the list's pull-to-refresh state and closes the loading dialog if it is showing;
	 * stopLoadMore does the same for the load-more state.
	 */
	private void stopRefresh(int tab) {

		if (tab == 0) {
			if (listView != null) {
				listView.finishRefresh();
			}
		} 
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	private void dismissLoading() {

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void stopLoadMore(int tab) {
		if (tab == 0) {
			if (listView != null) {
				listView.onLoadComplete();
			}
		} 
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Holds the activity only through a WeakReference so queued messages do not keep a destroyed
	 * activity alive, and drops messages once the activity is gone or finishing. The what code
	 * selects list update, toast, load-more end, refresh end or dialog dismissal, with arg1 as the
	 * list index.
	 */
	static class LikeTeamHandler extends Handler {

		WeakReference<FriendClubForLikeTeamActivity> activityRef;

		LikeTeamHandler(FriendClubForLikeTeamActivity activity) {
			activityRef = new WeakReference<FriendClubForLikeTeamActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message m) {
			FriendClubForLikeTeamActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (m.what) {
			case 1001032:
				activity.refreshList(m.arg1, m.arg2);
				break;
			case 1001021:
				activity.showToast((String) m.obj);
				break;
			case 1001064: 
				activity.stopLoadMore(m.arg1);
				break;
			case 1001063:  
				activity.stopRefresh(m.arg1);
				break;

			case 1001036: 
				activity.dismissLoading();
				break;

			}
		}
	}

	/**
	 * Built while the activity is constructed on the main thread, so the default Handler
	 * constructor binds it to the main Looper and handleMessage may touch views.
	 */
	LikeTeamHandler handler = new LikeTeamHandler(this);

	/**
	 * Lets worker threads show a toast by routing the text through the handler to showToast on the
	 * main thread.
	 */
	void sendToastMessage(String text) {
		Message msg = Message.obtain();
		msg.obj = text;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	/**
	 * Last value passed to applyToTeam that started an apply task.
	 */
	String lastRequest;

	/**
	 * A value that ViewHelper.isEqualNonEmpty matches to lastRequest only shows a toast, so
	 * repeating the same request does not start a second LikeTeamApplyTask thread.
	 */
	final void applyToTeam(String like) {
		if (ViewHelper.isEqualNonEmpty(like, lastRequest)) {
			sendToastMessage("正在申请中");
		}else{
			lastRequest=like;
			(new Thread(new LikeTeamApplyTask(FriendClubForLikeTeamActivity.this,like))).start();
		}
	}
}
