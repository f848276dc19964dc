/*
 * Lets the user choose one tag and hands it back to the screen that started it. A background
 * FashClubTagLoadTask supplies JSON to parseTags, which builds the tag models and marks the ones
 * FashionClubParser already holds as "selected". TagHandler then updates the adapter on the
 * handler's thread. A tap handled by FashClubTagItemListener ends in returnSelected, which sets
 * result code 200 with the tag under "seletedTag", as FashClubSearchActivity expects.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.TagListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FashClubTagActivity extends BaseActivity
{

	private boolean hasNetwork;
	private LoadingDialog loadingDialog;
	private RelativeLayout titleLayout;
	private RelativeLayout contentLayout;
	private TextView titleView;
	private TextView confirmView;

	private ImageView backButton;

	private int screenWidth;
	private int screenHeight;
	private ListView listView;
	private int baseUnit;
	private int margin;
	private TagListAdapter adapter;
	boolean isLoaded;

	private List<FashClubTagModel> tags = new ArrayList<FashClubTagModel>();
	@SuppressWarnings("unused")
	private String source;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initSizes();
		setContentView(R.layout.fashclub_tag_activity);
		readIntent();
		initViews();

	}

	private void initSizes()
	{
		hasNetwork = ViewHelper.enableFullscreenStatusBar(this);

		if (!hasNetwork)
		{
			ViewHelper.enableTranslucentStatusBar(this);
		}

		screenWidth = BaseApplication.screenPixelWidth;

		screenHeight = BaseApplication.screenHeightPx;

		baseUnit = BaseApplication.gridGap;
		margin = BaseApplication.spacing;

	}

	private void readIntent()
	{
		Intent intent = getIntent();
		if (intent != null)
		{
			source = intent.getStringExtra("from");
		}
	}

	private void initViews()
	{
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_fcta_id);

		titleView = (TextView) findViewById(R.id.tv_title_fcta_id);
		titleView.setText("选择标签");
		confirmView = (TextView) findViewById(R.id.tv_edit_fcta_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_fcta_id);
		backButton = (ImageView) findViewById(R.id.iv_back_title_fcta_id);
		
		ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
		confirmView.setText("确定");
		// Hidden with INVISIBLE rather than GONE, so it keeps its place in the title bar while a
		// tap on a row is what completes the choice.
		confirmView.setVisibility(View.INVISIBLE);
		listView = new ListView(this);
		listView.setBackgroundColor(Color.WHITE);

		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(listParams);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		adapter = new TagListAdapter(this);
		listView.setAdapter(adapter);
		contentLayout.addView(listView);

		layoutViews();
		setListeners();
		loadTags();

	}

	private void setListeners()
	{
		//主要就是关注列表的点击事件.
		adapter.setListener(new FashClubTagItemListener(this));
		backButton.setOnClickListener(new FashClubTagCloseListener(this));
	}

	private void layoutViews()
	{

		ViewHelper.setRelativeLayoutSize(titleLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
				baseUnit);
		ViewHelper.setRelativeSizeAndMargins(backButton, baseUnit, baseUnit,
				margin, 10000);
		backButton.setPadding(baseUnit/4, baseUnit/4, baseUnit/4, baseUnit/4);
		ViewHelper.setRelativeMargins(confirmView, 10000,
				10000, margin, 10000);
		ViewHelper
				.setRelativeSizeAndMargins(contentLayout,
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT,
						10000,
						10000);

	}


	public void loadTags()
	{
	   //使用一个变量来审查是否已经加载过标签数据了
		if(!isLoaded)
		{
		FashClubTagLoadTask task = new FashClubTagLoadTask(this);
		new Thread(task).start();
		}
		
	}

	 final boolean parseTags(String results)
	{
		boolean isSuc = true;
		if (!TextUtils.isEmpty(results))
		{
			try {
				List<FashClubTagModel> list = new ArrayList<FashClubTagModel>();
				// A reply without a "list" array throws, falls into the catch, shows "数据下载失败" and
				// returns false.
				JSONObject jsonObject = new JSONObject(results);
				JSONArray array = jsonObject.getJSONArray("list");
				if (array != null)
				{
					for (int i = 0; i < array.length(); i++)
					{
						JSONObject object = array.getJSONObject(i);
						if (object != null)
						{
							FashClubTagModel model = new FashClubTagModel();
							// An entry without label_id keeps no id and is never marked selected,
							// but it is still added to the list.
							if (!object.isNull("label_id"))
							{
								String tagId = object.getString("label_id");
								model.setLabel_id(tagId);
								//标签被选中的条件
								if(FashionClubParser.containsTag(tagId))
								{
									model.setLabel_flag("selected");
								}
							}
							if (!object.isNull("label_name"))
							{
								model.setLabel_name(object
										.getString("label_name"));
							}

							list.add(model);
						}
						
					}
				}
				// The finished list replaces the old reference in one step, and the adapter sees
				// it only when the 1001032 message is handled.
				this.tags = list;
				Message msg = Message.obtain();
				msg.what = 1001032;
				msg.arg1 = 1;
				handler.sendMessage(msg);

			} catch (Exception e)
			{
				e.printStackTrace();
				isSuc = false;
				postToast("数据下载失败");
			}
			
		}
		else
		{
			// An empty reply fails silently, with no toast.
			isSuc = false;
		}
		return isSuc;
	}
	private TagHandler handler = new TagHandler(this);
	static class TagHandler extends Handler
	{
		WeakReference<FashClubTagActivity> activityRef;

		TagHandler(FashClubTagActivity activity)
		{
			activityRef = new WeakReference<FashClubTagActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			FashClubTagActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing())
			{
				return;
			}
			switch (msg.what)
			{
			case 1001032:
				activity.updateTags(msg.arg1);
				break;
			case 1001036:
				activity.hideLoading();
				break;

			case 1001021:
				activity.showToast((String) msg.obj);
				break;

			}
		}
	}

	private void updateTags(int pos)
	{
		// The pos argument is ignored, and the whole current list is handed to the adapter.
		adapter.setTags(tags);
	}

	// 把选中的标签返回给上一个界面
	void returnSelected(FashClubTagModel model)
	{
		// Reuses the intent that started this screen as the result data instead of building a new
		// one.
		Intent intent = getIntent();
		
		
			
			intent.putExtra("seletedTag", model);
			// Code 200 together with request 500 is the pair
			// FashClubSearchActivity.onActivityResult checks before it reads the tag.
			setResult(200, intent);
			finish();
		

	}

	void postToast(String toast)
	{
		// Sends the text through TagHandler so parseTags can report errors from the loader thread.
		Message msg1 = Message.obtain();
		msg1.obj = toast;
		msg1.what = 1001021;
		handler.sendMessage(msg1);

	}

	private void hideLoading()
	{
		if (loadingDialog != null && loadingDialog.isShowing())
		{
			loadingDialog.dismiss();
		}
	}

	private void showToast(String toast)
	{
		Toast toast1 = Toast.makeText(getApplicationContext(), toast,
				Toast.LENGTH_LONG);
		toast1.setGravity(Gravity.CENTER, 0, 0);
		toast1.show();
	}
}
