/*
 * Shows a scrollable, searchable list of single items in a layout built in code. It can return a
 * picked item to the calling screen, or open detail, purchase, favourite, publish and share
 * actions for it. The scroll view reports searches, selections and empty states through the
 * listener methods here. Each request runs on a new worker thread, and its result comes back as a
 * Message to MessageHandler, which calls the matching update method on the main thread. Shared
 * state links the steps: currentQuery marks the active search, pendingResults carries one parsed
 * page from worker to UI, and currentItemId with itemDetail caches the last fetched item detail.
 */
package com.pelneria.yida.myactivitys;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.NameModel;
import com.pelneria.yida.models.PollyAddItemList2Model;
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MaterialDetailDialog;
import com.pelneria.yida.widgets.MyScrollViewForMaterialLibrarySingF;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.melnevan.deepshare.DeepShare;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the scroll view's listener, so its search, refresh, selection and empty-state
 * callbacks land in this activity.
 */
public class NewMaterialForSingleFActivity extends BaseActivity implements MyScrollViewForMaterialLibrarySingF.MaterialLibraryListener{

    private ImageView backButton;
    private TextView titleView;
    private ImageView searchButton;

    private RelativeLayout titleBar;
    private RelativeLayout toolBar;
    private MyScrollViewForMaterialLibrarySingF materialScrollView;
    /**
     * Screen and grid metrics are copied from static fields of BaseApplication in initScreenSizes,
     * which must run before initViews because every view is sized from them.
     */
    private int screenHeight;
    private int screenWidth;
    private int itemSize;
    private int titleTextSize;
    private int sideMargin;
    private int topOffset;

    /**
     * Caller-supplied extras: fromSource and forType gate the category preselection in
     * findSelectedIndex, and templateId is echoed back in every result intent.
     */
    private  String fromSource;
    private int templateId;

    private String forType;
    private String forName;
    private String forNameId;

    // 类目数据
    private List<NameModel> nameList = new ArrayList<NameModel>();
    /**
     * allNameList collects the parsed categories behind a leading 全部 entry; nameList is the list
     * handed to the scroll view, refilled from allNameList only when refreshNameList receives -1.
     */
    private List<NameModel> allNameList = new ArrayList<NameModel>();

    // 选中类目数据
    private List<SearchLibrayModel> libraryList = new ArrayList<SearchLibrayModel>();

    /**
     * searchResults is the list shown by the scroll view and is changed in applySearchResults on
     * the main thread; pendingResults holds the latest page that the worker fills in
     * parseSearchPage before it is merged.
     */
    List<SearchMyModel> searchResults = new ArrayList<SearchMyModel>();
    private List<SearchMyModel> pendingResults = new ArrayList<SearchMyModel>();
    /**
     * imgUrl is the image base URL taken from the last accepted search page; currentQuery is the
     * concatenated key of the active search, and pages parsed for any other key are discarded.
     */
    String imgUrl;
    String currentQuery;

    private LoadingDialog loadingDialog;

    private FrameLayout rootLayout;
    /**
     * Created in a field initializer, so the handler is tied to the looper of the thread that
     * constructs the activity; worker tasks post their results through it.
     */
    MessageHandler messageHandler = new MessageHandler(this);

    /**
     * isLoading decides whether startLoadPage launches a page request and is reset whenever the
     * query key changes; isQuerying makes loadNameList post a toast instead of starting a category
     * load.
     */
    boolean isLoading;
    boolean isQuerying;

    // 标示搜索的大图
    MaterialDetailDialog detailDialog;

    // 当前操作的单品 id
    private String currentItemId;

    // 单品的详情 model
    PollyItemDetailModel itemDetail;
    /**
     * Bitmap rendered from shareView by prepareShareData; both share methods skip sharing while it
     * is null.
     */
    private Bitmap shareBitmap;

    /**
     * shareView is the view that gets rendered into shareBitmap; shareDesc falls back to 暂无描述 when
     * empty.
     */
    View shareView;
    String shareDesc;

    // 搜索列表的分页大小
    int pageSize = 20;

    /**
     * Menu entries for ShareDialog, rebuilt by buildShareItems just before each dialog is created.
     */
    private List<ShareLayoutModel> shareItems = new ArrayList<ShareLayoutModel>();

    //分享菜单
    ShareDialog shareDialog;
    /**
     * While true, startShare still posts its toast but starts no share request.
     */
    boolean isSharing;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 获取屏幕信息
        initScreenSizes();

        // 创建整体布局
        rootLayout = new FrameLayout(this);
        // The root is a FrameLayout, so children added later are drawn over those added earlier.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rootLayout.setBackgroundColor(Color.WHITE);
        rootLayout.setLayoutParams(rootParams);

        // 设置内容视图
        setContentView(rootLayout);
        // Extras must be read before initViews, because the title text and the category
        // preselection depend on forName, forType and fromSource.
        readIntentExtras();

        // 初始化组件布局
        initViews();
    }

    //提取传入的参数
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            fromSource = intent.getStringExtra("from");
            // A missing formTempleteId extra yields -1; showDetail reacts to the value -100.
            templateId = intent.getIntExtra("formTempleteId", -1);

            forType = intent.getStringExtra("forType");
            forName = intent.getStringExtra("forName");
            forNameId =intent.getStringExtra("forNameId");
        }
    }

    /**
     * titleTextSize is half a grid cell, so an itemSize of 120 px gives 60 px title text;
     * topOffset is fixed at 0 here.
     */
    private void initScreenSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        itemSize = BaseApplication.gridGap;
        sideMargin = BaseApplication.spacing;
        topOffset = 0;
        titleTextSize = itemSize / 2;
    }

    /**
     * Stacks three layers: the scroll view fills the screen, the white title bar covers its top,
     * and the transparent toolbar holding the buttons sits over the title bar, both bars itemSize
     * + topOffset high.
     */
    private void initViews() {
        // 1. 创建滚动布局
        materialScrollView = new MyScrollViewForMaterialLibrarySingF(this,
                screenWidth, screenHeight, topOffset, 0, this);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        materialScrollView.setLayoutParams(scrollParams);
        materialScrollView.setBackgroundColor(Color.WHITE);
        rootLayout.addView(materialScrollView);

        // 2. 创建顶部标题栏（在滚动层之上）
        titleBar = new RelativeLayout(this);
        FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(screenWidth, itemSize + topOffset);
        titleBar.setLayoutParams(titleBarParams);
        titleBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleBar);

        // 3. 中间标题文本
        titleView = new TextView(this);
        // With screenWidth 1080, sideMargin 20 and itemSize 120, the title is 1080 - 40 - 240 =
        // 800 px wide and starts at leftMargin 40 + 120 = 160, just right of the back button.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                screenWidth - sideMargin * 2 - itemSize * 2,
                itemSize);
        titleParams.topMargin = topOffset;
        titleParams.leftMargin = sideMargin * 2 + itemSize;
        titleView.setLayoutParams(titleParams);

        // Falls back to 精选单品 when no category name was passed.
        if (!TextUtils.isEmpty(forName)){
            titleView.setText(forName);
        }else {
            titleView.setText("精选单品");
        }

        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleBar.addView(titleView);

        // 4. 创建按钮容器布局
        toolBar = new RelativeLayout(this);
        FrameLayout.LayoutParams toolBarParams = new FrameLayout.LayoutParams(screenWidth, itemSize + topOffset);
        toolBar.setLayoutParams(toolBarParams);
        rootLayout.addView(toolBar);

        // 5. 左侧返回按钮
        backButton = new ImageView(this);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        backParams.topMargin = topOffset;
        backParams.leftMargin = sideMargin * 1;
        backButton.setLayoutParams(backParams);
        backButton.setPadding(itemSize / 4, itemSize / 4, itemSize / 4, itemSize / 4);
        backButton.setScaleType(ScaleType.FIT_CENTER);
        backButton.setImageResource(R.drawable.nfanhui);
        toolBar.addView(backButton);

        // 6. 右侧搜索按钮（隐藏）
        searchButton = new ImageView(this);
        RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        moreParams.topMargin = topOffset;
        // Pins the button to the right edge: with screenWidth 1080, itemSize 120 and sideMargin
        // 20, leftMargin is 940.
        moreParams.leftMargin = screenWidth - itemSize - sideMargin * 1;
        searchButton.setLayoutParams(moreParams);
        searchButton.setPadding(itemSize / 8, itemSize / 8, itemSize / 8, itemSize / 8);
        searchButton.setScaleType(ScaleType.FIT_CENTER);
        searchButton.setImageResource(R.drawable.sousuo);
        toolBar.addView(searchButton);
        // INVISIBLE keeps the button's space in the layout while hiding it, and no click listener
        // is bound to it.
        searchButton.setVisibility(View.INVISIBLE);

        // 7. 占位初始化
        setupPlaceholder();

        // 8. 为可点击组件设置监听器
        bindListeners();

        // 9. 异步加载类目列表
        loadNameList(true);
    }

    private void setupPlaceholder() {
    }

    /**
     * Only the back button gets a listener; an exception while binding is printed rather than
     * thrown.
     */
    private void bindListeners() {
        // 1. 返回按钮点击事件
        try {
            backButton.setOnClickListener(new FinishSingleActivityListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭当前页面
    private void closeActivity(){
        finish();
    }

    /**
     * Clears allNameList before starting the worker, so parseNameList appends to an empty list.
     */
    private void loadNameList(boolean isForce){
        if (!isQuerying){
            allNameList.clear();
            new Thread(new LoadFirstPageTask2(this,isForce)).start();
        }else {
            postToast("数据正在查询中请稍后");
        }
    }

    /**
     * Opens a MaterialDetailDialog for the tapped item and fills it from itemDetail when that
     * belongs to the same id, otherwise requests the detail in the background; any exception is
     * printed.
     */
    private void showDetail(View view, SearchMyModel model, String img_url, int imgSize){
        try {
            // Default thumbnail width: with screenWidth 1080, 1080 * 0.94 / 3.0 = 338.4 is cast to
            // 338, then 338 * 4 / 5 = 270 in integer math.
            int defaultSize = (int) (screenWidth*0.94 / 3.0)*4/5;
            if (model != null){
                if (imgSize <=0){
                    imgSize = defaultSize;
                }

                // The small image asks for a width-scaled variant, e.g. base + a.jpg +
                // @270w_1x.png, while the big image uses the bare path.
                String smlImg = img_url + model.getImage() + "@" + imgSize + "w_1x.png";
                String bigImg = img_url + model.getImage();
                String itemName = model.getTitle();
                String memo = model.getSource();
                String itemId = model.getId();
                //判断要显示的页面
                int i=0;
                // The flag passed to the dialog is 1 only when templateId is -100, otherwise 0.
                if (templateId==-100){
                    i=1;
                }
                detailDialog = new MaterialDetailDialog(this,itemId,bigImg,smlImg,itemName,memo,i,new ItemMenuListener(this,model,img_url,view));
                detailDialog.showDialog();
                if (itemDetail != null){
                    if (ViewHelper.isEqualNonEmpty(itemDetail.getItem_id(),itemId)){
                        detailDialog.bindItem(itemDetail);
                    }else {
                        // 依然要查询
                        loadItemDetail(itemId);
                    }
                }else {
                    loadItemDetail(itemId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 返回选中的单品给上一页面
    void returnPicked(SearchMyModel model, String imgUrl) {
        // Nothing happens when the model or the image base URL is missing; otherwise the launching
        // intent is reused to carry the item fields and templateId back with result code 200, and
        // the activity closes.
        if (model != null && !TextUtils.isEmpty(imgUrl)) {
            Intent intent = getIntent();
            intent.putExtra("image", model.getImage());
            intent.putExtra("item_id", model.getId());
            intent.putExtra("img_w", model.getImg_w());
            intent.putExtra("img_h", model.getImg_h());
            intent.putExtra("type", "sys");
            intent.putExtra("img_url", imgUrl);
            intent.putExtra("image_size", model.getImage_size());
            intent.putExtra("formTempleteId", templateId);
            setResult(200, intent);
            closeActivity();
        }
    }

    /**
     * Opens the dress detail screen with flag MT and the given id and image; no result is
     * requested.
     */
    void openDressDetail(String id, String image) {
        Intent intent = new Intent(this, NewNewMatchDressDetailActivity.class);
        intent.putExtra("flag", "MT");
        intent.putExtra("image", image);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * Starts a detail request only when checkItemChanged reports that the id or its cached detail
     * needs loading.
     */
    private void loadItemDetail(String itemId) {
        if (checkItemChanged(itemId)){
            new Thread(new FetchItemDetailTask(this,itemId)).start();
        }
    }

    /**
     * Returns true and records the id when it does not match currentItemId; for a matching id it
     * returns true only if no detail is cached or the cached detail has another id, so reopening
     * an already loaded item sends no request.
     */
    private boolean checkItemChanged(String itemId) {
        if (!ViewHelper.isEqualNonEmpty(currentItemId,itemId)){
            currentItemId = itemId;
            return true;
        }else {
            if (itemDetail == null || !ViewHelper.isEqualNonEmpty(itemDetail.getItem_id(),currentItemId)){
                return true;
            }else {
                return false;
            }
        }
    }

    /**
     * Runs on the main thread via MessageHandler; the result is cached and bound only when its id
     * matches the item the open dialog shows, so a late reply for an earlier item does not
     * overwrite the dialog.
     */
    public void onItemDetailLoaded(Object result){
        try {
            if (result != null){
                if (result instanceof PollyItemDetailModel){
                    PollyItemDetailModel itemDetailModel = (PollyItemDetailModel)result;
                    if (itemDetailModel != null){
                        if (detailDialog != null){
                            if (ViewHelper.isEqualNonEmpty(detailDialog.getItemId(),itemDetailModel.getItem_id())){
                                this.itemDetail = itemDetailModel;
                                detailDialog.bindItem(itemDetailModel);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView(){

    }

    private void hideLoadingView() {

    }

    @Override
    public void onNoDataVisibility(boolean show) {
        if (show) {
            showContentView();
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void onSearch(String keyword, String color, String category,
                         String style, String season, String attr) {
        // Arguments are passed by position, so keyword lands in startLoadPage's goodKey slot,
        // color in keyword, category in category, style in color, season in season and attr in
        // style; onSearch forces the load and onSearchRefresh does not.
        startLoadPage(true,keyword,color,category,style,season,attr);
    }

    @Override
    public void onSearchRefresh(String keyword, String color, String category, String style,
                                String season, String attr){
        startLoadPage(false,keyword,color,category,style,season,attr);
    }

    @Override
    public boolean onSaveSelection(String goodKey, String keyword, String color, String category,
                                   String style, String season) {
        // Returns true when the concatenation of goodKey, keyword, color, category, style and
        // season differs from currentQuery; StringBuilder writes a null argument as the text null.
        String param = new StringBuilder()
                .append(goodKey)
                .append(keyword).append(color).append(category)
                .append(style).append(season).toString();
        return !ViewHelper.isEqualNonEmpty(param, currentQuery);
    }

    private void startLoadPage(boolean isForce, String goodKey, String keyword,
                               String category, String color, String season, String style) {
        Log.e("msg","okkkkk load okk");
        // The six values are joined into one key; a new key resets isLoading and becomes
        // currentQuery, so replies for the old key are rejected later in parseSearchPage.
        String params = new StringBuilder()
                .append(goodKey)
                .append(keyword)
                .append(category)
                .append(color)
                .append(season)
                .append(style).toString();
        if (!ViewHelper.isEqualNonEmpty(params, currentQuery)) {
            isLoading = false;
            currentQuery = params;
        }
        Log.e("msg","okkkkk load okk" + isLoading);
        // The request thread starts, after pendingResults is cleared, only while isLoading is
        // false.
        if (!isLoading) {
            pendingResults.clear();
            new Thread(new LoadListPageTask(this, params, isForce, keyword,
                    goodKey, category, color, style, season)).start();
        }
    }

    // 从数据查询的结果
    private void applySearchResults(int type, int offset) {
        // Runs on the main thread; arg2 of the message is the offset. -1 replaces the whole list,
        // an offset equal to the current size appends the page, and any other offset leaves the
        // list unchanged; e.g. with 20 rows shown, a page posted with offset 20 is appended and
        // one with offset 0 is dropped.
        Log.e("msg", "flk" + offset + "type" + type);
        try {
            if (offset == -1) {
                searchResults.clear();
                searchResults.addAll(pendingResults);
                materialScrollView.setSearchResults(searchResults, imgUrl);
                // An empty first page shows the notice, worded for favourites when currentQuery
                // contains mycol.
                if (pendingResults != null && pendingResults.size() == 0) {
                    materialScrollView.setNoDataVisible(true);
                    if (!TextUtils.isEmpty(currentQuery) && currentQuery.contains("mycol")) {
                        materialScrollView.setNoticeText("您还没有任何收藏 赶紧去逛逛吧");
                    } else {
                        materialScrollView.setNoticeText("对不起，没有找到你寻找的商品");
                    }
                } else {
                    materialScrollView.setNoDataVisible(false);
                }
            } else if (offset == searchResults.size()) {
                searchResults.addAll(pendingResults);
                materialScrollView.setSearchResults(searchResults, imgUrl);
                materialScrollView.setNoDataVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a worker thread. Returns false, leaving pendingResults untouched, when parsing fails
     * or key is no longer currentQuery; otherwise stores imgUrl, queues the page and posts code
     * 1001091 with limit as the offset for applySearchResults.
     */
    boolean parseSearchPage(String response, int imageOffset, int limit,
                                    String key) {
        try {
            PollyAddItemList2Model itemList =JsonParser.parsePollyItemList(response);
            if (itemList != null) {
                if (ViewHelper.isEqualNonEmpty(currentQuery, key)) {
                    imgUrl = itemList.getImg_url();
                    List<SearchMyModel> models = itemList.getList();
                    if (models != null && !models.isEmpty()) {
                        // Each row's absolute position is imageOffset * pageSize + i, and only
                        // rows at or past limit are queued; imageOffset 1 with pageSize 20 covers
                        // slots 20 to 39, and a limit of 25 keeps the last 15.
                        int base = imageOffset * pageSize;
                        for (int i = 0; i < models.size(); i++) {
                            int slot = base + i;
                            SearchMyModel model = models.get(i);
                            // Null rows are replaced by empty models, so every slot at or past
                            // limit is queued and later rows keep their positions.
                            if (model == null) {
                                model = new SearchMyModel();
                            }
                            if (slot >= limit) {
                                pendingResults.add(model);
                            }
                        }
                        Message msg = Message.obtain();
                        msg.arg1 = 21;
                        msg.arg2 = limit;
                        msg.what = 1001091;
                        messageHandler.sendMessage(msg);
                    } else {
                        // An empty first page posts a toast and still posts the merge message with
                        // limit as the offset; an empty later page posts nothing.
                        if (imageOffset == 0) {
                            postToast("目前没有这类数据");
                            Message msg = Message.obtain();
                            msg.arg1 = 21;
                            msg.arg2 = limit;
                            msg.what = 1001091;
                            messageHandler.sendMessage(msg);
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both helpers ignore their argument and forward to the scroll view on the main thread,
     * printing any exception.
     */
    private void stopLoading(int ignoredFlag){
        try {
            materialScrollView.stopLoading();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void finishLoading(int ignoredFlag){
        try {
            materialScrollView.finishLoading();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only selectType 0 is handled. With allNameSize -1, nameList is refilled from allNameList; in
     * either case the scroll view gets the list, the selected index and the passed category name,
     * and scrolls to that index.
     */
    private void refreshNameList(int selectType, int allNameSize){
        if(selectType == 0){
            try {
                if (allNameSize == -1){
                    nameList.clear();
                    nameList.addAll(this.allNameList);
                }
                int selected = findSelectedIndex(0,"source");
                materialScrollView.setCategories(nameList, selected);
                materialScrollView.scrollToCategory(selected);
                materialScrollView.setCurtSeledtedTypeName(forName,forNameId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the position of the first category whose name matches forName, but only when the
     * screen came from SingleFragment with forType source and typeValue is source; otherwise idx
     * comes back unchanged, and 0 points at the leading 全部 entry.
     */
    private int findSelectedIndex(int idx,String typeValue) {
        Log.i("msg","@@@" + typeValue + "forType"+forType+"forName"+forName );
        try {
            if (ViewHelper.isEqualNonEmpty(fromSource,"SingleFragment")
                    && ViewHelper.isEqualNonEmpty(forType,"source")
                    && ViewHelper.isEqualNonEmpty(typeValue,"source")){
                //通过
                if (!TextUtils.isEmpty(forName)){
                    if (nameList != null && nameList.size()>0){
                        for (int i = 0; i < nameList.size(); i++) {
                            NameModel nameModel = nameList.get(i);
                            if (nameModel != null){
                                if (ViewHelper.isEqualNonEmpty(nameModel.getName(),forName)){
                                    idx = i;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return idx;
    }

    private void showToast(String msg) {
        // Long toast centred on screen; it reaches here on the handler's thread through postToast.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Worker threads call this instead of showToast: the text travels as obj under code 1001021
     * and is shown when MessageHandler runs it.
     */
    void postToast(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = 1001021;
        messageHandler.sendMessage(message);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Logs the tap, renders shareView into shareBitmap, and hands the bitmap, description and
     * image URL to WxShareHelper with target 0; without a bitmap nothing is shared.
     */
    final void shareToFriend(String imageUrl, String imageId, String doType) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitInteraction("推荐给好友");
        prepareShareData();
        if (shareBitmap != null) {
            postToast("即将进入分享中。。。");
            WxShareHelper.getInstance(this).setDescription(shareDesc);
            WxShareHelper.getInstance(this).setShareType(1);
            WxShareHelper.getInstance(this).setUrl(imageUrl);
            WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 0, imageId, doType);
        }
    }

    /**
     * Both wrappers go through startShare and differ only in the platform code passed, 3 or 4.
     */
    final void shareToWeChatFriend(String imageId) {
        startShare(imageId, 3);
    }

    final void shareToWeChatMoments(String imageId) {
        startShare(imageId, 4);
    }

    /**
     * Same steps as shareToFriend, but it passes target 1 and posts no toast first.
     */
    final void shareToMoments(String imageUrl, String imageId, String doType) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitInteraction("分享到朋友圈");
        prepareShareData();
        if (shareBitmap != null) {
            WxShareHelper.getInstance(this).setDescription(shareDesc);
            WxShareHelper.getInstance(this).setShareType(1);
            WxShareHelper.getInstance(this).setUrl(imageUrl);
            WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 1, imageId, doType);
        }
    }

    /**
     * The toast is posted on every call, while the request thread starts only when isSharing is
     * false; the sender id comes from DeepShare.
     */
    private void startShare(String dressId, int platform) {
        postToast("分享处理中稍等...");
        if (!isSharing) {
            String senderId = DeepShare.getSenderId();
            new Thread(new ShareRequestTask2(this, dressId, platform, senderId)).start();
        }
    }

    /**
     * Leaves shareBitmap as it was when shareView is null, so a bitmap from an earlier capture is
     * reused.
     */
    private void prepareShareData() {
        if (shareView != null) {
            shareBitmap = ViewHelper.captureViewBitmap(shareView);
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = "暂无描述";
        }
    }

    /**
     * Builds and shows the menu only when both arguments are non-empty, ViewHelper.isRapidTap400
     * reports no rapid repeat, and shareDialog is still null; the listener is attached after
     * showDialog.
     */
    public void showShareMenu(String imageUrl, String imageId) {
        if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(imageId)) {
            try {
                if (!ViewHelper.isRapidTap400() && shareDialog == null) {
                    buildShareItems();
                    shareDialog = new ShareDialog(this, 0, shareItems);
                    shareDialog.showDialog();
                    shareDialog.setListener(new AskDialogListener(this, imageUrl, imageId));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 面板菜单
     */
    private void buildShareItems() {
        // Builds the four entries, the last with an empty name, into a fresh list and then swaps
        // them into shareItems, so an exception while building leaves the previous entries in
        // place.
        try {
            List<ShareLayoutModel> data = new ArrayList<ShareLayoutModel>();
            ShareLayoutModel wechatFriend = new ShareLayoutModel();
            wechatFriend.setName("问微信好友");
            wechatFriend.setIcon(R.drawable.weixin);
            wechatFriend.setType("nomal");
            data.add(wechatFriend);
            ShareLayoutModel moments = new ShareLayoutModel();
            moments.setName("问大众意见");
            moments.setIcon(R.drawable.pengyouquan);
            moments.setType("nomal");
            data.add(moments);
            ShareLayoutModel tiwen = new ShareLayoutModel();
            tiwen.setName("问造型师");
            tiwen.setIcon(R.drawable.tiwen);
            tiwen.setType("nomal");
            data.add(tiwen);
            ShareLayoutModel model = new ShareLayoutModel();
            model.setName("");
            model.setIcon(R.drawable.bg_test);
            model.setType("nomal");
            data.add(model);
            shareItems.clear();
            shareItems.addAll(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(View view, SearchMyModel model, String image,
                                   int imgW, String style) {
        // A tap with style shoucang adds the item to favourites when it has an id; any other style
        // opens the detail dialog.
        if (ViewHelper.isEqualNonEmpty(style, "shoucang")) {
            if (model != null) {
                String id = model.getId();
                if (!TextUtils.isEmpty(id)) {
                    addFavorite(id);
                }
            }
        } else {
            if (model != null) {
                showDetail(view,model,image,imgW);
            }
        }
    }

    // 添加商品收藏
    final void addFavorite(String itemId){
        // An empty id starts nothing; otherwise FetchDetailTask runs on a new thread.
        if (!TextUtils.isEmpty(itemId)) {
            new Thread(new FetchDetailTask(this, itemId)).start();
        }
    }

    final void buyItem(String buyUrl) {
        if (!TextUtils.isEmpty(buyUrl)) {
            // Visitor accounts get a purchase and register-start event and the login dialog; other
            // accounts get a purchase event and go on to openUrl.
            if (configHelper.getVisitor().equals("yes")) {
                ZhugeTracker zhugeTracker = new ZhugeTracker();
                zhugeTracker.setContext(getApplicationContext());
                zhugeTracker.trackOutfitAction("购买");
                zhugeTracker.trackRegisterStart("购买");
                new LoginDialog(this, "shopping").showDialog();
            } else {
                ZhugeTracker zhugeTracker = new ZhugeTracker();
                zhugeTracker.setContext(getApplicationContext());
                zhugeTracker.trackOutfitAction("购买");
                openUrl(buyUrl);
            }
        }
    }

    private void openUrl(String url) {
        // A URL such as taobao:123 opens item 123 through the AlibabaSDK trade service, since
        // substring(7) drops the seven-character prefix; any other URL opens in
        // WebPayViewActivity.
        if (url.startsWith("taobao:")) {
            openTaobaoItem(url.substring(7));
        } else {
            openWebPay(url);
        }
    }

    public void openTaobaoItem(String id) {
        try {
            ItemDetailPage detailPage = new ItemDetailPage(id, null);
            // TradePayCallback3 is passed as the callback; exceptions from the SDK call are
            // printed.
            AlibabaSDK.getService(TradeService.class).show(detailPage, null,
                    this, null, new TradePayCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWebPay(String url) {
        Intent intent = new Intent(this, WebPayViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PARAMS", false);
        startActivity(intent);
    }

    final void openPublish(String iurl, String imageId) {
        try {
            // Wraps the single image as the only entry of the selected list for
            // FashClubPublishActivity and starts it with request code 700, which onActivityResult
            // does not handle.
            FashClubPicSeletedModel clubPicSeletedModel = new FashClubPicSeletedModel();
            List<FashionClubItemCmmtPicModel> selectedList = new ArrayList<FashionClubItemCmmtPicModel>();
            FashionClubItemCmmtPicModel model = new FashionClubItemCmmtPicModel();
            model.setImage_id(imageId);
            model.setPath(iurl);
            selectedList.add(model);
            clubPicSeletedModel.setSelectedList(selectedList);
            Intent intent = new Intent(this,FashClubPublishActivity.class);
            intent.putExtra("from","NewMatchDressDetailActivity_oldPub");
            intent.putExtra("selected",clubPicSeletedModel);
            intent.putExtra("place", 0);
            intent.putExtra("all","all");
            startActivityForResult(intent, 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result 200 from request 102 is passed on to this screen's own caller with templateId
        // added, and this screen closes too.
        if (requestCode == 102 && resultCode == 200){
            data.putExtra("formTempleteId",templateId);
            setResult(200, data);
            closeActivity();
        }
    }

    /**
     * Runs on a worker thread. Extracts the list array, parses it with fastjson, prepends a 全部
     * entry, appends all entries to allNameList, then posts code 1001052 with selectType 0 and
     * allNameSize; an empty array string posts a failure toast instead.
     */
    void parseNameList(String json, int allNameSize) {
        if (!TextUtils.isEmpty(json)) {
            try {
                String data = JsonParser.extractListArray(json);
                if (TextUtils.isEmpty(data)) {
                    postToast("数据加载失败");
                } else {
                    List<NameModel> nameList = JSON.parseArray(data,NameModel.class);
                    NameModel allNameModel = new NameModel();
                    allNameModel.setName("全部");
                    nameList.add(0,allNameModel);
                    if (nameList.size()>0){
                        allNameList.addAll(nameList);
                    }
                    Message message = Message.obtain();
                    message.arg1 = 0;
                    message.arg2 = allNameSize;
                    message.what = 1001052;
                    messageHandler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the activity's reference to the share bitmap before the activity is destroyed.
        if (shareBitmap != null) {
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the scroll view
        // already exists here.
        materialScrollView.onItemClicked((View) null);
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive, and ignores messages once
     * the activity is finishing.
     */
    static class MessageHandler extends Handler{

        WeakReference<NewMaterialForSingleFActivity> activityWeakReference;

        MessageHandler(NewMaterialForSingleFActivity activity){
            activityWeakReference = new WeakReference<NewMaterialForSingleFActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewMaterialForSingleFActivity target = activityWeakReference.get();
            if (target != null && !target.isFinishing()){
                // Each what code maps to one update method, with arg1, arg2 or obj carrying its
                // arguments; unknown codes are ignored.
                switch (msg.what){
                    case 1001002:
                        target.onItemDetailLoaded(msg.obj);
                        break;
                    case 1001021:
                        target.showToast((String) msg.obj);
                        break;
                    case 1001036:
                        target.dismissLoading();
                        break;
                    case 1001052:
                        target.refreshNameList(msg.arg1,msg.arg2);
                        break;
                    case 1001063:
                        target.stopLoading(msg.arg1);
                        break;
                    case 1001064:
                        target.finishLoading(msg.arg1);
                        break;
                    case 1001091:
                        target.applySearchResults(msg.arg1, msg.arg2);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
