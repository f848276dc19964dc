/*
 * Shows a pull-to-refresh list of similar users and handles the actions reported for its items,
 * such as private chat, opening an image, opening a profile or following. Loading runs on a worker
 * thread. loadUsers clears resultItems and starts a SimilarLoadTask, and parseUserPage turns a
 * JSON page into resultItems and posts a message. SimilarActivityHandler then applies the page on
 * the main thread through handleUsersLoaded. users is what the adapter shows, while resultItems
 * only stages one page between the worker and the handler. onCreate reads screen metrics before
 * initViews, because the title bar and list sizes are taken from them.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

public class SimilarActivity extends BaseActivity
{
	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView editText;
	private RelativeLayout contentLayout;

	/**
	 * Title bar height and back button size, copied from BaseApplication.gridGap in
	 * loadScreenMetrics.
	 */
	private int offset;
	/**
	 * Spacing copied from BaseApplication.spacing. It is the back button's side margin, and
	 * doubled it is the list's top margin.
	 */
	private int statusBarOffset;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Items per server page; parseUserPage multiplies the page number by it to get the absolute
	 * index of each parsed item.
	 */
	static int PAGE_SIZE = 20;
	private SimilarUserAdapter adapter;
	MyListView listView;
	/**
	 * loadUsers starts a worker only while this is false.
	 */
	boolean loading;
	/**
	 * Rows handed to the adapter; handleUsersLoaded replaces or extends it from resultItems.
	 */
	Vector<SimilarUserModel> users = new Vector<SimilarUserModel>();
	/**
	 * Staging list for one page: emptied by loadUsers before a worker starts, filled by
	 * parseUserPage, then copied into users by handleUsersLoaded.
	 */
	private Vector<SimilarUserModel> resultItems = new Vector<SimilarUserModel>();
	private LoadingDialog loadingDialog;
	/**
	 * Created during construction, so the Handler binds to the thread that builds the activity;
	 * postToast and parseUserPage reach the UI by sending messages to it.
	 */
	SimilarActivityHandler handler = new SimilarActivityHandler(this);

	/**
	 * 
	 * finish refreshbar of mylistview
	 * 
	 */
	private void finishRefresh(int resultFlag)
	{
		// Only a successful result (0) closes the list's refresh header; the loading dialog is
		// dismissed either way.
		if (resultFlag == 0)
		{
			if (listView != null)
			{
				listView.finishRefresh();
			}

		}
		dismissLoading();
	}

	/**
	 * apply loaded users: loadMode -1 replaces the list, a loadMode equal to
	 * the current size appends to it
	 */
	private void handleUsersLoaded(int resultFlag, int loadMode)
	{
		// loadMode is the mode that parseUserPage sent. A load-more page is applied only if
		// loadMode still equals users.size(). With 20 users shown and loadMode 20, the page is
		// appended. If a refresh has changed the size in the meantime, the page is dropped. Any
		// other value, and any non-zero flag, leaves the list unchanged.
		if (resultFlag == 0)//success
		{
			if (loadMode == -1)// refresh
			{
				users.clear();
				users.addAll(resultItems);
				adapter.setUsers(users);
			}
			else if (loadMode == users.size())// loadmore
			{
				users.addAll(resultItems);
				adapter.setUsers(users);
			}
		}
	}
	/**
	 * 
	 * item click of items
	 * 
	 */
	final void onItemAction(View view, int pos, SimilarUserModel item,
			String fromContext, String action, int extra, String more)
	{
		// An exception thrown by any branch is printed and swallowed here, so item actions do not
		// propagate errors to the adapter.
		try
		{
			// These three actions are accepted and deliberately do nothing on this screen.
			if (ViewHelper.isEqualNonEmpty(action, "buy")
					|| ViewHelper.isEqualNonEmpty(action, "tiwen")
					|| ViewHelper.isEqualNonEmpty(action, "shoucang"))
			{

			}
			else if (ViewHelper.isEqualNonEmpty("私聊", action))
			{
				if (item != null)
				{
					IntentNavigator.startPrivateChat3(SimilarActivity.this, item.getUser_id(), item.getUser_name());
				}
			}
			else if (ViewHelper.isEqualNonEmpty("图片", action))
			{
				// Image taps count only when fromContext is "daren"; extra is the index of the
				// tapped image in the item's image list, and that image's id opens the detail
				// screen.
				if (ViewHelper.isEqualNonEmpty("daren", fromContext))
				{
					if (item != null && extra >= 0)
					{
						List<GuangjieDarenArrayModel> imageList = item.getImage_info_list();
						if (imageList != null && imageList.size() > 0)
						{
							String imageId = imageList.get(extra).getId();
							IntentNavigator.startMatchDressDetailActivity(this,
									imageId);
						}
					}
				}

			}
			else if (ViewHelper.isEqualNonEmpty("头像", action))
			{
				// The avatar, title avatar and see_more actions all open the same profile screen
				// with the item's level and user id, each only for the "daren" context.
				if (ViewHelper.isEqualNonEmpty("daren", fromContext))
				{
					if (item != null)
					{
						IntentNavigator.startOtherBoxActivityFromFind(this, item.getUser_level(),
								item.getUser_id());
					}
				}
			}
			else if (ViewHelper.isEqualNonEmpty("标题头像", action))
			{
				if (ViewHelper.isEqualNonEmpty("daren", fromContext))
				{
					if (item != null)
					{
						IntentNavigator.startOtherBoxActivityFromFind(this, item.getUser_level(),
								item.getUser_id());
					}
				}
			}
			else if (ViewHelper.isEqualNonEmpty("关注", action))
			{
				if (ViewHelper.isEqualNonEmpty("daren", fromContext))
				{
					if (item != null)
					{
						// Following runs on a worker thread through followUser, not on the click.
						followUser(item.getUser_id());
					}
				}
			}
			else if (ViewHelper.isEqualNonEmpty("已关注", action))
			{
				if (ViewHelper.isEqualNonEmpty("daren", fromContext))
				{
					// An already-followed user only gets a toast, queued through the handler.
					postToast("已关注");
				}
			}
			else if (ViewHelper.isEqualNonEmpty("see_more", action))
			{
				if (ViewHelper.isEqualNonEmpty("daren", fromContext))
				{
					if (item != null)
					{
						IntentNavigator.startOtherBoxActivityFromFind(this, item.getUser_level(),
								item.getUser_id());
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Wraps the text in a message with code 1001021, which handleMessage turns into showToast on
	 * the handler's thread, so it can be called from a worker.
	 */
	void postToast(String str)
	{
		Message msg = Message.obtain();
		msg.obj = str;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	/**
	 * load user data
	 */
	void loadUsers(boolean isLoadMoreMode)
	{
		// While a load is marked as running the call does nothing. Otherwise the staging list is
		// emptied first, so a new page is not mixed with the previous one.
		if (!loading)
		{
			resultItems.clear();
			Thread t = new Thread(new SimilarLoadTask(this, isLoadMoreMode));
			t.start();
		}
	}

	/**
	 * start is the zero-based page number and mode is the lowest index kept (-1 keeps all). Each
	 * parsed item gets the index start * PAGE_SIZE + i. With start 1 and mode 25, the indexes run
	 * from 20 to 39, so items 0-4 are skipped and items 5-19 are staged. Returns true only when a
	 * non-empty page was parsed.
	 */
	final boolean parseUserPage(String json, int start, int mode)
	{

		if (!TextUtils.isEmpty(json))
		{
			try
			{
				List<SimilarUserModel> temps = GuangjieParser.parseSimilarUserList(json);
				Log.i("msg", "okkkk" + temps.toString());
				if (temps.size() > 0)
				{

					int p = start
							* PAGE_SIZE;
					for (int i = 0; i < temps.size(); ++i)
					{
						int index = p + i;
						SimilarUserModel item = temps.get(i);
						// A null entry is replaced with an empty model, so no null row reaches
						// resultItems.
						if (item == null)
						{
							item = new SimilarUserModel();
						}
						if (index >= mode)
						{
							resultItems.add(item);
						}
					}
					// Reports flag 0 and the mode; handleUsersLoaded then copies resultItems into
					// users on the handler's thread.
					Message msg = Message.obtain();
					msg.arg1 = 0;
					msg.arg2 = mode;
					msg.what = 1001032;
					handler.sendMessage(msg);
					return true;
				}
				else
				{
					// An empty first page still reports success, so a refresh empties the list; an
					// empty later page sends nothing and returns false.
					if (start == 0)
					{
						Message msg = Message.obtain();
						msg.arg1 = 0;
						msg.arg2 = mode;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return false;
	}

	private void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	/**
	 * FINISH LOAD MORE UPDATE
	 */
	private void finishLoadMore(int resultFlag)
	{
		// Same pattern as finishRefresh, but it closes the load-more footer instead of the refresh
		// header.
		if (resultFlag == 0)
		{
			if (listView != null)
			{
				listView.onLoadComplete();
			}
		}
		dismissLoading();
	}

	private void showToast(String str)
	{
		Toast toast = Toast.makeText(getApplicationContext(), str,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * load width and height of screen
	 */
	private void loadScreenMetrics()
	{
		// Copies shared sizes from BaseApplication; onCreate calls this before initViews, which
		// sizes views with them.
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		offset = BaseApplication.gridGap;
		statusBarOffset = BaseApplication.spacing;
	}

	private void followUser(String uid)
	{
		// Each follow request gets its own thread running SimilarUserCheckTask with the user id.
		Thread	t=new Thread(new SimilarUserCheckTask(this, uid));
		t.start();
	}

	/**
	 * read datas from intents
	 */
	private void readIntent()
	{
		Intent intent = getIntent();
	}

	/**
	 * init views
	 */
	private void initViews()
	{
		titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
		titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
		editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
		ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
		editText.setVisibility(View.INVISIBLE);
		titleText.setText("相似用户");
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_sa_id);
		// Order matters. setupList creates listView and adapter, which bindListeners needs.
		// initList then starts refreshing only after the refresh listener is attached.
		setupList();
		/*
		 * layout
		 */
		layoutViews();
		// listener
		bindListeners();
		// loadData
		initList();
	}

	/**
	 * start refresh mylistview
	 */
	private void initList()
	{
		listView.startRefreshing();
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new SimilarFinishClickListener(this));
		adapter.setOnItemActionListener(new SimilarUserItemListener(this));
		listView.setOnRefreshListener(new SimilarListViewListener(this));
	}

	private void setupList()
	{
		listView = new MyListView(this);
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.
				LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
		// Top margin is twice the spacing, e.g. spacing 30 gives 60 px.
		layoutParams.topMargin = statusBarOffset * 2;
		listView.setLayoutParams(layoutParams);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		adapter = new SimilarUserAdapter(this);
		listView.setAdapter(adapter);
		// The list is built in code and added here, so contentLayout must be looked up before
		// setupList runs.
		contentLayout.addView(listView);
	}

	/**
	 * layout views
	 */
	private void layoutViews()
	{
		ViewHelper.setLinearLayoutSize(titleBar,
				RelativeLayout.LayoutParams.MATCH_PARENT, offset);
		ViewHelper.setRelativeSizeAndMargins(backButton,
				offset, offset, statusBarOffset, 10000);
		backButton
				.setPadding(offset / 4, offset / 4, offset / 4, offset / 4);

		ViewHelper.setRelativeSizeAndMargins(editText,
				offset, offset, 10000, 10000);

		ViewHelper.setRelativeMargins(editText, 10000,
				10000, statusBarOffset, 10000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result code 201 for request 500 closes this screen as well.
		if (requestCode == 500 && resultCode == 201)
		{
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadScreenMetrics();
		setContentView(R.layout.similar_activity);
		readIntent();
		initViews();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * Holds the activity through a WeakReference so queued messages do not keep it reachable, and
	 * drops every message once the activity is gone or finishing.
	 */
	static class SimilarActivityHandler
			extends Handler
	{
		WeakReference<SimilarActivity> activityRef;

		SimilarActivityHandler(SimilarActivity a)
		{
			activityRef = new WeakReference<SimilarActivity>(a);
		}

		@Override
		public void handleMessage(Message msg)
		{
			SimilarActivity a = activityRef.get();
			if (a != null && !a.isFinishing())
			{
				// Codes 1001063 and 1001064 carry a result flag in arg1; 1001032 carries the flag
				// in arg1 and the load mode in arg2.
				switch (msg.what)
				{
				case 1001021:
				{
					a.showToast((String)msg.obj);
					break;
				}
				case 1001032:
				{
					a.handleUsersLoaded(msg.arg1, msg.arg2);
					break;
				}
				case 1001036:
				{
					a.dismissLoading();
					break;
				}
				case 1001064:
				{
					a.finishLoadMore(msg.arg1);
					break;
				}
				case 1001063:
				{
					a.finishRefresh(msg.arg1);
					break;
				}

				}
			}
		}
	}

}
