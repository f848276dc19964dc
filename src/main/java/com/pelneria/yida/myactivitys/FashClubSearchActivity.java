/*
 * Runs a hashtag search screen: it clears the shared selected-tag set, lays out a title bar with a
 * search field over a result list, and opens FashClubTagActivity at once so the user can pick a
 * tag. A picked tag comes back through onActivityResult, is stored through
 * FashionClubParser.addTag and is appended to the search text. loadResults checks the input and
 * calls runSearch, which starts FashClubSearchLoadTask on a new thread; that task's results reach
 * applyResults. UI work is routed through SearchHandler, so postToast and the list refresh can be
 * requested from any thread.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ItemListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.NewEmojiEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FashClubSearchActivity extends BaseActivity {

	private boolean hasNetwork;
	private LoadingDialog loadingDialog;
	private RelativeLayout titleLayout;
	private RelativeLayout contentLayout;
	private TextView titleView;
	NewEmojiEditText searchEdit;
	private ImageView backButton;
	private ImageView editButton;

	private int screenWidth;
	private int screenHeight;
	MyListView listView;
	private int baseUnit;
	private int margin;
	private int searchEditWidth;
	private int textSize;
	private int textColor;
	@SuppressWarnings("unused")
	private int topOffset;

	private ItemListAdapter resultAdapter;
	List<FashionClubItemModel> resultItems = new ArrayList<FashionClubItemModel>();

	@SuppressWarnings("unused")
	private String source;

	String searchTag;
	boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSizes();
		setContentView(R.layout.fashclub_search_activity);
		readIntent();
		initViews();

	}

	private void initSizes() {
		hasNetwork = ViewHelper.enableFullscreenStatusBar(this);

		if (!hasNetwork) {
			ViewHelper.enableTranslucentStatusBar(this);
		}

		screenWidth = BaseApplication.screenPixelWidth;

		screenHeight = BaseApplication.screenHeightPx;

		baseUnit = BaseApplication.gridGap;
		margin = BaseApplication.spacing;
		// Leaves room for the two baseUnit-sized buttons and two margins; with screenWidth 1080,
		// baseUnit 120 and margin 20 the field is 1080 - 240 - 40 = 800 px.
		searchEditWidth = screenWidth - baseUnit - baseUnit - (margin * 2);
		topOffset = baseUnit + margin;
		// Pixel size, applied with COMPLEX_UNIT_PX below, so a baseUnit of 120 gives 40 px text.
		textSize = baseUnit / 3;
		textColor = getResources().getColor(R.color.gray_ff999999);

	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			source = intent.getStringExtra("from");
		}
	}

	private void initViews() {
		//清空原有的数据
		BaseApplication.fashTags.clear();
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_fcsa_id);

		titleView = (TextView) findViewById(R.id.tv_title_fcsa_id);
		editButton = (ImageView) findViewById(R.id.iv_edit_fcsa_id);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_fcsa_id);
		backButton = (ImageView)findViewById(R.id.iv_back_title_fcsa_id);
		titleView.setText("");
		ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
		searchEdit = (NewEmojiEditText) findViewById(R.id.et_title_fcsa_id);
		searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		searchEdit.setTextColor(textColor);

		listView = new MyListView(this);

		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		listParams.topMargin = margin * 2;
		listView.setLayoutParams(listParams);
		listView.setDivider(null);
		listView.setDividerHeight(0);

		resultAdapter = new ItemListAdapter(this);
		listView.setAdapter(resultAdapter);
		contentLayout.addView(listView);

		layoutViews();
		setListeners();
		// Runs last, after the views and listeners exist, so the tag picker opens on top of a
		// fully built screen.
		openTagPicker();
	}

	private void setListeners() {
		listView.setOnRefreshListener(new FashClubSearchScrollListener(this));
		backButton.setOnClickListener(new FashClubSearchCloseListener(this));
		editButton.setOnClickListener(new FashClubSearchClickListener(this));
		resultAdapter.setListener(new FashClubSearchItemListener(this));
		searchEdit.setOnKeyListener(new FashClubSearchKeyListener(this));
		searchEdit.setOnTouchListener(new FashClubSearchTouchListener(this));
		searchEdit.setNewEmojiEditTextListener(new FashClubSearchTextWatcher(this));
	}

	private void layoutViews() {
		// The title bar height is 16% of the screen width, truncated: 1080 px gives 172.
		int titleEditH = (int) (screenWidth * 0.16f);
		ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, titleEditH);
		ViewHelper.setRelativeSizeAndMargins(backButton, baseUnit, baseUnit, margin, 10000);
		backButton.setPadding(baseUnit/4, baseUnit/4, baseUnit/4, baseUnit/4);
		ViewHelper.setRelativeLayoutSize(editButton, baseUnit, baseUnit);
		ViewHelper.setRelativeMargins(editButton, 10000, 10000, margin, 10000);
		ViewHelper.setRelativeSizeAndMargins(searchEdit, searchEditWidth, titleEditH, 10000, 10000);
		ViewHelper.setRelativeSizeAndMargins(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, 10000, 10000);
	}
	
	//判断搜索是否是符合条件的搜索
		private boolean isValidTag(String searchTag)
		{
			// Only checks that a '#' appears somewhere in the text, not that the text starts with
			// one. Either failure posts a toast and returns false.
			if(!TextUtils.isEmpty(searchTag))
			{
				if(searchTag.contains("#"))
				{
					return true;
				}
				else
				{
					postToast("目前只支持已#开头的标签查询");
				}
			}
			else
			{
				postToast("你还没有输入查询条件呢");
			}
			return false;
		}

		
		//匹配标签
	     final void openTagPicker()
	     {
	    	 Intent intent = new Intent(this,FashClubTagActivity.class);
	    	 // Request code 500 is the one onActivityResult accepts.
	    	 startActivityForResult(intent,500);
	     }
	     
	     private void insertTag(String tag)
	     {
	      if(searchEdit!=null)  
	      {
	    	String text = searchEdit.getText().toString();
	    	// Pads the tag with spaces so consecutive tags stay apart: "a" plus "#x" becomes "a #x
	    	// ".
	    	searchEdit.setText(text+" "+tag+" ");
	      }
	     }
	     
		 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		 // Result code 200 is what FashClubTagActivity.returnSelected sets. The tag is inserted
		 // only when addTag accepts it. A bad or missing extra is caught and ignored.
		 if(requestCode==500&&resultCode==200&&data!=null)
		 {
	    	try {
	    		FashClubTagModel model = (FashClubTagModel) data.getSerializableExtra("seletedTag");
	    		if(FashionClubParser.addTag(model))
	    		{
	    			insertTag(model.getLabel_name());
	    		}
			} catch (Exception e) {
				e.printStackTrace();
			}
	    	 
		 }
		
		super.onActivityResult(requestCode, resultCode, data);
		}
	/**
	 * @param isRefresh
	 *            是否为刷新
	 * @param isTagSearch
	 *            按已选标签搜索，每次都从第一页开始
	 * */
	void loadResults(boolean isRefresh, boolean isTagSearch) {

		// A tag search always calls runSearch with refresh set to true, which restarts from an
		// empty result list. It needs a '#' in the text and a non-empty id string joined from
		// fashTags.
		if (isTagSearch) {
			// 先组织标签id
			String tag = JsonParser.joinLabelIds(BaseApplication.fashTags);
			//只有符合条件的搜索才能够启动搜索操作.
			if(isValidTag(searchEdit.getText().toString()))
			{
	    	if (!TextUtils.isEmpty(tag)) {
				runSearch(true, tag);
			
	    	}
	    	
	    	else
	    	{
	    		postToast("目前只支持已#开头的标签查询");
	    	}
			}
		} else {
			if (!TextUtils.isEmpty(searchTag)) {
				runSearch(isRefresh, searchTag);
			} else {
				// With no stored searchTag nothing is fetched, but the list's refresh or load-more
				// indicator must still be stopped, or it keeps spinning.
				if (isRefresh) {
					listView.finishRefresh();
				} else {
					listView.onLoadComplete();
				}
			}
		}

	}

	/**
	 * 
	 * @param isRefresh
	 *            搜索的时候要考虑是否为刷新(刷新还是加载更多的页数处理不一样)
	 * */
	private void runSearch(boolean isRefresh, final String searchTag) {
		// While isLoading is set, a second request only posts a toast and no thread is started.
		if (!isLoading)  {
			if(isRefresh)
			{
				// A refresh drops the old results and remembers the tag, so later load-more calls
				// through loadResults reuse it.
				resultItems.clear();
				this.searchTag = searchTag;
			}
			// 开始加载数据
             postToast("正在查询");
			final boolean finalRefresh = isRefresh;
			new Thread(new FashClubSearchLoadTask(this, finalRefresh, searchTag))
					.start();

		}

		else {
			postToast("数据正在查询中请稍后");
		}

	}

	boolean applyResults(String json, int currentPos) {

		// Returns true only when at least one item was added. Null entries are replaced with empty
		// models so the adapter never receives null.
		if (!TextUtils.isEmpty(json)) {
			try {
				List<FashionClubItemModel> models = FashionClubParser
						.parseItemList(json);
				if (models.size() > 0) {
					for (int i = 0; i < models.size(); i++) {
						FashionClubItemModel model = models.get(i);
						if (model == null) {
							model = new FashionClubItemModel();
						}
						resultItems.add(model);
					}

					// The list is changed on the caller's thread, but the adapter is updated only
					// through the handler, on the thread the handler was created on.
					Message msg = Message.obtain();
					msg.what = 1001032;
					msg.arg1 = 12;
					handler.sendMessage(msg);
					return true;
				} else {
					// An empty first page clears the list and posts the same refresh message, so
					// the screen shows no stale results. An empty later page changes nothing.
					if (currentPos == 0) {
						// 第一页没有数据时提示并清空列表

						postToast("目前没有你要的查询的数据");
						// 做一次列表的刷新操作
						resultItems.clear();
						Message msg = Message.obtain();
						msg.what = 1001032;
						msg.arg1 = 12;
						handler.sendMessage(msg);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		// Empty JSON, an empty later page and a parse failure all return false.
		return false;
	}

	private void refreshAdapter(int index) {
		// Hands over the same list object every time, and the index is not used.
		resultAdapter.setItems(resultItems);

	}

	private void finishRefresh(int currentPos) {
		if (listView != null) {
			listView.finishRefresh();
		}

	}

	private void finishLoadMore(int currentPos) {

		if (listView != null) {
			listView.onLoadComplete();
		}

	}

	SearchHandler handler = new SearchHandler(this);

	/**
	 * Holds the activity only weakly and drops messages once it is gone or finishing, so queued
	 * work never touches a dead screen.
	 */
	static class SearchHandler extends Handler {
		WeakReference<FashClubSearchActivity> activityRef;

		SearchHandler(FashClubSearchActivity activity) {
			activityRef = new WeakReference<FashClubSearchActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			FashClubSearchActivity activity = activityRef.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1001090:
				activity.fixSelection();
				break;
			case 1001064:
				activity.finishLoadMore(msg.arg1);
				break;
			case 1001036:
				activity.hideLoading();
				break;
			case 1001021:
				activity.showToast((String) msg.obj);
				break;
			case 1001032:
				activity.refreshAdapter(msg.arg1);
				break;
			case 1001063:
				activity.finishRefresh(msg.arg1);
				break;
			}
		}
	}

	/**
	 * Opens the comment screen with request code 601, passing the topic id and the list position
	 * it came from.
	 */
	void openComments(int from, String topicId) {
		Intent intent = new Intent(FashClubSearchActivity.this,
				FashClubCmmtActivity.class);

		intent.putExtra("topic_id", topicId);

		intent.putExtra("from_position", from);

		startActivityForResult(intent, 601);

	}

	/**
	 * Goes through the handler rather than showing the Toast directly, so background threads can
	 * call it.
	 */
	void postToast(String toast) {
		Message msg1 = Message.obtain();
		msg1.obj = toast;
		msg1.what = 1001021;
		handler.sendMessage(msg1);

	}

	private void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	private void showToast(String toast) {
		Toast toast1 = Toast.makeText(getApplicationContext(), toast,
				Toast.LENGTH_LONG);
		toast1.setGravity(Gravity.CENTER, 0, 0);
		toast1.show();
	}

	private void fixSelection() {
		if (searchEdit != null) {
			// When the caret is past the first character, FashionClubParser.snapToHashtag chooses
			// a new caret position from the text.
			int pos = searchEdit.getSelectionEnd();
			if (pos > 0) {
				String  s = searchEdit.getText().toString();
				int newPos = FashionClubParser.snapToHashtag(pos, s);
				searchEdit.setSelection(newPos);
			}
		}
	}
}
