/*
 * Hosts a full-screen material library: a MyScrollViewForMaterialLibrary fills a FrameLayout under
 * a title bar and a search bar, and it calls back into the activity when filters change, more
 * items are needed or a product is tapped. Each load starts a new Thread that runs a task object
 * built with this activity. onLibraryResolved, parseItemsResult and loadSourceNames take raw JSON,
 * fill pending lists and post a message to ActivityHandler, which copies the data into the shown
 * lists and updates the view on the activity's thread. currentQueryKey and lastItemId tie each
 * result to the query or item it was asked for, so stale results are dropped. A tapped product
 * opens a MaterialDetailDialog, and the activity also offers sharing, buying, publishing and
 * returning a chosen item to its caller with result code 200.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.PollyAddItemList2Model;
import com.pelneria.yida.models.PollyAddItemListModel;
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MaterialDetailDialog;
import com.pelneria.yida.widgets.MyScrollViewForMaterialLibrary;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.melnevan.deepshare.DeepShare;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NewMaterialActivity extends BaseActivity implements MyScrollViewForMaterialLibrary.Callback {

    /**
     * Last screenshot taken by prepareShareImage. It is reused by both share paths and dropped in
     * onDestroy.
     */
    private Bitmap shareBitmap;

    /**
     * Message "what" codes handled by ActivityHandler. Each code must stay distinct, because the
     * switch in handleMessage dispatches on them alone.
     */
    private static final int MSG_DISMISS_LOADING = 1001036;

    private static final int MSG_STOP_REFRESH = 1001063;

    private static final int MSG_STOP_LOAD_MORE = 1001064;

    private static final int MSG_LIBRARY_LOADED = 1001010;

    private static final int MSG_SOURCE_LOADED = 1001052;

    private static final int MSG_ITEMS_LOADED = 1001091;

    private static final int MSG_ITEM_DETAIL = 1001002;

    private static final int MSG_TOAST = 1001021;

    // Views
    private FrameLayout rootLayout;
    private RelativeLayout titleBar;
    TextView titleView;
    private RelativeLayout searchBar;
    ImageView backButton;
    ImageView searchButton;
    EditText searchInput;
    TextView cancelButton;
    private MyScrollViewForMaterialLibrary libraryView;

    // Dialogs
    private LoadingDialog loadingDialog;
    MaterialDetailDialog itemDialog;
    ShareDialog sharePopup;

    // Flags
    boolean isLoaded;
    boolean isShareListLoaded;
    boolean isSharing;
    boolean isQuerying;

    // Data
    private List<ClothLayoutModel> clothLayouts = new ArrayList<>();
    /**
     * pendingItems is filled by parseItemsResult, which can run off the main thread.
     * handleItemsResult then copies it into displayItems on the handler's thread, so the view only
     * ever receives displayItems.
     */
    private List<ClothLayoutModel> pendingClothLayouts = new ArrayList<>();
    private List<NameModel> sourceNames = new ArrayList<>();
    /**
     * allSourceNames collects the parsed source list, and handleSourceResult copies it into
     * sourceNames, which is the list handed to the view and searched by findSelectedIndex.
     */
    private List<NameModel> allSourceNames = new ArrayList<>();
    /**
     * Category list shown as brands. applyLibraryResult and submitSearchQuery point it at
     * libraryModel.getList(), so edits made through either reference appear in both.
     */
    private List<SearchLibrayModel> libraryCategories = new ArrayList<>();
    List<SearchMyModel> displayItems = new ArrayList<>();
    private List<SearchMyModel> pendingItems = new ArrayList<>();
    private List<ShareLayoutModel> shareLayouts = new ArrayList<>();

    // Models
    private PollyAddItemListModel libraryModel;
    PollyItemDetailModel itemDetail;

    // Strings
    private String fromSource;
    private String filterType;
    private String filterName;
    /**
     * Id of the item whose detail was last requested; isNewItem updates it to decide whether a
     * detail fetch is needed.
     */
    private String lastItemId;
    /**
     * Concatenation of the five filter keys for the query in progress. parseItemsResult drops any
     * result whose key no longer equals it, and handleItemsResult checks whether it contains
     * "mycol" to pick the empty-list notice.
     */
    String currentQueryKey;
    String imageUrl;
    String shareDescription;

    // Primitives
    private int screenWidth;
    private int screenHeight;
    private int itemSize;
    private int padding;
    private int topOffset;
    private int titleTextSize;
    private int templateId;
    
    /**
     * Created together with the activity on the main thread, so the no-argument Handler
     * constructor binds it to the main looper, and every message posted from a worker thread is
     * handled there.
     */
    ActivityHandler handler = new ActivityHandler(this);
    /**
     * Items per page; parseItemsResult multiplies it by the page number to get the absolute
     * position of the first item in a page.
     */
    int pageSize = 20;
    View screenshotView;

 
    /**
     * Static, and holds the activity only through a WeakReference, so a pending message does not
     * keep a destroyed activity reachable. Messages that arrive after the activity is collected or
     * while it is finishing are dropped.
     */
    static class ActivityHandler extends Handler {
        WeakReference<NewMaterialActivity> activityRef;

        ActivityHandler(NewMaterialActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            NewMaterialActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (message.what) {
                    case MSG_ITEMS_LOADED:
                        // arg1 is a type tag and arg2 is the offset sent by parseItemsResult: -1
                        // means a fresh list, and any other value is the number of items already
                        // shown.
                        activity.handleItemsResult(message.arg1, message.arg2);
                        break;

                    case MSG_SOURCE_LOADED:
                        // arg1 is the type that handleSourceResult requires to be 0, and arg2 is
                        // the load type, where -1 replaces sourceNames.
                        activity.handleSourceResult(message.arg1, message.arg2);
                        break;

                    case MSG_LIBRARY_LOADED:
                        activity.applyLibraryResult();
                        break;

                    case MSG_ITEM_DETAIL:
                        activity.onItemDetailLoaded(message.obj);
                        break;

                    case MSG_DISMISS_LOADING:
                        activity.dismissLoading();
                        break;

                    case MSG_STOP_REFRESH:
                        activity.stopRefreshing(message.arg1);
                        break;

                    case MSG_STOP_LOAD_MORE:
                        activity.stopLoadMore(message.arg1);
                        break;

                    case MSG_TOAST:
                        activity.showToast((String) message.obj);
                        break;
                }
            }
        }
    }

    /**
     * Parses the category JSON with fastjson. Only a non-null model replaces libraryModel and
     * triggers applyLibraryResult on the handler thread, so a null parse keeps the previous
     * categories.
     */
    final void onLibraryResolved(String json) {

        PollyAddItemListModel model = JSON.parseObject(json, PollyAddItemListModel.class);

        if (model != null) {
            libraryModel = model;
            Log.i("msg", "resolve" + libraryModel.toString());
            handler.sendEmptyMessage(MSG_LIBRARY_LOADED);
        }
    }

    /**
     * resultCode is the offset from parseItemsResult. For -1 the shown list is replaced by
     * pendingItems and the no-data notice is toggled. For a value equal to the current
     * displayItems size the page is appended. Any other value means the shown list changed since
     * the request was made, and the page is ignored.
     */
    private void handleItemsResult(int type, int resultCode) {
        Log.e("msg", "flk" + resultCode + "type" + type);

        try {

            // Fresh query: everything is replaced, and an empty result shows one of two notices
            // depending on whether the query key refers to the user's collection.
            if (resultCode == -1) {

                displayItems.clear();
                displayItems.addAll(pendingItems);
                libraryView.setProducts(displayItems, imageUrl);

                if (pendingItems != null && pendingItems.size() == 0) {
                    libraryView.setNoDataVisible(true);

                    if (!TextUtils.isEmpty(currentQueryKey) && currentQueryKey.contains("mycol")) {

                        libraryView.setNoticeText("您还没有任何收藏 赶紧去逛逛吧");
                    } else {

                        libraryView.setNoticeText("对不起，没有找到你寻找的商品");
                    }

                } else {
                    libraryView.setNoDataVisible(false);
                }

            } else if (resultCode == displayItems.size()) {

                // Load-more path. Example: with 25 items shown, parseItemsResult sent offset 25,
                // so displayItems.size() equals 25 and the new items are appended after them.
                displayItems.addAll(pendingItems);
                libraryView.setProducts(displayItems, imageUrl);
                libraryView.setNoDataVisible(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //////////////////////////////	Update UI					数据分类
    private void applyLibraryResult() {

        // Runs on the handler thread after onLibraryResolved. The brand list is replaced only when
        // the model has both a non-empty image base URL and a non-null list.
        try {

            if (libraryModel != null) {
                libraryModel.getTotal();
                String img_url = libraryModel.getImg_url();
                List<SearchLibrayModel> list = libraryModel.getList();

                if (!TextUtils.isEmpty(img_url) && list != null) {
                    libraryCategories = list;

                    // Uses default index 0 unless this screen was opened from "SingleFragment"
                    // with a "peilei" filter naming one of the categories.
                    int selectIndex = findSelectedIndex(0, "peilei");
                    libraryView.setBrands(libraryCategories, selectIndex);
                    libraryView.scrollBrandTo(selectIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ==================== Data Loading ====================

    private void loadSourceList(boolean showLoading) {

        // isQuerying blocks a second source load, and the user gets a toast instead.
        // allSourceNames is cleared first because loadSourceNames appends to it.
        if (!isQuerying) {

            allSourceNames.clear();
            new Thread(new LoadFilterTask(this, showLoading)).start();
        } else {
            showMessage("数据正在查询中请稍后");
        }

    }

    /**
     * Opens the item page through the Alibaba SDK TradeService. Any exception from getting the
     * service or showing the page is printed and swallowed.
     */
    public void showItemInTaobao(String item_id) {

        try {
            TradeService tradeService;
            tradeService = AlibabaSDK.getService(TradeService.class);
            ItemDetailPage page = new ItemDetailPage(item_id, null);
            tradeService.show(page, null, this, null, new TradeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a detail fetch only when isNewItem says the cached detail does not already cover this
     * id.
     */
    private void loadItemDetail(String itemId) {

        if (isNewItem(itemId)) {

            new Thread(new LoadItemDetailTask2(this, itemId)).start();
        }

    }

    /**
     * Returns true and records the id when it does not match lastItemId. For the same id it still
     * returns true when no detail is cached or the cached detail belongs to another item. It
     * returns false only when the cached detail already matches.
     */
    private boolean isNewItem(String itemId) {

        if (!ViewHelper.isEqualNonEmpty(lastItemId, itemId)) {
            lastItemId = itemId;
            return true;
        } else if (itemDetail == null || !ViewHelper.isEqualNonEmpty(itemDetail.getItem_id(), lastItemId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * String.valueOf and StringBuilder.append turn null keys into the text "null". Example: keys
     * "a", "b", null, "", "x" give the key "abnullx". A changed key resets isLoaded, so a new
     * filter always reloads.
     */
    private void loadItemsByKey(boolean showLoading, String key1, String key2, String key3, String key4, String key5) {
        Log.e("msg", "okkkkk load okk");
        String key = new StringBuilder(String.valueOf(key1)).append(key2).append(key3).append(key4).append(key5).toString();

        if (!ViewHelper.isEqualNonEmpty(key, currentQueryKey)) {
            isLoaded = false;
            currentQueryKey = key;
        }

        Log.e("msg", "okkkkk load okk" + isLoaded);

        if (!isLoaded) {
            // pendingItems is cleared here, before the thread starts, because parseItemsResult
            // only appends to it.
            pendingItems.clear();
            new Thread(new LoadListTask(this, key, showLoading, key2, key1, key3, key4, key5)).start();
        }
    }

    // Collects one page of items for the current query; positions below offset are skipped
    boolean parseItemsResult(String result, int page, int offset, String queryKey) {

        try {

            PollyAddItemList2Model model = JsonParser.parsePollyItemList(result);

            // Drops the result unless the query it was requested for is still the current one, so
            // a slow response to an old filter cannot overwrite the new list.
            if (model != null && ViewHelper.isEqualNonEmpty(currentQueryKey, queryKey)) {

                imageUrl = model.getImg_url();
                List<SearchMyModel> list = model.getList();

                if (list != null && list.size() > 0) {

                    // Absolute position of each item is page * pageSize + i. Example: page 1 with
                    // offset 25 gives positions 20 to 39; positions 20 to 24 are skipped and 15
                    // items are queued, and a fresh load uses offset -1 so nothing is skipped.
                    int start = page * pageSize;

                    for (int i = 0; i < list.size(); i++) {
                        int index = start + i;
                        SearchMyModel item = list.get(i);

                        // Null entries are replaced by empty models so that positions stay aligned
                        // with the server's list.
                        if (item == null) {
                            item = new SearchMyModel();
                        }

                        if (index >= offset) {
                            pendingItems.add(item);
                        }
                    }

                    Message msg = Message.obtain();
                    msg.arg1 = 21;
                    msg.arg2 = offset;
                    msg.what = MSG_ITEMS_LOADED;
                    handler.sendMessage(msg);
                    return true;
                }

                // An empty first page still posts the result so that handleItemsResult can clear
                // the list and show the no-data notice; an empty later page just ends paging
                // quietly.
                if (page == 0) {
                    showMessage("目前没有这类数据");
                    Message msg = Message.obtain();
                    msg.arg1 = 21;
                    msg.arg2 = offset;
                    msg.what = MSG_ITEMS_LOADED;
                    handler.sendMessage(msg);
                }

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // false only when the model failed to parse, the query key no longer matches, or parsing
        // threw.
        return false;
    }

    /**
     * Extracts the list array from the result JSON. An empty array string only shows a failure
     * toast. Otherwise an "all" entry is put at index 0 before the names are appended to
     * allSourceNames and MSG_SOURCE_LOADED is posted with type 0 and loadType as the result code.
     */
    void loadSourceNames(String result, int loadType) {

        if (!TextUtils.isEmpty(result)) {

            try {

                String arrayStr = JsonParser.extractListArray(result);

                if (TextUtils.isEmpty(arrayStr)) {

                    showMessage("数据加载失败");
                } else {

                    List<NameModel> list = JSON.parseArray(arrayStr, NameModel.class);

                    NameModel nm = new NameModel();
                    nm.setName("全部");
                    list.add(0, nm);

                    if (list.size() > 0) {
                        allSourceNames.addAll(list);
                    }

                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    msg.arg2 = loadType;
                    msg.what = MSG_SOURCE_LOADED;
                    handler.sendMessage(msg);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Fetches the share list on a new thread unless isShareListLoaded is already set.
     */
    private void loadShareItems() {

        if (!isShareListLoaded) {
            new Thread(new LoadPageTask2(this)).start();
        }

    }

    // ==================== 	======================    分享

    final void shareToFriend(String imgUrl, String tagId, String tagName) {

        // 启动分享

        ZhugeTracker zt = new ZhugeTracker();
        zt.setContext(getApplicationContext());
        zt.trackOutfitInteraction("推荐给好友");

        // Refreshes shareBitmap and the default description before sharing. If no screenshot can
        // be taken and none was taken earlier, nothing is shared.
        prepareShareImage();

        if (shareBitmap != null) {

            showMessage("即将进入分享中。。。");
            WxShareHelper.getInstance(NewMaterialActivity.this).setDescription(shareDescription);
            WxShareHelper.getInstance(NewMaterialActivity.this).setShareType(1);
            WxShareHelper.getInstance(NewMaterialActivity.this).setUrl(imgUrl);
            // Second argument 0 selects the friend share; shareToMoments passes 1.
            WxShareHelper.getInstance(NewMaterialActivity.this).shareBitmapWithTracking(shareBitmap, 0, tagId, tagName);
        }

    }

    /**
     * The progress toast is shown before the isSharing check, so it also appears when a share is
     * already running and no new task starts. flag comes from the callers: 3 for a friend, 4 for
     * the circle.
     */
    private void shareWithSender(String itemId, int flag) {

        showMessage("分享处理中稍等...");

        if (!isSharing) {

            String senderId = DeepShare.getSenderId();
            new Thread(new ShareTask(this, itemId, flag, senderId)).start();

        }

    }

    /**
     * Same steps as shareToFriend but without the progress toast, and with share target 1.
     */
    final void shareToMoments(String imgUrl, String tagId, String tagName) {

        // 分享朋友圈


        ZhugeTracker zt = new ZhugeTracker();
        zt.setContext(getApplicationContext());
        zt.trackOutfitInteraction("分享到朋友圈");

        prepareShareImage();

        if (shareBitmap != null) {
            WxShareHelper.getInstance(NewMaterialActivity.this).setDescription(shareDescription);
            WxShareHelper.getInstance(NewMaterialActivity.this).setShareType(1);
            WxShareHelper.getInstance(NewMaterialActivity.this).setUrl(imgUrl);
            WxShareHelper.getInstance(NewMaterialActivity.this).shareBitmapWithTracking(shareBitmap, 1, tagId, tagName);
        }

    }

    /**
     * Wraps the item in a one-element selection, using itemId as the image id and itemName as the
     * path, and opens the publish screen with request code 700.
     */
    final void publishPicture(String itemName, String itemId) {

        try {

            FashClubPicSeletedModel selectedModel = new FashClubPicSeletedModel();
            List<FashionClubItemCmmtPicModel> selectedList = new ArrayList<FashionClubItemCmmtPicModel>();

            FashionClubItemCmmtPicModel picModel = new FashionClubItemCmmtPicModel();
            picModel.setImage_id(itemId);
            picModel.setPath(itemName);
            selectedList.add(picModel);

            selectedModel.setSelectedList(selectedList);

            Intent intent = new Intent(this, FashClubPublishActivity.class);
            intent.putExtra("from", "NewMatchDressDetailActivity_oldPub");
            intent.putExtra("selected", selectedModel);
            intent.putExtra("place", 0);
            intent.putExtra("all", "all");
            startActivityForResult(intent, 700);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // ==================== UI Control ====================
    private void prepareShareImage() {

        // shareBitmap keeps its earlier value when screenshotView is null.
        if (screenshotView != null) {
            shareBitmap = ViewHelper.captureViewBitmap(screenshotView);
        }

        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = "暂无描述";
        }

    }

    /**
     * All sizes come from statics on BaseApplication, so this must run before initViews. The title
     * text is half the bar height; with itemSize 120 it is 60 px.
     */
    private void initScreenSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        itemSize = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        topOffset = 0;
        titleTextSize = itemSize / 2;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
            templateId = intent.getIntExtra("formTempleteId", -1);
            filterType = intent.getStringExtra("forType");
            filterName = intent.getStringExtra("forName");
        }
    }

    private void initViews() {
        // Create layout
        libraryView = new MyScrollViewForMaterialLibrary(this, screenWidth, screenHeight, topOffset, 0, this);
        rootLayout.addView(libraryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        libraryView.setBackgroundColor(Color.WHITE);


        titleBar = new RelativeLayout(this);
        titleBar.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, itemSize + topOffset));
        titleBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleBar);

        titleView = new TextView(this);
        // Leaves room for one button slot plus spacing on each side. Example: width 1080, spacing
        // 20, itemSize 120 gives 1080 - 40 - 240 = 800 px, starting at x = 160.
        LayoutParams titleLp = new LayoutParams(screenWidth - BaseApplication.spacing * 2 - itemSize * 2, itemSize);
        titleLp.topMargin = topOffset;
        titleLp.leftMargin = BaseApplication.spacing * 2 + itemSize;
        titleView.setLayoutParams(titleLp);
        titleView.setText("精选单品");
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleBar.addView(titleView);

        // Same size as the title bar and added after it, so it sits over the title and carries the
        // back, search and cancel controls.
        searchBar = new RelativeLayout(this);
        searchBar.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, itemSize + topOffset));
        rootLayout.addView(searchBar);

        backButton = new ImageView(this);
        LayoutParams layoutParams = new LayoutParams(itemSize, itemSize);
        layoutParams.topMargin = topOffset;
        layoutParams.leftMargin = BaseApplication.spacing * 1;
        backButton.setLayoutParams(layoutParams);
        backButton.setPadding(itemSize / 4, itemSize / 4, itemSize / 4, itemSize / 4);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backButton.setImageResource(com.pelneria.yida.R.drawable.nfanhui);
        searchBar.addView(backButton);

        searchButton = new ImageView(this);
        LayoutParams searcpL = new LayoutParams(itemSize, itemSize);
        searcpL.topMargin = topOffset;
        // Right-aligned slot: screenWidth minus one button minus spacing. cancelButton uses the
        // same margins, so the two share one place at the right edge.
        searcpL.leftMargin = screenWidth - itemSize - BaseApplication.spacing * 1;
        searchButton.setLayoutParams(searcpL);
        searchButton.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        searchButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        searchButton.setImageResource(com.pelneria.yida.R.drawable.sousuo);
        searchBar.addView(searchButton);

        searchInput = new EditText(this);

        // Height is itemSize - padding, and the top margin of padding/2 centres it vertically;
        // with itemSize 120 and padding 20 it is 100 px tall with 10 px above and below.
        LayoutParams searchIL = new LayoutParams(screenWidth - itemSize - BaseApplication.spacing * 2, itemSize - padding);
        searchIL.topMargin = topOffset + padding / 2;
        searchIL.leftMargin = BaseApplication.spacing * 1;
        searchInput.setLayoutParams(searchIL);
        searchInput.setPadding(0, 0, 0, 0);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        searchInput.setTextColor(0xFF333333);
        searchInput.setBackgroundDrawable(getResources().getDrawable(com.pelneria.yida.R.drawable.corners_bund_white_black_bg));
        searchInput.setGravity(Gravity.CENTER);
        searchInput.setHint("搜索你需要的数据");
        searchInput.setSingleLine();
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchBar.addView(searchInput);
        // The search input and cancel button start hidden; the click listeners bound below receive
        // this activity to switch the panel.
        searchInput.setVisibility(View.INVISIBLE);

        cancelButton = new TextView(this);
        LayoutParams canCL = new LayoutParams(itemSize, itemSize);
        canCL.topMargin = topOffset;
        canCL.leftMargin = screenWidth - itemSize - BaseApplication.spacing * 1;
        cancelButton.setLayoutParams(canCL);
        cancelButton.setText("取消");
        cancelButton.setTextColor(getResources().getColor(com.pelneria.yida.R.color.blue_ff64C8C8));
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        searchBar.addView(cancelButton);
        cancelButton.setVisibility(View.INVISIBLE);

        // Init optional components
        initOptionalViews();

        // Set listeners
        bindListeners();

        // The first data load runs only after the listeners are bound, and it shows a loading
        // indicator.
        loadSourceList(true);
    }

    private void initOptionalViews() {
    }

    /**
     * Any exception while attaching listeners is printed and view setup goes on.
     */
    private void bindListeners() {
        try {

            backButton.setOnClickListener(new FinishMaterialActivityListener(this));

            searchButton.setOnClickListener(new ShowPanelOnClickListener(this));

            cancelButton.setOnClickListener(new HidePanelOnClickListener(this));

            searchInput.setOnEditorActionListener(new SearchEditorActionListener3(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first category whose name matches, or -1 when none does.
     */
    private int findLibraryIndex(String filtStr) {

        int position = -1;

        for (int i = 0; i < libraryCategories.size(); i++) {

            SearchLibrayModel temp = libraryCategories.get(i);

            if (temp != null && ViewHelper.isEqualNonEmpty(temp.getName(), filtStr)) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Keeps defaultIndex unless the screen was opened from "SingleFragment", its filter type
     * equals forType, and filterName is non-empty. In that case it returns the first matching
     * index in the library list for "peilei" or in sourceNames for "source". Any exception also
     * falls back to defaultIndex.
     */
    private int findSelectedIndex(int defaultIndex, String forType) {

        Log.i("msg", "@@@" + forType + "forType" + filterType + "forName" + filterName);

        try {

            if (ViewHelper.isEqualNonEmpty(fromSource, "SingleFragment")) {

                if (ViewHelper.isEqualNonEmpty(filterType, "peilei")) {

                    if (!ViewHelper.isEqualNonEmpty(forType, "peilei")) {
                        return defaultIndex;
                    }

                    if (TextUtils.isEmpty(filterName)) {
                        return defaultIndex;
                    }

                    // Reads libraryModel's list rather than libraryCategories. applyLibraryResult
                    // assigns the same list to both before calling here.
                    List<SearchLibrayModel> list1 = libraryModel.getList();

                    if (list1 != null && list1.size() > 0) {

                        for (int i = 0; i < list1.size(); i++) {
                            SearchLibrayModel temp = list1.get(i);

                            if (temp != null && ViewHelper.isEqualNonEmpty(temp.getName(), filterName)) {
                                defaultIndex = i;
                                break;
                            }
                        }

                    }

                } else {

                    if (ViewHelper.isEqualNonEmpty(filterType, "source")) {

                        if (!ViewHelper.isEqualNonEmpty(forType, "source")) {
                            return defaultIndex;
                        }

                        if (TextUtils.isEmpty(filterName)) {
                            return defaultIndex;
                        }

                        if (sourceNames != null && sourceNames.size() > 0) {

                            for (int i = 0; i < sourceNames.size(); i++) {
                                NameModel temp = sourceNames.get(i);

                                if (temp != null && ViewHelper.isEqualNonEmpty(temp.getName(), filterName)) {
                                    defaultIndex = i;
                                    break;
                                }
                            }

                        }

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultIndex;

    }

    /**
     * Builds the share popup only for a non-empty image URL and tag id, only outside a rapid
     * second tap, and only while sharePopup is null.
     */
    public void showShareDialog(String imgUrl, String tagId) {

        if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(tagId)) {
            try {

                if (!ViewHelper.isRapidTap800() && sharePopup == null) {
                    initShareLayouts();
                    sharePopup = new ShareDialog(this, 0, shareLayouts);
                    sharePopup.showDialog();
                    sharePopup.setListener(new PopupActionListener(this, imgUrl, tagId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the chosen item back to the caller by reusing the launching intent, with result code
     * 200 and templateId passed back unchanged.
     */
    void returnSelectedItem(SearchMyModel model, String tableName) {

        if (model != null && !TextUtils.isEmpty(tableName)) {
            Intent intent = getIntent();
            intent.putExtra("image", model.getImage());
            intent.putExtra("item_id", model.getId());
            intent.putExtra("img_w", model.getImg_w());
            intent.putExtra("img_h", model.getImg_h());
            intent.putExtra("type", "sys");
            intent.putExtra("img_url", tableName);
            intent.putExtra("image_size", model.getImage_size());
            intent.putExtra("formTempleteId", templateId);
            setResult(200, intent);
            finishActivity();
        }
    }

    /**
     * A "taobao:" prefix is seven characters long, so "taobao:12345" opens item "12345" in the
     * trade page. Every other URL opens in WebPayViewActivity, and a null URL would throw here,
     * which is why buyItem checks for empty first.
     */
    void openBuyUrl(String itemUrl) {  				//打开购买详情

        if (itemUrl.startsWith("taobao:")) {
            showItemInTaobao(itemUrl.substring(7));
        } else {

            openWebPay(itemUrl);

        }

    }

    private void openWebPay(String itemUrl) {

        Intent intent = new Intent(this, WebPayViewActivity.class);
        intent.putExtra("URL", itemUrl);
        intent.putExtra("PARAMS", false);
        startActivity(intent);
    }

    /**
     * Needs non-empty text and a loaded, non-empty category list. A name that matches an existing
     * category is selected; otherwise the text becomes a category with id "-1" at the head of the
     * list.
     */
    final void submitSearchQuery() {

        try {
            String filtStr = searchInput.getText().toString();

            if (TextUtils.isEmpty(filtStr)) {
                showMessage("查询内容不能为空");
                return;
            }

            if (libraryModel == null || libraryCategories.size() <= 0) {
                showMessage("请等待分类列表加载后再查询");
                return;

            }

            int selectPosition = findLibraryIndex(filtStr);

            if (selectPosition >= 0) {
                libraryView.setBrands(libraryCategories, selectPosition);
                libraryView.scrollBrandTo(selectPosition);
            } else {

                // A leading "-1" entry from an earlier search is renamed instead of adding
                // another. Example: searching "coat" and then "dress" leaves a single "-1" entry
                // named "dress".
                SearchLibrayModel sm1 = libraryModel.getList().get(0);
                if (sm1 != null) {

                    if (ViewHelper.isEqualNonEmpty("-1", sm1.getId())) {
                        sm1.setName(filtStr);
                    } else {
                        sm1 = new SearchLibrayModel();
                        sm1.setId("-1");
                        sm1.setName(filtStr);
                        libraryModel.getList().add(0, sm1);
                    }

                } else {
                    sm1 = new SearchLibrayModel();
                    sm1.setId("-1");
                    sm1.setName(filtStr);
                    libraryModel.getList().add(0, sm1);
                }

                // The list was changed in place, so the view is handed it again and scrolled to
                // the new first entry.
                libraryCategories = libraryModel.getList();
                libraryView.setBrandList(libraryCategories);
                libraryView.scrollBrandTo(0);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void hideKeyboard() {					//隐藏键盘   

        // Uses the search input's window token, so it works whichever view holds focus in this
        // window.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void onPanelShown() {
    }

    private void onPanelHidden() {
    }

    /**
     * str is the item id and str2 its image, passed on with flag "MT".
     */
    void openItemDetail(String str, String str2) {				//进入适配详情 

        Intent mItent = new Intent(this, NewNewMatchDressDetailActivity.class);
        mItent.putExtra("flag", "MT");
        mItent.putExtra("image", str2);
        mItent.putExtra("id", str);
        startActivity(mItent);

    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    //////////////////////////	Update UI

    private void handleSourceResult(int type, int resultCode) {
        // Only type 0 is handled. A result code of -1 replaces sourceNames with the collected
        // list; other codes reselect from the existing list. The share list load follows the
        // source list.
        if (type == 0) {
            try {
                if (resultCode == -1) {

                    sourceNames.clear();
                    sourceNames.addAll(allSourceNames);

                }

                int selectPosition = findSelectedIndex(0, "source");
                libraryView.setCategories(sourceNames, selectPosition);
                libraryView.scrollCategoryTo(selectPosition);
                loadShareItems();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles MSG_STOP_REFRESH by asking the view to refresh its product list; exceptions are
     * printed.
     */
    private void stopRefreshing(int flag) {
        try {
            libraryView.refreshProducts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles MSG_STOP_LOAD_MORE by resetting the view's product list.
     */
    private void stopLoadMore(int flag) {
        try {
            libraryView.resetProducts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the text through the handler, so worker threads can call it and the toast still
     * appears on the main thread.
     */
    void showMessage(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_TOAST;

        handler.sendMessage(message);
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Rebuilds the four share entries on every popup, replacing the list's contents rather than
     * adding to it, so the list never grows.
     */
    private void initShareLayouts() {

        try {

            List<ShareLayoutModel> list = new ArrayList<ShareLayoutModel>();

            ShareLayoutModel model = new ShareLayoutModel();
            model.setName("问微信好友");
            model.setIcon(com.pelneria.yida.R.drawable.weixin);
            model.setType("nomal");
            list.add(model);

            model = new ShareLayoutModel();
            model.setName("问大众意见");
            model.setIcon(com.pelneria.yida.R.drawable.pengyouquan);
            model.setType("nomal");
            list.add(model);

            model = new ShareLayoutModel();
            model.setName("问造型师");
            model.setIcon(com.pelneria.yida.R.drawable.tiwen);
            model.setType("nomal");
            list.add(model);

            model = new ShareLayoutModel();
            model.setName("");
            model.setIcon(com.pelneria.yida.R.drawable.bg_test);
            model.setType("nomal");
            list.add(model);

            shareLayouts.clear();
            shareLayouts.addAll(list);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void shareToWeixinFriend(String itemId) {
        shareWithSender(itemId, 3);
    }

    final void shareToWeixinCircle(String itemId) {
        shareWithSender(itemId, 4);
    }

    /**
     * Ignores an empty URL. When configHelper.getVisitor() returns "yes", a login dialog is shown
     * instead of opening the URL; either way the purchase is tracked first.
     */
    final void buyItem(String buyUrl) {

        if (!TextUtils.isEmpty(buyUrl)) {

            if (configHelper.getVisitor().equals("yes")) {

                ZhugeTracker zt = new ZhugeTracker();
                zt.setContext(getApplicationContext());
                zt.trackOutfitAction("购买");
                zt.trackRegisterStart("购买");
                new LoginDialog(this, "shopping").showDialog();

            } else {

                ZhugeTracker zt = new ZhugeTracker();
                zt.setContext(getApplicationContext());
                zt.trackOutfitAction("购买");
                openBuyUrl(buyUrl);
            }

        }

    }
    
    /**
     * Runs the parse for non-empty content on a new thread.
     */
    final void searchLibrary(String content)
    {  
        if(!TextUtils.isEmpty(content))
        {
           new Thread(new ParseItemTask(this,content)).start();
        } 
    }

    private void finishActivity() {

        finish();
    }

   
    @Override
    public void onProductClick(View view, SearchMyModel model, String tableName, int width) {

        if (model != null) {
            // Null models are ignored, so showItemDetail only ever receives a tapped product.
            showItemDetail(view, model, tableName, width);
        }

    }

    

    // ==================== UI Control ====================

    private void showItemDetail(View view,SearchMyModel model, String tableName,int width) {
    	
    	try {
		
    	int appWidth=0;
		if(width<=0)
		{ 
		// With no width from the view, the image width is four fifths of a third of 94% of the
		// screen. Example: 1080 px gives (int)338.4 = 338, then 338 * 4 / 5 = 270.
		appWidth=(int)(screenWidth*0.94/3)*4/5;
		}
		else
		{
		appWidth=width;
		}
		
		if(model!=null)
		{
		
		// temp asks for the image at appWidth pixels wide; temp2 is the plain image URL.
		String temp = tableName + model.getImage() + "@" + appWidth + "w_1x.png";
		String temp2 = tableName + model.getImage();
		String str = model.getTitle();
		String str2 = model.getSource();
		String str3 = model.getId();

		// A templateId of -100 passes 1 to the dialog; any other value passes 0.
		int height = templateId == -100 ? 1 : 0;

		itemDialog = new MaterialDetailDialog(this, str3, temp2, temp, str, str2, height, new ItemActionListener2(this,model,tableName,view));
		itemDialog.showDialog();

		// A cached detail for the same item is shown at once; otherwise a fetch is started and
		// onItemDetailLoaded fills the dialog later.
		if (itemDetail != null) {

			if (ViewHelper.isEqualNonEmpty(itemDetail.getItem_id(), str3)) {
				itemDialog.bindItem(itemDetail);
			} else {
				loadItemDetail(str3);
			}
		} else {
			loadItemDetail(str3);
		}
		
		}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
		 
    }
    
    /**
     * Binds a loaded detail only when the open dialog still shows the same item id, so a late
     * response for an item the user already left is dropped rather than cached.
     */
    public void onItemDetailLoaded(Object obj) {

        try {

            if (obj != null && obj instanceof PollyItemDetailModel) {

                PollyItemDetailModel model = (PollyItemDetailModel) obj;

                if (model != null && itemDialog != null && ViewHelper.isEqualNonEmpty(itemDialog.getItemId(), model.getItem_id())) {
                    itemDetail = model;
                    itemDialog.bindItem(model);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        if (isEmpty) {
            onPanelShown();
        } else {
            onPanelHidden();
        }
    }

    @Override
    public void onFilterChanged(String key1, String key2, String key3, String key4, String key5) {

        loadItemsByKey(true, key1, key2, key3, key4, key5);

    }

    @Override
    public void onLoadMore(String key1, String key2, String key3, String key4, String key5) {

        loadItemsByKey(false, key1, key2, key3, key4, key5);

    }

    /**
     * Returns true when the combined key differs from the current query, built the same way as in
     * loadItemsByKey.
     */
    @Override
    public boolean onFilterSubmit(String key1, String key2, String key3, String key4, String key5) {

        String key = new StringBuilder(String.valueOf(key1)).append(key2).append(key3).append(key4).append(key5).toString();
        return !ViewHelper.isEqualNonEmpty(key, currentQueryKey);

    }

    /////////////////////////////////	Activity lifecycle
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards a result of 200 from request 102 to this screen's caller, adding templateId,
        // then closes this screen.
        if (requestCode == 102 && resultCode == 200) {
            data.putExtra("formTempleteId", templateId);
            setResult(200, data);
            finishActivity();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sizes must be read before any view is built, and the intent extras before initViews
        // starts the first load, because findSelectedIndex reads them when the results arrive.
        initScreenSizes();

        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.WHITE);
        setContentView(rootLayout);

        readIntentExtras();

        initViews();

    }

    @Override
    protected void onDestroy() {

        // Drops the reference to the last screenshot before the activity is torn down.
        if (shareBitmap != null) {
            shareBitmap = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Passes null to the view's click hook each time the activity returns to the foreground.
        libraryView.onItemClicked(null);
    }
}
