/*
 * Shows two switchable user lists on one screen: list type 0, the attention list, and list type 1,
 * the fans list, each with its own MyListView, SimilarUserAdapter and pair of Vectors. Loads run
 * on worker threads. The loader objects call loadAttentionPage or loadFansPage, which fill a
 * pending Vector and post a message to MessageHandler. On the main thread, appendList then moves
 * the pending rows into the shown Vector and passes it to the adapter. Toasts, end-of-refresh,
 * end-of-load-more and dialog dismissal reach the UI through the same handler, and onCreate must
 * read the dimensions and the intent before initViews builds, binds and starts both lists.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.SimilarUserAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.GuangjieDarenArrayModel;
import com.pelneria.yida.models.SimilarUserModel;
import com.pelneria.yida.util.GuangjieParser;
import com.pelneria.yida.util.IntentNavigator;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

/**
 * 我的好友页：两个 tab 对应两个列表，切换显示。
 */
public class FriendClubForMeNewActivity extends BaseActivity {

    private int screenWidth;
    private int screenHeight;
    private int titleBarHeight;
    /**
     * Holds BaseApplication.spacing and is used as a margin unit: the lists get a top margin of
     * twice this value, and the back and edit buttons use it in their margins.
     */
    private int density;

    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView editText;

    private LinearLayout tabBar;
    private TextView attentionTab;
    private TextView fansTab;
    private RelativeLayout contentLayout;

    MyListView attentionList;
    private SimilarUserAdapter attentionAdapter;

    MyListView fansList;
    private SimilarUserAdapter fansAdapter;

    private LoadingDialog loadingDialog;

    /**
     * Tab shown first, 0 for attention and 1 for fans; readIntent fills it and initViews passes it
     * to setTabState.
     */
    private int listType;
    /**
     * Rows per page, used to turn a page index into an absolute row index; with 20, page 2 starts
     * at row 40.
     */
    static int pageSize = 20;

    /**
     * Per-list busy flags; while one is true, loadAttentionList or loadFansList returns without
     * starting another loader thread.
     */
    boolean attentionLoading;
    boolean fansLoading;

    /**
     * Rows currently shown in the attention list; appendList changes it on the main thread, and
     * the adapter is handed this same Vector.
     */
    Vector<SimilarUserModel> attentionUsers = new Vector<SimilarUserModel>();
    /**
     * Rows parsed by the worker thread but not yet shown; it is cleared before each load and
     * drained by appendList, and each single Vector call is synchronized between the two threads.
     */
    private Vector<SimilarUserModel> pendingAttentionUsers = new Vector<SimilarUserModel>();

    Vector<SimilarUserModel> fansUsers = new Vector<SimilarUserModel>();
    private Vector<SimilarUserModel> pendingFansUsers = new Vector<SimilarUserModel>();

    /**
     * Created during construction on the main thread, so it runs messages on the main looper;
     * worker threads post here instead of touching views.
     */
    MessageHandler handler = new MessageHandler(this);

    /**
     * The null check covers the case where no dialog has been created, and dismiss only runs while
     * it is showing.
     */
    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends the pull-to-refresh state of the list picked by listType (0 attention, 1 fans) and
     * closes the loading dialog for any value; run for message 1001064 with the type in arg1.
     */
    private void finishRefresh(int listType) {
        if (listType == 0) {
            if (attentionList != null) {
                attentionList.finishRefresh();
            }

        } else if (listType == 1) {
            if (fansList != null) {
                fansList.finishRefresh();
            }
        }
        dismissLoadingDialog();
    }

    /**
     * Ends the load-more state in the same way as finishRefresh; run for message 1001063.
     */
    private void finishLoadMore(int listType) {
        if (listType == 0) {
            if (attentionList != null) {
                attentionList.onLoadComplete();
            }

        } else if (listType == 1) {
            if (fansList != null) {
                fansList.onLoadComplete();
            }
        }
        dismissLoadingDialog();
    }

    /**
     * Moves pending rows into the shown list. pageIndex is the baseOffset the loader sent in arg2:
     * -1 means a refresh that replaces the whole list. Any other value is the row count the page
     * was fetched for, and the page is appended only if the list still holds exactly that many
     * rows, so a repeated or stale page is dropped. For example, with 20 rows shown, a page sent
     * with offset 20 is appended, but one sent with offset 40 is ignored.
     */
    private void appendList(int listType, int pageIndex) {
        if (listType == 0) {
            if (pageIndex == -1) {
                attentionUsers.clear();
                attentionUsers.addAll(pendingAttentionUsers);
                attentionAdapter.setUsers(attentionUsers);
            } else {
                if (pageIndex == attentionUsers.size()) {
                    attentionUsers.addAll(pendingAttentionUsers);
                    attentionAdapter.setUsers(attentionUsers);
                }
            }

        } else if (listType == 1) {
            if (pageIndex == -1) {
                fansUsers.clear();
                fansUsers.addAll(pendingFansUsers);
                fansAdapter.setUsers(fansUsers);
            } else {
                if (pageIndex == fansUsers.size()) {
                    fansUsers.addAll(pendingFansUsers);
                    fansAdapter.setUsers(fansUsers);
                }
            }
        }
    }

    /**
     * Clears the buffer before starting the thread, so this load starts from an empty pending
     * list; the loader later calls loadAttentionPage on its own thread.
     */
    void loadAttentionList(final boolean paging) {
        if (attentionLoading) {
            return;
        }

        pendingAttentionUsers.clear();
        Thread loader = new Thread(new FriendClubForMePageLoader(this, paging));
        loader.start();
    }

    /**
     * Runs on a worker thread. It parses one page, keeps the rows whose absolute index reaches
     * baseOffset, and posts message 1001032 with arg1 0 and arg2 baseOffset so that appendList
     * applies them. It returns true only when the page had rows. A blank string, an empty page or
     * a parse exception returns false, and the exception is printed, not thrown.
     */
    final boolean loadAttentionPage(String json, int pageIndex, int baseOffset) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<SimilarUserModel> models = GuangjieParser.parseSimilarUserList(json);
                int total = models.size();

                if (total > 0) {

                    for (int i = 0; i < models.size(); i++) {
                        // For example, with pageSize 20, pageIndex 1 and baseOffset 25, i runs
                        // from 0 to 19 and realIndex from 20 to 39. Only i 5 to 19, which is 15
                        // rows, is kept, because rows 20 to 24 are already shown. With baseOffset
                        // -1, every row passes.
                        int realIndex = i + pageIndex * pageSize;
                        SimilarUserModel userModel = models.get(i);
                        // A null entry becomes an empty model, so the page keeps its row count and
                        // the index arithmetic stays aligned.
                        if (userModel == null){
                            userModel = new SimilarUserModel();
                        }

                        if (realIndex >= baseOffset) {
                            pendingAttentionUsers.add(userModel);
                        }
                    }

                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    msg.arg2 = baseOffset;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                    return true;
                } else {
                    // An empty first page still posts, so on a refresh (offset -1) appendList
                    // clears the list to empty; an empty later page posts nothing and the list is
                    // left as it was.
                    if (pageIndex == 0) {
                        Message msg = Message.obtain();
                        msg.arg1 = 0;
                        msg.arg2 = baseOffset;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }

    /**
     * Counterpart of loadAttentionList for the fans list, with its own busy flag, pending buffer
     * and loader class.
     */
    void loadFansList(final boolean paging) {
        if (fansLoading) {
            return;
        }

        pendingFansUsers.clear();
        Thread loader = new Thread(new FriendClubForMeNewPageLoader(this, paging));
        loader.start();
    }

    /**
     * Same steps as loadAttentionPage, but it parses with parseSloganUserList and sends arg1 1 so
     * that the fans list is updated.
     */
    final boolean loadFansPage(String json, int pageIndex, int baseOffset) {
        if (!TextUtils.isEmpty(json)) {
            try {
                List<SimilarUserModel> models = GuangjieParser.parseSloganUserList(json);
                int total = models.size();

                if (total > 0) {

                    for (int i = 0; i < models.size(); i++) {
                        int realIndex = i + pageIndex * pageSize;
                        SimilarUserModel userModel = models.get(i);
                        if (userModel == null){
                            userModel = new SimilarUserModel();
                        }

                        if (realIndex >= baseOffset) {
                            pendingFansUsers.add(userModel);
                        }
                    }

                    Message msg = Message.obtain();
                    msg.arg1 = 1;
                    msg.arg2 = baseOffset;
                    msg.what = 1001032;
                    handler.sendMessage(msg);
                    return true;
                } else {
                    if (pageIndex == 0) {
                        Message msg = Message.obtain();
                        msg.arg1 = 1;
                        msg.arg2 = baseOffset;
                        msg.what = 1001032;
                        handler.sendMessage(msg);
                    }
                }
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return false;
    }

    /**
     * Called from a row click in either adapter. name says which part of the row was clicked, from
     * says what kind of row it is, me is the row's user, and star is an extra index. All actions
     * except private chat run only when from is "daren", and any exception is printed and
     * swallowed.
     */
    final void handleItemAction(View v, int position, SimilarUserModel me, String from, String name, int star, String data) {
        try {

            // These three action names are matched but handled by doing nothing.
            if (ViewHelper.isEqualNonEmpty(name, "buy") || ViewHelper.isEqualNonEmpty(name, "tiwen")
                    || ViewHelper.isEqualNonEmpty(name, "shoucang")) {

            } else if (ViewHelper.isEqualNonEmpty("私聊", name)) {
                if (me != null) {
                    IntentNavigator.startPrivateChat3(this, me.getUser_id(), me.getUser_name());
                }

            } else if (ViewHelper.isEqualNonEmpty("图片", name)) {
                if (ViewHelper.isEqualNonEmpty("daren", from)) {
                    // star picks which of the user's images to open; a negative value is skipped,
                    // and a null or empty image list opens nothing.
                    if (me != null && star >= 0) {
                        List<GuangjieDarenArrayModel> list = me.getImage_info_list();
                        if (list != null && list.size() > 0) {
                            GuangjieDarenArrayModel model = list.get(star);
                            IntentNavigator.startMatchDressDetailActivity(this, model.getId());
                        }
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("头像", name)) {
                if (ViewHelper.isEqualNonEmpty("daren", from)) {

                    if (me != null) {
                        IntentNavigator.startOtherBoxActivity(this, me.getUser_id(), me.getUser_level());
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("标题头像", name)) {
                if (ViewHelper.isEqualNonEmpty("daren", from)) {
                    if (me != null) {
                        IntentNavigator.startOtherBoxActivity(this, me.getUser_id(), me.getUser_level());
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("关注", name)) {
                if (ViewHelper.isEqualNonEmpty("daren", from)) {
                    if (me != null) {

                        // The follow request runs on a worker thread through followUser.
                        followUser(me.getUser_id());
                    }
                }
            } else if (ViewHelper.isEqualNonEmpty("已关注", name)) {
                if (ViewHelper.isEqualNonEmpty("daren", from)) {
                    // An already-followed user only gets a toast, routed through the handler.
                    showToastMessage("已关注");
                }
            } else if (ViewHelper.isEqualNonEmpty("see_more", name)) {
                if (ViewHelper.isEqualNonEmpty("daren", from)) {
                    if (me != null) {
                        IntentNavigator.startOtherBoxActivity(this, me.getUser_id(), me.getUser_level());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示吐司
    private void showToast(String show) {
        // Must run on the main thread, so callers on other threads go through showToastMessage; it
        // uses the application context and centers the toast.
        Toast toast = Toast.makeText(getApplicationContext(), show, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Lets any thread show a toast: the text is posted as message 1001021 and shown by
     * MessageHandler on the main thread.
     */
    void showToastMessage(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = 1001021;
        handler.sendMessage(message);
    }

    private void followUser(String userId) {
        // Each follow starts a new thread running UserAttentionTask for the given user id.
        Thread follower = new Thread(new UserAttentionTask(this, userId));
        follower.start();
    }

    // -----------------Fields part-----------------------

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent; it picks the tab that shows first.
            listType = intent.getIntExtra("type", 0);
        }
        // Clears the application-wide cacheMap each time this screen is created, which affects
        // every other user of BaseApplication.cacheMap.
        BaseApplication.cacheMap.clear();
    }

    /**
     * Copies sizes held in BaseApplication; titleBarHeight and density must be set before
     * initViews and applyLayout read them.
     */
    private void initDimensions() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        titleBarHeight = BaseApplication.gridGap;
        density = BaseApplication.spacing;

    }

    /**
     * Puts both lists into refresh at once, not only the visible one, so both tabs start loading
     * on entry whichever is shown.
     */
    private void triggerInitialLoad() {
        attentionList.startRefreshing();
        fansList.startRefreshing();
    }

    /**
     * Each list and each adapter gets its own listener class, one set for type 0 and one for type
     * 1. This must run after initViews creates the adapters.
     */
    private void bindListeners() {

        editText.setOnClickListener(new ForMeNewCloseListener(this));
        attentionTab.setOnClickListener(new FirstTabClickListener(this));
        fansTab.setOnClickListener(new SecondTabClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        attentionList.setOnRefreshListener(new FriendClubForMeNewListListener(this));
        fansList.setOnRefreshListener(new FriendClubForMeNewSecondListListener(this));

        attentionAdapter.setOnItemActionListener(new FriendClubForMeSimilarUserCallback(this));
        fansAdapter.setOnItemActionListener(new FriendClubForMeSimilarUserRelay(this));

    }

    private void applyLayout() {
        // The title bar height drives the layout: the back and edit views are made squares of that
        // size, and the back button gets a quarter of it as padding on each side, so a 120 px bar
        // gives 30 px.
        ViewHelper.setRelativeLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT, titleBarHeight);

        ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight, titleBarHeight, density,
                10000);
        backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);

        ViewHelper.setRelativeSizeAndMargins(editText, titleBarHeight, titleBarHeight, 10000, 10000);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, density,
                10000);

        ViewHelper.setRelativeSizeAndMargins(tabBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT,
                10000, titleBarHeight);

        ViewHelper.setDefaultTextSize(attentionTab);
        ViewHelper.setDefaultTextSize(fansTab);
    }

    /**
     * Gives the chosen tab the filled drawable with white text, gives the other the outline
     * drawable with 0xff64c8c8 text, and shows only the matching list; any position other than 0
     * or 1 changes nothing.
     */
    void setTabState(int position) {
        if (position == 0) {
            attentionTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_left_fill_round));
            attentionTab.setTextColor(0xffffffff);

            fansTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_right_storke_round));
            fansTab.setTextColor(0xff64c8c8);

            fansList.setVisibility(View.GONE);
            attentionList.setVisibility(View.VISIBLE);

        } else if (position == 1) {
            attentionTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_left_storke_round));
            attentionTab.setTextColor(0xff64c8c8);

            fansTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.corners_right_fill_round));
            fansTab.setTextColor(0xffffffff);

            fansList.setVisibility(View.VISIBLE);
            attentionList.setVisibility(View.GONE);
        }
    }


    // -----------------View Part--------------------------

    private void initViews() {

        // the title part
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(editText, BaseApplication.offsetY);
        editText.setVisibility(View.INVISIBLE);
        titleText.setText("我的好友");

        // content part
        tabBar = (LinearLayout) findViewById(R.id.ll_bar_fcfmaid);
        attentionTab = (TextView) findViewById(R.id.tv_att_fcfmaid);
        fansTab = (TextView) findViewById(R.id.tv_fans_fcfmaid);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_concent_fcfmaid);
        contentLayout.setBackgroundColor(0xffffffff);

        // The lists are created in code rather than found in the layout; both fill contentLayout,
        // have no dividers and sit twice density below its top.
        attentionList = new MyListView(this);
        RelativeLayout.LayoutParams attParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        attParams.topMargin = density * 2;
        attentionList.setLayoutParams(attParams);
        attentionList.setDivider(null);
        attentionList.setDividerHeight(0);
        attentionAdapter = new SimilarUserAdapter(this);
        attentionList.setAdapter(attentionAdapter);

        fansList = new MyListView(this);
        RelativeLayout.LayoutParams fansParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fansParams.topMargin = density * 2;
        fansList.setLayoutParams(fansParams);
        fansList.setDivider(null);
        fansList.setDividerHeight(0);
        fansAdapter = new SimilarUserAdapter(this);
        fansList.setAdapter(fansAdapter);

        // Both lists go into the same RelativeLayout and overlap, with fansList added last so it
        // is drawn on top; setTabState hides whichever is not chosen.
        contentLayout.addView(attentionList);
        contentLayout.addView(fansList);

        // Tab state is set before the initial load, so the tab that the caller asked for is the one
        // visible while both load.
        setTabState(listType);

        // Listeners are bound before triggerInitialLoad, so the refresh listeners exist when both
        // lists start refreshing.
        applyLayout();
        bindListeners();
        triggerInitialLoad();

    }

    // -----------------overrided part-------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Request 500 ending with result 201 closes this screen as well; every result is still
        // passed on to super.
        if (requestCode == 500) {
            if (resultCode == 201) {
                this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dimensions are read before the views are built, and readIntent runs before initViews
        // because setTabState uses listType.
        initDimensions();
        setContentView(R.layout.friendclubformenew_activity_layout);

        readIntent();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * A static class holding only a weak reference, so queued messages do not keep a closed
     * activity in memory.
     */
    static class MessageHandler extends Handler {
        WeakReference<FriendClubForMeNewActivity> mActivity;
        MessageHandler(FriendClubForMeNewActivity activity) {
            mActivity= new WeakReference<FriendClubForMeNewActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final FriendClubForMeNewActivity theActivity = mActivity.get();
            // Worker results can arrive after the screen is gone or finishing, and they are
            // dropped here.
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1001021:
                    theActivity.showToast((String) msg.obj);
                    break;
                case 1001032:
                    // arg1 is the list type and arg2 is the offset the page was loaded for.
                    theActivity.appendList(msg.arg1, msg.arg2);
                    break;
                case 1001036:
                    theActivity.dismissLoadingDialog();
                    break;
                case 1001063:
                    theActivity.finishLoadMore(msg.arg1);
                    break;
                case 1001064:
                    theActivity.finishRefresh(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

}
