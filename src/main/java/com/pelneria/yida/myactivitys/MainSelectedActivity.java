/*
 * Shows one filter kind's list of names, with the kind taken from the "from" extra, and returns
 * the picked name to the caller. onCreate sizes the views, reads the extras, builds a MyListView
 * with a NameListAdapter and starts a refresh. loadNames clears tempList and runs LoadDataTask2 on
 * a new thread, and parseNames fills tempList and posts a result message. MainSelectedHandler runs
 * those messages on the main thread, where onLoadResult copies tempList into dataList and hands it
 * to the adapter. Tapping a row moves the highlight and ends the activity with result code 200,
 * carrying selectedName and from.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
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
import com.pelneria.yida.adapters.NameListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于主页筛选 列出所有品类，场合，品牌，体型
 */
public class MainSelectedActivity extends BaseActivity {

    private RelativeLayout titleBar;
    private TextView titleText;
    private TextView editButton;
    private ImageView backButton;
    private RelativeLayout contentLayout;
    /**
     * Backing list handed to the adapter; it is only changed in onLoadResult, while tempList
     * collects parsed rows until that copy.
     */
    private List<NameModel> dataList = new ArrayList<>();
    /**
     * Created with the activity, so its messages run on the main thread; MainSelectedHandler holds
     * the activity only weakly.
     */
    MainSelectedHandler handler = new MainSelectedHandler(this);
    MyListView listView;
    private NameListAdapter adapter;

    /**
     * Filter kind from the intent; setTitleByFrom matches it against four values, and returnResult
     * sends it back unchanged.
     */
    String from;

    /**
     * Name to highlight on entry; it is replaced when the user taps a different row and is sent
     * back in the result.
     */
    private String selectedName;
    /**
     * Filled by parseNames and copied into dataList by onLoadResult; loadNames clears it before
     * each new load so results from an earlier query are not added onto.
     */
    private List<NameModel> tempList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    private void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        // Centred and long so the message stands out over the list.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 消除加载框
     */
    private void dismissDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * status is ignored; the call only ends the list's refresh state.
     */
    private void stopRefreshing(int status) {
        if (listView != null) {
            listView.finishRefresh();
        }
    }

    /**
     * status is ignored; the call only ends the list's load-more state.
     */
    private void finishLoading(int status) {
        if (listView != null) {
            listView.onLoadComplete();
        }
    }

    /**
     * status 0 means the parse succeeded, and arg is the type given to parseNames. Only type -1
     * replaces dataList with tempList; any other type just rebinds the current dataList.
     * Exceptions are printed and dropped.
     */
    private void onLoadResult(int status, int arg) {
        if (status == 0) {
            try {
                //载入成功
                switch (arg) {
                    case -1:
                        dataList.clear();
                        dataList.addAll(tempList);
                        break;
                }
                //更新适配器
                adapter.setItems(dataList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * initSizes runs before setContentView, and readIntent runs before initViews because
     * setTitleByFrom inside initViews reads from and selectedName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSizes();
        setContentView(R.layout.main_selected_activity);
        readIntent();
        initViews();
    }

    private int grayColor;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a destroyed
     * activity alive. Messages that arrive once the activity is gone or finishing are dropped,
     * each known code calls one activity method, and unknown codes are ignored.
     */
    static class MainSelectedHandler extends Handler {
        WeakReference<MainSelectedActivity> activityRef;

        MainSelectedHandler(MainSelectedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainSelectedActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001021:
                        activity.showToast((String) msg.obj);
                        break;
                    case 1001036:
                        activity.dismissDialog();
                        break;
                    case 1001052:
                        activity.onLoadResult(msg.arg1, msg.arg2);
                        break;
                    case 1001063:
                        activity.stopRefreshing(msg.arg1);
                        break;
                    case 1001064:
                        activity.finishLoading(msg.arg1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Posting through the handler puts the toast on the main thread even when this is called from
     * the loader thread.
     */
    void sendToastMessage(String message) {
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }

    /**
     * Copies sizes from BaseApplication. For example, a titleBarHeight of 120 gives itemUnit 120,
     * itemWidth 40 and a back-button padding of 30 in layoutViews.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        itemUnit = BaseApplication.titleBarHeight;
        titleHeight = BaseApplication.sideMargin;
        itemWidth = itemUnit / 3;
        grayColor = getResources().getColor(R.color.gray_ff999999);
    }

    private int screenWidth;
    private int screenHeight;
    private int itemUnit;
    private int titleHeight;
    private int itemWidth;


    /**
     * Both fields stay null when the intent lacks the extras.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            from = intent.getStringExtra("from");
            selectedName = intent.getStringExtra("selectedName");
        }
    }

    private void initViews() {
        //标题栏
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        //标题文字
        titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        //确定文字
        editButton = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
        //设置字体大小
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        //确定按钮不可见
        editButton.setVisibility(View.INVISIBLE);
        //设置标题文字
        titleText.setText("筛选");
        //内容区域
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_fsa_id);

        //用于显示列表
        listView = new MyListView(this);
        // The list fills the content area, which is a RelativeLayout, so RelativeLayout params are
        // used.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        //用于列表显示的adapter
        adapter = new NameListAdapter(this);
        listView.setAdapter(adapter);
        contentLayout.addView(listView);

        // Sizing runs after the views are looked up, since it resizes titleBar, backButton and
        // editButton.
        layoutViews();
        bindListeners();
        setTitleByFrom();

        listView.startRefreshing();
    }

    //传入标题设置
    private void setTitleByFrom() {
        // Picks the title from the four accepted values and calls finish() for any other value.
        // The adapter keyword is set to selectedName in every case, so the incoming choice is
        // highlighted.
        if (ViewHelper.isEqualNonEmpty(from, "catagory")) {
            titleText.setText("品类");

        } else if (ViewHelper.isEqualNonEmpty(from, "scene")) {
            titleText.setText("场合");
        } else if (ViewHelper.isEqualNonEmpty(from, "channel")) {
            titleText.setText("品牌");
        } else if (ViewHelper.isEqualNonEmpty(from, "body")) {
            titleText.setText("体型");
        } else {
            finish();
        }
        adapter.setKeyword(selectedName);
    }

    /**
     * Each listener is built with this activity as its argument.
     */
    private void bindListeners() {
        //刷新监听与返回按钮
        listView.setOnRefreshListener(new MainListScrollListener(this));
        backButton.setOnClickListener(new MainBackClickListener(this));
        //列表的列表监听
        adapter.setListener(new MainItemActionListener(this));
    }

    private void layoutViews() {
        //设置标题栏的尺寸
        ViewHelper.setLinearLayoutSize(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, itemUnit);
        ViewHelper.setRelativeSizeAndMargins(backButton, itemUnit, itemUnit, titleHeight, 10000);
        // Quarter-unit padding shrinks the back icon inside its square; with itemUnit 120, each
        // side gets 30 pixels.
        backButton.setPadding(itemUnit / 4, itemUnit / 4, itemUnit / 4, itemUnit / 4);
        ViewHelper.setRelativeSizeAndMargins(editButton, itemUnit, itemUnit, 10000, 10000);
        ViewHelper.setRelativeMargins(editButton, 10000, 10000, titleHeight, 10000);
    }

    /**
     * Reuses the launching intent, adds the chosen name and the filter kind, and returns result
     * code 200 before finishing.
     */
    private void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("selectedName", selectedName);
        intent.putExtra("from", from);
        setResult(200, intent);
        finish();
    }

    /**
     * When the tapped name differs from the adapter keyword, the keyword and selectedName change,
     * the previously selected row is switched to the unselected text state and the tapped row to
     * selected. For any non-null model the activity then returns its result, while a null model
     * does nothing. The old row is found with findViewWithTag, so it is only restyled while it is
     * still attached to the list.
     */
    final void onItemSelected(View v, int position, NameModel model, String alpha) {
        try {
            if (null != model) {
                String currentKeyword = model.getName();
                boolean sameVal = ViewHelper.isEqualNonEmpty(currentKeyword, adapter.getKeyword());
                NameListAdapter.NameItemHolder oldHolder = adapter.getSelectedHolder();
                //如果是新选中的数据
                if (!sameVal) {
                    adapter.setKeyword(currentKeyword);
                    selectedName = currentKeyword;
                    //上一次选中项目
                    if (null != oldHolder) {
                        View holderView = listView.findViewWithTag(oldHolder);
                        if (null != holderView) {
                            TextView fixView = (TextView) holderView.findViewById(10010013);
                            if (null != fixView) {
                                adapter.applyTextState(fixView, false);
                            }
                        }
                    }
                    // Rows carry their NameItemHolder as the view tag, which is what
                    // findViewWithTag relies on at the next selection change.
                    NameListAdapter.NameItemHolder holder = (NameListAdapter.NameItemHolder) v.getTag();
                    adapter.setSelectedHolder(holder);
                    TextView oldTextView = (TextView) v.findViewById(10010013);
                    if (null != oldTextView) {
                        adapter.applyTextState(oldTextView, true);
                    }
                }
                returnResult();
            }
        } catch (Exception e) {
            // An exception here is printed and skips returnResult, so the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * 解析json中的list数据，将数据拼装后发送消息，改变状态码
     */
    void parseNames(String jsonData, int type) {
        // Empty input is ignored with no toast and no message.
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                //解析出list部分
                String dataList = JsonParser.extractListArray(jsonData);
                //没有解析
                if (TextUtils.isEmpty(dataList)) {
                    // A missing list section shows a failure toast and posts no result.
                    sendToastMessage("数据加载失败");
                } else {
                    //属于包含数据
                    List<NameModel> nameModels = JSON.parseArray(dataList, NameModel.class);
                    // An empty array adds nothing but still posts a success result, so for type -1
                    // onLoadResult leaves dataList empty when tempList was cleared beforehand.
                    if (nameModels.size() > 0) {
                        tempList.addAll(nameModels);
                    }
                    // arg1 0 marks success and arg2 carries the type, matching the checks in
                    // onLoadResult.
                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    msg.arg2 = type;
                    msg.what = 1001052;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    boolean isQuerying;

    /**
     * While isQuerying is true, a toast is posted instead of a new load. Otherwise tempList is
     * cleared and LoadDataTask2 runs on a new thread with the refresh flag.
     */
    void loadNames(boolean refresh) {
        if (!isQuerying) {
            tempList.clear();
            new Thread(new LoadDataTask2(this, refresh)).start();
        } else {
            sendToastMessage("数据正在查询中请稍后");
        }
    }
}
