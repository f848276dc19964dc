/*
 * Shows the user's followed list in a one-column grid that asks for more entries when its footer
 * is pulled. loadData starts an AttLoadRunnable thread. Given a response string and a page number,
 * parseAndCache stores that page in a SparseArray, rebuilds attList from the cached pages and
 * posts a message to AttHandler. The handler was created with the activity on the main thread, so
 * it updates the adapter and the grid count there, or ends the header and footer refresh states.
 * Tapping a grid row or an adapter item opens UserActivity for that user.
 */
package com.pelneria.yida.myactivitys;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AttAndFansAdapter2;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AttAndFansModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.MyGridViewWithHeaderAndFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AttActivity extends BaseActivity
{
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	private int iconSize;

	private RelativeLayout titleLayout;
	private ImageView backButton;
	private TextView titleView;
	private TextView editView;
	private RelativeLayout contentLayout;
	MyGridViewWithHeaderAndFooter gridView;
	private AttAndFansAdapter2 adapter;

	AttHandler handler = new AttHandler(this);
	private boolean permissionGranted;
	boolean isLoading;
	/**
	 * A flattened view of every cached page, which parseAndCache replaces with a new list rather
	 * than appending to.
	 */
	private List<AttAndFansModel> attList = new ArrayList<AttAndFansModel>();
	/**
	 * Pages keyed by page number, which loadData clears when called with isFirst true.
	 */
	SparseArray<List<AttAndFansModel>> pages = new SparseArray<List<AttAndFansModel>>();

	private void initConfig()
	{
		permissionGranted = ViewHelper.enableFullscreenStatusBar(this);
		if (!permissionGranted)
		{
			ViewHelper.enableTranslucentStatusBar(this);
		}
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		unitSize = BaseApplication.gridGap;
		iconSize = BaseApplication.spacing;
	}

	private void initViews()
	{
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_attfans_id);
		titleView = (TextView) findViewById(R.id.tv_title_attfans_id);
		editView = (TextView) findViewById(R.id.tv_edit_attfans_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_attfans_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_attfans_id);

		titleView.setText("我的关注");
		ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);

		// The grid is built in code with the shared grid gap, and one column makes it a vertical
		// list.
		gridView = new MyGridViewWithHeaderAndFooter(this, true,
				BaseApplication.gridGap);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		gridView.setLayoutParams(params);
		gridView.setNumColumns(1);
		Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
		gridView.setSelector(drawable);
		adapter = new AttAndFansAdapter2(this);
		gridView.setAdapter(adapter);
		// The count starts at 0 and updateList raises it after a load that returns entries.
		gridView.setCurCount(0);
		contentLayout.addView(gridView);
		// The first load runs before the grid listener is attached, with isFirst false, so the
		// caches are not cleared.
		loadData(false, false);
		gridView.setMyGridViewWithHeaderAndFooterListener(new MyGridViewWithHeaderAndFooter.MyGridViewWithHeaderAndFooterListener()
		{
			@Override
			public void getSelectedIndex(int index)
			{
				// Looks the row up in the adapter by index to get both the user id and the gid.
				UserActivity.openInfoActivity(AttActivity.this,
						adapter.getItem(index).getUser_id(), adapter.getItem(
								index).getUser_gid(), 0);
			}

			@Override
			public void onHeaderRefresh(MyGridViewWithHeaderAndFooter grid)
			{
			}

			@Override
			public void onFooterRefresh(MyGridViewWithHeaderAndFooter holder)
			{
				// Pulling the footer asks for more data without clearing the cached pages.
				loadData(true, false);
			}
		});

		layoutViews();
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AttActivity.this.finish();
			}
		});

		adapter.setListener(new AttAndFansAdapter2.FansItemClickListener()
		{
			@Override
			public void onFansItemClicked(int pos, String id, String gid)
			{
				UserActivity.openInfoActivity(AttActivity.this, id, gid, 0);
			}
		});
	}

	private void layoutViews()
	{
		ViewHelper.setRelativeLayoutSize(titleLayout, RelativeLayout.LayoutParams.FILL_PARENT,
				unitSize);
		ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize,
				iconSize, 10000);
		backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4,
				unitSize / 4);
		ViewHelper.setRelativeMargins(editView, 10000,
				10000, iconSize, 10000);

		ViewHelper.setRelativeSizeAndMargins(contentLayout,
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT,
				10000, iconSize);
	}

	/**
	 * Starts a loader thread only while isLoading is false; with isFirst true, both the page cache
	 * and attList are emptied first on the calling thread.
	 */
	void loadData(boolean isHeader, boolean isFirst)
	{
		if (!isLoading)
		{
			if (isFirst)
			{
				pages.clear();
				attList.clear();
			}
			new Thread(new AttLoadRunnable(this, isFirst)).start();
		}
	}

	/**
	 * Returns true only when the cached pages yield at least one entry and an update was posted;
	 * empty input, a parse exception or an empty cache return false.
	 */
	boolean parseAndCache(String getInfo, int mPageNo)
	{
		if (!TextUtils.isEmpty(getInfo))
		{
			try
			{
				List<AttAndFansModel> temp = JsonParser
						.parseAttAndFansList(getInfo);
				// An empty page is not stored, so a page with no results leaves earlier pages as
				// they were.
				if (temp.size() > 0)
				{
					pages.put(mPageNo, temp);
				}
				if (pages.size() > 0)
				{
					// Rebuild the full list from all cached pages
					List<AttAndFansModel> allAttModelList = new ArrayList<AttAndFansModel>();
					for (int i = 0; i < pages.size(); i++)
					{
						// Reads keys 0 through size-1 with get(i), so the rebuilt list covers
						// every cached page only when pages are numbered from 0 without gaps.
						List<AttAndFansModel> o = pages.get(i);
						if (o != null && o.size() > 0)
						{
							allAttModelList.addAll(o);
						}
					}
					if (allAttModelList.size() > 0)
					{
						attList = allAttModelList;

						Message msg = Message.obtain();
						// This what value routes through AttHandler to updateList, which receives
						// arg1 as its pageSize argument.
						msg.arg1 = 12;
						msg.what = 1001032;
						handler.sendMessage(msg);
						return true;
					}
				} else
				{

					// With nothing cached and page 0 requested, the list is emptied and the grid
					// still receives an update so that it shows no rows.
					if (0 == mPageNo)
					{
						attList.clear();
						Message msg = Message.obtain();
						msg.arg1 = 12;
						msg.what = 1001032;
						handler.sendMessage(msg);
					}
				}
				return false;
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		} else
		{
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initConfig();
		setContentView(R.layout.att_fans_layout);
		initViews();
	}

	static class AttHandler extends Handler
	{
		/**
		 * Holds the activity weakly, so a queued message does not keep a closed activity in
		 * memory.
		 */
		WeakReference<AttActivity> activityRef;

		AttHandler(AttActivity activity)
		{
			activityRef = new WeakReference<AttActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			AttActivity activity = activityRef.get();
			// Drops the message when the activity has been collected or is finishing, so no view
			// is touched during teardown.
			if (activity == null || activity.isFinishing())
				return;

			switch (msg.what)
			{
			case 1001032:
				activity.updateList(msg.arg1);
				break;
			case 1001063:
				activity.stopHeaderRefresh(msg.arg1);
				break;
			case 1001064:
				activity.stopFooterLoading(msg.arg1);
				break;
			}
		}
	}

	private void stopFooterLoading(int pageSize)
	{
		// Guarded so that a message arriving before the grid exists is ignored.
		if (gridView != null)
			gridView.onFooterRefreshComplete();
	}

	private void stopHeaderRefresh(int pageSize)
	{
		if (gridView != null)
			gridView.onHeaderRefreshComplete();
	}

	private void updateList(int pageSize)
	{
		// The adapter receives the list reference itself, and the count rises only for a non-empty
		// list, so an empty result leaves the previous count in place.
		adapter.setModels(attList);
		if (attList != null && attList.size() > 0)
		{
			gridView.setCurCount(attList.size());
		}
	}
}
