/*
 * Shows a grid of names loaded in the background and returns the tapped name to the caller.
 * loadItems clears fakeItems and starts a SpecialSelectLoadTask. parseItems adds the parsed names
 * to fakeItems and posts code 1001052 with type 13 and mode -1. The handler's call to
 * handleItemsLoaded then copies them into items and the adapter. onItemClick moves the highlight
 * to the tapped cell, then returnResult finishes with result code 200.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SmallNameGridAdapter;
import com.pelneria.yida.adapters.SmallNameGridAdapter.ViewHolder;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SpecialSelectActivity extends BaseActivity
{
	private RelativeLayout titleBar;
	private ImageView backButton;
	private TextView titleText;
	private TextView editText;
	private GridView gridView;

	private int offset;
	private int statusBarOffset;
	private int screenWidth;
	private int screenHeight;
	private SmallNameGridAdapter adapter;
	/**
	 * loadItems starts a worker only while this is false.
	 */
	boolean loading;
	/**
	 * Names given to the adapter; replaced from fakeItems when a refresh result arrives.
	 */
	private List<NameModel> items = new ArrayList<NameModel>();
	/**
	 * Staging list: cleared by loadItems before each worker starts and filled by parseItems.
	 */
	private List<NameModel> fakeItems = new ArrayList<NameModel>();
	private LoadingDialog loadingDialog;
	private SpecialSelectActivityHandler handler = new SpecialSelectActivityHandler(
			this);

	/**
	 * dismiss loading dialog
	 *
	 */
	private void dismissLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	/**
	 * finish load more update
	 */
	private void onLoadDone(int result)
	{
		dismissLoading();
	}

	/**
	 * Receives message code 1001032 and takes no action.
	 */
	private void onEmptyResult(int type, int result)
	{
	}

	/**
	 * apply loaded items for type 13; result -1 replaces the list
	 */
	private void handleItemsLoaded(int type, int result)
	{
		// Only type 13 changes the grid; type 12 and other types leave it as is.
		if (type == 12)
		{
		}
		else if (type == 13)
		{
			try
			{
				// With result -1, items is replaced by fakeItems; any other result keeps items and
				// just passes it to the adapter again.
				if (result == -1)// refresh
				{
					items.clear();
					items.addAll(fakeItems);
				}
				adapter.setData(items);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * item click
	 *
	 */
	final void onItemClick(View view, int pos, NameModel info,
			String fromContext)
	{
		try
		{
			if (info != null)
			{
				String id = info.getId();
				String value = info.getName();
				// The highlight moves only when the tapped name differs from the adapter's
				// keyword; tapping the current name still returns it.
				boolean bSameValue = ViewHelper.isEqualNonEmpty(value, adapter
						.getKeyword());
				ViewHolder holder = adapter.getSelectedHolder();
				if (!bSameValue)
				{
					adapter.setKeyword(value);
					if (holder != null)
					{
						// The previous cell is found by its holder tag; if no view carries that
						// tag, the old highlight is left alone and only the new cell is
						// highlighted.
						View gv = gridView.findViewWithTag(holder);
						if (gv != null)
						{
							TextView tv = (TextView) gv
									.findViewById(10010013);
							if (tv != null)
							{
								adapter.setTextHighlight(tv, false);
							}
						}
					}
					// The tapped view's tag becomes the selected holder, so the next different tap
					// can clear its highlight.
					holder = (ViewHolder) view.getTag();
					adapter.setSelectedHolder(holder);
					TextView tv = (TextView) view
							.findViewById(10010013);
					if (tv != null)
					{
						adapter.setTextHighlight(tv, true);
					}
				}
				// Runs for every non-null item, so any tap on a named cell closes the screen.
				returnResult("peilei", value, id);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void postToast(String str)
	{
		Message msg = Message.obtain();
		msg.obj = str;
		msg.what = 1001021;
		handler.sendMessage(msg);
	}

	private void returnResult(String type, String value, String id)
	{
		// The launching intent is reused as result data, with "single" under htype and the tapped
		// name under hcategory, then returned with code 200.
		Intent intent = getIntent();
		intent.putExtra("htype", "single");
		intent.putExtra("hcategory", value);
		setResult(200, intent);
		this.finish();
	}

	/**
	 * load width and height of screen
	 */
	private void loadScreenMetrics()
	{
		screenWidth = BaseApplication.screenPixelWidth;
		screenHeight = BaseApplication.screenHeightPx;
		offset = BaseApplication.gridGap;
		statusBarOffset = BaseApplication.spacing;
	}

	private void hideLoading(int resultFlag)
	{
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

		ViewHelper
				.setTextSizeValue(titleText, BaseApplication.offsetY);
		editText.setVisibility(View.INVISIBLE);
		titleText.setText("朋友圈");
		gridView = (GridView) findViewById(R.id.gv_pinleisigle_ssaid);
		adapter = new SmallNameGridAdapter(this);
		gridView.setAdapter(adapter);
		// Row spacing reuses the same BaseApplication spacing as the back button margin.
		gridView.setVerticalSpacing(statusBarOffset);

		/*
		 * layout
		 */
		layoutViews();
		bindListeners();
		// loadData
		initList();
	}

	/**
	 * load data
	 */
	private void initList()
	{
		// The grid loads directly on creation, without a refresh gesture.
		loadItems();
	}

	private void bindListeners()
	{
		backButton.setOnClickListener(new SpecialFinishClickListener(this));
		adapter.setOnItemClickListener(new SpecialItemClickListener(this));
	}

	/**
	 * layout views
	 */
	private void layoutViews()
	{
		ViewHelper.setRelativeLayoutSize(titleBar,
				RelativeLayout.LayoutParams.MATCH_PARENT, offset);
		ViewHelper.setRelativeSizeAndMargins(backButton,
				offset, offset, statusBarOffset, 10000);
		backButton
				.setPadding(offset / 4, offset / 4, offset / 4, offset / 4);

		ViewHelper.setRelativeSizeAndMargins(editText,
				offset, offset, 10000, 10000);

		ViewHelper.setRelativeMargins(editText, 10000,
				10000, statusBarOffset, 10000);

		// Grid height is the screen height minus the title bar, e.g. 1920 - 100 = 1820 px.
		ViewHelper.setRelativeSizeAndMargins(gridView,
				RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight - offset, 10000, offset);
	}

	/**
	 * load items data
	 */
	private void loadItems()
	{
		if (!loading)
		{
			// Emptied before the worker starts, so parseItems only appends the new result.
			fakeItems.clear();
			Thread t = new Thread(new SpecialSelectLoadTask(this));
			t.start();
		}
	}

	/**
	 * parse json data
	 *
	 *
	 */
	final void parseItems(String json)
	{
		// Null or empty JSON posts nothing, so the grid stays unchanged; a parse exception is
		// printed and posts nothing either.
		if (!TextUtils.isEmpty(json))
		{
			try
			{
				List<NameModel> temps = GuangjieParser.parseNameList(json);
				if (temps != null && temps.size() > 0)
				{
					fakeItems.addAll(temps);
				}
				// Sent even when no names were parsed, so a refresh then empties the grid.
				Message msg = Message.obtain();
				msg.arg1 = 13;
				msg.arg2 = -1;
				msg.what = 1001052;
				handler.sendMessage(msg);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 500 && resultCode == 201)
		{
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadScreenMetrics();
		setContentView(R.layout.specialselect_activity_layout);
		readIntent();
		initViews();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * Holds the activity weakly and ignores messages once it is gone or finishing; each code maps
	 * to one of the activity's handlers.
	 */
	static class SpecialSelectActivityHandler
			extends Handler
	{
		WeakReference<SpecialSelectActivity> activityRef;

		SpecialSelectActivityHandler(SpecialSelectActivity a)
		{
			activityRef = new WeakReference<SpecialSelectActivity>(a);
		}

		@Override
		public void handleMessage(Message msg)
		{
			SpecialSelectActivity a = activityRef.get();
			if (a != null && !a.isFinishing())
			{
				switch (msg.what)
				{
				case 1001021:
				{
					a.showToast((String) msg.obj);
					break;
				}
				case 1001032:
				{
					a.onEmptyResult(msg.arg1, msg.arg2);
					break;
				}
				case 1001052:
				{
					a.handleItemsLoaded(msg.arg1, msg.arg2);
					break;
				}
				case 1001064:
				{
					a.onLoadDone(msg.arg1);
					break;
				}
				case 1001036:
				{
					a.dismissLoading();
					break;
				}
				case 1001063:
				{
					a.hideLoading(msg.arg1);
					break;
				}

				}
			}
		}
	}

}
