/*
 * Builds a home feed screen. A search and filter bar sits over a list whose headers are an advert
 * pager and a horizontal strip of hot names, followed by feed entries of several kinds (single,
 * polly, brand, single_theme, daren). Loading runs on plain worker threads. They fill pending
 * buffers and post messages to a weak-reference Handler, which copies the buffers into the
 * displayed lists on its own thread. Filter state is a set of string fields; the code that changes
 * the feed resets or fills those fields and then calls startRefreshing on the list. Taps on feed
 * entries arrive in onItemAction, which routes them to buying, favouriting, sharing, chat, profile
 * or detail screens.
 */
package com.pelneria.yida.fashionclub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.AdvPagerAdapter;
import com.pelneria.yida.adapters.GuangjieListAdapter;
import com.pelneria.yida.adapters.HotNameAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.AdvModel;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.GuangjieModel;
import com.pelneria.yida.models.GuangjiePollyArrayModel;
import com.pelneria.yida.models.GuangjieSigleArrayModel;
import com.pelneria.yida.models.GuangjieSigleThemeModel;
import com.pelneria.yida.models.HotNameModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.myactivitys.FashClubCmmtActivity;
import com.pelneria.yida.myactivitys.FashClubPublishActivity;
import com.pelneria.yida.myactivitys.NewMatchDressDetailActivity;
import com.pelneria.yida.myactivitys.NewOtherBoxActivity;
import com.pelneria.yida.myactivitys.OtherBoxActivity;
import com.pelneria.yida.myactivitys.WebPayViewActivity;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.ClearEditText;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MyListView;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.melnevan.deepshare.DeepShare;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns the feed, its filter state and the views built around it. Its package-private
 * fields and methods are reachable from the listener and task objects it constructs with itself as
 * the argument.
 */
public class HomeFragment extends BaseFragment {
    /**
     * **************************************************************************
     * 常量定义区域
     * **************************************************************************
     */
    final static int MSG_ACTION_CODE = 90009001;


    /**
     * Message code for resizeBanner, which sets the banner height and hands advList to the pager
     * adapter; sent as a message so that the view work runs on the handler's thread.
     */
    final static int MSG_ADVS_AUTOSIZE_CODE = 1001002;
    final static int MSG_ADVS_LOADED_CODE = 1001036;

    /**
     * Message code for a feed load result: arg1 carries the type tag and arg2 the merge mark that
     * onGuangjieResult uses to replace or append.
     */
    final static int MSG_GUANGJIE_RESULT_CODE = 1001032;
    /**
     * Message code for a hot-name result: arg1 is the type tag, which onHotResult requires to
     * equal MSG_GUANGJIE_TYPE_CODE, and arg2 is -1 for a replace.
     */
    final static int MSG_HOT_LIST_CODE = 1001052;

    /**
     * Message code used by postToast, with the text to show carried in obj.
     */
    final static int MSG_POST_TOAST = 1001021;
    final static int MSG_LOAD_LIST_FAILED_CODE = 1001086;
    final static int MSG_STOP_LOAD_COMPLETE_CODE = 1001064;
    final static int MSG_STOP_REFRESH_COMPLETE_CODE = 1001063;

    /**
     * This is a type tag placed in arg1 of result messages, not a what code. onHotResult ignores
     * any message whose arg1 differs from it; onGuangjieResult receives it but does not check it.
     */
    final static int MSG_GUANGJIE_TYPE_CODE = 12;
    /**
     * **************************************************************************
     * 控件定义区域
     * **************************************************************************
     */
    MyListView listView;
    /**
     * Created in initListView with a height of one pixel, so this header stays almost invisible
     * until resizeBanner gives it half the screen width as its height.
     */
    private ViewPager bannerPager;
    /**
     * Renders itemList; setItems is called again after every merge so that the adapter picks up
     * the new contents.
     */
    GuangjieListAdapter guangjieAdapter;
    private AdvPagerAdapter bannerAdapter;
    /**
     * Third list header, built by createHotHeader; it holds hotRecycler with a top margin of
     * padding.
     */
    private RelativeLayout hotHeader;
    private RecyclerView hotRecycler;
    private HotNameAdapter hotAdapter;
    /**
     * Built in showShareDialog. While this field is non-null, showShareDialog does not build or
     * show another dialog.
     */
    ShareDialog shareDialog;
    /**
     * Bar added directly to rootLayout with height unitSize + topOffset. initListView gives the
     * list a top margin of the same amount so that the two do not overlap.
     */
    private RelativeLayout filterBar;
    private TextView specialFilterView;
    private TextView similarUserView;
    /**
     * Reset-filter button between similarUserView and the search field. It starts invisible, and
     * updateClearButton shows or hides it and resizes the search field to match.
     */
    private TextView cancelView;
    /**
     * Single-line search field with the search IME action. The reset paths clear its text before
     * refreshing the feed.
     */
    ClearEditText searchEditText;
    /**
     * **************************************************************************
     * 数据定义区域
     * **************************************************************************
     */
    List<GuangjieModel> itemList = new ArrayList<GuangjieModel>();
    /**
     * Staging buffer written by handleGuangjieData on a worker thread and drained into itemList by
     * onGuangjieResult. loadGuangjieList clears it before each load so that one page is not merged
     * twice.
     */
    private List<GuangjieModel> pendingItems = new ArrayList<GuangjieModel>();
    List<AdvModel> advList = new ArrayList<>();
    private List<HotNameModel> hotNames = new ArrayList<>();
    /**
     * Staging buffer for hot names, filled by parseHotNames and copied into hotNames by
     * onHotResult when the result is a replace. loadHotNames clears it before each load.
     */
    private List<HotNameModel> pendingHotNames = new ArrayList<>();
    /**
     * Entries for the share dialog, rebuilt by buildShareItems each time a dialog is created.
     */
    private List<ShareLayoutModel> shareItems = new ArrayList<ShareLayoutModel>();

    //消息处理器
    HomeHandler handler = new HomeHandler(this);

    /**
     * **************************************************************************
     * 成员变量定义区域
     * **************************************************************************
     */
    private View shareView;
    /**
     * Captured image of shareView, made by prepareShareImage and passed to WxShareHelper;
     * onDestroy drops the reference.
     */
    private Bitmap shareBitmap;
    /**
     * Text of the entry that opened the share dialog. It is stored together with shareView so that
     * the later share callbacks send the right entry's description.
     */
    private String shareDesc;

    /**
     * Query state for feed loads, starting as null. Reset blocks set these fields to empty
     * strings, and updateClearButton treats null and empty alike through TextUtils.isEmpty.
     */
    String searchKeyword;
    String sortKey;
    String filterType;
    String filterSource;
    String filterScene;
    String filterBody;
    String filterStyle;
    String filterCategory;
    String filterLowPrice;
    String filterHighPrice;
    /**
     * Topic filter. loadGuangjies sets it to a topic id, and the picker result in onActivityResult
     * clears it.
     */
    String filterTag;
    /**
     * Tab filter, set to "polly" only by the see_more action on a polly entry and cleared by the
     * other reset paths.
     */
    String filterTabType;
    /**
     * loadBanner starts a banner task only while this is false.
     */
    boolean bannerLoaded;
    /**
     * Load guard. While it is true, loadGuangjieList does nothing, and the filter changes from
     * activity results, see_more, onHiddenChanged and loadGuangjies are dropped without
     * refreshing.
     */
    boolean loadingGuangjie;
    /**
     * While true, loadHotNames shows a "please wait" toast instead of starting another hot-name
     * task.
     */
    boolean loadingHot;
    /**
     * Page counter. A paged load resets it to 0, and each merge that brought at least one item
     * adds one to it.
     */
    int pageIndex;
    private int screenWidth;
    /**
     * Height of the area under the status bar. In debug mode it is the full screen height instead,
     * with topOffset making room at the top.
     */
    private int contentHeight;

    /**
     * unitSize is the height of the filter bar row and the base size of its buttons; unitSize/2
     * also sets the search icon size and part of the hot strip height.
     */
    private int itemWidth, unitSize, unitSizeLarge;
    /**
     * topOffset is 0 unless debug mode is on. It shifts the filter bar contents and the list down
     * by the same amount.
     */
    private int margin, padding, topOffset;

    private BitmapUtils bitmapUtils;
    private RelativeLayout rootLayout;
    /**
     * shareWithDeepShare starts a ShareTask only while this is false.
     */
    boolean sharing;

    /**
     * **************************************************************************
     * 静态内部类定义 1、HomeHandler，主界面消息处理类
     * **************************************************************************
     */
    static class HomeHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep a destroyed fragment alive; get()
         * returns null once it has been collected.
         */
        WeakReference<HomeFragment> host;

        HomeHandler(HomeFragment host) {
            this.host = new WeakReference<HomeFragment>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            HomeFragment mhost = host.get();
            // Messages that arrive after the fragment is collected or detached, or has no
            // activity, are dropped without effect, because every case needs views or a Context.
            if (mhost != null && !mhost.isDetached() && mhost.getActivity() != null) {
                switch (msg.what) {
                    case MSG_POST_TOAST:
                        mhost.showToast((String) msg.obj);
                        break;
                    case MSG_ACTION_CODE:
                        MsgUtils.showToastMessage("发送失败", mhost.getActivity(), 9);
                        break;
                    case MSG_GUANGJIE_RESULT_CODE:
                        // Passes the tag from arg1 and the merge mark from arg2 exactly as
                        // handleGuangjieData put them.
                        mhost.onGuangjieResult(msg.arg1, msg.arg2);
                        break;
                    case MSG_LOAD_LIST_FAILED_CODE:
                        if (mhost.getActivity() != null) {
                            MsgUtils.showToastMessage("加载数据失败", mhost.getActivity(), 9);
                        }
                        break;
                    case MSG_STOP_LOAD_COMPLETE_CODE:
                        mhost.stopLoadMore(msg.arg1);
                        break;
                    case MSG_STOP_REFRESH_COMPLETE_CODE:
                        mhost.stopRefresh(msg.arg1);
                        break;
                    case MSG_ADVS_AUTOSIZE_CODE:
                        // Banner resizing is done here, on the handler's thread, because it
                        // changes layout params and the adapter's data.
                        mhost.resizeBanner();
                        break;
                    case MSG_ADVS_LOADED_CODE:
                        mhost.onBannerLoaded();
                        break;
                    case MSG_HOT_LIST_CODE:
                        mhost.onHotResult(msg.arg1, msg.arg2);
                        break;
                }
            }
        }
    }

    /**
     * Ends the list's refresh state. The null check covers a message that arrives before
     * initListView has assigned listView.
     */
    private void stopRefresh(int type) {

        if (listView != null) {
            listView.finishRefresh();
        }
    }

    /**
     * A result of -1 replaces hotNames with the buffered names. For example, with 5 old names and
     * 3 buffered ones, the strip shows the 3. Any other result leaves hotNames unchanged but still
     * passes it to setModels. The try block keeps an adapter failure from breaking the handler.
     */
    private void onHotResult(int type, int result) {

        if (type == MSG_GUANGJIE_TYPE_CODE) {
            try {
                if (result == -1) {
                    hotNames.clear();
                    hotNames.addAll(pendingHotNames);
                }
                hotAdapter.setModels(hotNames);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the comment screen for a topic, passing the topic id and the list position the tap
     * came from.
     */
    private void openComment(int Position, String item_id) {
        Intent commentIntent = new Intent(getActivity(), FashClubCmmtActivity.class);
        commentIntent.putExtra("topic_id", item_id);
        commentIntent.putExtra("from_position", Position);
        startActivity(commentIntent);
    }

    /**
     * Routes a tap on a feed entry by action_type and then by item_type. index is a position in
     * itemList, and id is a position inside that entry's nested list (polly_list, single_array,
     * getSingleArray or image_info_list). Some branches use the passed model and others re-read
     * itemList.get(index). An index or id out of range throws, the outer catch logs it, and the
     * tap has no effect. Both strings are compared with isEqualNonEmpty, so an empty or null
     * action matches no branch.
     */
    final void onItemAction(View v, int index, GuangjieModel model, String item_type, String action_type, int id, String desc) {

        try {
            // Here desc carries the buy URL; an empty one does nothing.
            if (ViewHelper.isEqualNonEmpty(action_type, "buy")) {
                if (!TextUtils.isEmpty(desc)) {
                    buyItem(desc);
                }
            } else if (ViewHelper.isEqualNonEmpty(action_type, "tiwen")) {

                if (ViewHelper.isEqualNonEmpty(item_type, "polly")) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjiePollyArrayModel> polly_list = model1.getPolly_list();
                        if (polly_list != null && polly_list.size() > 0) {
                            GuangjiePollyArrayModel polly_model = polly_list.get(id);
                            if (polly_model != null) {
                                String ques_id = polly_model.getPolly_id();
                                String path = polly_model.getImage();
                                shareDesc = desc;
                                shareView = v;
                                showShareDialog(ques_id, path);

                            }
                        }

                    }

                } else if (ViewHelper.isEqualNonEmpty(item_type, "single")) {

                    if (model != null) {

                        String id1 = model.getSingle_file_id();
                        String path = model.getSingle_image();
                        shareDesc = desc;
                        shareView = v;
                        showShareDialog(id1, path);
                    }
                } else if (ViewHelper.isEqualNonEmpty(item_type, "brand")) {

                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjieSigleArrayModel> singleIndex_list = model1.getSingle_array();
                        if (singleIndex_list != null && singleIndex_list.size() > 0) {
                            GuangjieSigleArrayModel single_model = singleIndex_list.get(id);
                            if (single_model != null) {
                                String ques_id = single_model.getItem_id();
                                String path = single_model.getImage();
                                shareDesc = desc;
                                shareView = v;
                                showShareDialog(ques_id, path);

                            }
                        }

                    }
                } else if (ViewHelper.isEqualNonEmpty(item_type, "single_theme")) {

                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjieSigleThemeModel> singleTheme_list = model1.getSingleArray();
                        if (singleTheme_list != null && singleTheme_list.size() > 0) {
                            GuangjieSigleThemeModel single_model = singleTheme_list.get(id);
                            if (single_model != null) {
                                String ques_id = single_model.getSingle_file_id();
                                String path = single_model.getSingle_image();
                                shareDesc = desc;
                                shareView = v;
                                showShareDialog(ques_id, path);

                            }
                        }

                    }
                }
            } else if (ViewHelper.isEqualNonEmpty(action_type, "shoucang")) {
                if (ViewHelper.isEqualNonEmpty(item_type, "single")) {
                    if (model != null) {
                        String fav_id = model.getSingle_file_id();
                        String fav_count = model.getFavour_count();
                        // The count is read from the passed model but written to
                        // itemList.get(index). The bounds check keeps a stale index from throwing
                        // here.
                        if (index < itemList.size()) {
                            itemList.get(index).setSelf_favour("1");
                            int newCount = SystemUtils.parseIntSafe(fav_count);
                            itemList.get(index).setFavour_count((newCount + 1) + "");
                            addFavour(fav_id);
                        }
                    }

                } else if (ViewHelper.isEqualNonEmpty(item_type, "polly")) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjiePollyArrayModel> polly_list = model1.getPolly_list();
                        if (polly_list != null && polly_list.size() > 0) {
                            GuangjiePollyArrayModel polly_model = polly_list.get(id);
                            if (polly_model != null) {
                                String ques_id = polly_model.getPolly_id();
                                // Marks the polly item inside the entry's polly_list, not the
                                // entry itself, so each polly in an entry keeps its own favour
                                // state and count.
                                polly_model.setSelf_favour("1");
                                int newCount = SystemUtils.parseIntSafe(polly_model.getFavour_count());
                                polly_model.setFavour_count((newCount + 1) + "");
                                addFavour(ques_id);

                            }
                        }

                    }

                } else if (ViewHelper.isEqualNonEmpty(item_type, "brand")) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjieSigleArrayModel> singleIndex_list = model1.getSingle_array();
                        if (singleIndex_list != null && singleIndex_list.size() > 0) {
                            GuangjieSigleArrayModel single_model = singleIndex_list.get(id);
                            if (single_model != null) {
                                String ques_id = single_model.getItem_id();
                                single_model.setSelf_favour("1");
                                int newCount = SystemUtils.parseIntSafe(single_model.getFavour_count());
                                newCount++;
                                single_model.setFavour_count(newCount + "");
                                addFavour(ques_id);

                            }
                        }

                    }
                } else if (ViewHelper.isEqualNonEmpty(item_type, "single_theme")) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjieSigleThemeModel> singleTheme_list = model1.getSingleArray();
                        if (singleTheme_list != null && singleTheme_list.size() > 0) {
                            GuangjieSigleThemeModel single_model = singleTheme_list.get(id);
                            if (single_model != null) {
                                String ques_id = single_model.getSingle_file_id();
                                single_model.setSelf_favour("1");
                                int newCount = SystemUtils.parseIntSafe(single_model.getFavour_count());
                                newCount++;
                                single_model.setFavour_count(newCount + "");
                                addFavour(ques_id);

                            }
                        }

                    }
                }

            } else if (ViewHelper.isEqualNonEmpty("私聊", action_type)) {

                if (model != null) {
                    String userId = model.getUser_id();
                    String userName = model.getUser_name();
                    openPrivateChat(userId, userName);

                }

            } else if (ViewHelper.isEqualNonEmpty("图片", action_type)) {
                if (ViewHelper.isEqualNonEmpty("daren", item_type)) {
                    // Only the daren branch rejects a negative id before indexing its list; the
                    // other branches rely on the outer catch.
                    if (model != null && id >= 0) {
                        List<GuangjieDarenArrayModel> darenArray = model.getImage_info_list();
                        if (darenArray != null && darenArray.size() > 0) {
                            GuangjieDarenArrayModel darenModel = darenArray.get(id);
                            openItemDetail(darenModel.getId());
                        }

                    }
                } else if (ViewHelper.isEqualNonEmpty("single", item_type)) {

                    if (model != null) {

                        String itemId = model.getSingle_file_id();
                        String item_url = model.getBuy_url();
                        if (!TextUtils.isEmpty(item_url)) {
                            buyItem(item_url);
                        } else {
                            openItemDetail(itemId);
                        }
                    }

                } else if (ViewHelper.isEqualNonEmpty("polly", item_type)) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjiePollyArrayModel> polly_list = model1.getPolly_list();
                        if (polly_list != null && polly_list.size() > 0) {
                            GuangjiePollyArrayModel polly_model = polly_list.get(id);
                            if (polly_model != null) {
                                String polly_id = polly_model.getPolly_id();
                                openItemDetail(polly_id);

                            }
                        }

                    }
                } else if (ViewHelper.isEqualNonEmpty("brand", item_type)) {

                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjieSigleArrayModel> singleIndex_list = model1.getSingle_array();
                        if (singleIndex_list != null && singleIndex_list.size() > 0) {
                            GuangjieSigleArrayModel single_model = singleIndex_list.get(id);
                            if (single_model != null) {
                                String ques_id = single_model.getItem_id();
                                String item_url = single_model.getBuy_url();
                                if (!TextUtils.isEmpty(item_url)) {
                                    buyItem(item_url);
                                } else {
                                    openItemDetail(ques_id);
                                }
                            }
                        }

                    }
                } else if (ViewHelper.isEqualNonEmpty("single_theme", item_type)) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjieSigleThemeModel> singleTheme_list = model1.getSingleArray();
                        if (singleTheme_list != null && singleTheme_list.size() > 0) {
                            GuangjieSigleThemeModel single_model = singleTheme_list.get(id);
                            if (single_model != null) {
                                String ques_id = single_model.getSingle_file_id();
                                String item_url = single_model.getBuy_url();
                                if (!TextUtils.isEmpty(item_url)) {
                                    buyItem(item_url);
                                } else {
                                    openItemDetail(ques_id);
                                }
                            }
                        }

                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("头像", action_type)) {
                if (ViewHelper.isEqualNonEmpty("daren", item_type)) {
                    if (model != null) {
                        String user_id = model.getUser_id();
                        String user_level = model.getUser_level();
                        openUserBox(user_level, user_id);
                    }
                } else if (ViewHelper.isEqualNonEmpty("single", item_type)) {

                    if (model != null) {
                        String group_id = model.getUser_id();
                        String user_level = model.getUser_level();
                        openUserBox(user_level, group_id);

                    }
                } else if (ViewHelper.isEqualNonEmpty("brand", item_type)) {

                    if (model != null) {
                        String ques_id = model.getBrand_user_id();
                        String user_level = model.getBrand_user_level();
                        openUserBox(user_level, ques_id);

                    }
                } else if (ViewHelper.isEqualNonEmpty("polly", item_type)) {
                    GuangjieModel model1 = itemList.get(index);
                    if (model1 != null) {
                        List<GuangjiePollyArrayModel> polly_list = model1.getPolly_list();
                        if (polly_list != null && polly_list.size() > 0) {
                            GuangjiePollyArrayModel polly_model = polly_list.get(id);
                            if (polly_model != null) {
                                String ques_id = polly_model.getUser_id();
                                String user_level = polly_model.getUser_level();
                                // The level defaults to "1" because openUserBox opens nothing when
                                // the level is empty.
                                if (TextUtils.isEmpty(user_level)) {
                                    user_level = "1";
                                }
                                openUserBox(user_level, ques_id);

                            }
                        }

                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("标题头像", action_type)) {
                if (ViewHelper.isEqualNonEmpty("daren", item_type)) {
                    if (model != null) {
                        String user_id = model.getUser_id();
                        String user_level = model.getUser_level();
                        openUserBox(user_level, user_id);
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("关注", action_type)) {
                if (ViewHelper.isEqualNonEmpty("daren", item_type)) {
                    if (model != null) {
                        String user_id = model.getUser_id();
                        followUser(user_id);
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("已关注", action_type)) {
                if (ViewHelper.isEqualNonEmpty("daren", item_type)) {
                    postToast("已关注");

                }
            } else if (ViewHelper.isEqualNonEmpty("see_more", action_type)) {

                if (ViewHelper.isEqualNonEmpty("polly", item_type)) {

                    if (!loadingGuangjie) {
                        searchKeyword = "";
                        sortKey = "";
                        filterType = "";
                        filterSource = "";
                        filterScene = "";
                        filterBody = "";
                        filterStyle = "";
                        filterCategory = "";
                        filterLowPrice = "";
                        filterHighPrice = "";
                        filterTag = "";
                        filterTabType = "polly";
                        listView.startRefreshing();
                    }
                } else if (ViewHelper.isEqualNonEmpty("daren", item_type)) {
                    if (model != null) {
                        String user_id = model.getUser_id();
                        String user_level = model.getUser_level();
                        openUserBox(user_level, user_id);
                    }
                } else if (ViewHelper.isEqualNonEmpty("brand", item_type)) {
                    if (model != null) {
                        String id3 = model.getBrand_user_id();
                        String level = model.getBrand_user_level();
                        openUserBox(level, id3);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在后台线程中按分享类别处理分享，附带DeepShare的发送者ID
     */
    private void shareWithDeepShare(String path, int type) {
        postToast("分享处理中稍等...");
        if (!sharing) {
            String uid = DeepShare.getSenderId();
            new Thread(new ShareTask(this, path, type, uid)).start();
        }
    }

    /**
     * 截图分享给好友
     */
    void shareToFriend(String longUrl, String firstSingleId, String firstSingleBrandId) {

        // Records the tracking event before capturing, so the event is recorded even when the
        // capture yields no bitmap and nothing is shared.
        ZhugeTracker gzHelper = new ZhugeTracker();
        gzHelper.setContext(getActivity().getApplicationContext());
        gzHelper.trackOutfitInteraction("推荐给好友");

        // Captures the tapped entry's view and fills in a default description when shareDesc is
        // empty. Nothing is shared when no bitmap is available.
        prepareShareImage();
        if (shareBitmap != null) {
            postToast("即将进入分享中。。。");
            WxShareHelper.getInstance(getActivity()).setDescription(shareDesc);
            WxShareHelper.getInstance(getActivity()).setShareType(1);
            WxShareHelper.getInstance(getActivity()).setUrl(longUrl);
            // The second argument is 0 here, where shareToTimeline passes 1. The two tracking ids
            // come from the caller, for example from findFirstSingleLabel.
            WxShareHelper.getInstance(getActivity()).shareBitmapWithTracking(shareBitmap, 0, firstSingleId, firstSingleBrandId);
        }
    }

    /**
     * Text-only shares go through shareWithDeepShare with share type 3 here and 4 for the timeline
     * variant.
     */
    final void shareToFriendWithText(String shareDesc) {
        shareWithDeepShare(shareDesc, 3);
    }

    final void shareToTimelineWithText(String shareDesc) {
        shareWithDeepShare(shareDesc, 4);
    }

    /**
     * 截图分享到朋友圈
     */
    final void shareToTimeline(String longUrl, String firstSingleId, String firstSingleBrandId) {

        ZhugeTracker gzHelper = new ZhugeTracker();
        gzHelper.setContext(getActivity().getApplicationContext());
        gzHelper.trackOutfitInteraction("分享到朋友圈");

        // Same capture-then-share steps as shareToFriend, except that it posts no "entering share"
        // toast.
        prepareShareImage();
        if (shareBitmap != null) {
            WxShareHelper.getInstance(getActivity()).setDescription(shareDesc);
            WxShareHelper.getInstance(getActivity()).setShareType(1);
            WxShareHelper.getInstance(getActivity()).setUrl(longUrl);
            WxShareHelper.getInstance(getActivity()).shareBitmapWithTracking(shareBitmap, 1, firstSingleId, firstSingleBrandId);
        }
    }

    final void hideKeyboard() {
        IntentNavigator.startSimilarActivity(getActivity());
    }


    /**
     * **************************************************************************
     * 通过Handler在主线程弹出提示
     * **************************************************************************
     */
    final void postToast(String text) {
        Message toastMessage = Message.obtain();
        toastMessage.what = MSG_POST_TOAST;
        toastMessage.obj = text;
        handler.sendMessage(toastMessage);
    }

    /**
     * Shows a long, centred toast. If the fragment has no activity, getActivity() is null and the
     * resulting exception is caught and logged.
     */
    private void showToast(String text) {
        try {
            Toast tempToast = Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_LONG);
            tempToast.setGravity(Gravity.CENTER, 0, 0);
            tempToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the sizes from BaseApplication once. It must run before any view is built, which is
     * why onCreateView calls it first. In debug mode contentHeight is totalScreenHeight and
     * topOffset is dpiValue; otherwise they are screenHeightPx and 0.
     */
    private void initBaseSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        topOffset = 0;

        if (BaseApplication.debugMode) {
            contentHeight = BaseApplication.totalScreenHeight;
            topOffset = BaseApplication.dpiValue;
        } else {
            contentHeight = BaseApplication.screenHeightPx;
        }
        //
        itemWidth = BaseApplication.totalScreenHeight;
        unitSize = BaseApplication.gridGap;
        unitSizeLarge = BaseApplication.listGap;
        //
        padding = BaseApplication.spacing;
        margin = BaseApplication.toolbarHeight;


        // The bitmap loader is created here because createHotHeader passes it to HotNameAdapter.
        bitmapUtils = BitmapHelp.getBitmapUtils(getActivity().getApplicationContext());
    }

    /**
     * The banner gets a height of half its width: for example, a width of 1080 gives 1080 x 540.
     * AbsListView.LayoutParams is used because the pager is a list header.
     */
    private void resizeBanner() {
        int width = screenWidth;
        int height = width / 2;
        AbsListView.LayoutParams bannerPagerParams = new AbsListView.LayoutParams(width, height);
        bannerPager.setLayoutParams(bannerPagerParams);
        // The same advList instance is handed over each time, so the adapter sees whatever the
        // banner task put into it.
        bannerAdapter.setAdvList(advList);
    }

    private void onBannerLoaded() {
    }

    /**
     * Ends the list's load-more state; the null check guards against messages that arrive before
     * initListView.
     */
    private void stopLoadMore(int type) {
        if (listView != null) {
            listView.onLoadComplete();
        }

    }

    /**
     * A result of -1 replaces the list. A result equal to the current itemList size appends, and
     * any other value is ignored as stale. For example, with 20 items shown, a load-more that
     * posted mark 20 appends its page; if a refresh meanwhile cut the list to 10, that mark no
     * longer matches and the page is dropped.
     */
    private void onGuangjieResult(int type, int result) {

        if (result == -1) {
            itemList.clear();
            itemList.addAll(pendingItems);
            guangjieAdapter.setItems(itemList);
            // pageIndex advances only when the page brought items. An empty replace clears the
            // list and shows a "not found" toast.
            if (pendingItems.size() > 0) {
                pageIndex += 1;
            } else {
                postToast("没有找到此类数据");
            }

        } else if (result == itemList.size()) {
            itemList.addAll(pendingItems);
            guangjieAdapter.setItems(itemList);
            // An empty append leaves the list unchanged and shows a "no more data" toast.
            if (pendingItems.size() > 0) {
                pageIndex += 1;
            } else {
                postToast("没有更多此类数据了");
            }

        }

    }

    /**
     * Needs rootLayout and the sizes from initBaseSizes. For example, with contentHeight 1800,
     * topOffset 0 and unitSize 100, the list is 1700 high with a top margin of 100, below the
     * filter bar. Headers are added in order: banner, a 2-pixel grey divider and the hot-name
     * strip. It then starts the banner and hot-name loads.
     */
    private void initListView() {
        listView = (MyListView) rootLayout.findViewById(R.id.mlv_nnhf_id);

        ViewHelper.setRelativeSizeAndMargins(listView, screenWidth, contentHeight - topOffset - unitSize, 10000, unitSize + topOffset);

        bannerPager = new ViewPager(getActivity());
        // A height of 1 rather than 0 keeps the pager laid out, nearly invisible, until
        // resizeBanner gives it its real height.
        AbsListView.LayoutParams bannerPagerParams = new AbsListView.LayoutParams(screenWidth, 1);
        bannerPager.setLayoutParams(bannerPagerParams);
        bannerAdapter = new AdvPagerAdapter(getActivity());
        bannerPager.setAdapter(bannerAdapter);
        listView.addHeaderView(bannerPager);

        View dividerView1 = new View(getActivity());
        AbsListView.LayoutParams dividerParams1 = new AbsListView.LayoutParams(screenWidth, 2);
        dividerView1.setBackgroundColor(0xFFF3F3F3);
        dividerView1.setLayoutParams(dividerParams1);
        listView.addHeaderView(dividerView1);

        hotHeader = createHotHeader();
        listView.addHeaderView(hotHeader);
        //
        guangjieAdapter = new GuangjieListAdapter(getActivity());
        listView.setAdapter(guangjieAdapter);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        ///
        this.loadBanner();
        // Starts the first hot-name load as a refresh, so its result is expected to replace the
        // strip.
        this.loadHotNames(true);
    }

    /**
     * Scans itemList in order and returns the sort and label_2 values of the first "single" entry.
     * For example, [polly, single with sort "s1" and label "b"] gives {"s1", "b"}. An empty list
     * or one with no single entry gives {"", ""}.
     */
    final String[] findFirstSingleLabel() {
        String[] labels = new String[]{"", ""};
        if (itemList != null && itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {

                GuangjieModel model = itemList.get(i);
                if (model != null) {
                    String item_type = model.getType();
                    String item_id = model.getSort();
                    String item_brand_name = model.getLabel_2();
                    if (ViewHelper.isEqualNonEmpty("single", item_type)) {
                        labels[0] = item_id;
                        labels[1] = item_brand_name;
                        return labels;
                    }
                }

            }
            return labels;
        }
        return labels;
    }

    /**
     * Must run after initListView and initSearchBar, because every view and adapter it touches is
     * created there; called earlier, these calls would throw NullPointerException. Each listener
     * gets this fragment as its host.
     */
    private void bindListeners() {
        similarUserView.setOnClickListener(new ClickListener(this));
        bannerAdapter.setOnAdvClickListener(new AdvClickListener(this));
        cancelView.setOnClickListener(new ResetFilterClickListener(this));
        specialFilterView.setOnClickListener(new OpenPickerClickListener(this));
        listView.setOnRefreshListener(new ScrollListener(this));
        guangjieAdapter.setActionListener(new TopicActionHandler(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener2(this));
    }

    /**
     * A "taobao:" prefix is 7 characters long and is stripped to get the item id: "taobao:123"
     * opens item "123" through the Alibaba trade SDK. Any other URL opens the web payment screen.
     */
    void openBuyUrl(String url) {
        if (url.startsWith("taobao:")) {
            openTaobaoItem(url.substring(7));
        } else {
            openWebPay(url);
        }
    }

    /**
     * Shows the item page through the trade SDK with TradeCallback as the result callback. A
     * failure from the SDK is logged and nothing opens.
     */
    public void openTaobaoItem(String itemId) {

        try {
            AlibabaSDK.getService(TradeService.class).show(new ItemDetailPage(itemId, null), null, getActivity(), null,
                    new TradeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in WebPayViewActivity, with the PARAMS extra set to false.
     */
    private void openWebPay(String url) {
        Intent webPayIntent = new Intent(getActivity(), WebPayViewActivity.class);
        webPayIntent.putExtra("URL", url);
        webPayIntent.putExtra("PARAMS", false);
        startActivity(webPayIntent);
    }

    /**
     * Each call while bannerLoaded is false starts another banner task thread.
     */
    private void loadBanner() {
        if (!bannerLoaded) {
            new Thread(new LoadAdsTask(this)).start();
        }
    }


    /**
     * The buffer is cleared before the thread starts because parseHotNames only appends to it.
     * isRefresh is handed to LoadListTask.
     */
    private void loadHotNames(boolean isRefresh) {
        if (!loadingHot) {
            pendingHotNames.clear();
            new Thread(new LoadListTask(this, isRefresh)).start();
        } else {
            postToast("数据正在查询中请稍后");
        }
    }

    /**
     * Sizes the strip from the screen width. For example, a width of 1080 and unitSize of 100 give
     * w1 = 270 and a strip height h2 = 270 + 50 = 320; the header is padding + 320 high, with the
     * strip starting padding from its top. Taps on names go to ConditionSelectListener.
     */
    private RelativeLayout createHotHeader() {
        int w1 = BaseApplication.screenPixelWidth / 4;
        int h1 = BaseApplication.screenPixelWidth / 3;
        int h2 = w1 + unitSize / 2;
        int textSize = (int) BaseApplication.offsetX;

        RelativeLayout header = new RelativeLayout(getActivity());
        header.setLayoutParams(new AbsListView.LayoutParams(screenWidth, padding + h2));

        hotRecycler = new RecyclerView(getActivity());
        RelativeLayout.LayoutParams hotRecyclerParams = new RelativeLayout.LayoutParams(screenWidth, h2);
        hotRecyclerParams.topMargin = padding;
        hotRecycler.setLayoutParams(hotRecyclerParams);
        LinearLayoutManager hotLayoutManager = new LinearLayoutManager(getActivity());
        // 横向排列
        hotLayoutManager.setOrientation(0);
        hotRecycler.setLayoutManager(hotLayoutManager);
        hotAdapter = new HotNameAdapter(getActivity(), bitmapUtils);
        hotRecycler.setAdapter(hotAdapter);
        header.addView(hotRecycler);
        hotAdapter.setOnItemClickListener(new ConditionSelectListener(this));
        return header;
    }

    /**
     * Lays out one row of height unitSize at topOffset. With screen width 1080, unitSize 100 and
     * spacing 20: the similar-users button covers 20–220, the search field starts at 220 with
     * width 1080 − 400 − 40 = 640, reaching 860, and the special-filter button covers 860–1060.
     * The cancel button shares the search field's left edge and starts hidden.
     */
    private void initSearchBar() {
        filterBar = new RelativeLayout(getActivity());
        FrameLayout.LayoutParams filterBarParams = new FrameLayout.LayoutParams(screenWidth, unitSize + topOffset);
        filterBar.setLayoutParams(filterBarParams);
        rootLayout.addView(filterBar);
        //
        specialFilterView = new TextView(getActivity());
        RelativeLayout.LayoutParams specialFilterViewParams = new RelativeLayout.LayoutParams(unitSize * 2, unitSize);
        specialFilterViewParams.topMargin = topOffset;
        specialFilterViewParams.leftMargin = screenWidth - unitSize * 2 - BaseApplication.spacing;
        specialFilterView.setLayoutParams(specialFilterViewParams);
        specialFilterView.setGravity(Gravity.CENTER);
        specialFilterView.setText("专属筛选");
        specialFilterView.setTextColor(getResources().getColor(R.color.yellow_FFD0A471));
        specialFilterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        specialFilterView.setTypeface(Typeface.SANS_SERIF);
        filterBar.addView(specialFilterView);
        //
        similarUserView = new TextView(getActivity());
        RelativeLayout.LayoutParams similarUserViewParams = new RelativeLayout.LayoutParams(unitSize * 2, unitSize);
        similarUserViewParams.topMargin = topOffset;
        similarUserViewParams.leftMargin = BaseApplication.spacing;
        similarUserView.setLayoutParams(similarUserViewParams);
        similarUserView.setGravity(Gravity.CENTER);
        similarUserView.setText("相似用户");
        similarUserView.setTextColor(getResources().getColor(R.color.yellow_FFD0A471));
        similarUserView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        similarUserView.setTypeface(Typeface.SANS_SERIF);
        filterBar.addView(similarUserView);
        //
        cancelView = new TextView(getActivity());
        RelativeLayout.LayoutParams cancelViewParams = new RelativeLayout.LayoutParams(unitSize, unitSize);
        cancelViewParams.topMargin = topOffset;
        // The cancel button sits exactly where the search field starts. updateClearButton shifts
        // the field right by spacing + unitSize when the button becomes visible.
        cancelViewParams.leftMargin = BaseApplication.spacing + unitSize * 2;
        cancelView.setLayoutParams(cancelViewParams);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setText("取消");
        cancelView.setTextColor(0xFF64C8C8);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        cancelView.setTypeface(Typeface.SANS_SERIF);
        filterBar.addView(cancelView);
        //
        cancelView.setVisibility(View.INVISIBLE);
        //
        searchEditText = new ClearEditText(getActivity());
        RelativeLayout.LayoutParams searchEditTextParams = new RelativeLayout.LayoutParams(screenWidth - unitSize * 4 - BaseApplication.spacing * 2, unitSize - padding);
        // The field is unitSize − padding high and offset by padding/2, which centres it
        // vertically in the row.
        searchEditTextParams.topMargin = topOffset + padding / 2;
        searchEditTextParams.leftMargin = BaseApplication.spacing * 1 + unitSize * 2;
        searchEditText.setLayoutParams(searchEditTextParams);
        searchEditText.setPadding(0, 0, 0, 0);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        searchEditText.setTextColor(0xFF333333);
        searchEditText.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_bund_white_black_bg));
        searchEditText.setGravity(Gravity.CENTER_VERTICAL);
        searchEditText.setHint("搜你想搜，因有尽有~");
        Drawable drawable = getResources().getDrawable(R.drawable.iv_search);
        // The search icon is drawn at half the row height; setCompoundDrawables needs explicit
        // bounds, which is why setBounds comes first.
        drawable.setBounds(0, 0, unitSize / 2, unitSize / 2);
        searchEditText.setCompoundDrawables(drawable, null, null, null);
        searchEditText.setPadding(padding, 0, padding, 0);
        searchEditText.setSingleLine();
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        filterBar.addView(searchEditText);
        //
        View lineView = new View(getActivity());
        // Draws a 1-pixel divider on the bar's bottom edge, at topOffset + unitSize − 1.
        RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(screenWidth, unitSize * 0 + 1);
        lineViewParams.topMargin = topOffset + unitSize - 1;
        lineView.setLayoutParams(lineViewParams);
        lineView.setBackgroundColor(0xFFE5E5E5);
        filterBar.addView(lineView);
    }

    /**
     * Does nothing unless both the id and the image path are non-empty. It also skips building
     * when the tap comes too soon after the previous one according to isRapidTap400, or when
     * shareDialog is already set. The share options are rebuilt first, and the listener receives
     * the id and path chosen by onItemAction.
     */
    public void showShareDialog(String lookId, String imgFilePath) {
        if (!TextUtils.isEmpty(lookId) && !TextUtils.isEmpty(imgFilePath)) {
            try {
                if (!ViewHelper.isRapidTap400() && shareDialog == null) {
                    buildShareItems();

                    shareDialog = new ShareDialog(getActivity(), 0, shareItems);
                    shareDialog.showDialog();
                    shareDialog.setListener(new ShareOptionListener(this, lookId, imgFilePath));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the type, tag, tab and keyword fields are checked; the scene, style, body, category,
     * source and price filters alone do not show the button. With the numbers from initSearchBar,
     * showing it shrinks the field from 640 to 520 and moves its left edge from 220 to 340, so it
     * still ends at 860. The isShown checks skip relayout when the state is unchanged.
     */
    private void updateClearButton() {

        try {
            if (TextUtils.isEmpty(filterType) && TextUtils.isEmpty(filterTag) && TextUtils.isEmpty(filterTabType)
                    && TextUtils.isEmpty(searchKeyword)) {
                if (cancelView.isShown()) {
                    cancelView.setVisibility(View.INVISIBLE);
                    int paramWidth = screenWidth - unitSize * 4 - BaseApplication.spacing * 2;
                    int paramHeight = unitSize - padding;
                    int marginLeft = BaseApplication.spacing + unitSize * 2;
                    int marginTop = topOffset + padding / 2;
                    ViewHelper.setRelativeSizeAndMargins(searchEditText, paramWidth, paramHeight, marginLeft, marginTop);
                }


            } else {
                if (!cancelView.isShown()) {
                    cancelView.setVisibility(View.VISIBLE);
                    int paramWidth = screenWidth - unitSize * 4 - BaseApplication.spacing * 2 - BaseApplication.spacing - unitSize;
                    int paramHeight = unitSize - padding;
                    int marginLeft = BaseApplication.spacing + BaseApplication.spacing + unitSize + unitSize * 2;
                    int marginTop = topOffset + padding / 2;
                    ViewHelper.setRelativeSizeAndMargins(searchEditText, paramWidth, paramHeight, marginLeft, marginTop);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps one image into the selection model the publish screen expects and starts it with
     * request code 700.
     */
    final void publishImage(String path, String itemId) {
        try {
            FashClubPicSeletedModel fashClubModel = new FashClubPicSeletedModel();
            List<FashionClubItemCmmtPicModel> selected = new ArrayList<>();
            FashionClubItemCmmtPicModel cmmtModel = new FashionClubItemCmmtPicModel();

            cmmtModel.setImage_id(itemId);
            cmmtModel.setPath(path);
            selected.add(cmmtModel);
            fashClubModel.setSelectedList(selected);
            Intent intent = new Intent(getActivity(), FashClubPublishActivity.class);
            intent.putExtra("from", "NewMatchDressDetailActivity_oldPub");
            intent.putExtra("selected", fashClubModel);
            intent.putExtra("place", 0);
            intent.putExtra("all", "all");
            startActivityForResult(intent, 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles two request codes. 660 with result 200 applies a filter picker's choice, and 605
     * with result 200 clears every filter. In both cases the change is dropped without refreshing
     * while loadingGuangjie is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 660) {
            if (resultCode == 200) {
                if (data != null) {
                    try {
                        String htype = data.getStringExtra("htype");
                        String hscene = data.getStringExtra("hscene");
                        String hbody = data.getStringExtra("hbody");
                        String hstyle = data.getStringExtra("hstyle");
                        String hcategory = data.getStringExtra("hcategory");
                        String hsource = data.getStringExtra("hsource");
                        String price1 = data.getStringExtra("hlow_price");
                        String price2 = data.getStringExtra("hhigh_price");
                        Log.i("msg", "htype" + htype + "hstyle" + hstyle + "hbody" + hbody + "hscene" + hscene + "hcategory" + hcategory + "hsource" + hsource + "hlow_price" + price1 + "hhigh_price"+price2);
                        if (!loadingGuangjie) {
                            searchKeyword = "";
                            sortKey = "";
                            // A polly filter keeps scene, style, body and category and clears
                            // source, prices and tag. A single filter keeps category, source and
                            // the two prices. Any other type clears every filter.
                            if (ViewHelper.isEqualNonEmpty(htype, "polly")) {
                                filterType = "polly";
                                if (!TextUtils.isEmpty(hscene)) {
                                    filterScene = hscene;
                                } else {
                                    filterScene = "";
                                }
                                if (!TextUtils.isEmpty(hstyle)) {
                                    filterStyle = hstyle;
                                } else {
                                    filterStyle = "";
                                }
                                if (!TextUtils.isEmpty(hbody)) {
                                    filterBody = hbody;
                                } else {
                                    filterBody = "";
                                }
                                if (!TextUtils.isEmpty(hcategory)) {
                                    filterCategory = hcategory;
                                } else {
                                    filterCategory = "";
                                }
                                filterSource = "";
                                filterLowPrice = "";
                                filterHighPrice = "";
                                filterTag = "";
                            } else if (ViewHelper.isEqualNonEmpty(htype, "single")) {
                                filterType = "single";
                                filterScene = "";
                                filterBody = "";
                                filterStyle = "";
                                if (!TextUtils.isEmpty(hcategory)) {
                                    filterCategory = hcategory;
                                } else {
                                    filterCategory = "";
                                }
                                if (!TextUtils.isEmpty(hsource)) {
                                    filterSource = hsource;
                                } else {
                                    filterSource = "";
                                }
                                if (!TextUtils.isEmpty(price1)) {
                                    filterLowPrice = price1;
                                } else {
                                    filterLowPrice = "";
                                }
                                if (!TextUtils.isEmpty(price2)) {
                                    filterHighPrice = price2;
                                } else {
                                    filterHighPrice = "";
                                }
                                filterTag = "";
                            } else {
                                filterType = "";
                                filterScene = "";
                                filterStyle = "";
                                filterBody = "";
                                filterCategory = "";
                                filterSource = "";
                                filterLowPrice = "";
                                filterHighPrice = "";
                                filterTag = "";
                            }
                            // The tab filter is cleared in every case, so a picker result takes
                            // the feed out of the polly tab set by see_more.
                            filterTabType = "";

                            // The search text is cleared before the refresh so that the field
                            // matches the cleared keyword.
                            searchEditText.setText("");
                            listView.startRefreshing();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == 605) {
            try {
                if (resultCode == 200) {
                    if (!loadingGuangjie) {
                        searchKeyword = "";
                        sortKey = "";
                        filterType = "";
                        filterScene = "";
                        filterStyle = "";
                        filterBody = "";
                        filterCategory = "";
                        filterSource = "";
                        filterLowPrice = "";
                        filterHighPrice = "";
                        filterTag = "";
                        filterTabType = "";
                        searchEditText.setText("");
                        listView.startRefreshing();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // super runs after the local handling, for both recognised and unrecognised request codes.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout params are set here by hand; initBaseSizes runs
        // before anything is built from the sizes.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.newnewhomefragmet_layout, null);
        this.initBaseSizes();
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootLayoutParams);
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        if (shareBitmap != null) {
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, every filter and the search text are
        // cleared and the feed refreshes, unless a load is running.
        if (!hidden) {
            if (!loadingGuangjie) {
                searchKeyword = "";
                sortKey = "";
                filterType = "";
                filterScene = "";
                filterBody = "";
                filterStyle = "";
                filterCategory = "";
                filterSource = "";
                filterLowPrice = "";
                filterHighPrice = "";
                filterTag = "";
                filterTabType = "";
                searchEditText.setText("");
                listView.startRefreshing();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onReload() {

    }

    @Override
    public void onResume() {
        ZhugeSDK.a().a(getActivity().getApplicationContext());
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order matters: initListView creates listView and the adapters, initSearchBar creates
        // the filter bar views, and bindListeners needs both. The first refresh starts only after
        // the listeners are attached.
        this.initListView();
        this.initSearchBar();
        this.bindListeners();
        //
        listView.startRefreshing();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Empty ids are ignored. The detail screen is told the request came from this fragment through
     * the flag extra.
     */
    private void openItemDetail(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            Intent detailIntent = new Intent(getActivity(), NewMatchDressDetailActivity.class);
            detailIntent.putExtra("flag", "HomeFragment");
            detailIntent.putExtra("id", itemId);
            startActivity(detailIntent);
        }
    }

    private void openOtherBox(String userId) {
        Intent detailIntent = new Intent(getActivity(), OtherBoxActivity.class);
        detailIntent.putExtra("url", userId);
        getActivity().startActivity(detailIntent);
    }

    /**
     * Opens a profile only when both the level and the id are non-empty; the level is passed on as
     * a string extra.
     */
    void openUserBox(String level, String userId) {
        if (!TextUtils.isEmpty(level) && !TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(getActivity(), NewOtherBoxActivity.class);
            intent.putExtra("from", "FindFragment");
            intent.putExtra("userId", userId);
            intent.putExtra("level", level);
            startActivity(intent);
        }
    }

    /**
     * Starts a private chat only when the RongIM instance exists and the user id is non-empty;
     * failures from the chat library are logged.
     */
    private void openPrivateChat(String userId, String userName) {
        try {
            if (RongIM.getInstance() != null && !TextUtils.isEmpty(userId)) {
                RongIM.getInstance().startPrivateChat(getActivity(), userId, userName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the buy action and by picture taps whose entry carries a buy URL; empty URLs are
     * ignored.
     */
    private void buyItem(String itemUrl) {
        if (!TextUtils.isEmpty(itemUrl)) {
            // When getVisitor() returns "yes", this shows the login dialog and records a
            // registration start instead of opening the URL. Any other state opens the buy URL.
            if (helper.getVisitor().equals("yes")) {
                ZhugeTracker gzHelper = new ZhugeTracker();
                gzHelper.setContext(getActivity().getApplicationContext());

                gzHelper.trackOutfitAction("购买");
                gzHelper.trackRegisterStart("购买");

                LoginDialog loginDialog = new LoginDialog(getActivity(), "shopping");
                loginDialog.showDialog();
            } else {
                ZhugeTracker gzHelper = new ZhugeTracker();
                gzHelper.setContext(getActivity().getApplicationContext());

                gzHelper.trackOutfitAction("购买");

                openBuyUrl(itemUrl);
            }
        }
    }

    /**
     * Clears the list and fills it again on every call so that repeated dialogs get four entries
     * rather than a growing list. The fourth entry has an empty name and only an icon.
     */
    private void buildShareItems() {
        try {
            List<ShareLayoutModel> models = new ArrayList<>();
            ShareLayoutModel modelOne = new ShareLayoutModel();
            modelOne.setName("问微信好友");
            modelOne.setIcon(R.drawable.weixin);
            modelOne.setType("nomal");
            models.add(modelOne);
            //
            ShareLayoutModel modelTwo = new ShareLayoutModel();
            modelTwo.setName("问大众意见");
            modelTwo.setIcon(R.drawable.pengyouquan);
            modelTwo.setType("nomal");
            models.add(modelTwo);
            //
            ShareLayoutModel modelThree = new ShareLayoutModel();
            modelThree.setName("问造型师");
            modelThree.setIcon(R.drawable.tiwen);
            modelThree.setType("nomal");
            models.add(modelThree);

            //
            ShareLayoutModel modelFour = new ShareLayoutModel();
            modelFour.setName("");
            modelFour.setIcon(R.drawable.bg_test);
            modelFour.setType("nomal");
            models.add(modelFour);

            //
            shareItems.clear();
            shareItems.addAll(models);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the follow request on its own thread, with this fragment as host, so no network work
     * happens on the calling thread.
     */
    private void followUser(String user_id) {
        new Thread(new AttentionTask2(this, user_id)).start();
    }

    /**
     * When shareView is null, shareBitmap keeps whatever value it already had. An empty
     * description is replaced by a fixed placeholder text.
     */
    private void prepareShareImage() {
        if (shareView != null) {
            shareBitmap = ViewHelper.captureViewBitmap(shareView);
        }
        if (TextUtils.isEmpty(shareDesc)) {
            shareDesc = "暂无描述";
        }
    }

    /**
     * Sends the favourite on a new thread; an empty id sends nothing, though onItemAction has
     * already changed the local count.
     */
    private void addFavour(String item_id) {

        if (!TextUtils.isEmpty(item_id)) {
            new Thread(new CheckItemTask(this, item_id)).start();
        }
    }

    // 解析热门关键词并通知主线程刷新
    void parseHotNames(String result, int type) {

        if (!TextUtils.isEmpty(result)) {
            try {
                String jsonResult = JsonParser.extractListArray(result);
                if (TextUtils.isEmpty(jsonResult)) {
                    postToast("数据加载失败");
                } else {
                    List<HotNameModel> modeList = JSON.parseArray(jsonResult, HotNameModel.class);
                    // An empty parsed list still posts a result, so a load with type −1 clears the
                    // strip.
                    if (modeList.size() > 0) {
                        pendingHotNames.addAll(modeList);
                    }

                    Message hotMessage = Message.obtain();
                    hotMessage.arg1 = MSG_GUANGJIE_TYPE_CODE;
                    hotMessage.arg2 = type;
                    hotMessage.what = MSG_HOT_LIST_CODE;
                    handler.sendMessage(hotMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 解析列表数据，有数据时返回true
    boolean handleGuangjieData(String result, int refresh, int mark) {
        // Runs on a worker thread. Non-null items are buffered, and mark is passed through as the
        // merge mode that onGuangjieResult checks. When a load of page 0 (refresh 0) finds no
        // items, an empty result is still posted, so the handler (on the main thread) clears
        // itemList and shows the "no data" toast.
        if (!TextUtils.isEmpty(result)) {
            try {
                List<GuangjieModel> modeList = GuangjieParser.parseGuangjieList(result);
                if (modeList != null && modeList.size() > 0) {
                    Log.i("msg", "getmain" + modeList.toString());
                    for (int i = 0; i < modeList.size(); i++) {
                        GuangjieModel model = modeList.get(i);
                        // Null entries from the parser are skipped, so the buffer holds only
                        // non-null models.
                        if (model != null) {
                            pendingItems.add(model);

                        }
                    }

                    Message advMessage = Message.obtain();
                    advMessage.arg1 = MSG_GUANGJIE_TYPE_CODE;
                    advMessage.arg2 = mark;
                    advMessage.what = MSG_GUANGJIE_RESULT_CODE;
                    handler.sendMessage(advMessage);

                    return true;
                }
                // When refresh is non-zero and the page is empty, no message is posted and the
                // list keeps its current entries.
                if (refresh == 0) {
                    Message advMessage = Message.obtain();
                    advMessage.arg1 = MSG_GUANGJIE_TYPE_CODE;
                    advMessage.arg2 = mark;
                    advMessage.what = MSG_GUANGJIE_RESULT_CODE;
                    handler.sendMessage(advMessage);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reloads the feed for one topic: the topic id becomes the only filter and a refresh starts,
     * whose result comes back with the refresh mark (-1).
     */
    void loadGuangjies(int mark, String topicId) {
        if (!loadingGuangjie) {
            searchKeyword = "";
            sortKey = "";
            filterType = "";
            filterScene = "";
            filterBody = "";
            filterStyle = "";
            filterCategory = "";
            filterSource = "";
            filterLowPrice = "";
            filterHighPrice = "";
            filterTabType = "";
            // The topic id goes into filterTag. Because that field is then non-empty,
            // updateClearButton shows the cancel button on the paged load.
            filterTag = topicId;
            listView.startRefreshing();
        }
    }

    /**
     * Does nothing while loadingGuangjie is true. usePage true starts over from the first page:
     * pageIndex returns to 0, the list scrolls to the top and the cancel button is updated to
     * match the filters. pendingItems is cleared before the LoadFilteredTask thread starts because
     * handleGuangjieData only appends to it.
     */
    void loadGuangjieList(boolean refresh, boolean usePage) {
        if (!loadingGuangjie) {
            pendingItems.clear();
            if (usePage) {
                pageIndex = 0;
                listView.setSelection(0);
                updateClearButton();

            }

            new Thread(new LoadFilteredTask(this, usePage)).start();
        }
    }
}
