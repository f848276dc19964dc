/*
 * Lets the user pick an item image and returns its id, image data and image base URL to the
 * caller. The parse methods take JSON text, keep the results in fields and post message codes, and
 * MaterialHandler applies those results to the adapters on the main thread. Items of the my list
 * are cached per page, flattened and regrouped three to a row for SearchMyZuAdapter. isMyMode and
 * isListMode decide, in updateVisibility, whether the my list, the library grid or the search
 * result list is shown. A pick on this screen, or a 200 result from MaterialTypeActivity, ends the
 * activity with result code 200.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ImageGridAdapter;
import com.pelneria.yida.adapters.PollyItemAdapter;
import com.pelneria.yida.adapters.SearchMyZuAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.PollyAddItemListModel;
import com.pelneria.yida.models.PollyAddItemSearchModel;
import com.pelneria.yida.models.PollyPickupModel;
import com.pelneria.yida.models.SearchLibrayModel;
import com.pelneria.yida.models.SearchMyModel;
import com.pelneria.yida.models.SearchMyZuModel;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.RoundRelativeLayout;
import com.galmera.siglematchcontrolview.BitmapHelp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialActivity extends BaseActivity implements View.OnClickListener, SearchMyZuAdapter.OnSmmClickListener {

    /**
     * Result of trying the full-screen status bar; when it is false, the translucent variant is
     * tried instead.
     */
    private boolean fullscreen;
    private boolean hideMyList;
    private int screenWidth;
    private int screenHeight;
    private int itemUnit;
    private int margin;
    private int titleHeight;
    /**
     * Height of the title bar, the search bar and the footer row, taken from
     * BaseApplication.titleBarHeight.
     */
    private int rowHeight;

    private RelativeLayout titleBar;
    private TextView confirmText;
    private ImageView backButton;
    private TextView titleText;

    private RelativeLayout searchBar;
    private RoundRelativeLayout searchLayout;
    private ImageView searchIcon;
    private ImageView resetIcon;
    EditText searchInput;
    private TextView searchCount;
    private GridView searchGrid;
    private ListView searchList;
    private RelativeLayout libraryLayout;
    private RelativeLayout mySearchLayout;
    //library
    private ImageGridAdapter libraryAdapter;
    private PollyItemAdapter searchLibraryAdapter;
    private PollyAddItemListModel itemListModel;
    private TextWatcher searchWatcher;
    //my mode
    private ListView myList;
    private TextView footerView;
    private SearchMyZuAdapter searchMyAdapter;
    /**
     * Pages of the my list keyed by page index from 0. loadNextPage and groupRows read keys 0 to
     * size-1, so they expect pages stored without gaps.
     */
    private SparseArray<List<SearchMyModel>> pageCache = new SparseArray<>();

    /**
     * readFlags must run first, because initViews uses rowHeight for the footer and layoutViews
     * uses all of the sizes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readFlags();
        setContentView(R.layout.material_layout);
        readIntent();
        initViews();
        setupPlaceholder();
    }

    /**
     * Read from the formTempleteId extra, -1 when absent; it is passed on to MaterialTypeActivity
     * and put back into that activity's result.
     */
    private int formTemplateId;

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            formTemplateId = intent.getIntExtra("formTempleteId", -1);
        }
    }

    private void initViews() {
        //title
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_material_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_material_id);
        titleText = (TextView) findViewById(R.id.tv_title_material_id);
        titleText.setText("单品库");
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        confirmText = (TextView) findViewById(R.id.tv_edit_material_id);
        confirmText.setText("确定");
        confirmText.setVisibility(View.INVISIBLE);
        //search
        searchBar = (RelativeLayout) findViewById(R.id.rl_search_material_id);
        searchLayout = (RoundRelativeLayout) findViewById(R.id.rrl_search_material_id);
        searchIcon = (ImageView) findViewById(R.id.iv_search_material_id);
        resetIcon = (ImageView) findViewById(R.id.iv_reset_search_material_id);
        searchInput = (EditText) findViewById(R.id.et_search_material_id);
        //content
        libraryLayout = (RelativeLayout) findViewById(R.id.rl_libray_sm_id);
        mySearchLayout = (RelativeLayout) findViewById(R.id.rl_my_sm_id);
        //mysearch mode
        myList = (ListView) findViewById(R.id.lv_mylibray_id);
        //sys & brand mode
        searchGrid = (GridView) findViewById(R.id.gv_libray_search_material_id);
        searchList = (ListView) findViewById(R.id.lv_libray_sm_id);
        searchCount = (TextView) findViewById(R.id.tv_searchnum_material_id);
        searchLibraryAdapter = new PollyItemAdapter(this);
        searchList.setAdapter(searchLibraryAdapter);
        //adapter
        searchMyAdapter = new SearchMyZuAdapter(this);
        libraryAdapter = new ImageGridAdapter(this, false);
        //查询内容
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_material_id);


        // Footer row rowHeight pixels tall with a load-more label; a tap on it goes to
        // ReloadClickListener.
        footerView = new TextView(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, rowHeight);
        footerView.setLayoutParams(lp);
        footerView.setText("继续加载...");
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(getResources().getColor(R.color.black_20_9a9a9a));
        footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        // Added before setAdapter, since older Android versions only accept ListView footers
        // before the adapter is set.
        myList.addFooterView(footerView);
        myList.setAdapter(searchMyAdapter);


        // Runs after every view is looked up, since it resizes most of them.
        layoutViews();
        searchGrid.setAdapter(libraryAdapter);

        bindClick(backButton);
        bindClick(resetIcon);

        updateVisibility();

        // Starts LoadFirstPageTask and a page 0 LoadPageTask, each on its own thread unless its
        // guard flag is set.
        loadFirstPage();
        loadPage(0);

        searchGrid.setOnItemClickListener(new MaterialItemClickListener(this));
        searchWatcher = new SearchTextWatcher(this);
        searchInput.addTextChangedListener(searchWatcher);
        searchInput.setOnClickListener(new SearchButtonClickListener(this));

        hideKeyboard(); //隐藏键盘
        searchList.setOnItemClickListener(new SearchResultClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
        footerView.setOnClickListener(new ReloadClickListener(this));
    }

    /**
     * Routes clicks to onClick, which tells the two views apart by id.
     */
    private void bindClick(View clickView) {
        clickView.setOnClickListener(this);
        clickView.setOnTouchListener(this);
    }

    /**
     * Chooses the page to fetch from the size of the last cached page: a full page of 15 moves on
     * to the next index, while a partial one is fetched again. With pages 0 and 1 cached, 15 items
     * in page 1 give page 2 and 7 items give page 1; an empty cache or empty last page gives page
     * 0.
     */
    final void loadNextPage() {
        if (pageCache != null) {
            int nextPage = 0;
            if (pageCache.size() > 0) {
                List<SearchMyModel> lastPageList = pageCache.get(pageCache.size() - 1);
                if (lastPageList != null && lastPageList.size() > 0) {
                    nextPage = lastPageList.size() % 15 == 0 ? pageCache.size() : (pageCache.size() - 1);
                }
            }
            loadPage(nextPage);
        }
    }

    /**
     * Reads the status bar mode and copies screen and spacing sizes from BaseApplication; spacing
     * is truncated to an int.
     */
    private void readFlags() {
        fullscreen = ViewHelper.enableFullscreenStatusBar(this);
        if (!fullscreen) ViewHelper.enableTranslucentStatusBar(this);
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        itemUnit = BaseApplication.itemUnit;
        rowHeight = BaseApplication.titleBarHeight;
        margin = (int) BaseApplication.spacing;
        titleHeight = BaseApplication.sideMargin;
    }

    private RelativeLayout contentLayout;

    /**
     * 解析出了添加单品的图片显示
     *
     * @param jsonStr 获得数据
     */
    void parseItemList(String jsonStr) {
        PollyAddItemListModel itemListModel = JSON.parseObject(jsonStr, PollyAddItemListModel.class);


        // On a null parse result the previous model is kept and no message is posted.
        if (itemListModel != null) {
            this.itemListModel = itemListModel;
            Log.i("msg", "resolve" + this.itemListModel.toString());
            // Message 1001010 makes MaterialHandler call showItemList on the main thread.
            handler.sendEmptyMessage(1001010);
        }
    }

    /**
     * Shows the total only when it is non-empty, and replaces the grid data only when both the
     * image base URL and the list are present, so a partial response leaves the old grid in place.
     */
    private void showItemList() {
        if (itemListModel != null) {
            String total = itemListModel.getTotal();
            if (!TextUtils.isEmpty(total)) {
                searchCount.setText(total);
            }
            String imgUrl = itemListModel.getImg_url();
            List<SearchLibrayModel> list = itemListModel.getList();
            if (!TextUtils.isEmpty(imgUrl) && list != null) {
                libraryModels = list;
                libraryAdapter.setData(libraryModels, imgUrl);
            }
        }
    }

    /**
     * Library grid rows and search result rows; parseSearchList replaces searchModels and
     * onPageLoaded shows it.
     */
    List<SearchLibrayModel> libraryModels = new ArrayList<>();
    List<PollyAddItemSearchModel> searchModels = new ArrayList<>();

    /**
     * isMyMode shows the my section and hides the library section; otherwise isListMode picks the
     * result list over the grid. INVISIBLE keeps the hidden views' space in their layouts.
     */
    final void updateVisibility() {
        if (isMyMode) {
            libraryLayout.setVisibility(View.INVISIBLE);
            mySearchLayout.setVisibility(View.VISIBLE);
            if (hideMyList) {
                myList.setVisibility(View.INVISIBLE);
            } else {
                myList.setVisibility(View.VISIBLE);
            }
        } else {
            libraryLayout.setVisibility(View.VISIBLE);
            mySearchLayout.setVisibility(View.INVISIBLE);
            if (isListMode) {
                searchGrid.setVisibility(View.INVISIBLE);
                searchList.setVisibility(View.VISIBLE);
            } else {
                searchGrid.setVisibility(View.VISIBLE);
                searchList.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Opens MaterialTypeActivity with request code 102, which onActivityResult handles, passing
     * the title, type and template id.
     */
    final void openTypeActivity(String title, String type) {
        Intent intent = new Intent(this, MaterialTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("formTempleteId", formTemplateId);
        startActivityForResult(intent, 102);
    }

    /**
     * Page number the search list expects; onPageLoaded drops results tagged with any other page.
     */
    int currentPage;

    /**
     * Derives the search box from rowHeight and titleHeight. With rowHeight 120, titleHeight 20
     * and screenWidth 1080, the box is 1000 by 80, its icons are 80 square and the grid columns
     * are 333 wide. A 0 passed to setViewSize or setViewLayout leaves that dimension as the layout
     * set it.
     */
    private void layoutViews() {
        //title
        ViewHelper.setSize(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, rowHeight, rowHeight, titleHeight,
                10000);
        backButton.setPadding(rowHeight / 4, rowHeight / 4, rowHeight / 4, rowHeight / 4);
        ViewHelper.setRelativeMargins(confirmText, 10000, 10000,
                titleHeight, 10000);

        int imageSize = (int) (5 * BaseApplication.offsetX);
        //content
        setViewLayout(contentLayout, 0, 0, 10000, 10000);
        //search
        int searchLayoutHeight = rowHeight - titleHeight * 2;
        int searchLayoutWidth = screenWidth - titleHeight * 4;
        setViewSize(searchBar, screenWidth, rowHeight);

        ViewHelper.setRelativeSizeAndMargins(searchLayout, searchLayoutWidth, searchLayoutHeight,
                10000, titleHeight);
        setViewSize(searchIcon, searchLayoutHeight, searchLayoutHeight);
        setViewSize(resetIcon, searchLayoutHeight, searchLayoutHeight);
        setViewSize(searchInput, 0, searchLayoutHeight);
        setViewSize(searchCount, searchLayoutWidth, rowHeight);
        setViewSize(searchGrid, searchLayoutWidth, 0);
        ViewHelper.setRelativeSizeAndMargins(searchList, searchLayoutWidth, -1,
                10000, titleHeight * 2);
        searchGrid.setColumnWidth(searchLayoutWidth / 3);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        // Matches myList width to the search box and sets its top margin to a sixth of rowHeight,
        // 20 pixels for 120; 10000 keeps the left margin.
        setViewLayout(myList, searchLayoutWidth, 0, 10000, rowHeight / 6);
    }

    private void setupPlaceholder() {

    }

    /**
     * For request 102, result 200 forwards the returned data with formTempleteId added and closes
     * this screen too; any other result fetches the next my-list page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                if (resultCode == 200) {
                    data.putExtra("formTempleteId", formTemplateId);
                    setResult(200, data);
                    finishWithResult();
                } else {
                    loadNextPage();
                }
                break;
            default:
                break;
        }
    }

    private void finishWithResult() {
        finish();
    }


    /**
     * Clears the BitmapHelp memory cache, flushes its cache and requests a garbage collection
     * before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {

        Log.i("msg", "material destroy");
        BitmapHelp.getBitmapUtils(getApplicationContext()).clearMemoryCache();
        BitmapHelp.getBitmapUtils(getApplicationContext()).flushCache();
        System.gc();
        Log.i("msg", "material clear memory");
        super.onDestroy();
    }

    /**
     * Back finishes through finishWithResult without calling setResult. Reset empties the search
     * box, and that text change also reaches searchWatcher.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_material_id:
                finishWithResult();
                break;
            case R.id.iv_reset_search_material_id:
                searchInput.setText("");
                break;
        }
    }

    /**
     * Hides the soft keyboard for the search box only when the input method manager reports it
     * active; onPause calls it as well, so the keyboard is put away when the screen is left.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), 0);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Holds the activity weakly and ignores messages once the activity is gone or finishing.
     * 1001010 shows the library, 1001011 applies a search page and 1001022 refreshes the grouped
     * my list.
     */
    static class MaterialHandler extends Handler {
        WeakReference<MaterialActivity> activityRef;

        MaterialHandler(MaterialActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MaterialActivity activity = activityRef.get();
            if (activity != null) {
                Log.i("msg", "test" + activity.isFinishing());
                if (!activity.isFinishing()) {
                    switch (msg.what) {
                        case 1001010:
                            activity.showItemList();
                            break;
                        case 1001011:
                            activity.onPageLoaded(msg.arg1);
                            break;
                        case 1001022:
                            activity.refreshGroups();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity,
     * the main thread.
     */
    private MaterialHandler handler = new MaterialHandler(this);

    /**
     * requestPage arrives in arg1 from parseSearchList.
     */
    private void onPageLoaded(int requestPage) {
        Log.i("msg", "ts" + requestPage + "ok" + currentPage);
        if (requestPage == currentPage) {
            searchLibraryAdapter.setItems(searchModels);
        }
    }

    /**
     * Each call starts a new thread running SerialJsonLoadTask with the source and the keyword.
     */
    final void searchItems(String keyword, String from) {
        SerialJsonLoadTask searchTask = new SerialJsonLoadTask(this, from, keyword);
        new Thread(searchTask).start();
    }

    /**
     * A non-positive width or height leaves the current value. The view must sit in a
     * RelativeLayout, or the cast throws ClassCastException.
     */
    private void setViewSize(View view, int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    /**
     * margin1 sets the left margin and margin4 the top margin, and 10000 leaves that margin as it
     * is; a non-positive size leaves that size unchanged.
     */
    private void setViewLayout(View view, int width, int height, int margin1, int margin4) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if (width > 0) {
            lp.width = width;
        }
        if (height > 0) {
            lp.height = height;
        }
        if (margin4 != 10000) {
            lp.topMargin = margin4;
        }
        if (margin1 != 10000) {
            lp.leftMargin = margin1;
        }
        view.setLayoutParams(lp);
    }

    /**
     * position indexes a row in groupedList and pos an item within that row of up to three. Items
     * of type sys use sysImgUrl and all other types use usrImgUrl; an item with an empty type is
     * ignored.
     */
    @Override
    public void onSmmClick(int position, int pos, int type) {
        Log.i("msg", "okkk" + position + "posi" + pos);
        SearchMyZuModel smmModel = groupedList.get(position);
        if (smmModel != null) {
            List<SearchMyModel> list = smmModel.getSmms();
            if (list != null && pos < list.size()) {
                SearchMyModel mmdl = list.get(pos);
                if (mmdl != null) {
                    String from = mmdl.getType();
                    mmdl.getId();
                    if (!TextUtils.isEmpty(from)) {
                        if (from.equals("sys")) {
                            returnSelected(mmdl, sysImgUrl);
                        } else {
                            returnSelected(mmdl, usrImgUrl);
                        }
                    }
                }
            }
        }
    }


    /**
     * Nothing happens when the chosen base URL is empty. Otherwise the launching intent is reused
     * to carry the image, id, size and type back with result code 200.
     */
    private void returnSelected(SearchMyModel smmModel, String imgUrl) {
        if (smmModel != null && !TextUtils.isEmpty(imgUrl)) {
            Intent intent = getIntent();
            intent.putExtra("image", smmModel.getImage());
            intent.putExtra("item_id", smmModel.getId());
            intent.putExtra("img_w", smmModel.getImg_w());
            intent.putExtra("img_h", smmModel.getImg_h());
            intent.putExtra("type", smmModel.getType());
            intent.putExtra("img_url", imgUrl);
            setResult(200, intent);
            finishWithResult();
        }
    }

    /**
     * Chooses between the my section and the library section in updateVisibility.
     */
    boolean isMyMode;
    /**
     * Rows of at most three items, built by groupRows and shown by refreshGroups.
     */
    private List<SearchMyZuModel> groupedList = new ArrayList<>();
    /**
     * Guards for loadPage and loadFirstPage; while a guard is true, that call does nothing.
     */
    boolean isLoading;
    boolean isListMode;
    boolean isFirstLoaded;

    private void loadFirstPage() {
        if (!isFirstLoaded) {
            LoadFirstPageTask loadTask = new LoadFirstPageTask(this);
            new Thread(loadTask).start();
        }
    }

    private void loadPage(int page) {
        if (!isLoading) {
            LoadPageTask loadTask = new LoadPageTask(this, page);
            new Thread(loadTask).start();
        }
    }


    /**
     * Stores both image base URLs, caches the page and posts 1001022 so refreshGroups runs on the
     * main thread; a null parse result changes nothing.
     */
    void parsePickup(String dataStr, int pageIndex) {
        PollyPickupModel pickupJson = JSON.parseObject(dataStr, PollyPickupModel.class);
        if (pickupJson != null) {
            Log.i("msg", "resolve" + pickupJson.toString());
            sysImgUrl = pickupJson.getSys_img_url();
            usrImgUrl = pickupJson.getUsr_img_url();
            cachePage(pickupJson.getList(), pageIndex);
            handler.sendEmptyMessage(1001022);
        }
    }

    /**
     * Empty lists and negative indexes are ignored, so a failed page never replaces a cached one.
     * An existing page at the same index is overwritten, and groupedList is rebuilt from all
     * pages.
     */
    private void cachePage(List<SearchMyModel> list, int pageIndex) {
        if (list != null && list.size() > 0 && pageIndex >= 0) {
            pageCache.put(pageIndex, list);
            List<SearchMyZuModel> newGroupedList = groupRows();
            if (newGroupedList != null && newGroupedList.size() > 0) {
                groupedList = newGroupedList;
            }
        }
    }

    /**
     * Concatenates pages 0 to size-1 in order and splits the result into rows of three, with a
     * shorter last row. Seven items give 7/3 = 2 rows plus one for the remainder, that is [0,1,2],
     * [3,4,5] and [6]. Returns null when no page has items.
     */
    private List<SearchMyZuModel> groupRows() {
        if (pageCache.size() > 0) {
            List<SearchMyModel> pickupList = new ArrayList<>();
            for (int i = 0; i < pageCache.size(); i++) {
                List<SearchMyModel> pageMmList = pageCache.get(i);
                if (pageMmList != null && pageMmList.size() > 0) {
                    pickupList.addAll(pageCache.get(i));
                }
            }
            int pickupFlagSize = pickupList.size();
            if (pickupFlagSize > 0) {
                int rowFlagSize = pickupFlagSize / 3;
                if (pickupFlagSize % 3 != 0) rowFlagSize += 1;
                List<SearchMyZuModel> newGroupedList = new ArrayList<>();
                for (int i = 0; i < rowFlagSize; i++) {
                    SearchMyZuModel model = new SearchMyZuModel();
                    List<SearchMyModel> flagsList = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        if (i * 3 + j < pickupFlagSize) flagsList.add(pickupList.get(i * 3 + j));
                    }
                    model.setSmms(flagsList);
                    newGroupedList.add(model);
                }
                return newGroupedList;
            }
        }
        return null;
    }

    /**
     * Requires sysImgUrl, so nothing is shown until a pickup response has set it.
     */
    private void refreshGroups() {
        if (!TextUtils.isEmpty(sysImgUrl) && groupedList != null) {
            searchMyAdapter.setItems(groupedList, sysImgUrl, usrImgUrl);
        }
    }

    private String sysImgUrl;
    private String usrImgUrl;


    /**
     * Unwraps the list array from an object, and if that fails parses the text as an array as it
     * stands. The imgUrl argument is parsed as an integer page number for arg1, and searchModels
     * is replaced before the message is sent.
     */
    void parseSearchList(String itemJson, String imgUrl) {
        try {
            JSONObject jsonObject = new JSONObject(itemJson);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            itemJson = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.i("msg", "serjsonintent=" + itemJson);
        List<PollyAddItemSearchModel> itemListModel = JSON.parseArray(itemJson, PollyAddItemSearchModel.class);
        if (itemListModel != null) {
            searchModels = itemListModel;
            Message msg = Message.obtain();
            msg.what = 1001011;
            msg.arg1 = Integer.parseInt(imgUrl);
            handler.sendMessage(msg);
            Log.i("msg", "list" + itemListModel.toString());
        }
    }
}
