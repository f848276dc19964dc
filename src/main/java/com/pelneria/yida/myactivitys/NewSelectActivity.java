/*
 * Filter screen where the user enters a price range and picks one channel name, then returns them
 * to the caller. onCreate works out sizes, reads the previous filter from the Intent, builds the
 * views, fills the fields and starts SelectDataLoader on a thread. loadNames parses names into
 * loadedNames and posts message 1001052, and SelectHandler then copies them into the adapter's
 * names list on the main thread. Choosing a name calls submitFilter, which checks the range and
 * finishes with result code 200. Toasts from any thread go through postToast as message 1001021.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.adapters.NameListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CmmtListView;
import com.pelneria.yida.widgets.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class NewSelectActivity extends BaseActivity {

    // 顶部标题栏
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleView;
    private TextView editView;
    // 中间内容
    private ScrollView contentScroll;
    private LinearLayout priceLayout;
    private TextView priceNameView;
    private EditText startPriceEdit;
    private TextView priceFlagView;
    private EditText endPriceEdit;
    private LinearLayout chanelLayout;
    private TextView chanelNameView;
    TextView selectChanelView;
    private ImageView arrowView;
    LinearLayout chanelContentLayout;
    private CmmtListView chanelListView;
    private NameListAdapter adapter;
    /**
     * names is the list shown by the adapter. loadedNames is a staging list that fetchData clears,
     * loadNames appends to and handleResult copies from.
     */
    private List<NameModel> names = new ArrayList<NameModel>();
    private List<NameModel> loadedNames = new ArrayList<NameModel>();
    // 接收数据
    private String from;
    private String filterSecond;
    private String lowPrice;
    private String highPrice;
    // 其他
    boolean querying;
    private LoadingDialog loadingDialog;
    SelectHandler handler = new SelectHandler(this);
    // 尺寸
    private int screenWidth;
    private int screenHeight;
    private int unitSize;
    private int spacing;
    private int priceNameMargin;
    private int priceNameWidth;
    private int startPriceLeftMargin;
    private int startPriceWidth;
    private int startPriceHeight;
    private int startPriceTopMargin;
    private int priceFlagMargin;
    private int priceFlagWidth;
    private int endPriceLeftMargin;
    private int endPriceWidth;
    private int endPriceHeight;
    private int endPriceTopMargin;
    private int chanelRowHeight;
    private int chanelNameMargin;
    private int chanelNameWidth;
    private int selectChanelMargin;
    private int selectChanelWidth;
    private int arrowMargin;
    private int arrowSize;
    private float textSize;
    private int priceRowHeight;

    /**
     * Created during field initialisation on the main thread, so every handleMessage call runs
     * there. It holds the activity weakly and ignores messages once the activity is gone or
     * finishing.
     */
    static class SelectHandler extends Handler {

        WeakReference<NewSelectActivity> activityRef;

        SelectHandler(NewSelectActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            NewSelectActivity act = activityRef.get();
            if (act == null || act.isFinishing())
                return;
            switch (msg.what) {
                // arg1 and arg2 come from loadNames: arg1 is always 0 there, and arg2 is the
                // caller's refresh flag.
                case 1001052:
                    act.handleResult(msg.arg1, msg.arg2);
                    break;
                case 1001036:// 关闭
                    act.dismissLoadingDialog();
                    break;
                case 1001021:
                    // msg.obj must be the String that postToast put in.
                    act.showToast((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts only when arg1 is 0. With arg2 = -1 the visible list is replaced by the staged names.
     * Any other arg2 hands the adapter the unchanged list.
     */
    private void handleResult(int msg_arg, int msg_arg2) {
        if (msg_arg == 0) {
            try {
                // -1是当刷新
                if (msg_arg2 == -1) {
                    names.clear();
                    names.addAll(loadedNames);
                }
                adapter.setItems(names);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null bean is ignored. If the tapped name differs from the adapter's keyword, the keyword
     * and label are updated, the previous row is unhighlighted and the tapped row is highlighted
     * and stored. In every case submitFilter then runs, and it closes the screen if the price
     * range is valid.
     */
    final void selectChanel(View view, int position, NameModel bean,
                            String keyword) {

        if (bean != null) {
            try {
                String name = bean.getName();
                boolean same = ViewHelper.isEqualNonEmpty(name, adapter.getKeyword());
                NameListAdapter.NameItemHolder oldSh = adapter.getSelectedHolder();
                if (!same) {
                    adapter.setKeyword(name);
                    selectChanelView.setText(name);

                    if (oldSh != null) {
                        // The old row may have scrolled off or been recycled. Then findViewWithTag
                        // returns null and only the stored holder changes.
                        View otherView = chanelListView.findViewWithTag(oldSh);
                        if (otherView != null) {
                            TextView tvOther = (TextView) otherView
                                    .findViewById(10010013);
                            if (tvOther != null)
                                adapter.applyTextState(tvOther, false);
                        }
                    }

                    // The row view's tag must be a NameItemHolder, or the cast throws and the
                    // catch below only logs it.
                    NameListAdapter.NameItemHolder sh = (NameListAdapter.NameItemHolder) view.getTag();
                    adapter.setSelectedHolder(sh);

                    TextView tv = (TextView) view.findViewById(10010013);
                    if (tv != null)
                        adapter.applyTextState(tv, true);
                }
                submitFilter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Safe to call off the main thread, because it only queues a message for SelectHandler.
     */
    void postToast(String content) {
        Message message = Message.obtain();
        message.obj = content;
        message.what = 1001021;
        handler.sendMessage(message);
    }

    /**
     * An empty input does nothing. Input that yields no list array shows a toast. Parsed names are
     * appended, not replaced, so fetchData's clear is what stops duplicates. Parse errors are only
     * logged, and then no result message is sent.
     */
    void loadNames(String obj, int arg) {
        if (!TextUtils.isEmpty(obj)) {
            try {
                String json = JsonParser.extractListArray(obj);
                if (TextUtils.isEmpty(json)) {
                    postToast("数据加载失败");
                } else {
                    List<NameModel> pl = JSON.parseArray(json, NameModel.class);
                    if (pl.size() > 0)
                        loadedNames.addAll(pl);
                    Message m = Message.obtain();
                    m.arg1 = 0;
                    m.arg2 = arg;
                    m.what = 1001052;
                    handler.sendMessage(m);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reuses the Intent that started this screen, so its original extras, such as "from", go back
     * along with the three filter values. Callers must test for result code 200.
     */
    private void returnResult(String chanelName, String startPrice,
                              String endPrice) {
        Intent backIntent = getIntent();
        backIntent.putExtra("filter_second", chanelName);
        backIntent.putExtra("low_price", startPrice);
        backIntent.putExtra("high_price", endPrice);
        setResult(200, backIntent);

        finish();
    }

    /**
     * loadedNames is cleared on the main thread before the loader thread starts. arg is passed to
     * SelectDataLoader unchanged.
     */
    private void fetchData(boolean arg) {
        if (!querying) {
            loadedNames.clear();
            SelectDataLoader dataState = new SelectDataLoader(this, arg);
            new Thread(dataState).start();
        } else {
            postToast("数据正在查询中请稍后");
        }
    }

    /**
     * Uses only static BaseApplication values, so it can run before setContentView. For width
     * 1080, spacing 10 and unitSize 150, the name and selected-channel widths are 293 and the
     * arrow is 150. selectChanelMargin is then 1080-40-150-293-293 = 304, so the channel row fills
     * 1060 pixels, the width minus two spacings.
     */
    private void initSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.unitSize = BaseApplication.gridGap;
        this.spacing = BaseApplication.spacing;

        this.priceRowHeight = this.unitSize;

        this.priceNameMargin = this.spacing * 2;
        this.priceNameWidth = (int) (this.screenWidth * 0.272f);

        this.startPriceLeftMargin = this.spacing * 2;
        this.startPriceWidth = (int) (this.screenWidth * 0.213f);
        this.startPriceHeight = this.priceRowHeight / 2;
        this.startPriceTopMargin = 0;

        this.priceFlagMargin = 0;
        this.priceFlagWidth = (int) (this.screenWidth * 0.08f);

        this.endPriceLeftMargin = 0;
        this.endPriceWidth = (int) (this.screenWidth * 0.213f);
        this.endPriceHeight = this.priceRowHeight / 2;
        this.endPriceTopMargin = 0;

        this.chanelRowHeight = this.unitSize;
        this.chanelNameMargin = this.spacing * 2;
        this.chanelNameWidth = (int) (this.screenWidth * 0.272f);

        this.arrowMargin = 0;
        this.arrowSize = this.chanelRowHeight;
        this.selectChanelWidth = this.chanelNameWidth;
        this.selectChanelMargin = this.screenWidth - this.spacing * 4 - this.arrowSize - this.selectChanelWidth - this.chanelNameWidth;
        // 字体大小不超过名称宽度的七分之一
        this.textSize = BaseApplication.offsetX;
        // The cap uses integer division. With offsetX 48 and priceNameWidth 293, 48*7 = 336
        // exceeds 293, so textSize becomes 293/7 = 41.
        if (this.textSize * 7f > this.priceNameWidth)
            this.textSize = this.priceNameWidth / 7;
    }

    /***
     * 显示toast
     * @param content content
     */
    private void showToast(String content) {
        Toast mToast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * With no Intent, or with missing extras, the fields stay null and fillFields skips them.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            filterSecond = intent.getStringExtra("filter_second");
            lowPrice = intent.getStringExtra("low_price");
            highPrice = intent.getStringExtra("high_price");
        }
    }

    /**
     * Non-empty text clears the chosen channel, meaning the keyword, the label and the highlight
     * on the stored row if it is visible. Empty text instead toggles the channel list open or
     * closed.
     */
    final void onChanelChanged(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                adapter.setKeyword("");
                selectChanelView.setText("");

                NameListAdapter.NameItemHolder sh = adapter.getSelectedHolder();
                if (sh != null) {
                    View view = chanelListView.findViewWithTag(sh);
                    if (view != null) {
                        TextView tv = (TextView) view
                                .findViewById(10010013);
                        if (tv != null)
                            adapter.applyTextState(tv, false);
                    }
                }
            } else {
                if (chanelContentLayout.isShown())
                    hideChanelList();
                else
                    showChanelList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel list is built in code with no dividers and added into chanelContentLayout. The
     * 90° arrow matches the list's open state in showChanelList.
     */
    private void initViews() {
        // 标题栏
        titleBar = (RelativeLayout) findViewById(com.pelneria.yida.R.id.rl_title_mytitlebar_id);
        titleView = (TextView) findViewById(com.pelneria.yida.R.id.tv_title_mytitlebar_id);
        editView = (TextView) findViewById(com.pelneria.yida.R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) findViewById(com.pelneria.yida.R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
        editView.setVisibility(View.INVISIBLE);
        titleView.setText("筛选");
        // 中间内容
        contentScroll = (ScrollView) findViewById(com.pelneria.yida.R.id.sv_content_nsa_id);
        priceLayout = (LinearLayout) findViewById(com.pelneria.yida.R.id.ll_price_nsa_id);
        priceNameView = (TextView) findViewById(com.pelneria.yida.R.id.tv_name_price_nsa_id);
        startPriceEdit = (EditText) findViewById(com.pelneria.yida.R.id.et_start_price_nsa_id);
        priceFlagView = (TextView) findViewById(com.pelneria.yida.R.id.tv_flag_price_nsa_id);
        endPriceEdit = (EditText) findViewById(com.pelneria.yida.R.id.et_end_price_nsa_id);
        chanelLayout = (LinearLayout) findViewById(com.pelneria.yida.R.id.ll_chanel_nsa_id);
        chanelNameView = (TextView) findViewById(com.pelneria.yida.R.id.tv_chanel_nsa_id);
        selectChanelView = (TextView) findViewById(com.pelneria.yida.R.id.tv_select_chanel_nsa_id);
        arrowView = (ImageView) findViewById(com.pelneria.yida.R.id.iv_chanel_nsa_id);
        chanelContentLayout = (LinearLayout) findViewById(com.pelneria.yida.R.id.ll_content_chanel_nsa_id);
        chanelListView = new CmmtListView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        chanelListView.setLayoutParams(layoutParams);
        chanelListView.setDivider(null);
        chanelListView.setDividerHeight(0);
        adapter = new NameListAdapter(this);
        chanelListView.setAdapter(adapter);
        chanelContentLayout.addView(chanelListView);
        // 箭头旋转
        arrowView.setRotation(90f);

        // Order matters: sizes first, then listeners, then the previous filter values. The first
        // load runs last, so the keyword is set before any names arrive.
        applyLayout();
        bindListeners();
        fillFields();
        fetchData(true);
    }

    /**
     * Only non-empty previous values are written, so the hints show for fields the caller did not
     * fill.
     */
    private void fillFields() {
        try {
            if (!TextUtils.isEmpty(lowPrice))
                startPriceEdit.setText(lowPrice);
            if (!TextUtils.isEmpty(highPrice))
                endPriceEdit.setText(highPrice);
            if (!TextUtils.isEmpty(filterSecond)) {
                selectChanelView.setText(filterSecond);
                adapter.setKeyword(filterSecond);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(new ActivityFinishListener(this));
        adapter.setListener(new NameItemForwarder(this));
        chanelLayout.setOnClickListener(new ToggleSearchListener(this));
        selectChanelView.setOnClickListener(new SearchClickListener(this));
        startPriceEdit.setOnEditorActionListener(new KeyboardSearchListener(this));
        endPriceEdit.setOnEditorActionListener(new EnterKeyListener(this));
    }

    /**
     * The range is checked only when both prices are filled, so one open end is allowed. For
     * example 100 to 50 gives "价格区间有误" and the screen stays open. A non-integer or overflowing
     * price makes parseInt throw, which shows "输入有误".
     */
    final void submitFilter() {
        try {
            String chanelName = selectChanelView.getText().toString();
            String startPrice = startPriceEdit.getText().toString();
            String endPrice = endPriceEdit.getText().toString();
            if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {
                int startInt = Integer.parseInt(startPrice);
                int endInt = Integer.parseInt(endPrice);
                if (endInt < startInt) {
                    postToast("价格区间有误");
                    return;
                }
            }
            returnResult(chanelName, startPrice, endPrice);
        } catch (Exception e) {
            e.printStackTrace();
            postToast("输入有误");
        }
    }

    /**
     * A 90° arrow marks the list as open and 0° as closed. onChanelChanged uses isShown to pick
     * between the two.
     */
    final void showChanelList() {
        arrowView.setRotation(90f);
        chanelContentLayout.setVisibility(View.VISIBLE);
    }

    final void hideChanelList() {
        arrowView.setRotation(0f);
        chanelContentLayout.setVisibility(View.GONE);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it is harmless to call more than
     * once.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the fields from initSizes. The selected-channel label takes BaseApplication.scaleY as
     * its text size, while the other row texts share the capped textSize.
     */
    private void applyLayout() {
        ViewHelper.setLinearLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT, unitSize);
        ViewHelper.setRelativeSizeAndMargins(backButton, unitSize, unitSize, spacing,
                10000);
        backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
        ViewHelper.setRelativeSizeAndMargins(editView, unitSize, unitSize,
                10000, 10000);
        ViewHelper.setRelativeMargins(editView, 10000,
                10000, spacing, 10000);
        ViewHelper.setLinearSizeAndMargins(priceLayout, screenWidth, priceRowHeight,
                10000, 10000);
        ViewHelper.setLinearSizeAndMargins(priceNameView, priceNameWidth, priceRowHeight, priceNameMargin,
                10000);
        ViewHelper.setLinearSizeAndMargins(startPriceEdit, startPriceWidth, startPriceHeight, startPriceLeftMargin, startPriceTopMargin);
        ViewHelper.setLinearSizeAndMargins(priceFlagView, priceFlagWidth, priceRowHeight, priceFlagMargin,
                10000);
        ViewHelper.setLinearSizeAndMargins(endPriceEdit, endPriceWidth, endPriceHeight, endPriceLeftMargin, endPriceTopMargin);
        ViewHelper.setLinearSizeAndMargins(chanelLayout, screenWidth, chanelRowHeight,
                10000, 10000);
        ViewHelper.setLinearSizeAndMargins(chanelNameView, chanelNameWidth, chanelRowHeight, chanelNameMargin,
                10000);
        ViewHelper.setLinearSizeAndMargins(selectChanelView, selectChanelWidth, chanelRowHeight, selectChanelMargin,
                10000);
        ViewHelper.setLinearSizeAndMargins(arrowView, arrowSize, chanelRowHeight, arrowMargin,
                10000);
        // Quarter-row padding shrinks the arrow image inside its square.
        arrowView.setPadding(chanelRowHeight / 4, chanelRowHeight / 4, chanelRowHeight / 4, chanelRowHeight / 4);
        chanelContentLayout = (LinearLayout) findViewById(com.pelneria.yida.R.id.ll_content_chanel_nsa_id);
        // 字体大小
        ViewHelper.setTextSizeValue(priceNameView, textSize);
        ViewHelper.setTextSizeValue(startPriceEdit, textSize);
        ViewHelper.setTextSizeValue(endPriceEdit, textSize);
        ViewHelper.setTextSizeValue(chanelNameView, textSize);
        ViewHelper.setTextSizeValue(selectChanelView, BaseApplication.scaleY);
    }

    /**
     * Adds nothing to the default behaviour.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * readIntentExtras must run before initViews, because fillFields reads the previous filter
     * values it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化尺寸
        initSizes();
        // 设置布局
        setContentView(com.pelneria.yida.R.layout.newselect_activity);
        // 解析
        readIntentExtras();
        // 初始化控件
        initViews();
    }
}
