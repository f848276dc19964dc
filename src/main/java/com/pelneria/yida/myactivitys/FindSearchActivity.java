/*
 * Runs a user search screen: a title bar with a search field and cancel text above a
 * pull-to-refresh MyListView fed by UserInfoAdapter. onCreate computes sizes, inflates the layout,
 * reads the from extra and builds the views, ending by starting a refresh whose handling belongs
 * to FindSearchScrollListener. search starts FindSearchLoadTask on a new thread, and
 * parseResultPage turns a page of JSON into pendingList and posts a message to ActivityHandler.
 * appendPage then runs on the main thread and moves pendingList into resultList and the adapter;
 * toasts, list-finish calls and dialog dismissal travel through the same handler, so they can be
 * requested from the loader thread.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.UserInfoAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.UserInfoFromItemModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.NewEmojiEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FindSearchActivity extends BaseActivity {
	/**
	 * Created with the activity, so it is bound to the main thread's looper and everything
	 * handleMessage calls runs on the UI thread.
	 */
	ActivityHandler handler = new ActivityHandler(this);
	private LoadingDialog loadingDialog;
	private int screenWidth;
	private int screenHeight;
	private int unitSize;
	private int smallGap;
	private RelativeLayout titleBar;
	private ImageView backIcon;
	private TextView cancelText;
	private ImageView clearIcon;
	private NewEmojiEditText searchInput;
	private int hintTextSize;
	private int hintColor;
	private RelativeLayout contentLayout;
	private int searchWidth;
	private int contentGap;
	private boolean hasNetwork;
	/**
	 * resultList is what the adapter shows; pendingList collects one parsed page until appendPage
	 * merges it on the main thread.
	 */
	List<UserInfoFromItemModel> resultList = new ArrayList<UserInfoFromItemModel>();
	private List<UserInfoFromItemModel> pendingList = new ArrayList<UserInfoFromItemModel>();
	private UserInfoAdapter adapter;
	String fromSource;
	boolean isQuerying;
	String keyword;

	/**
	 * Page length used by parseResultPage to turn a page offset into an absolute row index.
	 */
	int pageSize = 20;
	MyListView listView;

    /**
	 * 消息处理器
     */
    static class ActivityHandler extends Handler {
        /**
         * Holds the activity weakly so queued messages do not keep a closed screen alive; messages
         * that arrive after it is gone or finishing are dropped.
         */
        WeakReference<FindSearchActivity> activityRef;

        ActivityHandler(FindSearchActivity activity) {
            activityRef = new WeakReference<FindSearchActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FindSearchActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {

            } else {
                // Code 1001032 carries a page offset in arg1 and the expected list size in arg2,
                // and 1001021 carries the toast text in obj.
                switch (msg.what) {

                    case 1001063:
                        activity.finishRefresh(msg.arg1);
                        break;
                    case 1001064:
                        activity.finishLoadMore(msg.arg1);
                        break;
                    case 1001032:
                        activity.appendPage(msg.arg1, msg.arg2);
                        break;

                    case 1001021:
                        String message = (String) msg.obj;
                        activity.showToast(message);
                        break;

                    case 1001036:
                        activity.dismissLoading();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void finishRefresh(int isEnd) {
        if (listView != null) {
            listView.finishRefresh();
        }
    }

    private void finishLoadMore(int isEnd) {
        if (listView != null) {
            listView.finishRefresh();
        }
    }

    /**
     * Merges only when offset is 0 and m still equals resultList.size(), meaning the list has not
     * changed since the page was parsed; otherwise the page in pendingList is ignored. pendingList
     * itself is not cleared here, only at the next search.
     */
    private void appendPage(int offset, int m) {
        try {
            if (offset == 0 && m == resultList.size()) {
                resultList.addAll(pendingList);
                adapter.setData(resultList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * A null model is ignored; otherwise the profile screen gets the user id and level plus a
     * fixed from value.
     */
    void openUserProfile(UserInfoFromItemModel m) {
        if (m != null) {
			Intent userIntent = new Intent(this, NewOtherBoxActivity.class);
			userIntent.putExtra("from", "FindFragment");
			userIntent.putExtra("userId", m.getUser_id());
			userIntent.putExtra("level", m.getUser_level());
			startActivity(userIntent);

        }
    }

    /**
     * Usable from the loader thread: the text rides in msg.obj and showToast runs only when the
     * handler delivers code 1001021.
     */
    void postToast(String message) {
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }



    /**
     * 加载列表
     */
    void search(boolean isFirstLoad) {
        // Skipped with a toast while isQuerying is true. pendingList is always emptied first but
        // resultList only on a first load, so later loads append after the existing rows; keyword
        // is never null past this point.
        if (!isQuerying) {
            pendingList.clear();
            if (isFirstLoad) {
                resultList.clear();
            }
            if (TextUtils.isEmpty(keyword)) {
                keyword = "";
            }
			new Thread(new FindSearchLoadTask(this, isFirstLoad)).start();
        } else {
            postToast("数据正在查询中请稍后");
        }
    }


    /**
     * 解析数据
     */
	final boolean parseResultPage(String json, int offset, int m) {
        if (!TextUtils.isEmpty(json)) {

            try {
                // A missing or empty list array counts as a failure and shows a toast.
                String rawList = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(rawList)) {
                    postToast("数据加载失败");
                    return false;
                }
                List<UserInfoFromItemModel> tmpList = JSON.parseArray(rawList, UserInfoFromItemModel.class);
                int size = tmpList.size();
                if (size > 0) {
                    // Rows whose absolute index is below m are skipped; for example offset 1,
                    // pageSize 20 and m 25 give delta 20, so rows i = 0..4 (indices 20..24) are
                    // dropped and rows from i = 5 on are kept. Null entries become empty models so
                    // the adapter never gets a null row.
                    int delta = offset * pageSize;
                    for (int i = 0; i < tmpList.size(); i++) {
                        boolean isValid = (delta + i) >= m;
                        UserInfoFromItemModel tmp = tmpList.get(i);
                        if (tmp == null) {
                            tmp = new UserInfoFromItemModel();
                        }
                        if (isValid) {
                            pendingList.add(tmp);
                        }

                    }
                    // arg2 = m lets appendPage check that resultList has not changed size since
                    // this page was requested.
                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    msg.arg2 = m;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                    return true;
                } else {
                    // An empty first page toasts and still posts, so appendPage runs with an empty
                    // pendingList and refreshes the adapter; an empty later page returns false
                    // without posting.
                    if (offset == 0) {
                        postToast("目前没有你要的查询的数据");
                        Message msg = Message.obtain();
                        msg.arg1 = 0;
                        msg.arg2 = m;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initSizes runs before the views are built, and readIntent before initViews because the
        // search hint depends on fromSource.
        super.onCreate(savedInstanceState);
        initSizes();
        setContentView(R.layout.find_search_activity);
        readIntent();
        initViews();
    }

    /**
     * 尺寸计算
     */

    private void initSizes() {
        hasNetwork = ViewHelper.enableFullscreenStatusBar(this);
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;

        unitSize = BaseApplication.unitSize;
        smallGap = BaseApplication.gapSize;
        // For example screenWidth 1080, unitSize 100 and gapSize 20 give a search field of 1080 -
        // 100 - 100 - 40 = 840 and a hint text size of 100 / 3 = 33.
        searchWidth = screenWidth - unitSize - unitSize - smallGap * 2;
        contentGap = unitSize + smallGap;
        hintTextSize = unitSize / 3;
        hintColor = getResources().getColor(R.color.gray_ff999999);
    }

    private void showToast(String content) {
        Toast toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 读取意图
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {

            fromSource = intent.getStringExtra("from");

        }
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mstb_id);
        clearIcon = (ImageView) findViewById(R.id.iv_edit_mstb_id);
        // The clear icon starts hidden and the back icon slot shows the search drawable.
        clearIcon.setVisibility(View.INVISIBLE);
        backIcon = (ImageView) findViewById(R.id.iv_back_title_mstb_id);

        backIcon.setImageResource(R.drawable.sousuo);

        //取消文字
		cancelText = (TextView) findViewById(R.id.tv_edit_mstb_id);
		cancelText.setText("取消");
		ViewHelper.setTextSizeValue(cancelText, BaseApplication.offsetX);

		//搜索编辑框
		searchInput = (NewEmojiEditText) findViewById(R.id.et_title_mstb_id);
		searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintTextSize);
        searchInput.setTextColor(hintColor);
		// The hint is chosen from the from extra; any value other than brand or daren keeps the
		// layout's own hint.
		if (ViewHelper.isEqualNonEmpty(fromSource, "brand")) {
			searchInput.setHint("搜索品牌列表");
		} else if (ViewHelper.isEqualNonEmpty(fromSource, "daren")) {
			searchInput.setHint("搜索达人列表");
		}
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_fsa_id);

		//自定义列表
		listView = new MyListView(this);
		// The list is built in code, fills the content area and has no dividers.
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(listParams);
		listView.setDivider(null);
		listView.setDividerHeight(0);
		adapter = new UserInfoAdapter(this);
		listView.setAdapter(adapter);
		contentLayout.addView(listView);

        // Listeners are bound before startRefreshing so the refresh listener is in place when the
        // first refresh begins.
        layoutViews();//摆放控件
        bindListeners();//监听事件    中间有输入搜索
        //初始化搜索
		listView.startRefreshing();
    }

    private void bindListeners() {

		//上拉下拉
		listView.setOnRefreshListener(new FindSearchScrollListener(this));
        backIcon.setOnClickListener(new FindSearchNoopClickListener(this));
		//取消
		cancelText.setOnClickListener(new FindSearchCloseListener(this));
        //跳转进入用户
		adapter.setOnUserClickListener(new FindSearchUserListener(this));
		//键盘搜索
		searchInput.setOnEditorActionListener(new FindSearchEditorActionListener(this));

    }

    private void layoutViews() {
        // The title bar is 0.16 of the screen width, e.g. 1080 * 0.16 = 172.8, truncated to 172.
        int titleBarHeight = (int) (screenWidth * 0.16f);
        ViewHelper.setLinearLayoutSize(titleBar, screenWidth, titleBarHeight);
        ViewHelper.setRelativeSizeAndMargins(backIcon, unitSize, unitSize, smallGap, 10000);
        backIcon.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
        ViewHelper.setRelativeLayoutSize(cancelText, unitSize, unitSize);
        ViewHelper.setRelativeMargins(cancelText, 10000, 10000, smallGap, 10000);

		//搜索框
		ViewHelper.setRelativeSizeAndMargins(searchInput, searchWidth, titleBarHeight, 10000, 10000);
    }


	/**
	 * Copies the current input into keyword and starts a refresh, doing nothing while isQuerying
	 * is true; any exception is printed and swallowed.
	 */
	final void submitSearch(){
		try {
			if (!isQuerying) {
				keyword = searchInput.getText().toString();
				listView.startRefreshing();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
