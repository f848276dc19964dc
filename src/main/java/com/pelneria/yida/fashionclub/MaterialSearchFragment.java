package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SmallNameGridAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.myactivitys.NewMaterialForSingleFActivity;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.NoScrollGridView;
import com.pelneria.yida.widgets.RoundLinearLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a header and a grid of named items fetched on a background thread, and opens
 * NewMaterialForSingleFActivity when an item is tapped. onCreateView inflates the layout and
 * computes sizes. onViewCreated then builds the scroll area and grid adapter, the header and the
 * listeners, and finally starts DataLoadTask. The worker appends parsed items to allItems and
 * posts to SearchHandler, which copies them into shownItems and hands them to the adapter. The
 * package-private filter strings and the isLoading and isSearching flags are shared with the
 * listener and task classes, which read or reset them directly.
 */
public class MaterialSearchFragment extends BaseFragment {
    ClearEditText searchEdit;
    /**
     * Written by DataLoadTask on its worker thread. loadData reads it so that no second load
     * starts while one is running.
     */
    boolean isLoading;
    /**
     * Every path that resets the filter fields checks this flag first. Those resets only run while
     * it is false.
     */
    boolean isSearching;
    /**
     * These filter fields start as null. Each reset path overwrites them with "" or with an
     * incoming value.
     */
    String type;
    String scene;
    String body;
    String style;
    String category;
    String source;
    String lowPrice;
    String highPrice;
    String info;
    String pending;
    /**
     * Cleared together with the filters on every reset.
     */
    String lastType;
    String lastKeyword;
    private RelativeLayout rootView;
    private RelativeLayout headerLayout;
    private TextView browseButton;
    private TextView cancelButton;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    private RoundLinearLayout categoryLayout;
    private TextView emptyView;
    private NoScrollGridView gridView;
    private BitmapUtils bitmapUtils;
    private Bitmap cachedBitmap;
    private SmallNameGridAdapter adapter;
    /**
     * The adapter displays shownItems. allItems collects parsed results and is copied into
     * shownItems when a refresh arrives with arg -1.
     */
    private List<NameModel> shownItems = new ArrayList<NameModel>();
    private List<NameModel> allItems = new ArrayList<NameModel>();
    /**
     * The handler is bound to the looper of the thread that constructs the fragment. Worker
     * threads post here instead of touching views.
     */
    private SearchHandler handler = new SearchHandler(this);
    private List<ShareLayoutModel> shareLayouts = new ArrayList<ShareLayoutModel>();

    // cached dimensions
    private int screenWidth;
    private int itemWidth;
    private int screenMargin;
    private int buttonSize;
    private int spacing;
    private int padding;
    private int gap;
    private int topOffset;
    private int listHeight;
    private int listWidth;
    private int headerHeight;
    private int categoryWidth;
    private int categoryOffsetX;
    private int categoryPadding;
    private int emptyWidth;
    private int emptyPadding;

    /**
     * Copies screen metrics from BaseApplication and derives the layout sizes. It must run before
     * the builders in onViewCreated read them.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        topOffset = 0;
        // In debug mode the list height is based on totalScreenHeight, and the header is pushed
        // down by dpiValue.
        if (BaseApplication.debugMode) {
            itemWidth = BaseApplication.totalScreenHeight;
            topOffset = BaseApplication.dpiValue;
        } else {
            itemWidth = BaseApplication.screenHeightPx;
        }
        screenMargin = BaseApplication.totalScreenHeight;
        buttonSize = BaseApplication.gridGap;
        spacing = BaseApplication.listGap;
        padding = BaseApplication.spacing;
        gap = BaseApplication.toolbarHeight;
        bitmapUtils = BitmapHelp.getBitmapUtils(getActivity()
                .getApplicationContext());
        listWidth = screenWidth;
        headerHeight = buttonSize + topOffset;
        // Worked example: itemWidth 1920, buttonSize 120 and topOffset 0 give headerHeight 120.
        // The list height is then 1920 − 120 − 150 = 1650.
        listHeight = itemWidth - headerHeight - (int) (buttonSize * 1.25f);
        categoryWidth = screenWidth + 0;
        categoryOffsetX = 0;
        categoryPadding = padding;
        emptyWidth = buttonSize;
        emptyPadding = padding;
    }

    private void onProgress(int arg1) {
    }

    /**
     * SearchHandler calls this with the message's arg1 as type and arg2 as arg1. Only type 13
     * touches the grid: arg1 -1 rebuilds shownItems from allItems, and any other value re-sends
     * the current list. Type 12 and other types do nothing.
     */
    private void refreshGrid(int type, int arg1) {
        switch (type) {
            case 12:
                break;
            case 13:
                try {
                    if (arg1 == -1) {
                        shownItems.clear();
                        shownItems.addAll(allItems);
                    }
                    adapter.setData(shownItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * If the tapped name differs from the adapter keyword, the highlight moves to the tapped cell.
     * The detail activity opens in either case, even for a name that is already selected. A null
     * item does nothing, and any exception is printed and swallowed.
     */
    final void onItemClick(View view, int position, NameModel item,
                           String unused) {
        try {
            if (item != null) {
                String id = item.getId();
                String name = item.getName();
                boolean isSelected = ViewHelper.isEqualNonEmpty(name,
                        adapter.getKeyword());
                SmallNameGridAdapter.ViewHolder prevHolder = adapter
                        .getSelectedHolder();
                if (!isSelected) {
                    adapter.setKeyword(name);
                    if (prevHolder != null) {
                        // The old cell is found as the view tagged with the previous holder. If no
                        // such view exists now, only the new cell changes.
                        View prevView = gridView.findViewWithTag(prevHolder);
                        if (prevView != null) {
                            TextView tv = (TextView) prevView
                                    .findViewById(10010013);
                            if (tv != null) {
                                adapter.setTextHighlight(tv, false);
                            }
                        }
                    }
                    SmallNameGridAdapter.ViewHolder holder = (SmallNameGridAdapter.ViewHolder) view
                            .getTag();
                    adapter.setSelectedHolder(holder);
                    TextView tv = (TextView) view.findViewById(10010013);
                    if (tv != null) {
                        adapter.setTextHighlight(tv, true);
                    }
                }
                // This runs whether or not the highlight changed.
                openSingleActivity("peilei", name, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from DataLoadTask's thread. The toast itself is built later by showToast, when
     * SearchHandler receives code 1001021.
     */
    void postToast(String message) {
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }

    /**
     * Passes the type, name and id as extras and launches with startActivity rather than for a
     * result. So this path never reaches onActivityResult.
     */
    private void openSingleActivity(String type, String name, String id) {
        Intent intent = new Intent(getActivity(),
                NewMaterialForSingleFActivity.class);
        intent.putExtra("from", "SingleFragment");
        intent.putExtra("forType", type);
        intent.putExtra("forName", name);
        intent.putExtra("forNameId", id);
        intent.putExtra("formTempleteId", -100);
        startActivity(intent);
    }

    /**
     * Builds the header in code and adds it to rootView. It holds a browse label, an invisible
     * cancel label, an invisible search field and a one-pixel divider.
     */
    private void buildViews() {
        headerLayout = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(
                screenWidth, buttonSize + topOffset);
        headerLayout.setLayoutParams(headerParams);
        rootView.addView(headerLayout);

        browseButton = new TextView(getActivity());
        RelativeLayout.LayoutParams browseBtnParams = new RelativeLayout.LayoutParams(
                buttonSize, buttonSize);
        browseBtnParams.topMargin = topOffset;
        // Worked example: screenWidth 1080, buttonSize 120 and spacing 20 give (1080 − 120 − 40) /
        // 2 = 460 px from the left.
        browseBtnParams.leftMargin = (screenWidth - buttonSize - BaseApplication.spacing * 2) / 2;
        browseButton.setLayoutParams(browseBtnParams);
        browseButton.setGravity(17);
        browseButton.setText("逛街");
        browseButton.setTextColor(0xff333333);
        browseButton.setTextSize(0, BaseApplication.offsetY);
        browseButton.setTypeface(Typeface.SANS_SERIF);
        headerLayout.addView(browseButton);

        cancelButton = new TextView(getActivity());
        RelativeLayout.LayoutParams cancelBtnParams = new RelativeLayout.LayoutParams(
                buttonSize, buttonSize);
        cancelBtnParams.topMargin = topOffset;
        cancelBtnParams.leftMargin = BaseApplication.spacing;
        cancelButton.setLayoutParams(cancelBtnParams);
        cancelButton.setGravity(17);
        cancelButton.setText("取消");
        cancelButton.setTextColor(0xff64c8c8);
        cancelButton.setTextSize(0, BaseApplication.offsetX);
        cancelButton.setTypeface(Typeface.SANS_SERIF);
        headerLayout.addView(cancelButton);
        cancelButton.setVisibility(View.INVISIBLE);

        searchEdit = new ClearEditText(getActivity());
        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(
                screenWidth - buttonSize - BaseApplication.spacing * 2, buttonSize - padding);
        // The field's height is buttonSize − padding and its top margin is padding / 2. This
        // leaves padding / 2 above and below it inside the buttonSize band.
        searchParams.topMargin = topOffset + padding / 2;
        searchParams.leftMargin = BaseApplication.spacing * 1;
        searchEdit.setLayoutParams(searchParams);
        searchEdit.setPadding(0, 0, 0, 0);
        searchEdit.setTextSize(0, BaseApplication.offsetX);
        searchEdit.setTextColor(0xff333333);
        searchEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
        searchEdit.setGravity(16);
        searchEdit.setHint("搜索你需要的数据");

        Drawable searchIcon = getResources().getDrawable(R.drawable.iv_search);
        // setCompoundDrawables draws the icon at exactly these bounds. It does not measure the
        // drawable itself.
        searchIcon.setBounds(0, 0, buttonSize / 2, buttonSize / 2);// 这里设置图片的大小
        searchEdit.setCompoundDrawables(searchIcon, null, null, null);

        // Replaces the zero padding set earlier, giving horizontal room between the edges, the
        // icon and the text.
        searchEdit.setPadding(padding, 0, padding, 0);
        searchEdit.setSingleLine();
        searchEdit.setImeOptions(3);
        headerLayout.addView(searchEdit);
        searchEdit.setVisibility(View.INVISIBLE);

        View divider = new View(getActivity());
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
                screenWidth, 1);
        // topOffset + buttonSize − 1 is the last pixel row of the header, whose height is
        // buttonSize + topOffset.
        dividerParams.topMargin = topOffset + buttonSize - 1;
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(0xffe5e5e5);
        headerLayout.addView(divider);
    }

    private void onStatusChanged(int status) {
    }

    private void onFinished(int result, int arg2) {
    }

    /**
     * If the fragment has no activity, getActivity() returns null. The resulting exception is
     * caught and printed, so no toast appears.
     */
    private void showToast(String message) {
        try {
            Toast toast = Toast.makeText(getActivity().getApplicationContext(),
                    message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the scroll area from listWidth and listHeight, passing headerHeight as well, then
     * calls setupCategory. Both look up views in the inflated rootView, so onCreateView must have
     * run.
     */
    private void setupScrollView() {
        scrollView = (ScrollView) rootView
                .findViewById(R.id.sv_danpin_singlef_id);
        ViewHelper.setRelativeSizeAndMargins(scrollView, listWidth, listHeight,
                10000, headerHeight);
        scrollView.setBackgroundColor(0xfff5f5f5);

        contentLayout = (LinearLayout) rootView
                .findViewById(R.id.ll_sv_danpin_singlef_id);
        setupCategory();
    }

    /**
     * Runs on the worker thread. It appends parsed items to allItems and posts what 1001052 with
     * arg1 13 and arg2 -1, so that refreshGrid rebuilds shownItems on the handler's thread. The
     * refresh is posted even when parsing yields nothing. An empty string posts nothing.
     */
    final void parseAndAddItems(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                List<NameModel> parsed = GuangjieParser.parseNameList(jsonData);
                if (parsed != null && parsed.size() > 0) {
                    allItems.addAll(parsed);
                }
                Message msg = Message.obtain();
                msg.arg1 = 13;
                msg.arg2 = -1;
                msg.what = 1001052;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sizes the category box, hides the empty-text view and creates the grid adapter. refreshGrid
     * and onItemClick use adapter and gridView, so this must run before loadData.
     */
    private void setupCategory() {
        categoryLayout = (RoundLinearLayout) rootView
                .findViewById(R.id.rll_pinleisigle_singlef_id);
        ViewHelper.setLinearSizeAndMargins(categoryLayout, categoryWidth, -1,
                categoryOffsetX, categoryPadding);

        emptyView = (TextView) rootView
                .findViewById(R.id.tv_pinleisigle_singlef_id);
        ViewHelper.setLinearSizeAndMargins(emptyView, -1, emptyWidth, 10000,
                10000);
        emptyView.setPadding(emptyPadding, 0, emptyPadding, 0);
        ViewHelper.setDefaultTextSize(emptyView);
        emptyView.setVisibility(View.GONE);

        gridView = (NoScrollGridView) rootView
                .findViewById(R.id.nsgv_pinleisigle_singlef_id);
        ViewHelper.setLinearSizeAndMargins(gridView, screenWidth - padding * 2,
                -1, padding, 10000);
        adapter = new SmallNameGridAdapter(getActivity());
        gridView.setAdapter(adapter);
        gridView.setVerticalSpacing(padding);
        gridView.setFocusable(false);
        // onItemClick compares taps against this keyword to decide whether the highlight moves. It
        // is seeded from source, which stays null until some reset path assigns it.
        adapter.setKeyword(source);
        adapter.setOnItemClickListener(new GridItemClickListener(this));
    }

    /**
     * Must run after buildViews, which creates these three views.
     */
    private void setupListeners() {
        cancelButton.setOnClickListener(new CancelClickListener(this));
        browseButton.setOnClickListener(new SearchBarClickListener(this));
        searchEdit.setOnEditorActionListener(new SearchActionListener(this));
    }

    private void onRefreshFinished() {
    }

    /**
     * allItems is cleared before each load so that results are not appended twice. isLoading is
     * raised inside DataLoadTask, not here.
     */
    private void loadData() {
        if (!isLoading) {
            allItems.clear();
            new Thread(new DataLoadTask(this)).start();
        }
    }

    /**
     * Only a result with request code 660, result code 200 and non-null data is read; everything
     * goes on to super. Unless isSearching is set, the filters are rebuilt from the extras
     * according to htype. "polly" keeps scene, style, body and category. "single" keeps category,
     * source and the price bounds. Any other value clears everything. Null or empty extras become
     * "", and pending, info and the search text are cleared in every branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 660 && resultCode == 200 && data != null) {
            try {
                String tmpType = data.getStringExtra("htype");
                String tmpScene = data.getStringExtra("hscene");
                String tmpBody = data.getStringExtra("hbody");
                String tmpStyle = data.getStringExtra("hstyle");
                String tmpCategory = data.getStringExtra("hcategory");
                String tmpSource = data.getStringExtra("hsource");
                String tmpLowPrice = data.getStringExtra("hlow_price");
                String tmpHighPrice = data.getStringExtra("hhigh_price");
                Log.i("msg", "htype" + tmpType + "hstyle" + tmpStyle
                        + "hbody" + tmpBody + "hscene" + tmpScene
                        + "hcategory" + tmpCategory + "hsource" + tmpSource
                        + "hlow_price" + tmpLowPrice + "hhigh_price"
                        + tmpHighPrice);
                if (!isSearching) {
                    lastType = "";
                    lastKeyword = "";
                    if (ViewHelper.isEqualNonEmpty(tmpType, "polly")) {
                        type = "polly";
                        if (!TextUtils.isEmpty(tmpScene)) {
                            scene = tmpScene;
                        } else {
                            scene = "";
                        }
                        if (!TextUtils.isEmpty(tmpStyle)) {
                            style = tmpStyle;
                        } else {
                            style = "";
                        }
                        if (!TextUtils.isEmpty(tmpBody)) {
                            body = tmpBody;
                        } else {
                            body = "";
                        }
                        if (!TextUtils.isEmpty(tmpCategory)) {
                            category = tmpCategory;
                        } else {
                            category = "";
                        }
                        source = "";
                        lowPrice = "";
                        highPrice = "";
                        info = "";
                    } else if (ViewHelper.isEqualNonEmpty(tmpType, "single")) {
                        // Worked example: htype "single", hsource "a" and an empty hlow_price give
                        // type "single", source "a", lowPrice "" and scene "".
                        type = "single";
                        scene = "";
                        body = "";
                        style = "";
                        if (!TextUtils.isEmpty(tmpCategory)) {
                            category = tmpCategory;
                        } else {
                            category = "";
                        }
                        if (!TextUtils.isEmpty(tmpSource)) {
                            source = tmpSource;
                        } else {
                            source = "";
                        }
                        if (!TextUtils.isEmpty(tmpLowPrice)) {
                            lowPrice = tmpLowPrice;
                        } else {
                            lowPrice = "";
                        }
                        if (!TextUtils.isEmpty(tmpHighPrice)) {
                            highPrice = tmpHighPrice;
                        } else {
                            highPrice = "";
                        }
                        info = "";
                    } else {
                        type = "";
                        scene = "";
                        style = "";
                        body = "";
                        category = "";
                        source = "";
                        lowPrice = "";
                        highPrice = "";
                        info = "";
                    }
                    pending = "";
                    searchEdit.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it brings no layout params; they are set
        // just below. initSizes runs here so the sizes are ready when onViewCreated builds the
        // views.
        rootView = (RelativeLayout) inflater.inflate(
                R.layout.singlefragmet_layout, null);
        initSizes();
        android.widget.RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(-1,
                -1);
        rootView.setLayoutParams(rootParams);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (cachedBitmap != null) {
            cachedBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again and no search is running, every filter field and
        // the search text are cleared.
        if (!hidden && !isSearching) {
            lastType = "";
            lastKeyword = "";
            type = "";
            scene = "";
            body = "";
            style = "";
            category = "";
            source = "";
            lowPrice = "";
            highPrice = "";
            info = "";
            pending = "";
            searchEdit.setText("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        ZhugeSDK.a().a(getActivity().getApplicationContext());
        super.onResume();
    }

    /**
     * The order matters. setupScrollView creates the grid and adapter, buildViews creates the
     * header views that setupListeners wires, and loadData goes last so that the first refresh
     * finds the adapter ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupScrollView();
        buildViews();
        setupListeners();
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Every message is dropped
     * once the fragment is collected or detached. Within this class only postToast (1001021) and
     * parseAndAddItems (1001052) post here. The other codes go to empty methods or show fixed
     * toasts.
     */
    static class SearchHandler extends Handler {
        WeakReference<MaterialSearchFragment> ownerRef;

        SearchHandler(MaterialSearchFragment fragment) {
            ownerRef = new WeakReference<MaterialSearchFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MaterialSearchFragment fragment = ownerRef.get();
            if (fragment != null && !fragment.isDetached()) {
                switch (msg.what) {
                    case 1001052:
                        // The message's arg1 becomes refreshGrid's type, and arg2 becomes its
                        // arg1.
                        fragment.refreshGrid(msg.arg1, msg.arg2);
                        break;
                    case 1001063:
                        fragment.onProgress(msg.arg1);
                        break;
                    case 1001064:
                        fragment.onStatusChanged(msg.arg1);
                        break;
                    case 1001032:
                        fragment.onFinished(msg.arg1, msg.arg2);
                        break;
                    case 1001021:
                        fragment.showToast((String) msg.obj);
                        break;
                    case 1001036:
                        fragment.onRefreshFinished();
                        break;
                    case 1001086:
                        if (fragment.getActivity() != null) {
                            MsgUtils.showToastMessage("加载数据失败", fragment.getActivity(),
                                    9);
                        }
                        break;
                    case 90009001:
                        MsgUtils.showToastMessage("发送失败", fragment.getActivity(),
                                9);
                        break;
                }
            }
        }
    }
}
