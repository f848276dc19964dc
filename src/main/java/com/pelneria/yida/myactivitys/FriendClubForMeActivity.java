/*
 * Shows the user's relationships in three swipeable tabs: attention (0), fans (1) and search (2).
 * Each tab has its own MyListView, adapter, displayed Vector, pending Vector and loading flag. The
 * ViewPager pages are added in that order, so page index, tab index and the arg1 of handler
 * messages all name the same list. Loads run on task threads; parseAttention, parseFans and
 * parseSearch fill the matching pending buffer and post a message, and MeHandler applies it on the
 * main thread through refreshList, which replaces or appends the displayed data. The intent's type
 * value is read before the views are built and is passed to every adapter.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AttAndFansAdapter;
import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.adapters.ViewPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FriendClubForMeActivity extends BaseActivity {

	private LoadingDialog loadingDialog;

	/**
	 * Value of the intent extra "type", 0 when absent; 1 shows the confirm button in the title
	 * bar, and every list adapter receives it.
	 */
	private int fromType;

	MyListView searchList;
	AttAndFansAdapter searchAdapter;

	/**
	 * Rows per server page; each parse method multiplies it by the page index to get absolute row
	 * offsets.
	 */
	static int pageSize = 20;
	/**
	 * One flag per tab; refreshTab and the load methods skip work for a tab whose flag is set.
	 */
	boolean attLoading, fansLoading, searchLoading;

	// search
	String searchKeyword, lastSearchKeyword;

	// layout
	private int screenWidth;
	private int screenHeight;
	private int titleBarHeight;
	private int gap;

	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleView;// 标题
	private TextView editView;
	private LinearLayout tabBar;// 关注 粉丝 搜索
	private TextView attTab;// 关注
	private TextView fansTab;// 粉丝
	private TextView searchTab;// 搜索
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	/**
	 * Views handed to the ViewPager; their order (attention list, fans list, search panel) must
	 * stay aligned with tab indexes 0, 1 and 2.
	 */
	private List<View> pages;

	// pages content
	MyListView attList; // 关注
	private AttAndFansAdapter2 attAdapter;
	Vector<AttAndFansModel> attData = new Vector<AttAndFansModel>();
	/**
	 * Each pending buffer is cleared before a load, filled by the matching parse method and copied
	 * into the displayed Vector by refreshList.
	 */
	private Vector<AttAndFansModel> attPending = new Vector<AttAndFansModel>();

	MyListView fansList;
	AttAndFansAdapter fansAdapter;
	Vector<AttAndFansModel> fansData = new Vector<AttAndFansModel>();
	private Vector<AttAndFansModel> fansPending = new Vector<AttAndFansModel>();

	private LinearLayout searchPanel;
	ClearEditText searchInput;
	Vector<AttAndFansModel> searchData = new Vector<AttAndFansModel>();
	private Vector<AttAndFansModel> searchPending = new Vector<AttAndFansModel>();

	private void initScreenSizes() {
		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;
		titleBarHeight = BaseApplication.titleBarHeight;
		gap = BaseApplication.gap;
	}

	/**
	 * Scrolls the chosen tab's list to the top and starts its refresh unless that tab is already
	 * loading. The search tab refreshes only after a search refresh has stored a keyword, because
	 * lastSearchKeyword stays null until then.
	 */
	private void refreshTab(int tab) {
		if (tab == 0) {
			if (!attLoading) {
				attList.setSelection(0);
				attList.startRefreshing();
			}
		} else if (tab == 1) {
			if (!fansLoading) {
				fansList.setSelection(0);
				fansList.startRefreshing();
			}
		} else if (tab == 2) {
			if (!searchLoading && !TextUtils.isEmpty(lastSearchKeyword)) {
				searchList.setSelection(0);
				searchList.startRefreshing();
			}
		}
	}

	/**
	 * Starts an AttentionRequestTask thread for the given content without checking or setting any
	 * loading flag.
	 */
	void searchUsers(String content) {
		(new Thread(new AttentionRequestTask(this, content))).start();

	}

	/**
	 * Skipped while attLoading is set; otherwise clears attPending first so the next
	 * parseAttention result holds only the newly requested page.
	 */
	void loadAttention(boolean refresh) {

		if (attLoading) {
			return;
		} else {
			attPending.clear();
			(new Thread(new ForMeLoadTask(this, refresh))).start();
		}
	}

	void loadFans(boolean refresh) {
		if (fansLoading) {
			return;
		} else {
			fansPending.clear();
			(new Thread(new ForMeSecondLoadTask(this, refresh))).start();
		}
	}

	/**
	 * Only a refresh copies searchKeyword into lastSearchKeyword; a load-more call leaves the
	 * remembered keyword as it was.
	 */
	void loadSearch(boolean refresh) {
		if (searchLoading) {
			return;
		} else {
			if (refresh) {
				lastSearchKeyword = searchKeyword;
			}
			searchPending.clear();
			(new Thread(new ForMeSearchTask(this, refresh))).start();
		}
	}

	/**
	 * Order matters: screen sizes must be read before initViews sizes the search field, and
	 * readIntent must set fromType before initViews picks the title button and builds the
	 * adapters.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initScreenSizes();
		setContentView(R.layout.friendclubforme_activity_layout);
		readIntent();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Starts the attention and fans lists refreshing at startup; the search list waits for a
	 * keyword.
	 */
	private void refreshLists() {
		attList.startRefreshing();
		fansList.startRefreshing();
	}

	private void initViews() {
		// top bar
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleView = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
		editView = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
		ViewHelper.setTextSizeValue(titleView, BaseApplication.titleTextSize);
		ViewHelper.setTextSizeValue(editView, BaseApplication.titleTextSize);
		// Type 1 shows a confirm button in the accent color; 0 and any other value hide it, and
		// INVISIBLE keeps its space in the title bar.
		if (fromType == 0) {
			editView.setVisibility(View.INVISIBLE);
		} else if (fromType == 1) {
			editView.setTextColor(0xff64c8c8);
			editView.setVisibility(View.VISIBLE);
			editView.setText("确定");
		} else {
			editView.setVisibility(View.INVISIBLE);
		}
		titleView.setText("我的好友");

		// tab bar
		tabBar = (LinearLayout) findViewById(R.id.ll_bar_fcfmaid);// 关注 粉丝 搜索
		attTab = (TextView) findViewById(R.id.tv_att_fcfmaid);// 关注
		fansTab = (TextView) findViewById(R.id.tv_fans_fcfmaid);// 粉丝
		searchTab = (TextView) findViewById(R.id.tv_sousuo_fcfmaid);// 搜索

		// viewpager
		viewPager = (ViewPager) findViewById(R.id.vp_concent_fcfmaid);
		viewPager.setBackgroundColor(Color.WHITE);
		pagerAdapter = new ViewPagerAdapter();
		pages = new ArrayList<View>();
		// pages
		// attention list

		attList = new MyListView(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Each page list sits twice gap below the tab bar, e.g. 40 px with a 20 px gap.
		lp.topMargin = gap * 2;
		attList.setLayoutParams(lp);
		attList.setDivider(null);
		attList.setDividerHeight(0);
		attAdapter = new AttAndFansAdapter2(this, fromType);
		attList.setAdapter(attAdapter);
		pages.add(attList);

		// fanslist
		fansList = new MyListView(this);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp2.topMargin = gap * 2;
		fansList.setLayoutParams(lp2);
		fansList.setDivider(null);
		fansList.setDividerHeight(0);
		fansAdapter = new AttAndFansAdapter(this, fromType);
		fansList.setAdapter(fansAdapter);
		pages.add(fansList);

		// searchlist
		initSearchPanel();

		// All three pages exist before the adapter is set; page 0 is selected and updateTabs(0)
		// highlights the matching tab, then listeners are attached before refreshLists starts the
		// first loads.
		pagerAdapter.setViews(pages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		updateTabs(0);
		layoutViews();
		setListeners();
		refreshLists();

	}

	/**
	 * Builds the third page, a vertical LinearLayout holding a one-line search field with a result
	 * list beneath it, and appends it last so it sits at index 2. The field spans the screen minus
	 * one gap on each side and is one gap shorter than the title bar, e.g. 1080 px width, 40 px
	 * gap and a 150 px bar give 1000 by 110 px.
	 */
	private void initSearchPanel() {
		searchPanel = new LinearLayout(this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, // 设置宽
				RelativeLayout.LayoutParams.MATCH_PARENT);// 高
		searchPanel.setLayoutParams(lp);
		searchPanel.setOrientation(LinearLayout.VERTICAL);

		searchInput = new ClearEditText(this);
		LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
				screenWidth - BaseApplication.gap * 2, titleBarHeight - gap); // 设置宽高参数
		wlp.topMargin = gap / 2;
		wlp.leftMargin = BaseApplication.gap * 1;
		searchInput.setLayoutParams(wlp);
		searchInput.setPadding(0, 0, 0, 0);
		searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				BaseApplication.textSize);
		searchInput.setTextColor(0xff333333);
		searchInput.setHintTextColor(0xffe5e5e5);
		searchInput.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.corners_bund_white_black_bg));
		searchInput.setGravity(Gravity.CENTER);
		searchInput.setHint("搜索一搭用户(昵称)");

		Drawable nav_up = getResources().getDrawable(R.drawable.iv_search);
		// 这一步必须要做,否则不会显示.
		nav_up.setBounds(0, 0, titleBarHeight / 2, titleBarHeight / 2);
		searchInput.setCompoundDrawables(nav_up, null, null, null);

		// Replaces the zero padding set above, leaving gap px on the left and right around the
		// icon and text.
		searchInput.setPadding(gap, 0, gap, 0);
		searchInput.setSingleLine();
		// The keyboard shows a search action; editor action events from this field go to
		// ForMeEditorActionListener.
		searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 初始化软键盘搜索
		searchPanel.addView(searchInput);

		searchList = new MyListView(this);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp2.topMargin = gap * 2;
		searchList.setLayoutParams(lp2);
		searchList.setDivider(null);
		searchList.setDividerHeight(0);
		searchAdapter = new AttAndFansAdapter(this, fromType);
		searchList.setAdapter(searchAdapter);

		searchPanel.addView(searchList);

		pages.add(searchPanel);
		searchInput.setOnEditorActionListener(new ForMeEditorActionListener(
				this));
	}

	/**
	 * Tab clicks, page swipes, list refreshes and adapter callbacks each get their own listener
	 * object holding this activity, with one refresh listener per list.
	 */
	private void setListeners() {
		editView.setOnClickListener(new ForMeCloseResultListener(this));
		attTab.setOnClickListener(new ForMeTabZeroListener(this));
		fansTab.setOnClickListener(new ForMeTabOneListener(this));
		searchTab.setOnClickListener(new ForMeTabTwoListener(this));
		backButton.setOnClickListener(new ForMeFinishListener(this));
		viewPager.setOnPageChangeListener(new ForMePageChangeListener(this));
		attList.setOnRefreshListener(new ForMeScrollListenerA(this));
		fansList.setOnRefreshListener(new ForMeScrollListenerB(this));
		searchList.setOnRefreshListener(new ForMeScrollListener(this));

		attAdapter.setListener(new ForMeAttentionListener(this));
		fansAdapter.setListener(new ForMeFirstListAttentionListener(this));
		searchAdapter.setListener(new ForMeSecondListAttentionListener(this));
	}

	private void layoutViews() {
		ViewHelper.setRelativeLayoutSize(titleBar,
				ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
		ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight,
				titleBarHeight, gap, 10000);
		backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4,
				titleBarHeight / 4, titleBarHeight / 4);
		ViewHelper.setRelativeSizeAndMargins(editView, titleBarHeight,
				titleBarHeight, 10000, 10000);
		ViewHelper.setRelativeMargins(editView, 10000,
				10000, gap, 10000);

		// tab bar:
		ViewHelper.setRelativeSizeAndMargins(tabBar,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 10000,
				titleBarHeight);
	}

	/**
	 * Besides reading fromType, clears the app-wide BaseApplication.cacheMap each time this screen
	 * is created.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			fromType = intent.getIntExtra("type", 0);
		}
		// cache
		BaseApplication.cacheMap.clear();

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

	/**
	 * Dispatches like LikeTeamHandler: the activity is held weakly, messages are dropped once it
	 * is gone or finishing, and arg1 selects which of the three lists a refresh, load-more or
	 * update action targets.
	 */
	static class MeHandler extends Handler {

		WeakReference<FriendClubForMeActivity> activityRef;

		MeHandler(FriendClubForMeActivity activity) {
			activityRef = new WeakReference<FriendClubForMeActivity>(activity);
		}

		@Override
		public void handleMessage(Message m) {
			FriendClubForMeActivity activity = activityRef.get();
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
	 * Built on the main thread during construction, so handleMessage runs on the main Looper.
	 */
	MeHandler handler = new MeHandler(this);

	void showToast(String tip) {
		Toast toast = Toast.makeText(getApplicationContext(), tip,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Highlights one tab: the selected one gets a filled drawable and white text, the other two a
	 * stroked drawable and 0xff64c8c8 text. Left, center and right drawables keep the rounded
	 * corners on the outer ends. Values other than 0, 1 or 2 leave the tabs unchanged.
	 */
	final void updateTabs(int what) {
		if (what == 0) {
			attTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_left_fill_round));
			attTab.setTextColor(0xffffffff);
			fansTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_center_storke_round));
			fansTab.setTextColor(0xff64c8c8);
			searchTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_right_storke_round));
			searchTab.setTextColor(0xff64c8c8);
		} else if (what == 1) {
			attTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_left_storke_round));
			attTab.setTextColor(0xff64c8c8);
			fansTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_center_fill_round));
			fansTab.setTextColor(0xffffffff);
			searchTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_right_storke_round));
			searchTab.setTextColor(0xff64c8c8);
		} else if (what == 2) {
			attTab.setBackgroundColor(0xffffffff);
			attTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_left_storke_round));
			attTab.setTextColor(0xff64c8c8);
			fansTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_center_storke_round));
			fansTab.setTextColor(0xff64c8c8);
			searchTab.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.corners_right_fill_round));
			searchTab.setTextColor(0xffffffff);
		}
	}

	/**
	 * Row i of page p sits at offset p * pageSize + i and is kept only when that offset is at
	 * least from; e.g. a full page 2 with from 45 spans offsets 40..59 and keeps rows 5..19.
	 * Results go to attPending and a message with arg1 0 is posted. True means at least one row
	 * arrived; false covers an empty reply, an empty page or a parse failure.
	 */
	final boolean parseAttention(String res, final int pageIndex, final int from) {
		if (!TextUtils.isEmpty(res)) {
			try {
				List<AttAndFansModel> list = JsonParser.parseAttAndFansList(res);
				if (list.size() > 0) {
					int total = pageIndex * pageSize;
					for (int index = 0; index < list.size(); ++index) {
						int offset = total + index;
						AttAndFansModel model = list.get(index);
						if (model == null) {
							model = new AttAndFansModel();
						}
						if (offset >= from) {
							attPending.add(model);
						}
					}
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
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Follows the same offset rule as parseAttention but parses with JsonParser.parseUserAttList,
	 * logs the parsed list, fills searchPending and posts with arg1 2 so the search list is
	 * updated.
	 */
	final boolean parseSearch(String res, final int pageIndex, final int from) {
		if (!TextUtils.isEmpty(res)) {
			try {
				List<AttAndFansModel> list = JsonParser
						.parseUserAttList(res);
				Log.i("msg","okkkk"+list.toString());
				if (list.size() > 0) {
					int total = pageIndex * pageSize;
					for (int index = 0; index < list.size(); ++index) {
						int offset = total + index;
						AttAndFansModel model = (AttAndFansModel) list.get(index);
						if (model == null) {
							model = new AttAndFansModel();
						}
						if (offset >= from) {
							searchPending.add(model);
						}
					}
					Message message = Message.obtain();
					message.arg1 = 2;
					message.arg2 = from;
					message.what = 1001032;
					handler.sendMessage(message);
					return true;
				} else if (pageIndex == 0) {
					Message message = Message.obtain();
					message.arg1 = 2;
					message.arg2 = from;
					message.what = 1001032;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Fills fansPending and posts with arg1 1; otherwise the same as parseAttention.
	 */
	final boolean parseFans(String res, final int pageIndex, final int from) {
		if (!TextUtils.isEmpty(res)) {
			try {
				List<AttAndFansModel> list = JsonParser.parseAttAndFansList(res);
				if (list.size() > 0) {
					int total = pageIndex * pageSize;
					for (int index = 0; index < list.size(); ++index) {
						int offset = total + index;
						AttAndFansModel model = list.get(index);
						if (model == null) {
							model = new AttAndFansModel();
						}
						if (offset >= from) {
							fansPending.add(model);
						}
					}
					Message message = Message.obtain();
					message.arg1 = 1;
					message.arg2 = from;
					message.what = 1001032;
					handler.sendMessage(message);
					return true;
				} else if (pageIndex == 0) {
					Message message = Message.obtain();
					message.arg1 = 1;
					message.arg2 = from;
					message.what = 1001032;
					handler.sendMessage(message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Runs on the main thread from MeHandler. A from of -1 replaces the tab's displayed data with
	 * its pending buffer; any other from appends only when it equals the displayed size, so a
	 * load-more result computed for an older list length is dropped. The attention adapter takes
	 * data through setModels, the fans and search adapters through setData.
	 */
	private void refreshList(int tab, int from) {
		if (tab == 0) {
			if (from == -1) {
				attData.clear();
				attData.addAll(attPending);
				attAdapter.setModels(attData);
			} else {
				if (from == attData.size()) {
					attData.addAll(attPending);
					attAdapter.setModels(attData);
				}
			}
		} else if (tab == 1) {
			if (from == -1) {
				fansData.clear();
				fansData.addAll(fansPending);
				fansAdapter.setData(fansData);
			} else {
				if (from == fansData.size()) {
					fansData.addAll(fansPending);
					fansAdapter.setData(fansData);
				}
			}
		} else if (tab == 2) {
			if (from == -1) {
				searchData.clear();
				searchData.addAll(searchPending);
				searchAdapter.setData(searchData);
			} else {
				if (from == searchData.size()) {
					searchData.addAll(searchPending);
					searchAdapter.setData(searchData);
				}
			}
		}
	}

	/**
	 * Ends the pull-to-refresh state of the given tab's list, then closes the loading dialog if it
	 * is showing; stopLoadMore does the same for the load-more state.
	 */
	private void stopRefresh(int tab) {

		if (tab == 0) {
			if (attList != null) {
				attList.finishRefresh();
			}
		} else if (tab == 1) {
			if (fansList != null) {
				fansList.finishRefresh();
			}
		} else if (tab == 2) {
			if (searchList != null) {
				searchList.finishRefresh();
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
			if (attList != null) {
				attList.onLoadComplete();
			}
		} else if (tab == 1) {
			if (fansList != null) {
				fansList.onLoadComplete();
			}
		} else if (tab == 2) {
			if (searchList != null) {
				searchList.onLoadComplete();
			}
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Routes a toast from any thread through the handler to showToast on the main thread.
	 */
	private void sendToastMessage(String text) {
		Message msg = Message.obtain();
		msg.obj = text;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

}
