/*
 * Hosts one of five tab bodies, chosen by the layout type: a publish list, a pickup list, two
 * image grids or a scroll view. It keeps paged cloth data for each of five kinds. The parse
 * methods take one page of JSON and a page index, store that page in a SparseArray, flatten all
 * stored pages into the kind's list, and post a message to LayoutHandler. The handler then pushes
 * the list into the matching adapter on its own thread. Adapter item actions map a position to a
 * page index and start delete, publish or love tasks on new threads, each guarded by the loading
 * flags and the loading dialog. A shared touch listener turns pull-downs at the top and upward
 * swipes into onIntPair signals for the DataCallback owner, which also receives detail intents.
 */
package com.pelneria.yida.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.myxlistview.PLA_AbsListView;
import com.pelneria.myxlistview.XListView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ClothAdapter;
import com.pelneria.yida.adapters.ClothAdapter2;
import com.pelneria.yida.adapters.PostAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.DataCallback;
import com.pelneria.yida.models.ClothLayoutModel;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ClothAdapter2.ClothItemCallback, so the grid adapters built with this layout as
 * callback report item actions and picture taps back here, tagged with their subtype.
 */
public class NewClothLayout extends RelativeLayout implements ClothAdapter2.ClothItemCallback {
    /**
     * Each adapter is created only by the initViews branch for its layout type: favoriteAdapter
     * for type 1, photoAdapter for type 3, publishAdapter for type 0 and inventAdapter for type 2.
     */
    public ClothAdapter favoriteAdapter;
    public MyNewScrollView scrollView;
    public DataCallback photoDetailContext;
    public ClothAdapter2 photoAdapter;
    private ClothAdapter2 loveAdapter;
    private PostAdapter publishAdapter;
    /**
     * Flattened copy of photoPages in page-key order. Each parse replaces it with a new list
     * rather than appending, and it is what the photo adapter shows.
     */
    private List<ClothLayoutModel> photoList = new ArrayList<>();
    //保存是否读取过的被读取过的page页, 0代表从page0开始, 1代表从page1找开始 ...
    //如果数据发生变化, 则清空进行重新拉取
    SparseArray<List<ClothLayoutModel>> photoPages = new SparseArray<>();

    private List<ClothLayoutModel> favoriteList = new ArrayList<>();
    //保存是否读取过的被读取过的page页, 0代表从page0开始, 1代表从page1找开始 ...
    //如果数据发生变化, 则清空进行重新拉取
    SparseArray<List<ClothLayoutModel>> favoritePages = new SparseArray<>();

    private List<ClothLayoutModel> inventList = new ArrayList<>();
    //保存是否读取过的被读取过的page页, 0代表从page0开始, 1代表从page1找开始 ...
    //如果数据发生变化, 则清空进行重新拉取
    SparseArray<List<ClothLayoutModel>> inventPages = new SparseArray<>();

    private List<ClothLayoutModel> myPubList = new ArrayList<>();
    //保存是否读取过的被读取过的page页, 0代表从page0开始, 1代表从page1找开始 ...
    //如果数据发生变化, 则清空进行重新拉取
    SparseArray<List<ClothLayoutModel>> myPubPages = new SparseArray<>();

    private List<ClothLayoutModel> loveList = new ArrayList<>();
    //保存是否读取过的被读取过的page页, 0代表从page0开始, 1代表从page1找开始 ...
    //如果数据发生变化, 则清空进行重新拉取
    SparseArray<List<ClothLayoutModel>> lovePages = new SparseArray<>();
    /**
     * Only one of these content views is built, matching the layout type; the others stay null and
     * are skipped by the refresh and load-more helpers.
     */
    MyGridViewWithHeaderAndFooter photoGrid;
    MyGridViewWithHeaderAndFooter inventGrid;
    XListView pickupListView;
    ClothAdapter2 inventAdapter;
    XListView publishListView;
    /**
     * First visible row captured when a gesture starts, or -1 before any touch. The pull-down and
     * swipe checks look for the value 0.
     */
    int firstVisiblePosition = -1;
    /**
     * The sentinel 10000 means the first child's top was not captured for this gesture. It holds a
     * real offset only when the list showed position 0 as the gesture began, and it is reset to
     * 10000 after every up or cancel.
     */
    private int topOffset = 10000;
    /**
     * Created while the view is constructed, so it is bound to that thread's looper. Work on the
     * background threads reaches the views only by posting messages to it.
     */
    LayoutHandler handler = new LayoutHandler(this);
    Context context;
    /**
     * Per-kind loading flags. A set flag makes that kind's load method return without starting a
     * thread, and any set flag makes the delete, publish and love actions refuse with a toast.
     */
    boolean photoLoading;
    boolean favoriteLoading;
    boolean inventLoading;
    boolean myPubLoading;
    boolean loveLoading;
    /**
     * Also checked by the action guards; a set value blocks delete, publish and love just like the
     * loading flags.
     */
    boolean busy;
    private LoadingDialog2 loadingDialog;
    /**
     * Layout type from the constructor, 0 to 4, which picks the child view built in initViews;
     * hideEmpty and showEmpty compare their argument against it.
     */
    private int type;
    private int columnCount;
    PublishDialog2 publishDialog;
    private int screenWidth;
    private int screenHeight;
    private int unusedSize;
    /**
     * Screen density truncated to an int and used as a pixel multiplier for margins.
     */
    private int density;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Height given to the two list views and the scroll view; the grids for types 2 and 3 use the
     * full screen height instead.
     */
    private int gridHeight;
    //下面是滑动临时变量
    private int downRawY;
    private int lastRawY;
    private int downRawX;
    private int lastRawX;
    private VelocityTracker velocityTracker;//处理滑动事件的全局变量
    /**
     * Only the five-argument constructor builds the loading dialog, the sizes and the child views.
     * After this constructor they stay null, so the action, refresh and adapter members expect a
     * layout built the other way.
     */
    public NewClothLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds a ready tab body: a loading dialog that cannot be closed by touching outside it, the
     * callback that receives detail intents and gesture signals, then the views for the given
     * type.
     */
    public NewClothLayout(Context context, int type, int columnCount, int gridHeight, DataCallback callback) {
        super(context);
        this.context = context;
        loadingDialog = new LoadingDialog2(context);
        loadingDialog.setCanceledOnTouchOutside(false);
        this.type = type;
        this.columnCount = columnCount;
        photoDetailContext = callback;
        this.gridHeight = gridHeight;
        // Sizes must be read before initViews, because the empty image and the content views are
        // measured from screenWidth, screenHeight and density.
        initSizes();
        initViews();
    }


    public NewClothLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public NewClothLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Closes the publish dialog opened by showProgress, if there is one, and then the loading
     * dialog; the handler calls this when a background change finishes.
     */
    private void dismissProgress() {
        if (publishDialog != null) {
            publishDialog.dismiss();
        }
        dismissDialog();
    }

    /**
     * Refuses with a toast while the loading dialog is up, busy is set or any kind is loading, so
     * a second action cannot start while the dialog from the first is still showing. Otherwise it
     * shows the dialog and runs a RemoveItemTask on a new thread with the id, subtype and page
     * index.
     */
    private void lovePicture(final int position, final String clothId, final int muType) {
        if (loadingDialog.isShowing() || busy || loveLoading || inventLoading || myPubLoading || favoriteLoading || photoLoading) {
            MsgUtils.showToastMessage("有数据正在加载中还不能Love图片，请稍等", context, 9);
            return;
        }
        loadingDialog.showLoading();
        new Thread(new RemoveItemTask(this, clothId, muType, position)).start();
    }

    /**
     * Uses the same guard as lovePicture. The SubmitPublishTask receives the cloth id, image,
     * title and subtype, but not the position.
     */
    final void publishPicture(final int position, final String title, final int muType, final String clothId, final String muImage) {
        if (loadingDialog.isShowing() || busy || loveLoading || inventLoading || myPubLoading || favoriteLoading || photoLoading) {
            MsgUtils.showToastMessage("有数据正在加载中还不能发布图片，请稍等", context, 9);
            return;
        }
        loadingDialog.showLoading();
        new Thread(new SubmitPublishTask(this, clothId, muImage, title, muType)).start();
    }

    /**
     * Uses the same guard. The ReloadTask receives the cloth id, the column name chosen in
     * setClothNormalItemOnClick (such as "photo" or "pickup") and the subtype.
     */
    void deletePicture(final int position, final String clothId, final String clothName, final int type) {
        if (loadingDialog.isShowing() || busy || loveLoading || inventLoading || myPubLoading || favoriteLoading || photoLoading) {
            MsgUtils.showToastMessage("有数据正在加载中还不能删除图片，请稍等", context, 9);
            return;
        }
        loadingDialog.showLoading();
        new Thread(new ReloadTask(this, clothId, clothName, type)).start();
    }

    /**
     * Obtains a pooled VelocityTracker lazily on the first event of a gesture and feeds it every
     * event; recycleTracker releases it on up or cancel.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 服务端传来的id应该是获取详情的id
     *
     * @param id       唯一值
     * @param image    照片
     * @param title    标题
     * @param nickName 昵称
     * @param filter   过滤器参数
     */
    final void openDetail(String id, String image, String title, String nickName, String filter, String outfit_id) {
        // Fires an outfit-show tracking call with the application context before the intent is
        // built.
        ZhugeTracker mZhuge = new ZhugeTracker();
        mZhuge.setContext(context.getApplicationContext());
        mZhuge.trackOutfitShow();
        // The context is cast to Activity, so this layout must be created with an Activity context
        // or the cast throws.
        Intent intent = new Intent((Activity) context, NewMatchDressDetailActivity.class);
        // A null or empty title falls back to the fixed detail-page title.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        } else {
            intent.putExtra("title", "混搭详情页");
        }
        intent.putExtra("image", image);
        intent.putExtra("id", id);
        intent.putExtra("info", nickName);
        intent.putExtra("name", filter);
        // The intent is not started here. It is handed, with outfit_id, to the DataCallback owner,
        // and it is dropped when there is no callback.
        if (photoDetailContext != null) {
            photoDetailContext.onIntentResult(intent, outfit_id);
        }
    }

    /**
     * Makes a request through ApiClient.requestLoveList for the id and returns true only when the
     * reply's status is exactly "ok". Bad JSON, a missing status or any thrown exception is
     * printed and gives false. It is synchronized on this layout, so it never overlaps
     * updateColumn or submitLove.
     */
    synchronized boolean verifyStatus(String id) {
        String baseJson;
        boolean result = false;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            baseJson = ApiClient.requestLoveList(context, params);
            JSONObject jsonObject = new JSONObject(baseJson);
            String status = jsonObject.getString("status");
            if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses one page of photos and rebuilds photoList from every stored page. Items with no id
     * are skipped, and id, image and title are copied when present. Returns true only when the
     * merged list is non-empty and a refresh for subtype 2 was posted; JSON without a "list" array
     * throws inside the try and returns false.
     */
    boolean parsePhotoList(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<ClothLayoutModel> stickies = new ArrayList<>();
                JSONObject jsonRootobject = new JSONObject(json);
                JSONArray jsonArray = jsonRootobject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null || jsonObject.isNull("id")) {
                            //说明检测到了空的数据
                            continue;
                        }
                        ClothLayoutModel model = new ClothLayoutModel();
                        if (!jsonObject.isNull("id")) {
                            model.setId(jsonObject.getString("id"));
                        }
                        if (!jsonObject.isNull("image")) {
                            model.setImage(jsonObject.getString("image"));
                        }
                        if (!jsonObject.isNull("title")) {
                            model.setTitle(jsonObject.getString("title"));
                        }
                        stickies.add(model);
                    }
                }
                // An empty page is not stored, so a page with zero items leaves the earlier pages
                // as they were.
                if (stickies.size() > 0) {
                    photoPages.put(position, stickies);
                }
                // Pages are read by keys 0 up to size-1, which matches what is stored only when
                // the page keys run without gaps from 0. For example, three stored pages of 20
                // items at keys 0, 1 and 2 merge in that order into 60 items.
                if (photoPages.size() > 0) {
                    List<ClothLayoutModel> allPages = new ArrayList<>();
                    for (int i = 0; i < photoPages.size(); i++) {
                        List<ClothLayoutModel> data = photoPages.get(i);
                        if (data != null && data.size() > 0) {
                            allPages.addAll(data);
                        }
                    }
                    // The merged list is a new ArrayList, so the adapter gets a fresh reference
                    // and later changes to it do not touch the stored pages.
                    if (allPages.size() > 0) {
                        photoList = allPages;
                        Message msg = Message.obtain();
                        msg.arg1 = 2;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                        return true;
                    }
                } else if (position == 0) {
                    photoList.clear();
                    Message msg = Message.obtain();
                    msg.arg1 = 2;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Follows the same request-and-status check as verifyStatus, but through
     * ApiClient.requestDelete, sending the cloth id and the column name.
     */
    synchronized boolean updateColumn(String clothId, String clothName) {
        String baseJson;
        boolean result = false;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", clothId);
            params.put("column", clothName);
            baseJson = ApiClient.requestDelete(context, params);
            JSONObject jsonObject = new JSONObject(baseJson);
            String status = jsonObject.getString("status");
            if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps a layout type (1 pickup, 0 publish, 2 invent grid, 3 photo grid) to its view and ends
     * the pull-to-refresh. Views not built for this layout are null and skipped, and the loading
     * dialog closes in every case.
     */
    private void stopRefresh(int type) {
        if (type == 1) {
            if (pickupListView != null) {
                pickupListView.stopRefresh();
            }
        } else if (type == 0) {
            if (publishListView != null) {
                publishListView.stopRefresh();
            }
        } else if (type == 2) {
            if (inventGrid != null) {
                inventGrid.stopRefresh();
            }
        } else if (type == 3) {
            if (photoGrid != null) {
                photoGrid.stopRefresh();
            }
        }
        dismissDialog();
    }

    /**
     * True when the first entry of myPubList has the id "add", the placeholder that draws the add
     * button; no other position is checked.
     */
    private boolean hasAddItem() {
        if (myPubList != null && myPubList.size() > 0) {
            ClothLayoutModel model = myPubList.get(0);
            if (model != null && ViewHelper.isEqualNonEmpty("add", model.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inserts the placeholder at index 0 at most once, so it can be called after every refresh. It
     * changes only myPubList, never myPubPages, because each parse rebuilds the list as a new
     * ArrayList.
     */
    private void addAddButton() {
        if (myPubList != null) {
            if (!hasAddItem()) {
                //添加一个添加按钮
                ClothLayoutModel model = new ClothLayoutModel();
                model.setId("add");
                myPubList.add(0, model);
            }
        }
    }

    /**
     * Uses the same type-to-view mapping as stopRefresh, but ends the load-more footer instead,
     * and also closes the loading dialog.
     */
    private void stopLoadMore(int type) {
        if (type == 1) {
            if (pickupListView != null) {
                pickupListView.stopLoadMore();
            }
        } else if (type == 0) {
            if (publishListView != null) {
                publishListView.stopLoadMore();
            }
        } else if (type == 2) {
            if (inventGrid != null) {
                inventGrid.stopLoadMore();
            }
        } else if (type == 3) {
            if (photoGrid != null) {
                photoGrid.stopLoadMore();
            }
        }
        dismissDialog();
    }

    /**
     * Follows the same request-and-status check through ApiClient.requestLove, passing the id in
     * the params and the type string as its own argument.
     */
    synchronized boolean submitLove(String id, String type) {
        String baseJson;
        boolean result = false;
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", id);
            baseJson = ApiClient.requestLove(context, params, type);
            JSONObject jsonObject = new JSONObject(baseJson);
            String status = jsonObject.getString("status");
            if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Follows the same store, merge and refresh steps as parsePhotoList, using inventPages. It
     * copies only id and image and posts subtype 22.
     */
    boolean parseInventList(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<ClothLayoutModel> stickies = new ArrayList<>();
                JSONObject jsonRootobject = new JSONObject(json);
                JSONArray jsonArray = jsonRootobject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null || jsonObject.isNull("id")) {
                            //说明检测到了空的数据
                            continue;
                        }
                        ClothLayoutModel model = new ClothLayoutModel();
                        if (!jsonObject.isNull("id")) {
                            model.setId(jsonObject.getString("id"));
                        }
                        if (!jsonObject.isNull("image")) {
                            model.setImage(jsonObject.getString("image"));
                        }
                        stickies.add(model);
                    }
                }
                if (stickies.size() > 0) {
                    inventPages.put(position, stickies);
                }
                if (inventPages.size() > 0) {
                    List<ClothLayoutModel> allPages = new ArrayList<>();
                    for (int i = 0; i < inventPages.size(); i++) {
                        List<ClothLayoutModel> data = inventPages.get(i);
                        if (data != null && data.size() > 0) {
                            allPages.addAll(data);
                        }
                    }
                    if (allPages.size() > 0) {
                        inventList = allPages;
                        Message msg = Message.obtain();
                        msg.arg1 = 22;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                        return true;
                    }
                } else if (position == 0) {
                    inventList.clear();
                    Message msg = Message.obtain();
                    msg.arg1 = 22;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * The null and showing checks let this run for layouts built by the short constructors and
     * after the dialog has already closed.
     */
    private void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs on the handler's thread and pushes the current list for a subtype into its adapter: 10
     * publishes, 1 favorites, 2 photos, 22 invents, 11 loves. It hides the empty views when the
     * list has data but never shows them.
     */
    private void refreshAdapter(int subType) {
        switch (subType) {
            case 10:
                // The add placeholder is restored first because each parse replaces myPubList with
                // a list that lacks it. With the placeholder in place the list always has at least
                // one entry, so the empty views are hidden.
                addAddButton();
                if (myPubList != null && myPubList.size() > 0) {
                    hideEmpty(0);
                }
                publishAdapter.setClothList(myPubList);
                break;
            case 1:
                if (favoriteList != null && favoriteList.size() > 0) {
                    hideEmpty(1);
                } else {
                    // For favorites, an empty list only changes the message text; whether the
                    // empty views show is left to selectTab.
                    emptyText.setText("亲，你还没有任何的收藏哦！");
                }
                favoriteAdapter.setClothList(favoriteList);
                break;
            case 2:
                if (photoList != null && photoList.size() > 0) {
                    hideEmpty(3);
                }
                photoAdapter.setItems(photoList);
                if (photoGrid != null) {
                    // The grid is given the item count separately from the adapter, for example 40
                    // after two full pages.
                    photoGrid.setCurCount(photoList.size());
                }
                break;
            case 22:
                if (inventList != null && inventList.size() > 0) {
                    hideEmpty(2);
                }
                inventAdapter.setItems(inventList);
                if (inventGrid != null) {
                    inventGrid.setCurCount(inventList.size());
                }
                break;
            case 11:
                loveAdapter.setItems(loveList);
                break;
        }
    }

    /**
     * Follows the same store and merge steps for myPubPages, also copying favore, view, comment
     * and title, and posts subtype 10. The stored pages never contain the add placeholder.
     */
    boolean parseMyPubList(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<ClothLayoutModel> stickies = new ArrayList<>();
                JSONObject jsonRootobject = new JSONObject(json);
                JSONArray jsonArray = jsonRootobject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null || jsonObject.isNull("id")) {
                            //说明检测到了空的数据
                            continue;
                        }
                        ClothLayoutModel model = new ClothLayoutModel();
                        if (!jsonObject.isNull("id")) {
                            model.setId(jsonObject.getString("id"));
                        }
                        if (!jsonObject.isNull("image")) {
                            model.setImage(jsonObject.getString("image"));
                        }
                        if (!jsonObject.isNull("favore")) {
                            model.setFavore(jsonObject.getString("favore"));
                        }
                        if (!jsonObject.isNull("view")) {
                            model.setView(jsonObject.getString("view"));
                        }
                        if (!jsonObject.isNull("comment")) {
                            model.setComment(jsonObject.getString("comment"));
                        }
                        if (!jsonObject.isNull("title")) {
                            model.setTitle(jsonObject.getString("title"));
                        }
                        stickies.add(model);
                    }
                }
                Log.i("msg", "" + stickies.size());
                if (stickies.size() > 0) {
                    myPubPages.put(position, stickies);
                }
                if (myPubPages.size() > 0) {
                    List<ClothLayoutModel> allPages = new ArrayList<>();
                    for (int i = 0; i < myPubPages.size(); i++) {
                        List<ClothLayoutModel> data = myPubPages.get(i);
                        if (data != null && data.size() > 0) {
                            allPages.addAll(data);
                        }
                    }
                    if (allPages.size() > 0) {
                        myPubList = allPages;
                        Message msg = Message.obtain();
                        msg.arg1 = 10;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                        return true;
                    }
                } else if (position == 0) {
                    myPubList.clear();
                    Message msg = Message.obtain();
                    msg.arg1 = 10;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Copies the screen metrics from BaseApplication. Density is truncated to an int, so 2.75
     * becomes 2 and a margin of 6 * density comes to 12 pixels.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        unusedSize = BaseApplication.spacing;
        density = (int) BaseApplication.density;
    }

    /**
     * Acts only while the empty image is on screen. The text is hidden for any caller, but the
     * image only when checkType equals this layout's type; for example, type 0 with checkType 3
     * hides the text and leaves the image showing.
     */
    private void hideEmpty(int checkType) {
        if (emptyImage != null && emptyImage.isShown()) {
            if (checkType == type) {
                emptyImage.setVisibility(INVISIBLE);
            }
            emptyText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Follows the same store and merge steps for lovePages, copying id, image, favore, view and
     * comment, and posts subtype 11.
     */
    boolean parseLoveList(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<ClothLayoutModel> stickies = new ArrayList<>();
                JSONObject jsonRootobject = new JSONObject(json);
                JSONArray jsonArray = jsonRootobject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null || jsonObject.isNull("id")) {
                            //说明检测到了空的数据
                            continue;
                        }
                        ClothLayoutModel model = new ClothLayoutModel();
                        if (!jsonObject.isNull("id")) {
                            model.setId(jsonObject.getString("id"));
                        }
                        if (!jsonObject.isNull("image")) {
                            model.setImage(jsonObject.getString("image"));
                        }
                        if (!jsonObject.isNull("favore")) {
                            model.setFavore(jsonObject.getString("favore"));
                        }
                        if (!jsonObject.isNull("view")) {
                            model.setView(jsonObject.getString("view"));
                        }
                        if (!jsonObject.isNull("comment")) {
                            model.setComment(jsonObject.getString("comment"));
                        }
                        stickies.add(model);
                    }
                }
                if (stickies.size() > 0) {
                    lovePages.put(position, stickies);
                }
                if (lovePages.size() > 0) {
                    List<ClothLayoutModel> allPages = new ArrayList<>();
                    for (int i = 0; i < lovePages.size(); i++) {
                        List<ClothLayoutModel> data = lovePages.get(i);
                        if (data != null && data.size() > 0) {
                            allPages.addAll(data);
                        }
                    }
                    if (allPages.size() > 0) {
                        loveList = allPages;
                        Message msg = Message.obtain();
                        msg.arg1 = 11;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                        return true;
                    }
                } else if (position == 0) {
                    loveList.clear();
                    Message msg = Message.obtain();
                    msg.arg1 = 11;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Builds the shared empty image and text, then one content view for the type: 0 a publish
     * XListView, 1 a pickup XListView, 2 an invent grid, 3 a photo grid, 4 a MyNewScrollView. Any
     * other type gets only the empty views.
     */
    private void initViews() {
        emptyImage = new ImageView(context);
        // The text is placed below the image, which needs a view id, so the image's hash code is
        // used as that id.
        emptyImage.setId(emptyImage.hashCode());
        // The image is half the screen width wide with a 171:122 aspect. On a 1080-pixel screen
        // that is 540 by 385, since 540 * 122 / 171 is 385.26 and integer division truncates it.
        RelativeLayout.LayoutParams emptyParams = new LayoutParams(screenWidth / 2, screenWidth / 2 * 122 / 171);
        emptyParams.addRule(CENTER_HORIZONTAL);
        emptyParams.topMargin = BaseApplication.spacing;
        emptyImage.setLayoutParams(emptyParams);
        emptyImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        emptyImage.setImageResource(R.drawable.iv_no_publish);
        addView(emptyImage);
        emptyText = new TextView(context);
        RelativeLayout.LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(BELOW, emptyImage.getId());
        textParams.addRule(CENTER_HORIZONTAL);
        textParams.topMargin = 6 * density;
        emptyText.setLayoutParams(textParams);
        addView(emptyText);
        // For the publish list the add placeholder is shown before any data arrives, so the empty
        // views start hidden.
        if (type == 0) {
            emptyText.setText("亲，你还没有任何的发布哦！");
            publishListView = new XListView(context);
            RelativeLayout.LayoutParams gridParams = new LayoutParams(screenWidth, gridHeight);
            Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
            publishListView.setSelector(drawable);
            publishListView.setLayoutParams(gridParams);
            publishListView.setPullLoadEnable(true);
            publishListView.setPullRefreshEnable(true);
            publishListView.setXListViewListener(new ClothListRefreshListener(this));
            publishAdapter = new PostAdapter(context, 10, columnCount, new ClothSelectListener(this));
            publishListView.setAdapter(publishAdapter);
            addView(publishListView);

            // Setting the list straight away draws the add button at once; later parses replace
            // myPubList, and refreshAdapter adds the placeholder back.
            addAddButton();
            publishAdapter.setClothList(myPubList);

            publishListView.setOnTouchListener(new ClothTouchListener());
            publishListView.setOnScrollListener(new PublishScrollListener());
            emptyImage.setVisibility(INVISIBLE);
            emptyText.setVisibility(INVISIBLE);
        } else if (type == 1) {
            emptyText.setText("请稍等，数据正在加载中...");
            pickupListView = new XListView(context);
            RelativeLayout.LayoutParams gridParams = new LayoutParams(screenWidth, gridHeight);
            Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
            pickupListView.setSelector(drawable);
            pickupListView.setLayoutParams(gridParams);
            pickupListView.setPullLoadEnable(true);
            pickupListView.setPullRefreshEnable(true);
            pickupListView.setXListViewListener(new ListRefreshListener(this));
            favoriteAdapter = new ClothAdapter(context, 1, columnCount, new ClothPickListener(this));
            pickupListView.setAdapter(favoriteAdapter);
            addView(pickupListView);
            //添加滑动监听事件
            pickupListView.setOnTouchListener(new ClothTouchListener());
            pickupListView.setOnScrollListener(new PickupScrollListener());
        } else if (type == 2) {
            emptyText.setText("亲，你还没有任何的创作哦！");
            // The grids are fixed at two columns even though the adapter receives columnCount, and
            // they span the full screen height.
            inventGrid = new MyGridViewWithHeaderAndFooter(context, true, BaseApplication.spacing);
            RelativeLayout.LayoutParams gridParams = new LayoutParams(screenWidth, screenHeight);
            Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
            inventGrid.setSelector(drawable);
            inventGrid.setLayoutParams(gridParams);
            // The adapter reports item actions to this layout with subtype 22, which
            // setClothNormalItemOnClick matches.
            inventAdapter = new ClothAdapter2(context, 22, columnCount, this);
            inventGrid.setNumColumns(2);
            inventGrid.setAdapter(inventAdapter);
            addView(inventGrid);
            inventGrid.setOnTouchListener(new ClothTouchListener());
            inventGrid.setMyGridViewWithHeaderAndFooterListener(new GridScrollListener(this));
        } else if (type == 3) {
            emptyText.setText("亲，你还没有任何的自拍哦！");
            photoGrid = new MyGridViewWithHeaderAndFooter(context, true, BaseApplication.spacing);
            RelativeLayout.LayoutParams gridParams = new LayoutParams(screenWidth, screenHeight);
            Drawable drawable = getResources().getDrawable(R.drawable.mycolor);
            photoGrid.setSelector(drawable);
            photoGrid.setNumColumns(2);
            photoGrid.setLayoutParams(gridParams);
            // The photo adapter reports with subtype 2, the only subtype that allows the "pub" and
            // "love" actions together.
            photoAdapter = new ClothAdapter2(context, 2, columnCount, this);
            photoGrid.setAdapter(photoAdapter);
            addView(photoGrid);
            photoGrid.setOnTouchListener(new ClothTouchListener());
            photoGrid.setMyGridViewWithHeaderAndFooterListener(new LegacyGridScrollListener(this));
        } else if (type == 4) {
            // Type 4 has no adapter and no empty message; its own listener drives it.
            scrollView = new MyNewScrollView(context, screenWidth, gridHeight, screenWidth, gridHeight);
            RelativeLayout.LayoutParams gridParams = new LayoutParams(screenWidth, gridHeight);
            scrollView.setLayoutParams(gridParams);
            addView(scrollView);
            scrollView.setMyNewScrollViewListener(new ScrollActionListener(this));
        }
    }

    /**
     * Mirror of hideEmpty: it runs only when the image is not on screen, always shows the text,
     * and shows the image only for a matching type.
     */
    private void showEmpty(int showtype) {
        if (emptyImage != null && !emptyImage.isShown()) {
            if (showtype == type) {
                emptyImage.setVisibility(VISIBLE);
            }
            emptyText.setVisibility(VISIBLE);
        }
    }

    /**
     * Last scroll state reported by either list listener: 0 idle, 1 touch scroll, 2 fling.
     */
    int scrollState;

    /**
     * Set to -1 when a gesture ends moving up or not at all, and logged by the pickup fling case.
     */
    int flyDirection;

    /**
     * Pauses image loading in the favorites adapter while the pickup list moves and resumes it at
     * rest, so only the rows visible when scrolling stops fetch their data.
     */
    public class PickupScrollListener implements PLA_AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
            switch (scrollState) {
                case 0: {
                    //结束的时候的时候，更新adapter状态，什么都不做让可见的view正常获取自己的数据
                    Log.i("msg", "lv+start");
                    if (favoriteAdapter != null) {
                        favoriteAdapter.resumeLoad();
                    }
                    NewClothLayout.this.scrollState = scrollState;
                    break;
                }
                case 1: {
                    //滑动的时候，更新adapter的状态，暂停获取数据
                    NewClothLayout.this.scrollState = scrollState;
                    if (favoriteAdapter != null) {
                        favoriteAdapter.pauseLoad();
                    }
                    break;
                }
                case 2: {
                    //飞速滑动的，暂停获取数据
                    Log.i("msg", "lv+fly" + flyDirection);
                    NewClothLayout.this.scrollState = scrollState;
                    if (firstVisiblePosition == 0) {

                    }
                    if (favoriteAdapter != null) {
                        favoriteAdapter.pauseLoad();
                    }
                    break;
                }
            }
        }

        @Override
        public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * Does the same pause-and-resume for the publish adapter on the publish list.
     */
    public class PublishScrollListener implements PLA_AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
            switch (scrollState) {

                case 0: {
                    //结束的时候的时候，更新adapter状态，什么都不做让可见的view正常获取自己的数据
                    if (publishAdapter != null) {
                        publishAdapter.resumeLoad();
                    }
                    NewClothLayout.this.scrollState = scrollState;
                    break;
                }
                case 1: {
                    //滑动的时候，更新adapter的状态，暂停获取数据
                    NewClothLayout.this.scrollState = scrollState;
                    if (publishAdapter != null) {
                        publishAdapter.pauseLoad();
                    }
                    break;
                }
                case 2: {
                    //飞速滑动的，暂停获取数据
                    NewClothLayout.this.scrollState = scrollState;
                    if (firstVisiblePosition == 0) {

                    }
                    if (publishAdapter != null) {
                        publishAdapter.pauseLoad();
                    }
                    break;
                }
            }
        }

        @Override
        public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }

    /**
     * Returns the top edge of the first attached child relative to the list, or 0 when no child is
     * attached. At position 0, a result of 0 means the list sits exactly at its top, and an empty
     * list counts as at the top.
     */
    public int getFirstChildTop(AbsListView view) {
        View view1 = view.getChildAt(0);
        if (view1 != null) {
            return view1.getTop();
        }
        return 0;
    }

    /**
     * Overload for the PLA_AbsListView lists, following the same rule.
     */
    public int getFirstChildTop(PLA_AbsListView view) {
        View view1 = view.getChildAt(0);
        if (view1 != null) {
            return view1.getTop();
        }
        return 0;
    }

    /**
     * Shared by every list and grid to report drag gestures to the callback. It returns false, so
     * the view still receives and scrolls on the same events.
     */
    public class ClothTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Log.i("msg", "test+down");
                    // A down event records both the start and last points. topOffset is captured
                    // only if the list shows position 0; otherwise it keeps the sentinel.
                    downRawY = lastRawY = (int) event.getRawY();
                    downRawX = lastRawX = (int) event.getRawX();
                    Log.i("msg", "test+down" + lastRawY);
                    if (v instanceof AbsListView) {
                        AbsListView view = (AbsListView) v;
                        firstVisiblePosition = view.getFirstVisiblePosition();
                        if (firstVisiblePosition == 0) {
                            topOffset = getFirstChildTop(view);
                        }
                    } else if (v instanceof PLA_AbsListView) {
                        PLA_AbsListView view = (PLA_AbsListView) v;
                        firstVisiblePosition = ((PLA_AbsListView) v).getFirstVisiblePosition();
                        if (firstVisiblePosition == 0) {
                            topOffset = getFirstChildTop(view);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // Totals from down to up: ss is the vertical travel and thisMoveX the
                    // horizontal travel.
                    int thisMoveY = (int) event.getRawY();
                    float thisMoveX = (int) event.getRawX() - downRawX;
                    float ss = thisMoveY - downRawY;
                    Log.i("msg", "lv dx" + ss + "sMY" + downRawY + "firstPostion" + firstVisiblePosition + "thMY" + thisMoveY + "sss" + topOffset);
                    // A pull-down sends (1, 1) only when the gesture began at position 0 with the
                    // first child flush at the top and moved more vertically than sideways. For
                    // example, down at y 300 and up at y 420 with 30 pixels sideways gives ss 120,
                    // which is more than 30, so (1, 1) is sent.
                    if (ss > 0) {
                        if (topOffset != 10000) {
                            if (topOffset == 0) {
                                if (firstVisiblePosition == 0 && photoDetailContext != null) {
                                    if (Math.abs(ss) > Math.abs(thisMoveX)) {
                                        photoDetailContext.onIntPair(1, 1);
                                    }
                                }
                            }

                        }
                    } else if (ss <= 0) {
                        //手势往上划
                        if (thisMoveX == 0) {
                            // An upward or zero vertical move with no horizontal drift sends (1,
                            // -1), so a plain tap sends it too.
                            photoDetailContext.onIntPair(1, -1);
                        }
                        flyDirection = -1;
                    }
                    // Resetting lastRawY to 0 marks the gesture as finished, so a later move that
                    // arrives without a down seeds its start point from that move. The tracker is
                    // released so the next gesture gets a new one.
                    lastRawY = downRawY = 0;
                    topOffset = 10000;
                    recycleTracker();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    int thisMoveY = (int) event.getRawY();
                    int thisMoveX = (int) event.getRawX();
                    // The velocity is computed in pixels per second, but it is only logged.
                    final VelocityTracker tracker = velocityTracker;
                    tracker.computeCurrentVelocity(1000);
                    float velocityY = tracker.getYVelocity();
                    // A zero lastRawY means no down was seen for this gesture, so this move
                    // becomes the start point and topOffset is captured here.
                    if (lastRawY == 0) {
                        lastRawY = downRawY = thisMoveY;
                        lastRawX = downRawX = thisMoveX;
                        if (v instanceof AbsListView) {
                            AbsListView view = (AbsListView) v;
                            firstVisiblePosition = view.getFirstVisiblePosition();
                            if (firstVisiblePosition == 0) {
                                topOffset = getFirstChildTop(view);
                            }
                        } else if (v instanceof PLA_AbsListView) {
                            PLA_AbsListView view = (PLA_AbsListView) v;
                            firstVisiblePosition = ((PLA_AbsListView) v).getFirstVisiblePosition();
                            if (firstVisiblePosition == 0) {
                                topOffset = getFirstChildTop(view);
                            }
                        }
                    }
                    int deltaY = thisMoveY - lastRawY;
                    int deltaX = thisMoveX - lastRawX;
                    int ss = thisMoveY - downRawY;
                    int fff = v.getPaddingTop();
                    Log.i("msg", "test+move start dsyt" + deltaY + "postion" + firstVisiblePosition + "st" + topOffset + "smy" + ss + "vvv" + fff);
                    // Only moves that are more vertical than horizontal count. An upward step of
                    // more than one pixel sends (1, -1) when topOffset was captured. A step within
                    // one pixel, at the top, with no total vertical movement also sends (1, -1).
                    // Downward steps send nothing.
                    if (photoDetailContext != null && Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (deltaY > 1) {
                            //手势向下滑动的时候
                            if (firstVisiblePosition == 0) {
                                if (topOffset != 10000) {

                                }
                            }
                        } else if (deltaY < -1) {
                            //手势往上划
                            if (topOffset != 10000) {
                                photoDetailContext.onIntPair(1, -1);
                            }
                        } else {
                            if (firstVisiblePosition == 0) {
                                if (topOffset != 10000) {
                                    Log.i("msg", "velocityY" + velocityY);
                                    if (ss == 0) {
                                        photoDetailContext.onIntPair(1, -1);
                                    }
                                }
                            }
                        }
                    }
                    // Only the Y anchor advances on each move, so deltaX is always measured from
                    // the down point.
                    lastRawY = thisMoveY;
                    break;
                }
            }

            return false;
        }
    }

    /**
     * Returns the tracker to the pool and clears the field, so trackVelocity obtains a fresh one
     * for the next gesture.
     */
    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Reloads one kind by subtype with the clearing flag false, so the stored pages and lists are
     * kept. Subtype 10 first notifies the callback through onBundleReceived(10, null).
     */
    private void reloadType(int sustType) {
        switch (sustType) {
            case 1:
                loadFavorites(true, false);
                break;
            case 2:
                loadPhotos(true, false);
                break;
            case 10:
                if (photoDetailContext != null) {
                    photoDetailContext.onBundleReceived(10, null);
                }
                loadMyPubs(true, false);
                break;
            case 11:
                loadLoves(true, false);
                break;
            case 22:
                loadInvents(true, false);
                break;
        }
    }

    /**
     * Tab 0 always hides the empty views and reloads publishes, whether or not data is present.
     * Tab 1 only hides them when favorites are present; otherwise it shows them and loads
     * favorites. Other tabs do nothing.
     */
    public void selectTab(int int_tab) {
        switch (int_tab) {
            case 0:
                if (myPubList != null && myPubList.size() > 0) {
                    hideEmpty(int_tab);
                    loadMyPubs(true, false);
                } else {
                    hideEmpty(int_tab);
                    loadMyPubs(true, false);
                }
                break;
            case 1:
                if (favoriteList != null && favoriteList.size() > 0) {
                    hideEmpty(int_tab);
                    break;
                }
                showEmpty(int_tab);
                loadFavorites(true, false);
                break;
        }
    }

    /**
     * Opens a new publish dialog each time and replaces the previous reference. TagSelectCallback
     * receives the page index, the first argument (the cloth id from item clicks) and the subtype.
     * A non-empty image is shown in the dialog as already chosen.
     */
    public void showProgress(String muClothName, String oriImage, int position, int memberType) {
        //显示一个自己的弹出框
        publishDialog = new PublishDialog2(context);
        publishDialog.showWithSize();
        publishDialog.setPublishListener(new TagSelectCallback(this, position, muClothName, memberType));
        if (!TextUtils.isEmpty(oriImage)) {
            publishDialog.showCompletedImage(oriImage);
        }
    }

    /**
     * Only tab 1 scrolls, and it needs the pickup list that a type 1 layout builds.
     */
    public void setCurSelection(int choosedTab) {
        if (choosedTab == 1) {
            pickupListView.setSelection(0);
        }
    }

    /**
     * Forwards an activity-result intent to the publish dialog; nothing happens when no dialog has
     * been opened.
     */
    public void setDataToPd(Intent intent) {
        if (intent != null) {
            if (publishDialog != null) {
                publishDialog.handleIntentResult(intent);
            }
        }
    }

    /**
     * Latches the stopped flag to true; nothing shown here sets it back.
     */
    public void setStop() {
        Log.i("msg", "okn stop" + stopped);
        if (!stopped) {
            stopped = true;
        }
    }

    /**
     * Holds the layout through a WeakReference, so queued messages do not keep a discarded view
     * alive. It ignores every message while the layout is gone or not shown, so refreshes posted
     * while hidden are not applied.
     */
    static class LayoutHandler extends Handler {
        WeakReference<NewClothLayout> layoutRef;

        LayoutHandler(NewClothLayout clothLayout) {
            layoutRef = new WeakReference<>(clothLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            NewClothLayout layout = layoutRef.get();
            if (layout != null && layout.isShown()) {
                switch (msg.what) {
                    // Code 1000 only logs its argument.
                    case 1000:
                        Log.i("msg", "okn" + msg.arg1 + "wo hai zai yong x");
                        break;
                    // arg1 carries the subtype that refreshAdapter switches on.
                    case 1001032:
                        layout.refreshAdapter(msg.arg1);
                        break;
                    // A finished background change closes the publish and loading dialogs and
                    // reloads the affected list by its subtype.
                    case 1001034:
                        layout.dismissProgress();
                        layout.reloadType(msg.arg1);
                        break;
                    // Failure path: it closes only the loading dialog and shows a delete-failed
                    // toast; the publish dialog stays open.
                    case 1001035:
                        layout.dismissDialog();
                        MsgUtils.showToastMessage("删除失败", layout.context, 9);
                        break;
                    // arg1 carries the layout type that stopRefresh maps to a view.
                    case 1001063:
                        //关闭刷新
                        layout.stopRefresh(msg.arg1);
                        break;
                    case 1001064:
                        //停止加载更多
                        layout.stopLoadMore(msg.arg1);
                        break;
                    // A full favorites reload: the clearing flag is true, so favoritePages and
                    // favoriteList are emptied first.
                    case 1001065:
                        layout.loadFavorites(false, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private boolean stopped;

    /**
     * Routes adapter actions by name and subtype. position / 20 gives the page index, and an
     * action runs only when the position falls inside the stored pages. With 3 pages, position 45
     * is below 60 and maps to page 2, while 65 is ignored. "del" covers all five subtypes with
     * their column names, "pub" only photos and invents, "love" only photos. A null action throws
     * inside the try and is only printed.
     */
    @Override
    public void setClothNormalItemOnClick(String clothId, int position, int memberType, String action, String muImage) {
        try {
            if (action.equals("del")) {
                if (memberType == 2) {
                    if (position < photoPages.size() * 20) {
                        deletePicture(position / 20, clothId, "photo", 2);
                    }
                } else if (memberType == 1) {
                    if (position < favoritePages.size() * 20) {
                        deletePicture(position / 20, clothId, "pickup", 1);
                    }
                } else if (memberType == 22) {
                    if (position < inventPages.size() * 20) {
                        deletePicture(position / 20, clothId, "invent", 22);
                    }
                } else if (memberType == 10) {
                    if (position < myPubPages.size() * 20) {
                        deletePicture(position / 20, clothId, "my_pub", 10);
                    }
                } else if (memberType == 11) {
                    if (position < lovePages.size() * 20) {
                        deletePicture(position / 20, clothId, "love_pub", 11);
                    }
                }
            } else if (action.equals("pub")) {
                if (memberType == 2) {
                    if (position < photoPages.size() * 20) {
                        showProgress(clothId, muImage, position / 20, memberType);
                    }
                } else if (memberType == 22) {
                    if (position < inventPages.size() * 20) {
                        showProgress(clothId, muImage, position / 20, memberType);
                    }
                }
            } else if (action.equals("love")) {
                if (memberType == 2) {
                    if (position < photoPages.size() * 20) {
                        lovePicture(position / 20, clothId, 2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail page for publish, favorite, love and invent items; photo taps (subtype 2)
     * and empty ids do nothing. The nickname and filter extras are the fixed string "nomal".
     */
    @Override
    public void setClothNormalItemPicOnClick(String clothId, String clothImage, String clothTitle, int memberType) {
        if (!TextUtils.isEmpty(clothId)) {
            switch (memberType) {
                case 10:
                case 1:
                case 11:
                case 22:
                    openDetail(clothId, clothImage, clothTitle, "nomal", "nomal", "");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Follows the same store and merge steps for favoritePages, copying id, image, title, favore,
     * view and comment, and posts subtype 1. Each item skipped for a missing id is logged.
     */
    boolean parseFavoriteList(String json, int position) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<ClothLayoutModel> stickies = new ArrayList<>();
                JSONObject jsonRootobject = new JSONObject(json);
                JSONArray jsonArray = jsonRootobject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        if (jsonObject.isNull("id")) {
                            Log.i("msg", "find a null data");
                            //说明检测到了空的数据
                            continue;
                        }
                        ClothLayoutModel model = new ClothLayoutModel();
                        if (!jsonObject.isNull("id")) {
                            model.setId(jsonObject.getString("id"));
                        }
                        if (!jsonObject.isNull("image")) {
                            model.setImage(jsonObject.getString("image"));
                        }
                        if (!jsonObject.isNull("title")) {
                            model.setTitle(jsonObject.getString("title"));
                        }
                        if (!jsonObject.isNull("favore")) {
                            model.setFavore(jsonObject.getString("favore"));
                        }
                        if (!jsonObject.isNull("view")) {
                            model.setView(jsonObject.getString("view"));
                        }
                        if (!jsonObject.isNull("comment")) {
                            model.setComment(jsonObject.getString("comment"));
                        }
                        stickies.add(model);
                    }
                }
                if (stickies.size() > 0) {
                    favoritePages.put(position, stickies);
                }
                if (favoritePages.size() > 0) {
                    List<ClothLayoutModel> allPages = new ArrayList<>();
                    for (int i = 0; i < favoritePages.size(); i++) {
                        List<ClothLayoutModel> data = favoritePages.get(i);
                        if (data != null && data.size() > 0) {
                            allPages.addAll(data);
                        }
                    }
                    if (allPages.size() > 0) {
                        favoriteList = allPages;
                        Message msg = Message.obtain();
                        msg.arg1 = 1;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                        return true;
                    }
                } else if (position == 0) {
                    favoriteList.clear();
                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Starts a LoadPageTask on a new thread unless photoLoading is set. fromStart true first
     * clears the stored pages and the flattened list; false keeps them so new pages join the
     * earlier ones.
     */
    public void loadPhotos(boolean ifLive, boolean fromStart) {
        if (!photoLoading) {
            if (fromStart) {
                photoPages.clear();
                photoList.clear();
            }
            new Thread(new LoadPageTask(this, fromStart, ifLive)).start();
        }
    }

    /**
     * Same pattern for favorites, using LoadSecondaryPageTask; fromLoad true clears favoritePages
     * and favoriteList first.
     */
    public void loadFavorites(boolean ifLive, boolean fromLoad) {
        if (!favoriteLoading) {
            if (fromLoad) {
                favoritePages.clear();
                favoriteList.clear();
            }
            new Thread(new LoadSecondaryPageTask(this, fromLoad, ifLive)).start();
        }
    }

    /**
     * Same pattern for invents, using ClothPageLoaderOne; fromLoad true clears inventPages and
     * inventList first.
     */
    public void loadInvents(boolean ifLive, boolean fromLoad) {
        if (!inventLoading) {
            if (fromLoad) {
                inventPages.clear();
                inventList.clear();
            }
            new Thread(new ClothPageLoaderOne(this, fromLoad, ifLive)).start();
        }
    }

    /**
     * Same pattern for publishes, using ClothPageLoaderTwo. Clearing myPubList also removes the
     * add placeholder until the next refresh adds it back.
     */
    public void loadMyPubs(boolean ifLive, boolean fromLoad) {
        if (!myPubLoading) {
            if (fromLoad) {
                myPubPages.clear();
                myPubList.clear();
            }
            new Thread(new ClothPageLoaderTwo(this, fromLoad, ifLive)).start();
        }
    }

    /**
     * Unlike the other load methods there is no clearing step: fromLoad is ignored, and only
     * ifLive reaches ClothPageLoaderThree.
     */
    public void loadLoves(boolean ifLive, boolean fromLoad) {
        if (!loveLoading) {
            new Thread(new ClothPageLoaderThree(this, ifLive)).start();
        }
    }

    public int getType() {
        return type;
    }

}
