/*
 * Displays a single-column, pull-to-refresh grid of fan entries, inflated from att_fans_layout and
 * sized from BaseApplication's static metrics. Pages are loaded by FansLoadTask on worker threads.
 * parseFansPage turns a page response into models, stores them in pagedFans by page number and
 * rebuilds fansList from every stored page. It then posts a coded message to FansHandler rather
 * than touching views, and the handler refreshes the adapter on the main thread where it was
 * created. onCreate runs initData, then setContentView, then initViews, which needs the inflated
 * views and starts the first load.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AttAndFansAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FansActivity extends BaseActivity {

	// screen
	private int screenWidth;
	private int screenHeight;

	private int unitSize;
	private int margin;

	// Views

	private RelativeLayout titleLayout;
	private ImageView backButton;
	private TextView titleText;
	private TextView editText;

	private RelativeLayout contentLayout;

	MyGridViewWithHeaderAndFooter gridView;
	AttAndFansAdapter adapter;

	// status
	private boolean loggedIn;
	/**
	 * loadFans starts no new task while this is true.
	 */
	boolean loading;

	List<AttAndFansModel> fansList = new ArrayList<AttAndFansModel>();
	/**
	 * Parsed pages keyed by page number; parseFansPage rebuilds fansList from these.
	 */
	SparseArray<List<AttAndFansModel>> pagedFans = new SparseArray<List<AttAndFansModel>>();

	// handler
	FansHandler handler = new FansHandler(this);

	// data
	private void initData() {

		// The return value is kept as loggedIn; when the fullscreen call returns false, the
		// translucent status bar is applied instead.
		loggedIn = ViewHelper.enableFullscreenStatusBar(FansActivity.this);
		if (!loggedIn) {
			ViewHelper.enableTranslucentStatusBar(FansActivity.this);
		}

		screenWidth = BaseApplication.screenWidth;
		screenHeight = BaseApplication.screenHeight;

		unitSize = BaseApplication.unitSize;
		margin = BaseApplication.margin;
	}

	private void stopRefresh(int arg) {
		if (gridView != null) {
			gridView.stopRefresh();
		}
	}

	void fetchFans(final String userId) {
		Thread thread = new Thread(new AttentionTask(FansActivity.this, userId));
		thread.start();
	}

	/**
	 * A refresh empties both the page cache and the merged list before the task starts, so a newly
	 * loaded page 0 replaces old data instead of adding to it.
	 */
	void loadFans(boolean isFromCache, boolean needRefresh) {
		if (!loading) {
			if (needRefresh) {
				pagedFans.clear();
				fansList.clear();
			}
			Thread thread = new Thread(new FansLoadTask(FansActivity.this, needRefresh));
			thread.start();
		}
	}

	/**
	 * Returns true only when the merged list ended up non-empty and an update message was posted.
	 * Empty or null input returns false without touching state, and any parse exception is printed
	 * and also yields false.
	 */
	boolean parseFansPage(String jsonString, int pageLoaded) {
		boolean requestOk = false;
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				// paged
				List<AttAndFansModel> pageFanList = JsonParser.parseAttAndFansList(jsonString);
				// An empty page is not stored, so any page already stored under the same number
				// stays.
				if (pageFanList.size() > 0) {
					pagedFans.put(pageLoaded, pageFanList);
				}
				if (pagedFans.size() > 0) {
					List<AttAndFansModel> models = new ArrayList<AttAndFansModel>();
					// Pages are merged by key from 0 up to size-1 in that order; for example,
					// pages 0 with 10 fans and 1 with 5 fans give a 15-entry list with page 0
					// first.
					for (int i = 0; i < pagedFans.size(); i++) {
						pageFanList = pagedFans.get(i);
						if (pageFanList != null && pageFanList.size() > 0) {
							models.addAll(pageFanList);
						}
					}
					if (models.size() > 0) {
						// The list is replaced rather than appended to, so afterwards it holds
						// exactly the entries of the stored pages.
						fansList = models;
						Message msg = Message.obtain();
						msg.arg1 = 12;
						msg.what = 1001032;
						handler.sendMessage(msg);

						requestOk = true;
					}
				} else {// clear all data
					// With no pages stored, only an empty first page clears the list and asks for
					// an adapter update; an empty later page leaves the list as it is.
					if (pageLoaded == 0) {
						fansList.clear();
						Message msg = Message.obtain();
						msg.arg1 = 12;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return requestOk;

	}


	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_attfans_id);
		titleText = (TextView) findViewById(R.id.tv_title_attfans_id);
		editText = (TextView) findViewById(R.id.tv_edit_attfans_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_attfans_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_attfans_id);

		// header text
		titleText.setText("我的粉丝");
		ViewHelper.setTextSizeValue(titleText, BaseApplication.titleTextSize);

		// gridview
		gridView = new MyGridViewWithHeaderAndFooter(FansActivity.this, true, BaseApplication.unitSize);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(params);
		gridView.setNumColumns(1);
		Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
		gridView.setSelector(drawable);

		adapter = new AttAndFansAdapter(FansActivity.this);
		gridView.setAdapter(adapter);

		// default adapter
		gridView.setCurCount(0);
		// The grid is attached before the first load and the listener wiring that follow, so both
		// act on a grid already in the layout.
		contentLayout.addView(gridView);

		// load first packet
		loadFans(false, false);

		// set gridview listener
		gridView.setMyGridViewWithHeaderAndFooterListener(new FansScrollListener(FansActivity.this));
		// layout views
		layoutViews();

		// binding listener
		backButton.setOnClickListener(new FansFinishListener(FansActivity.this));
		// Back closes the screen through FansFinishListener, and item events go to
		// FansItemListener; both receive this activity.
		adapter.setListener(new FansItemListener(FansActivity.this));
	}

	private void stopLoadMore(int arg) {

		if (gridView != null) {
			gridView.stopLoadMore();
		}

	}

	private void layoutViews() {
		// title layout
		ViewHelper.setRelativeLayoutSize(titleLayout, RelativeLayout.LayoutParams.MATCH_PARENT, unitSize);
		ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize, margin, 10000);
		// The back button is a unitSize square with a quarter-unit padding on each side; for
		// example, unitSize 120 gives 30px of padding and a 60px icon area.
		backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
		ViewHelper.setRelativeMargins(editText, 10000, 10000, margin, 10000);

		// gridview layout
		ViewHelper.setRelativeSizeAndMargins(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT, 10000, margin);
	}

	/**
	 * Hands the current merged list to the adapter; setCurCount is called only when the list has
	 * entries.
	 */
	private void updateAdapter(int arg) {
		adapter.setData(fansList);
		if (fansList != null && fansList.size() > 0) {
			gridView.setCurCount(fansList.size());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs first, so the status-bar mode and the sizes are set before the layout is
		// inflated and then sized by layoutViews.
		initData();
		setContentView(R.layout.att_fans_layout);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 说明：自定义handler
	 */

	static class FansHandler extends Handler {

		/**
		 * Held weakly so that a queued message does not keep a closed activity in memory; messages
		 * arriving after it is gone or finishing are dropped.
		 */
		WeakReference<FansActivity> activityRef;

		FansHandler(FansActivity activity) {
			activityRef = new WeakReference<FansActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			FansActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}

			// Each code maps to one UI action, with msg.arg1 passed along; for example,
			// parseFansPage sends 12 with its adapter-update code.
			switch (msg.what) {
			case 1001032:
				activity.updateAdapter(msg.arg1);
				break;
			case 1001063:
				activity.stopRefresh(msg.arg1);
				break;
			case 1001064:
				activity.stopLoadMore(msg.arg1);
				break;
			}
		}
	}

}
