/*
 * Runs the app's main screen: a slide-out left menu, a second list panel, a bottom tab bar and one
 * container view into which tag-named fragments are added, shown, hidden or removed. onCreate
 * reads launch extras, then initActivity computes pixel sizes from BaseApplication metrics,
 * inflates the layout, binds views and fragments, lays them out, connects to RongIM chat,
 * registers a broadcast receiver and starts background work. The current page tag is kept both in
 * currentFragTag and in the static BaseApplication.deviceId, which onKeyDown and onResume read to
 * route navigation. Touches forwarded through onTouch drag the menu panel, and settleMenu animates
 * it fully open or closed.
 */
package com.pelneria.yida.myactivitys;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.model.AccessControlList;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.MenuAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.fashionclub.FashionClubFragment;
import com.pelneria.yida.fashionclub.FindFragment;
import com.pelneria.yida.fashionclub.FindFriendSecondFragment;
import com.pelneria.yida.fashionclub.HomeCardFragment;
import com.pelneria.yida.fashionclub.HomeFragment;
import com.pelneria.yida.fashionclub.MaterialSearchFragment;
import com.pelneria.yida.fashionclub.OrderWebFragment;
import com.pelneria.yida.fragments.PrivateLetterFragment;
import com.pelneria.yida.fashionclub.SigleMatchFragment;
import com.pelneria.yida.fashionclub.SquareFragment;
import com.pelneria.yida.fashionclub.UserCenterFragment;
import com.pelneria.yida.callback.EventCallback;
import com.pelneria.yida.models.LeftMenuItemModel;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.services.AppVersionUpdateService;
import com.pelneria.yida.services.PushService;
import com.pelneria.yida.util.ActivityChecker;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.OssListener;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CardSelectDialog;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.CopyCpidDialog;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MyAbsoluteLayout;
import com.pelneria.yida.widgets.MyRadioGroup;
import com.pelneria.yida.widgets.NoticeDialog;
import com.pelneria.yida.widgets.SmallToolDialog;
import com.pelneria.yida.widgets.TopicPicDialog;
import com.pelneria.yida.widgets.UpgradeDialog;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.zhuge.analysis.stat.ZhugeSDK;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements EventCallback, whose four methods below receive a fragment tag string (such as
 * HomeFragment or MyClothBoxFragment) and act on it.
 */
public class NewHomeActivity extends BaseFragmentActivity implements
        EventCallback {
    private static final String TAG = "NewHome";
    static {
        OSSClient.setGlobalDefaultTokenGenerator(new OssListener());
        OSSClient.setGlobalDefaultHostId(BaseApplication.userToken);
        Log.i("msg", "aliurl" + BaseApplication.userToken);
        OSSClient.setGlobalDefaultACL(AccessControlList.PUBLIC_READ);
        BaseApplication.isLogin = true;
    }

    /**
     * Loading overlay views; bindViews sizes both images to four base units and builds the spinner
     * animation.
     */
    RelativeLayout loadingLayout;
    private ImageView loadingBackImage;
    ImageView loadingFrontImage;
    RotateAnimation loadingAnimation;
    /**
     * When true, startSyncThread starts no update-check thread.
     */
    boolean threadStarted;
    private MyAbsoluteLayout userTitleLayout;
    private LinearLayout orderLayout;
    private ImageView orderIcon;
    private TextView orderText;
    private RelativeLayout editBoardLayout;
    private ImageView findFriendIcon;
    private TextView findFriendText;
    MyRadioGroup bottomNavigation;
    private View bottomNavDivider;
    /**
     * Fragment tag from the launching intent, read only on a fresh start (no saved state);
     * judgeFromShare acts only when it equals HomeFragment.
     */
    private String intentFragTag;
    /**
     * Share extras filled by judgeFromShare; productId and pollyId both come from the same
     * product_id extra.
     */
    private String productId;
    private String canBuy;
    private String shareId;
    private String shareType;
    private String pollyId;

    /**
     * Replaced by showPicker only when it is null or no longer showing, so at most one picker is
     * visible; isDialogShowing reports its state.
     */
    private CopyCpidDialog loadingDialog;
    private SmallToolDialog popupDialog;
    TopicPicDialog commentDialog;
    /**
     * Set while buildRongUserInfo works; a call that finds it true returns null at once.
     */
    boolean userInfoBusy;
    /**
     * Another user's profile; buildRongUserInfo builds a UserInfo from it without a loader thread
     * when its id equals the requested id.
     */
    OtherInfoModel otherInfo;

    private FragmentManager fragmentManager;
    /**
     * Each fragment helper begins a fresh transaction here and commits it at once, so the field
     * only holds the most recent one.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * One instance per fragment tag; bindViews reuses any instance the FragmentManager already
     * holds under that tag and otherwise creates a new one.
     */
    SigleMatchFragment singleMatchFragment;
    UserCenterFragment myClothBoxFragment;
    FashionClubFragment fashionClubFragment;
    FindFriendSecondFragment findFriendFragment;
    private PrivateLetterFragment privateLetterFragment;
    HomeCardFragment newHomeFragment;
    HomeFragment homeFragment;
    MaterialSearchFragment singleFragment;
    SquareFragment squareFragment;
    OrderWebFragment orderFragment;
    FindFragment findFragment;
    /**
     * Preferences with the user id, level, tokens, visitor flag and profile; several methods
     * create it lazily when null, and most others dereference it without a check.
     */
    ChatPreferences userSession;

    private BitmapUtils bitmapUtils;

    /**
     * Rows of the left menu (menuListView); the adapters wrap these same list objects, which
     * buildMenuItems clears and refills.
     */
    List<LeftMenuItemModel> menuItems = new ArrayList<LeftMenuItemModel>();
    private List<LeftMenuItemModel> saveMenuItems = new ArrayList<LeftMenuItemModel>();

    /**
     * Tag of the page being shown; onSaveInstanceState stores it under fragTag and onCreate
     * restores it.
     */
    String currentFragTag;
    /**
     * onResume re-shows the user center only when this equals "2".
     */
    String userLevel;

    private ProgressDialog progressDialog;

    /**
     * When true, loadInfoThread starts no thread.
     */
    boolean isBusy;

    private RelativeLayout rootLayout;
    private RelativeLayout menuLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout menuContentLayout;
    private RelativeLayout menuInnerLayout;
    private RelativeLayout saveMenuLayout;
    private RelativeLayout saveMenuContentLayout;
    private RelativeLayout userMenuLayout;
    View touchMask;
    private ImageView menuBackground;
    private ImageView userBackground;
    private ImageView settingIcon;
    private ImageView myLetterIcon;
    private ImageView logoImage;
    private ImageView userTitleBg;
    private LinearLayout myLetterLayout;
    private LinearLayout settingLayout;
    private LinearLayout findFriendLayout;
    private CircleImageView avatarImage;
    private TextView usernameText;
    private TextView settingText;
    private TextView myLetterText;

    private TextView userStyleText;

    private ListView menuListView;
    private ListView saveMenuListView;
    MenuAdapter menuAdapter;
    private MenuAdapter saveMenuAdapter;

    /**
     * Pixel sizes computed by initDimensions and applied by layoutViews and the menu animation
     * code; see initDimensions for the worked formulas.
     */
    private int screenWidth;
    private int screenHeight;
    private int contentWidth;
    private int contentHeight;
    private int baseUnit;
    private int topPadding;
    private int sideMargin;
    private int menuWidth;
    private int menuHeight;
    private int rightPanelWidth;
    private int leftPanelWidth;
    private int menuOpenX;
    private int slideDistance;
    private int innerHeight;
    private int bottomOffset;
    /**
     * innerHeight divided by screenHeight, 0.8 up to integer rounding; shrinks the second panel in
     * applyMenuScale.
     */
    private float scale;
    private int bottomPanelWidth;
    private int panelHeight;
    private int smallMargin;
    private int rowHeight;

    /**
     * Raw screen coordinates of the gesture: down* where it began, last* the previous MOVE; all
     * are zeroed on ACTION_UP, and onTouch treats zero as not yet set.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * While true, handleMenuTouch does not move the menu and settleMenu does nothing.
     */
    private boolean menuAnimating;
    /**
     * Set in layoutViews to 80% of the menu user block; updateUserHeader puts it into the avatar
     * URL suffix, so it is 0 if that runs before layoutViews.
     */
    private int avatarSize;
    private int bannerHeight;

    /**
     * Registered in registerGpsReceiver; every broadcast it gets calls refreshLetterState.
     */
    private GpsStatusReceiver gpsStatusReceiver = new GpsStatusReceiver();

    public RongIM.OnReceiveUnreadCountChangedListener unreadCountListener = new UnreadCountListener(
            this);

    /**
     * Non-static inner class so onReceive can call the activity's refreshLetterState directly; the
     * intent's contents are ignored, and onReceive runs on the main thread, so touching views
     * there is allowed.
     */
    public class GpsStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLetterState();
        }
    }

    /**
     * Calls onDetach directly on each non-null fragment field, outside the FragmentManager; used
     * from onSaveInstanceState and exitApp. newHomeFragment, singleFragment and squareFragment are
     * not in the list.
     */
    private void detachFragments() {
        if (singleMatchFragment != null) {
            singleMatchFragment.onDetach();
        }
        if (myClothBoxFragment != null) {
            myClothBoxFragment.onDetach();
        }
        if (findFragment != null) {
            findFragment.onDetach();
        }
        if (fashionClubFragment != null) {
            fashionClubFragment.onDetach();
        }
        if (findFriendFragment != null) {
            findFriendFragment.onDetach();
        }
        if (privateLetterFragment != null) {
            privateLetterFragment.onDetach();
        }
        if (orderFragment != null) {
            orderFragment.onDetach();
        }
        if (homeFragment != null) {
            homeFragment.onDetach();
        }
    }

    /**
     * If the private-letter fragment is showing, it refreshes its list and unread count; otherwise
     * the menu letter icon switches to its "on" image. Then, only when the cached count in
     * BaseApplication.pageSize is zero or less, the count is reloaded and both badges are updated.
     * Any exception is printed and swallowed, so a half-done refresh is possible.
     */
    private void refreshLetterState() {
        try {

            if (privateLetterFragment != null
                    && !privateLetterFragment.isHidden()) {
                privateLetterFragment.refreshList();
                privateLetterFragment.updateUnread();
            } else {
                if (myLetterIcon != null) {
                    myLetterIcon.setImageResource(R.drawable.iv_letteron);
                }
            }
            // A positive cached count is left as is; only zero or negative triggers a reload from
            // MessageStore.
            if (BaseApplication.pageSize <= 0) {
                loadUserBalance();
                updateCartBadge();
                if (myClothBoxFragment != null) {
                    myClothBoxFragment.updateBadge();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counterpart of the iv_letteron image set in refreshLetterState; used when the stored
     * reminder is missing or "0".
     */
    private void hideLetterBadge() {
        if (myLetterIcon != null) {
            myLetterIcon.setImageResource(R.drawable.iv_letter);
        }
    }

    /**
     * Called once per initActivity; starting an already running service only delivers another
     * onStartCommand to it.
     */
    private void startPushService() {
        Log.i("msg", "@@@@start service");
        Intent pushIntent = new Intent(this, PushService.class);
        startService(pushIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNotifyIntent();
        BaseApplication.homeRef = new WeakReference<>(this);
        if (savedInstanceState != null) {
            MsgUtils.logDebug("saveinstance", 1);
            // Also mirrored into BaseApplication.deviceId, which onKeyDown and onResume read.
            currentFragTag = savedInstanceState.getString("fragTag");
            BaseApplication.deviceId = currentFragTag;
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                intentFragTag = intent.getStringExtra("fragTag");
                int style = intent.getIntExtra("com.pelneria.yida.style", 0);
                String cmmtId = intent.getStringExtra("com.pelneria.yida.cmmtId");
                // Only the NewPrivateLetterFragment tag carries notification ids and a style code.
                if (!TextUtils.isEmpty(intentFragTag)
                        && "NewPrivateLetterFragment".equals(intentFragTag)) {
                    ArrayList<String> idList = intent
                            .getStringArrayListExtra("notificationindexs");
                    NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    if (idList != null && idList.size() > 0) {
                        // Each id string is parsed as an int and cancelled; an id that fails to
                        // parse is skipped silently, and removing the cancelled ones leaves only
                        // the failures in the list.
                        for (Iterator<String> iterator = idList.iterator(); iterator
                                .hasNext(); ) {
                            String notificationId = iterator.next();
                            try {
                                mNotificationManager.cancel(Integer
                                        .parseInt(notificationId));
                                iterator.remove();
                            } catch (Exception e) {
                            }

                        }
                    }
                    // 点赞或评论主题
                    if (style == 4) {
                        // Styles 4 and 5 open the topic detail and cancel the notification whose
                        // id is the hashCode of cmmtId plus a suffix (topic for 4, tpcomm for 5);
                        // the code posting those notifications must use the same formula, e.g.
                        // cmmtId topic_42 gives "topic_42topic".hashCode().
                        openTopicDetail(0, cmmtId);
                        try {
                            mNotificationManager.cancel((cmmtId + "topic")
                                    .hashCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (style == 5) {// 点赞或评论评论
                        openTopicDetail(0, cmmtId);
                        try {
                            mNotificationManager.cancel((cmmtId + "tpcomm")
                                    .hashCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        initActivity();
    }

    @Override
    protected void onDestroy() {
        // The same receiver is also unregistered in exitApp.
        if (gpsStatusReceiver != null) {
            this.unregisterReceiver(gpsStatusReceiver);

        }
        super.onDestroy();

    }

    /**
     * Acts only when the launch tag was HomeFragment. A webbuy share with a buy URL or product id
     * opens the outfit detail for visitors (visitor flag "yes") and the web pay page with canBuy
     * as URL for others; a detail share with an id opens the outfit detail. choice, pay and
     * pay_detail match but do nothing. Runs last in initActivity because it needs userSession.
     */
    public void judgeFromShare() {

        Intent intent = getIntent();
        if (!TextUtils.isEmpty(intentFragTag) && "HomeFragment".equals(intentFragTag)) {
            productId = intent.getStringExtra("product_id");
            canBuy = intent.getStringExtra("can_buy");
            shareId = intent.getStringExtra("id");
            shareType = intent.getStringExtra("type");
            pollyId = intent.getStringExtra("product_id");
            Log.i("HomeShare", "NewHomeActivity JudgeFromShare()  productId = " + productId + "; canBuy = " + canBuy + "; id = " + shareId
                    + "; shareType = " + shareType + "; pollyId = " + pollyId);
            // equalsIgnoreCase makes the type match regardless of case, e.g. WebBuy also matches.
            if (!TextUtils.isEmpty(shareType) && "webbuy".equalsIgnoreCase(shareType)
                    && (!TextUtils.isEmpty(canBuy) || !TextUtils.isEmpty(productId))) {
                if (userSession.getVisitor().equals("yes")) {
                    ZhugeTracker aTracker = new ZhugeTracker();
                    aTracker.setContext(getApplicationContext());
                    aTracker.trackOutfitShow();
                    Intent pushIntent = new Intent(this, NewMatchDressDetailActivity.class);
                    pushIntent.putExtra("id", shareId);
                    startActivity(pushIntent);

                } else {
                    ZhugeTracker aTracker = new ZhugeTracker();
                    aTracker.setContext(getApplicationContext());
                    aTracker.trackOutfitAction("购买");
                    Intent pushIntent = new Intent(this, WebPayViewActivity.class);
                    pushIntent.putExtra("URL", canBuy);
                    pushIntent.putExtra("PARAMS", false);
                    startActivity(pushIntent);
                }
            } else if (!TextUtils.isEmpty(shareType) && "detail".equalsIgnoreCase(shareType) && !TextUtils.isEmpty(shareId)) {

                ZhugeTracker aTracker = new ZhugeTracker();
                aTracker.setContext(getApplicationContext());
                aTracker.trackOutfitShow();
                Intent pushIntent = new Intent(this, NewMatchDressDetailActivity.class);
                pushIntent.putExtra("id", shareId);
                startActivity(pushIntent);
            } else if (ViewHelper.isEqualNonEmpty(shareType, "choice") || ViewHelper.isEqualNonEmpty(shareType, "pay")) {
            } else if (ViewHelper.isEqualNonEmpty(shareType, "pay_detail")) {
            }
        }
    }

    /**
     * Clears both lists first so repeated calls (initDimensions runs from onCreate and from
     * onNewIntent) never duplicate rows. Three rows go into the main menu and four into the second
     * list; the first row's name is a literal, the others come from string resources. The adapters
     * are not notified here.
     */
    private void buildMenuItems() {

        menuItems.clear();
        saveMenuItems.clear();

        LeftMenuItemModel topicItem = new LeftMenuItemModel();
        topicItem.setName("搭配推荐");
        topicItem.setUrlId(R.drawable.iv_home);
        menuItems.add(topicItem);

        LeftMenuItemModel mySquareItem = new LeftMenuItemModel();
        mySquareItem.setName(getResources().getString(R.string.square_txt));
        mySquareItem.setFlag(false);
        mySquareItem.setUrlId(R.drawable.iv_square);
        menuItems.add(mySquareItem);

        // built but not shown in the menu
        LeftMenuItemModel myFavItem = new LeftMenuItemModel();
        myFavItem.setName(getResources().getString(R.string.hzx_txt));
        myFavItem.setFlag(false);
        myFavItem.setUrlId(R.drawable.iv_hzx);

        LeftMenuItemModel helpCenterItem = new LeftMenuItemModel();
        helpCenterItem.setName(getResources().getString(R.string.zdsyj_txt));
        helpCenterItem.setFlag(false);
        helpCenterItem.setUrlId(R.drawable.iv_syj);

        LeftMenuItemModel myShareItem = new LeftMenuItemModel();
        myShareItem
                .setName(getResources().getString(R.string.photograph_txt));
        myShareItem.setFlag(false);
        myShareItem.setUrlId(R.drawable.iv_myyc);
        menuItems.add(myShareItem);

        // for match
        LeftMenuItemModel saveItem = new LeftMenuItemModel();
        saveItem.setName(getResources().getString(R.string.savematch_txt));
        saveItem.setFlag(false);
        saveItem.setUrlId(R.drawable.iv_save);
        saveMenuItems.add(saveItem);

        LeftMenuItemModel publishItem = new LeftMenuItemModel();
        publishItem.setName(getResources().getString(R.string.publishmatch_txt));
        publishItem.setFlag(false);
        publishItem.setUrlId(R.drawable.iv_pulish);
        saveMenuItems.add(publishItem);

        LeftMenuItemModel newMatchItem = new LeftMenuItemModel();
        newMatchItem.setName(getResources().getString(R.string.newmatch_txt));
        newMatchItem.setFlag(false);
        newMatchItem.setUrlId(R.drawable.iv_newmatch);
        saveMenuItems.add(newMatchItem);

        LeftMenuItemModel removeItem = new LeftMenuItemModel();
        removeItem.setName(getResources().getString(R.string.mymatch_txt));
        removeItem.setFlag(false);
        removeItem.setUrlId(R.drawable.iv_mymatch);
        saveMenuItems.add(removeItem);
    }

    /**
     * Casts to RelativeLayout params, so the view's parent must be a RelativeLayout; a negative
     * size leaves that side unchanged, so MATCH_PARENT (-1) cannot be set through it.
     */
    private void setViewSize(View view, int w, int h) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                .getLayoutParams();
        if (w >= 0) {
            params.width = w;
        }
        if (h >= 0) {
            params.height = h;
        }
        view.setLayoutParams(params);
    }

    /**
     * Same rule as setViewSize for views whose parent is a LinearLayout; a negative size is
     * skipped.
     */
    private void setLinearViewSize(View view, int w, int h) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                .getLayoutParams();
        if (w >= 0) {
            params.width = w;
        }
        if (h >= 0) {
            params.height = h;
        }
        view.setLayoutParams(params);

    }

    // 10000 leaves the margin unchanged
    private void setViewSizeAndMargins(View view, int w, int h, int l, int t) {
        // Unlike setViewSize, width and height apply only when greater than zero, so passing 0
        // keeps the current size; slideMenuBack and collapseMenuLayout rely on this to change
        // margins only.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                .getLayoutParams();
        if (w > 0) {
            params.width = w;
        }
        if (h > 0) {
            params.height = h;
        }
        if (t != 10000) {
            params.topMargin = t;
        }
        if (l != 10000) {
            params.leftMargin = l;
        }
        view.setLayoutParams(params);
    }

    /**
     * For the HomeFragment tag the given intent is launched with no transition animation; other
     * tags and a null intent are ignored.
     */
    @Override
    public void onIntentReceived(String tag, Intent intent) {

        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("HomeFragment")) {
                if (intent != null) {
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        }

    }

    /**
     * Any non-empty tag with a false result makes the mask fully opaque and calls
     * settleMenu(true), which toggles the menu from its current left edge.
     */
    @Override
    public void onStatusChanged(String tag, boolean result, int type) {
        if (!TextUtils.isEmpty(tag) && !result) {
            showTouchMaskOpaque();
            settleMenu(true);
        }
    }

    // 10000 leaves the margin unchanged
    private void setViewMargins(View view, int l, int t, int r, int b) {
        // Same sentinel as setViewSizeAndMargins: any side passed as 10000 keeps its margin, so a
        // real margin of exactly 10000 px cannot be set.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                .getLayoutParams();
        if (t != 10000) {
            params.topMargin = t;
        }
        if (l != 10000) {
            params.leftMargin = l;
        }
        if (r != 10000) {
            params.rightMargin = r;
        }
        if (b != 10000) {
            params.bottomMargin = b;
        }

        view.setLayoutParams(params);
    }

    /**
     * Pixel units are not scaled again by the user's font setting, so the sizes computed from
     * screen width are used exactly.
     */
    private void setTextSizePx(TextView view, float px) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    /**
     * type 0 and 1 select one of two tracking events; any other type sends nothing.
     */
    void trackTabEvent(int type, String name) {
        ZhugeTracker aTracker = new ZhugeTracker(getApplicationContext());
        if (type == 0) {
            aTracker.trackAskOutfit(name);
        } else if (type == 1) {
            aTracker.trackAskOutfitPage(name);
        }
    }

    /**
     * Loads the unread message count for the current user id from MessageStore into the static
     * BaseApplication.pageSize, which updateCartBadge and refreshLetterState read. userSession is
     * created here if still null; on an exception the old count stays.
     */
    private void loadUserBalance() {
        try {
            MessageStore store = MessageStore.getInstance(this);
            if (userSession == null) {
                userSession = new ChatPreferences(
                        BaseApplication.getAppContext());
            }
            BaseApplication.pageSize = store.countUnread(//用户未读信息
                    userSession.getUsrid());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Badge shows when the unread count or BaseApplication.retryCount is positive and hides when
     * both are zero or less; does nothing until bindViews has set bottomNavigation.
     */
    private void updateCartBadge() {
        if (bottomNavigation != null) {
            if (BaseApplication.pageSize > 0 || BaseApplication.retryCount > 0) {
                bottomNavigation.setShowCbTv();
            } else {
                bottomNavigation.setDismissCbTv();
            }
        }
    }

    /**
     * The Handler is created on the main thread here, so the unread-listener registration runs
     * there 500 ms later; the user info provider is installed immediately. Exceptions are printed
     * and swallowed.
     */
    private void setupRongUserInfo() {
        try {

            Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE};
            new Handler().postDelayed(new UnreadListenerRegistrar(this,
                    conversationTypes), 500);
            RongIM.setUserInfoProvider(new UserInfoProviderImpl(this), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With a stored RongIM token it connects only when no RongIM client exists yet, so a live
     * connection is not reopened; with no token it starts loadInfoThread with user id "0".
     */
    private void connectToRongIfLoggedIn() {
        try {
            String rongyunToken = null;
            userSession = new ChatPreferences(getApplicationContext());
            if (userSession != null) {
                rongyunToken = userSession.getRongyunToken();
            }

            if (!TextUtils.isEmpty(rongyunToken)) {
                if (RongIM.getInstance() == null
                        || RongIM.getInstance().getRongIMClient() == null) {
                    connectRong(rongyunToken);
                }

            } else {
                loadInfoThread("0");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns a UserInfo only when otherInfo already holds the requested id: the name falls back
     * to Anonym and the icon to a default image. Otherwise it starts OtherInfoLoader on a new
     * thread and returns null. On that loader path this method leaves userInfoBusy true; only the
     * matched path clears it.
     */
    final UserInfo buildRongUserInfo(String newUserId) {
        boolean userBusy = userInfoBusy;
        try {

            if (!userBusy) {
                userInfoBusy = true;
                if (!TextUtils.isEmpty(newUserId)) {
                    if (otherInfo != null) {
                        String oid = otherInfo.getId();
                        Log.i("msg", "oid" + oid + "id" + newUserId);
                        if (ViewHelper.isEqualNonEmpty(oid, newUserId)) {
                            String userName = otherInfo.getName();
                            if (TextUtils.isEmpty(userName)) {
                                userName = "Anonym";
                            }
                            String userIcon = otherInfo.getIcon();
                            if (TextUtils.isEmpty(userIcon)) {
                                userIcon = "http://images.example/default/default_user_head.jpg";
                            } else {
                                if (userIcon.contains("images.example") && !userIcon.contains("default_user_head")) {
                                    userIcon += "@400w_1x.png";
                                }
                            }
                            UserInfo mUserInfo = new UserInfo(newUserId, userName,
                                    Uri.parse(userIcon));
                            userInfoBusy = false;
                            return mUserInfo;
                        }
                    }
                    Runnable uRunnable = new OtherInfoLoader(this, newUserId);
                    Thread uThread = new Thread(uRunnable);
                    uThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Connects only when the current process name equals the package name, so the call does
     * nothing in any other process of the app.
     */
    final void connectRong(String token) {
        if (getApplicationInfo().packageName.equals(BaseApplication.getProcessName(this
                .getApplicationContext()))) {

            RongIM.connect(token, new RongConnectCallback(this));
        }
    }

    /**
     * Starts RongTokenLoader2 on a plain thread unless isBusy is set.
     */
    final void loadInfoThread(String userId) {
        if (!isBusy) {
            Runnable myRunnable = new RongTokenLoader2(this, userId);
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }

    /**
     * Applies the sizes from initDimensions to the inflated views, so initDimensions must run
     * first and bindViews must already have filled the view fields. The root is made three screens
     * wide and two tall so panels can sit at large or negative margins beyond the visible area.
     * Both debugMode branches give the edit board the same size and margins.
     */
    private void layoutViews() {
        ViewGroup.LayoutParams params2 = rootLayout.getLayoutParams();
        params2.width = screenWidth * 3;
        params2.height = screenHeight * 2;
        rootLayout.setLayoutParams(params2);

        // The second panel starts at x = bottomPanelWidth; its list is five base units high and
        // centred vertically, e.g. height 1920 and baseUnit 100 give a top margin of (1920 - 500)
        // / 2 = 710.
        setViewSizeAndMargins(saveMenuLayout, rightPanelWidth * 5,
                panelHeight, bottomPanelWidth, 0);
        setViewSizeAndMargins(saveMenuContentLayout, rightPanelWidth * 5, panelHeight, 10000, 10000);

        setViewSizeAndMargins(saveMenuListView, rightPanelWidth, baseUnit * 5, 10000, (screenHeight - baseUnit * 5) / 2);

        // The content grows by smallMargin on each side and shifts by -smallMargin, so it overlaps
        // every screen edge slightly, e.g. width 1080 gives smallMargin 3 and contentWidth 1086.
        setViewSizeAndMargins(contentLayout, contentWidth, contentHeight,
                -smallMargin, -smallMargin);

        if (BaseApplication.debugMode) {
            setViewSizeAndMargins(editBoardLayout, screenWidth, screenHeight,
                    smallMargin, smallMargin);
        } else {
            setViewSizeAndMargins(editBoardLayout, screenWidth, screenHeight,
                    smallMargin, smallMargin);
        }

        setViewSize(menuBackground, screenWidth, screenWidth * 2);
        // The menu layout starts at -menuWidth, fully left of the screen, and is one screen wider
        // than the menu, e.g. width 1080 gives margin -815 and width 1895.
        setViewSizeAndMargins(menuLayout,
                menuWidth + screenWidth,
                menuHeight, -menuWidth, 0);
        setViewSizeAndMargins(menuContentLayout, sideMargin + menuWidth,
                menuHeight, 0, 0);
        setViewSizeAndMargins(menuInnerLayout, menuWidth, menuHeight, 0, 0);
        setViewSize(logoImage, screenWidth, screenHeight);

        // The user block is 1.75 base units and the avatar 80% of it, e.g. baseUnit 100 gives 175
        // and 140; the name and style rows are a third of the block high with text a sixth.
        int menuUserSize = baseUnit + baseUnit * 3 / 4;
        avatarSize = (int) (menuUserSize * 0.8F);
        int userPadding = BaseApplication.spacing;
        int userInset = (menuUserSize - avatarSize) / 2;
        int menuUserInnerWidth = menuWidth - userPadding * 2;
        int menuAverage = menuUserInnerWidth / 10;
        setViewSize(userMenuLayout, menuUserSize, menuUserSize);
        setViewMargins(userMenuLayout, userPadding, baseUnit, 10000, 10000);
        setViewSize(avatarImage, avatarSize, avatarSize);
        setViewSizeAndMargins(usernameText, 0, menuUserSize / 3, userPadding, menuUserSize / 6);
        setTextSizePx(usernameText, menuUserSize / 6);
        setViewSizeAndMargins(userStyleText, 0, menuUserSize / 3, userPadding, 0);
        setTextSizePx(userStyleText, menuUserSize / 6);

        // for user layout
        ViewHelper.setSize(userTitleLayout, screenWidth, baseUnit * 4);
        ViewHelper.setMargins(userTitleLayout, 0, 0, 0, 0);

        // Banner height keeps a 375:231 ratio to the width, e.g. 1080 gives 665 px.
        MyAbsoluteLayout.AbsoluteLayoutParams usertitlebg = new MyAbsoluteLayout.AbsoluteLayoutParams(
                screenWidth, bannerHeight, 0, 0);
        userTitleBg.setLayoutParams(usertitlebg);
        // for list layout
        setViewSizeAndMargins(menuListView, menuWidth - userPadding * 2, baseUnit * 3 + rowHeight,
                userPadding, 0);
        // The menu list holds three base units plus one row; the rows below pass 10000 so their
        // top margins stay as their params already have them.
        menuListView.setSelector(R.drawable.lv_select_selector);
        setViewSizeAndMargins(myLetterLayout, menuUserInnerWidth, rowHeight,
                userPadding, 10000);
        setLinearViewSize(myLetterIcon, baseUnit, baseUnit);
        myLetterIcon.setPadding(baseUnit / 5, baseUnit / 5,
                baseUnit / 5, baseUnit / 5);
        setTextSizePx(myLetterText, BaseApplication.offsetX);
        setViewSizeAndMargins(findFriendLayout, menuUserInnerWidth, rowHeight, userPadding, 10000);
        setLinearViewSize(findFriendIcon, baseUnit, baseUnit);
        findFriendIcon.setPadding(baseUnit / 5, baseUnit / 5,
                baseUnit / 5, baseUnit / 5);
        setTextSizePx(findFriendText, BaseApplication.offsetX);
        setViewSizeAndMargins(orderLayout, menuUserInnerWidth, rowHeight, userPadding, 10000);
        setLinearViewSize(orderIcon, baseUnit, baseUnit);
        orderIcon.setPadding(baseUnit / 5, baseUnit / 5, baseUnit / 5, baseUnit / 5);
        setTextSizePx(orderText, BaseApplication.offsetX);
        setViewSizeAndMargins(settingLayout, menuUserInnerWidth, rowHeight,
                userPadding, 10000);
        setLinearViewSize(settingIcon, baseUnit, baseUnit);
        settingIcon.setPadding(baseUnit / 5, baseUnit / 5,
                baseUnit / 5, baseUnit / 5);
        setTextSizePx(settingText, BaseApplication.offsetX);
        ViewHelper.setLargeTextSize(usernameText);
        ViewHelper.setSubtitleTextSize(userStyleText);
        applyMenuScale();
        // bottom navigation bar
        setViewSize(bottomNavigation, screenWidth, (int) (baseUnit * 1.25));
        // The bar is 1.25 base units high and placed by its top margin against the bottom edge,
        // with a 1-pixel divider at the same top, e.g. height 1920 and baseUnit 100 give 1795.
        setViewMargins(bottomNavigation, 0, (int) (screenHeight - baseUnit * 1.25), 0, 0);
        setViewSize(bottomNavDivider, screenWidth, 1);
        setViewMargins(bottomNavDivider, 0, (int) (screenHeight - baseUnit * 1.25), 0, 0);

    }

    /**
     * The left menu keeps full size while the second panel is shrunk by scale, about 0.8.
     */
    private void applyMenuScale() {
        menuContentLayout.setScaleX(1.0F);
        menuContentLayout.setScaleY(1.0F);
        saveMenuContentLayout.setScaleX(scale);
        saveMenuContentLayout.setScaleY(scale);
    }

    /**
     * The dialog's height comes from 1.25 base units; its callback gets the tab value and content.
     */
    void showPopupDialog(String tabValue, String content) {
        popupDialog = new SmallToolDialog(this, (int) (baseUnit * 1.25));

        popupDialog.showDialog();

        popupDialog.setListener(new CreateResultCallback(this, tabValue, content));

    }

    private void showNoticeDialog(String content) {
        NoticeDialog dialog = new NoticeDialog(this, content);
        dialog.showDialog();
        dialog.setCallback(new NoticeDialogCallback(this));
    }

    /**
     * The callback receives this activity.
     */
    final void showUpgradeDialog(String info) {
        UpgradeDialog dialog = new UpgradeDialog(this, info);
        dialog.showDialog();
        dialog.setCallback(new PageChangeListener(this));
    }

    /**
     * switchFragment hides or removes every other page before showFragment shows this one;
     * deviceId changes first so the back key sees the new page.
     */
    private void showClothBoxFragment() {
        bottomNavigation.setVisibility(View.VISIBLE);
        bottomNavigation.setFveChecked(true);
        BaseApplication.deviceId = "MyClothBoxFragment";
        switchFragment("MyClothBoxFragment");
        showFragment(myClothBoxFragment,
                "MyClothBoxFragment");
    }

    /**
     * Walks all eleven fragment fields; each one with a tag other than receivedTag is removed if
     * it is MyClothBoxFragment or OrderFragment and merely hidden otherwise. Removed pages are
     * added back from their field instances by the next showFragment, while hidden ones keep their
     * view state. Fragments never added have a null tag and are skipped.
     */
    final void switchFragment(String receivedTag) {

        List<Fragment> fragments = java.util.Arrays.<Fragment>asList(singleMatchFragment, myClothBoxFragment, findFragment, findFriendFragment,
                privateLetterFragment, homeFragment, newHomeFragment, singleFragment, squareFragment, orderFragment, fashionClubFragment);
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    String fragTag = fragment.getTag();
                    Log.i("msg", "msg" + fragTag);
                    if (!TextUtils.isEmpty(fragTag)) {
                        if (!fragTag.equals(receivedTag)) {
                            if (fragTag.equals("MyClothBoxFragment")) {
                                removeFragment(fragTag);
                            } else if (fragTag
                                    .equals("OrderFragment")) {
                                removeFragment(fragTag);
                            } else {

                                hideFragment(fragTag);
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * If the manager already holds a fragment under fragTag that one is shown and the passed
     * instance is ignored; otherwise the instance is added to the edit board container under
     * fragTag. commitAllowingStateLoss lets this run after state is saved, but such a change is
     * lost if the activity is then recreated.
     */
    void showFragment(Fragment fragment, String fragTag) {

        Fragment mFragment = fragmentManager.findFragmentByTag(fragTag);
        fragmentTransaction = fragmentManager.beginTransaction();
        if (mFragment != null) {

            fragmentTransaction.show(mFragment);

        } else {

            fragmentTransaction.add(R.id.rl_editboard_nh_id, fragment, fragTag);

        }

        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Absent tags are ignored, so removing twice is harmless.
     */
    private void removeFragment(String fragTag) {
        Fragment mFragment = fragmentManager.findFragmentByTag(fragTag);
        if (mFragment != null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(mFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Fragments already hidden are skipped, so no empty transaction is committed.
     */
    private void hideFragment(String fragTag) {
        Fragment mFragment = fragmentManager.findFragmentByTag(fragTag);
        if (mFragment != null) {
            if (!mFragment.isHidden()) {
                fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.hide(mFragment);

                fragmentTransaction.commitAllowingStateLoss();
            }
        }

    }

    /**
     * Routes fragment actions by tag and a numeric code. HomeFragment: 1 opens a card dialog with
     * the Imagin value (0 without a bundle), 2 opens the camera with notifications turned off.
     * MyClothBoxFragment: 1 orders, 2 find friends, 3 chat list, 4 settings, 5 user info, 6 a
     * fixed private conversation, 7 and 8 other screens, 15 and 16 the fashion club tab, 16 also
     * starting its chat. Other tags return to the user center or open the answer popup; unknown
     * codes do nothing.
     */
    @Override
    public void onActionResult(int from, String tag, Bundle bundle) {
        int imagin = 0;
        if (ViewHelper.isEqualNonEmpty(tag, "HomeFragment")) {
            if (from == 1) {
                if (bundle != null) {
                    imagin = bundle.getInt("Imagin");
                }
                CardSelectDialog selectDialog = new CardSelectDialog(
                        NewHomeActivity.this, imagin);
                selectDialog.captureWindow();
                selectDialog.showDialog();
                selectDialog.setSelectListener(new EmptyCardCallback(this));
            } else if (from == 2) {
                Intent newMatchIntent = new Intent(NewHomeActivity.this,
                        CameraActivity.class);
                newMatchIntent.putExtra("name", "ChangeStyleActivity");
                BaseApplication.notifyEnabled = false;
                startActivity(newMatchIntent);
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "MyClothBoxFragment")) {
            if (from == 1) {
                // Order and find-friend pages hide the bottom bar; each route back to
                // MyClothBoxFragment makes it visible again.
                BaseApplication.deviceId = "OrderFragment";
                switchFragment("OrderFragment");
                showFragment(orderFragment, "OrderFragment");
                bottomNavigation.setVisibility(View.INVISIBLE);

            } else if (from == 2) {
                BaseApplication.deviceId = "FindFriendFragment";
                switchFragment("FindFriendFragment");
                showFragment(findFriendFragment,
                        "FindFriendFragment");
                bottomNavigation.setVisibility(View.INVISIBLE);
            } else if (from == 3) {
                // Without a RongIM instance only a log line is written.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startConversationList(this);
                } else {
                    Log.i("msg", "RongIM.getInstance() == null");
                }
            } else if (from == 4) {
                ZhugeTracker aTracker = new ZhugeTracker();
                aTracker.setContext(NewHomeActivity.this);
                aTracker.trackMenuClick("设置");
                Intent settingsIntent = new Intent(NewHomeActivity.this,
                        SettingActivity.class);

                startActivity(settingsIntent);
            } else if (from == 5) {
                Intent settingsIntent = new Intent(NewHomeActivity.this,
                        NewUserInfoActivity.class);

                startActivity(settingsIntent);
            } else if (from == 6) {

                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startConversation(
                            NewHomeActivity.this,
                            Conversation.ConversationType.PRIVATE, "53651",
                            "联系客服");
                } else {
                    Log.i("msg", "rongyun init error");
                }
            }
            else if (from == 7) {
                Intent settingsIntent = new Intent(NewHomeActivity.this,
                        FashClubForMeActivity.class);
                startActivity(settingsIntent);
            }
            else if (from == 8) {
                Intent settingsIntent = new Intent(NewHomeActivity.this,
                        RemindActivity.class);
                startActivity(settingsIntent);
            }
            else if (from == 15) {
                currentFragTag = "FashionClubFragment";
                BaseApplication.deviceId =
                        currentFragTag;
                switchFragment("FashionClubFragment");
                showFragment(fashionClubFragment,
                        "FashionClubFragment");
                bottomNavigation.setTidChecked(true);
                bottomNavigation.setVisibility(View.VISIBLE);
            } else if (from == 16) {
                currentFragTag = "FashionClubFragment";
                BaseApplication.deviceId =
                        currentFragTag;
                switchFragment("FashionClubFragment");
                showFragment(fashionClubFragment,
                        "FashionClubFragment");
                bottomNavigation.setTidChecked(true);
                bottomNavigation.setVisibility(View.VISIBLE);
                fashionClubFragment.initRongChat(NewHomeActivity.this);
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "FindFriendFragment")) {
            if (from == 1) {
                bottomNavigation.setVisibility(View.VISIBLE);
                bottomNavigation.setFveChecked(true);
                BaseApplication.deviceId = "MyClothBoxFragment";
                switchFragment("MyClothBoxFragment");
                showFragment(myClothBoxFragment,
                        "MyClothBoxFragment");
                bottomNavigation.setVisibility(View.VISIBLE);
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "OrderFragment")) {
            if (from == 1) {
                bottomNavigation.setVisibility(View.VISIBLE);
                bottomNavigation.setFveChecked(true);
                BaseApplication.deviceId = "MyClothBoxFragment";
                switchFragment("MyClothBoxFragment");
                showFragment(myClothBoxFragment,
                        "MyClothBoxFragment");
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "NewPrivateLetterFragment")) {
            if (from == 1) {
                bottomNavigation.setVisibility(View.VISIBLE);
                bottomNavigation.setFveChecked(true);
                BaseApplication.deviceId = "MyClothBoxFragment";
                switchFragment("MyClothBoxFragment");
                showFragment(myClothBoxFragment,
                        "MyClothBoxFragment");
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "FashionClubFragment")) {
            if (from == 1) {
                showTabAction("问答");
            }
        } else if (ViewHelper.isEqualNonEmpty(tag, "FindFragment")) {
            if (from == 1) {
                showTabAction("发现");
            }
        }

    }

    /**
     * Visitors (visitor flag "yes") get a login dialog instead of the answer popup; getVisitor
     * must not return null here.
     */
    private void showTabAction(String tabName) {

        if (userSession.getVisitor().equals("yes")) {
            LoginDialog dialog = new LoginDialog(NewHomeActivity.this, "shopping");
            dialog.showDialog();
        } else {
            showAnswerPopup(tabName);
        }
    }

    /**
     * If no gesture is recorded (down and last both 0) the first event seeds them, so a MOVE
     * arriving without a DOWN is measured from itself rather than from 0; then handleMenuTouch
     * processes it.
     */
    @Override
    public void onTouch(MotionEvent ev) {
        if (this.downX == 0.0F && this.lastX == 0.0F) {
            this.downX = (this.lastX = ev.getRawX());
        }
        if (this.downY == 0.0F && this.lastY == 0.0F) {
            this.downY = (this.lastY = ev.getRawY());
        }
        handleMenuTouch(ev);
    }

    /**
     * The topic id is the text after the first topic_ marker, e.g. cmmt_topic_17 gives 17; a
     * string without the marker opens nothing. position is passed on as from_position.
     */
    private void openTopicDetail(int position, String newTopic) {

        if (!TextUtils.isEmpty(newTopic)) {
            int topicPos = newTopic.indexOf("topic_");
            if (topicPos < newTopic.length() && topicPos >= 0) {
                String topicId = newTopic.substring(topicPos + 6);
                Intent newTIntent = new Intent(NewHomeActivity.this,
                        FashClubCmmtActivity.class);
                newTIntent.putExtra("topic_id", topicId);
                newTIntent.putExtra("from_position", position);
                startActivity(newTIntent);
            }
        }

    }


    /**
     * The tab name used by FashionClubFragment's action selects the dialog constructor with mode
     * 1; any other name, such as FindFragment's, uses the default constructor. The callback
     * receives the tab name.
     */
    public void showAnswerPopup(String tabName) {


        if (ViewHelper.isEqualNonEmpty(tabName, "问答")) {
            commentDialog = new TopicPicDialog(this, 1);
        } else {
            commentDialog = new TopicPicDialog(this);
        }

        commentDialog.showFullSize();
        commentDialog.setCallback(new ProfileSelectCallback(this, tabName));


    }

    /**
     * Returns false when no picker exists yet, because the exception from the null loadingDialog
     * is caught and printed.
     */
    public boolean isDialogShowing() {
        boolean isShowing = false;
        try {
            if (loadingDialog.isShowing()) {
                isShowing = true;
            } else {
                isShowing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isShowing;
    }

    public void fragmentOnStart(View v) {
    }

    /**
     * A new dialog is built only when none exists or the old one has closed; while one is showing
     * the call is ignored, including its url, type and time.
     */
    public void showPicker(String url, int type, int time) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog = new CopyCpidDialog(NewHomeActivity.this,
                        type, time, url);
                loadingDialog.showSized();
            }
        } else {
            loadingDialog = new CopyCpidDialog(NewHomeActivity.this,
                    type, time, url);
            loadingDialog.showSized();
        }

    }

    /**
     * Back is routed by BaseApplication.deviceId: on SquareFragment it steps back in the web view
     * and restores the menu button once no history remains; on OrderFragment it steps back and, at
     * the first page, returns to the user center; elsewhere it asks to exit. It returns false
     * without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("msgh", "hompgae" + BaseApplication.deviceId);
            if ("SquareFragment".equals(BaseApplication.deviceId) && keyCode == KeyEvent.KEYCODE_BACK
                    && squareFragment.webView != null && squareFragment.webView.canGoBack()) {
                squareFragment.webView.goBack();

                squareFragment.shareButton.setVisibility(View.INVISIBLE);

                if (!squareFragment.webView.canGoBack()) {
                    // The menu button returns to baseUnit by 57/75 of it, e.g. 100 by 76.
                    ViewHelper.setSize(squareFragment.menuButton, baseUnit, baseUnit * 57 / 75);
                    squareFragment.menuButton.setPadding(baseUnit / 5, baseUnit / 5,
                            baseUnit / 5, baseUnit / 5);
                    squareFragment.menuButton.setImageResource(R.drawable.iv_menu_edit);
                    squareFragment.refreshMenuIcon();
                }
            } else if ("OrderFragment".equals(BaseApplication.deviceId) && keyCode == KeyEvent.KEYCODE_BACK
                    && orderFragment.webView != null) {
                Log.i("msgh", "hompgae" + orderFragment.currentUrl);
                if (orderFragment.webView.canGoBack()) {

                    orderFragment.webView.goBack();
                } else {
                    // With no history left goBack is still called, then the user center replaces
                    // the order page.
                    orderFragment.webView.goBack();
                    showClothBoxFragment();
                }
            } else {
                confirmExit();

            }
        }
        return false;
    }

    /**
     * Both button listeners receive this activity; the dialog is shown at once.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认",
                new LoginDialogConfirmListener(this));
        builder.setNegativeButton("取消", new DialogDismissListener(this));
        builder.create().show();

    }

    /**
     * Detaches fragments, unregisters the receiver and clears the shared bitmap memory cache, then
     * finishes and ends the whole process with System.exit(0), so nothing after it runs.
     */
    final void exitApp() {
        detachFragments();
        if (gpsStatusReceiver != null) {
            this.unregisterReceiver(gpsStatusReceiver);
        }

        BitmapUtils bitmapUtils = BitmapHelp.getBitmapUtils(this
                .getApplicationContext());
        bitmapUtils.clearMemoryCache();
        finish();
        System.exit(0);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initDimensions();
        String newFragTag = intent.getStringExtra("fragTag");
        if (!TextUtils.isEmpty(newFragTag)) {
            currentFragTag = newFragTag;
            BaseApplication.deviceId = currentFragTag;
        }
        if (!TextUtils.isEmpty(currentFragTag)) {
            if (currentFragTag.equals("HomeFragment")) {
                bottomNavigation.setFthChecked(true);
                showFragment(homeFragment,
                        "HomeFragment");
                // The static mode is 0 on every path except the private-letter one for the current
                // user, which reads it from the type extra.
                PrivateLetterFragment.mode = 0;
            } else if (currentFragTag.equals("NewPrivateLetterFragment")) {
                BaseApplication.deviceId = "HomeFragment";
                currentFragTag = "HomeFragment";

                ArrayList<String> idList = intent
                        .getStringArrayListExtra("notificationindexs");
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (idList != null && idList.size() > 0) {
                    for (Iterator<String> iterator = idList.iterator(); iterator
                            .hasNext(); ) {
                        String notificationId = iterator.next();
                        try {
                            mNotificationManager.cancel(Integer
                                    .parseInt(notificationId));
                            iterator.remove();
                        } catch (Exception e) {
                        }

                    }
                }
                String userId = intent.getStringExtra("com.pelneria.yida.userid");
                int style = intent.getIntExtra("com.pelneria.yida.style", 0);
                String cmmtId = intent.getStringExtra("com.pelneria.yida.cmmtId");
                Log.i("msgkkkkkmode", "style" + style + "cmmtId" + cmmtId);

                // For a notification addressed to someone else: with no user logged in, this
                // screen closes and login opens unless LoginActivity already runs; with another
                // user logged in nothing more happens.
                if (isCurrentUser(userId)) {
                    PrivateLetterFragment.mode = intent.getIntExtra("com.pelneria.yida.type", 0);
                    // 点赞或评论主题
                    if (style == 4) {
                        openTopicDetail(0, cmmtId);
                        try {
                            mNotificationManager.cancel((cmmtId + "topic")
                                    .hashCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (style == 5) {// 点赞或评论评论
                        openTopicDetail(0, cmmtId);
                        try {
                            mNotificationManager.cancel((cmmtId + "tpcomm")
                                    .hashCode());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Intent aIntent = new Intent(NewHomeActivity.this,
                                RemindActivity.class);
                        startActivity(aIntent);

                    }

                } else {
                    if (TextUtils.isEmpty(userSession.getUsrid())) {
                        if (ActivityChecker.isActivityRunning(
                                BaseApplication.getAppContext(),
                                LoginActivity.class)) {
                            finish();
                        } else {
                            Intent loginIntent = new Intent(NewHomeActivity.this,
                                    LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }

                    }
                }
            } else {
                PrivateLetterFragment.mode = 0;
            }
        } else {
            PrivateLetterFragment.mode = 0;
        }

    }

    /**
     * updateUserHeader runs before super.onResume. When the saved page is the user center and the
     * level is "2", that page is re-shown if missing or not visible; deviceId and the level must
     * be non-null here. The unread count and badge are refreshed on every resume.
     */
    @Override
    protected void onResume() {
        ZhugeSDK.a().a(this.getApplicationContext());
        updateUserHeader();
        super.onResume();
        userLevel = userSession.getLevel();
        if (BaseApplication.deviceId.equals("MyClothBoxFragment")) {

            if (userLevel.equals("2")) {
                // && binds tighter than ||, so this reads (exists and not visible) or missing.
                if (myClothBoxFragment != null && !myClothBoxFragment.isVisible() || myClothBoxFragment == null) {
                    switchFragment("MyClothBoxFragment");
                    showFragment(myClothBoxFragment,
                            "MyClothBoxFragment");
                }

            }

        }
        loadUserBalance();
        updateCartBadge();


    }

    /**
     * Only logs a non-empty notify extra.
     */
    private void handleNotifyIntent() {
        Intent notifyIt = getIntent();
        String notifyStr = notifyIt.getStringExtra("notify");
        if (!TextUtils.isEmpty(notifyStr)) {
            Log.i("msg", "notify" + notifyStr);
        }
    }

    /**
     * Called at the end of bindViews, so bottomNavigation and the fragments exist. Unlike
     * onNewIntent it cancels no notifications and does nothing for styles 4 and 5, which onCreate
     * already handled; any other tag just resets mode.
     */
    private void handleFragTag() {
        Intent intent = getIntent();

        String newFragTag = intent.getStringExtra("fragTag");
        if (!TextUtils.isEmpty(newFragTag)) {
            currentFragTag = newFragTag;
            BaseApplication.deviceId = currentFragTag;
        }
        if (!TextUtils.isEmpty(currentFragTag)) {
            if (currentFragTag.equals("HomeFragment")) {
                bottomNavigation.setFthChecked(true);
                showFragment(homeFragment, "HomeFragment");
                PrivateLetterFragment.mode = 0;
            } else if (currentFragTag.equals("NewPrivateLetterFragment")) {
                BaseApplication.deviceId = "HomeFragment";
                currentFragTag = "HomeFragment";

                String userId = intent.getStringExtra("com.pelneria.yida.userid");
                if (isCurrentUser(userId)) {
                    PrivateLetterFragment.mode = intent.getIntExtra(
                            "com.pelneria.yida.type", 0);

                    int style = intent.getIntExtra("com.pelneria.yida.style", 0);
                    if (style != 4 && style != 5) {
                        Intent aIntent = new Intent(NewHomeActivity.this,
                                RemindActivity.class);
                        startActivity(aIntent);
                    }
                } else {
                    if (TextUtils.isEmpty(userSession.getUsrid())) {
                        if (ActivityChecker
                                .isActivityRunning(
                                        BaseApplication.getAppContext(),
                                        LoginActivity.class)) {
                            finish();
                        } else {
                            Intent loginIntent = new Intent(
                                    NewHomeActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                            finish();
                        }

                    }

                }

            } else {
                PrivateLetterFragment.mode = 0;
            }
        } else {
            PrivateLetterFragment.mode = 0;
        }
    }

    /**
     * True only when both ids are non-empty and equal; creates userSession if needed.
     */
    private boolean isCurrentUser(String userId) {
        if (userSession == null) {
            userSession = new ChatPreferences(this);
        }
        return !TextUtils.isEmpty(userId)
                && !TextUtils.isEmpty(userSession.getUsrid())
                && userId.equals(userSession.getUsrid());
    }

    /**
     * The tag saved here is what onCreate reads back; onDetach is then called on the fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MsgUtils.logDebug("Froce Recyle NewHome ", 1);
        outState.putString("fragTag", currentFragTag);
        detachFragments();
    }

    /**
     * Order matters: userSession and the status-bar mode feed initDimensions, sizes must exist
     * before bindViews lays views out, and judgeFromShare runs last so session and views are
     * ready. debugMode holds whether the full-screen status bar call succeeded, else whether the
     * translucent one did, and it picks the screen height used.
     */
    private void initActivity() {
        userSession = new ChatPreferences(getApplicationContext());
        BaseApplication.debugMode = ViewHelper
                .enableFullscreenStatusBar(this);
        if (!BaseApplication.debugMode) {
            BaseApplication.debugMode = ViewHelper
                    .enableTranslucentStatusBar(this);
        }
        initDimensions();
        setContentView(R.layout.newhome_layout);
        bindViews();
        connectToRongIfLoggedIn();
        setupRongUserInfo();
        registerGpsReceiver();
        startPushService();
        startSyncThread();
        judgeFromShare();
    }

    /**
     * Starts AppVersionUpdateService with an explicit intent.
     */
    final void startUpdateService() {
        Intent intent = new Intent(this, AppVersionUpdateService.class);
        startService(intent);
    }

    private void registerGpsReceiver() {
        if (gpsStatusReceiver != null) {
            // The receiver listens for "com.galmera.action.service", and both onDestroy and exitApp
            // unregister it.
            IntentFilter myIntentFilter = new IntentFilter("com.galmera.action.service");

            registerReceiver(gpsStatusReceiver, myIntentFilter);
        }

    }

    /**
     * Runs AppUpdateChecker on a plain thread unless threadStarted is true.
     */
    private void startSyncThread() {
        if (!threadStarted) {
            Runnable upRunnable = new AppUpdateChecker(this);
            Thread upThread = new Thread(upRunnable);
            upThread.start();
        }
    }

    /**
     * Derives every layout size from BaseApplication metrics; needs userSession for the level and
     * rebuilds the menu lists at the end. For width 1080 and height 1920: menuWidth 815,
     * smallMargin 3, contentWidth 1086, topPadding 192, innerHeight 1536, scale 0.8, bannerHeight
     * 665, bottomPanelWidth 583, rightPanelWidth 497.
     */
    private void initDimensions() {
        // Set on every call, including from onNewIntent.
        OSSClient.setApplicationContext(getApplicationContext());

        screenWidth = BaseApplication.screenPixelWidth;
        // debugMode chooses totalScreenHeight over screenHeightPx.
        if (BaseApplication.debugMode) {
            screenHeight = BaseApplication.totalScreenHeight;
        } else {
            screenHeight = BaseApplication.screenHeightPx;
        }
        baseUnit = BaseApplication.gridGap;
        sideMargin = BaseApplication.spacing;
        menuWidth = (int) (screenWidth * 0.755F);
        menuHeight = screenHeight;
        smallMargin = (int) (screenWidth * 0.003F);
        contentWidth = smallMargin * 2 + screenWidth;
        contentHeight = smallMargin * 2 + screenHeight;
        topPadding = (int) (screenHeight * 0.1F);
        leftPanelWidth = (int) (screenWidth * 0.245F);
        innerHeight = screenHeight - topPadding * 2;
        bannerHeight = screenWidth * 231 / 375;
        menuOpenX = menuWidth;

        scale = (float) innerHeight / screenHeight;
        // Menu open width less half the width lost by scaling, plus smallMargin, e.g. 815 - (1080
        // - 864) / 2 + 3 = 710; animation durations are measured against it.
        slideDistance = (int) (menuOpenX
                - (screenWidth - scale * screenWidth) / 2.0F
                + smallMargin);
        bottomPanelWidth = (int) (screenWidth * 0.54F);
        rightPanelWidth = screenWidth - bottomPanelWidth;
        panelHeight = screenHeight;
        // e.g. (1080 - 864) / 2 = 108, so bottomOffset = 1080 - 583 - 108 + 3 = 392.
        int scaledInset = (int) (screenWidth - scale * screenWidth) / 2;
        bottomOffset = screenWidth
                - bottomPanelWidth
                - scaledInset
                + smallMargin;
        // One and a half base units, e.g. 150 for baseUnit 100.
        rowHeight = (int) (baseUnit * 1.5);
        userLevel = userSession.getLevel();
        Log.i(TAG, "level" + userLevel);
        buildMenuItems();

    }

    private void bindViews() {

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading_new_home_id);
        loadingBackImage = (ImageView) findViewById(R.id.iv_back_new_home_id);
        loadingBackImage.setImageResource(R.drawable.ivloadingback);
        loadingFrontImage = (ImageView) findViewById(R.id.iv_front_new_home_id);
        loadingFrontImage.setImageResource(R.drawable.ivloadingfront);

        ViewHelper.setSize(loadingBackImage, baseUnit * 4,
                baseUnit * 4);
        ViewHelper.setSize(loadingFrontImage, baseUnit * 4,
                baseUnit * 4);
        // 3600 degrees over 12 seconds is ten turns, one every 1.2 s, about the view centre; the
        // linear interpolator keeps the speed even across repeats.
        loadingAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        LinearInterpolator lin = new LinearInterpolator();
        loadingAnimation.setInterpolator(lin);
        loadingAnimation.setDuration(1000 * 12);
        loadingAnimation.setRepeatCount(Animation.INFINITE);

        fragmentManager = getSupportFragmentManager();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_root_nh_id);

        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_nh_id);
        // The content layout and, below, the touch mask and the menu content each get their own
        // touch listener bound to this activity.
        contentLayout.setOnTouchListener(new HomeTouchBlocker3(this));
        editBoardLayout = (RelativeLayout) findViewById(R.id.rl_editboard_nh_id);
        touchMask = findViewById(R.id.v_touch_nh_id);
        menuLayout = (RelativeLayout) findViewById(R.id.rl_menu_nh_id);
        menuContentLayout = (RelativeLayout) findViewById(R.id.rl_menu_content_nh_id);
        menuInnerLayout = (RelativeLayout) findViewById(R.id.rl_cont_menu_content_nh_id);
        userTitleBg = (ImageView) findViewById(R.id.iv_usertitlebg_menu_nh_id);
        // Picks one of eight banner backgrounds for randomIndex 0 to 7; any other value leaves the
        // background unset.
        if (BaseApplication.randomIndex == 0) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg1));
        } else if (BaseApplication.randomIndex == 1) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg2));
        } else if (BaseApplication.randomIndex == 2) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg3));
        } else if (BaseApplication.randomIndex == 3) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg4));
        } else if (BaseApplication.randomIndex == 4) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg5));
        } else if (BaseApplication.randomIndex == 5) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg6));
        } else if (BaseApplication.randomIndex == 6) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg7));
        } else if (BaseApplication.randomIndex == 7) {
            userTitleBg.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.menu_top_bg8));
        }
        menuBackground = (ImageView) findViewById(R.id.iv_bg_menu_nh_id);
        userMenuLayout = (RelativeLayout) findViewById(R.id.rl_user_menu_nh_id);
        userBackground = (ImageView) findViewById(R.id.iv_userbg_menu_nh_id);

        avatarImage = (CircleImageView) findViewById(R.id.civ_user_menu_nh_id);
        avatarImage.setBorderWidth(3);
        avatarImage.setBorderColor(getResources().getColor(
                R.color.white_ffffffff_gallery_title));
        usernameText = (TextView) findViewById(R.id.tv_username_ct_menu_nh_id);
        userStyleText = (TextView) findViewById(R.id.tv_userstyle_ct_menu_nh_id);
        userTitleLayout = (MyAbsoluteLayout) findViewById(R.id.myal_usertitlebg_menu_nh_id);

        // After recreation the FragmentManager restores fragments under their tags, so each field
        // first looks up its tag and only creates a new instance when none is found; this keeps
        // showFragment from adding a second copy. These tags must match the ones passed to
        // showFragment and switchFragment.
        if (singleMatchFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("SigleMatchFragment");
            if (fragment == null) {
                singleMatchFragment = new SigleMatchFragment();
            } else {
                singleMatchFragment = (SigleMatchFragment) fragment;

            }
        }
        if (myClothBoxFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("MyClothBoxFragment");
            if (fragment == null) {
                myClothBoxFragment = new UserCenterFragment();
            } else {
                myClothBoxFragment = (UserCenterFragment) fragment;

            }
        }

        if (findFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("FindFragment");
            if (fragment == null) {
                findFragment = new FindFragment();
            } else {
                findFragment = (FindFragment) fragment;

            }
        }
        if (findFriendFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("FindFriendFragment");
            if (fragment == null) {
                findFriendFragment = new FindFriendSecondFragment();
            } else {
                findFriendFragment = (FindFriendSecondFragment) fragment;

            }
        }

        if (privateLetterFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("NewPrivateLetterFragment");
            if (fragment == null) {
                privateLetterFragment = new PrivateLetterFragment();
            } else {
                privateLetterFragment = (PrivateLetterFragment) fragment;
            }
        }
        if (homeFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("HomeFragment");
            if (fragment == null) {
                homeFragment = new HomeFragment();
            } else {
                homeFragment = (HomeFragment) fragment;

            }
        }
        if (newHomeFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("NewHomeFragment");
            if (fragment == null) {
                newHomeFragment = new HomeCardFragment();
            } else {
                newHomeFragment = (HomeCardFragment) fragment;

            }
        }
        if (singleFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("SingleFragment");
            if (fragment == null) {
                singleFragment = new MaterialSearchFragment();
            } else {
                singleFragment = (MaterialSearchFragment) fragment;

            }
        }
        if (squareFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("SquareFragment");
            if (fragment == null) {
                squareFragment = new SquareFragment();
            } else {
                squareFragment = (SquareFragment) fragment;

            }
        }

        if (orderFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("OrderFragment");
            if (fragment == null) {
                orderFragment = new OrderWebFragment();
            } else {
                orderFragment = (OrderWebFragment) fragment;
            }
        }
        if (fashionClubFragment == null) {
            Fragment fragment = fragmentManager
                    .findFragmentByTag("FashionClubFragment");
            if (fragment == null) {
                fashionClubFragment = new FashionClubFragment();
            } else {
                fashionClubFragment = (FashionClubFragment) fragment;
            }
        }

        menuListView = (ListView) findViewById(R.id.lv_menu_nh_id);
        logoImage = (ImageView) findViewById(R.id.iv_logo_menu_nh_id);
        // The adapter wraps menuItems, already filled by initDimensions earlier in initActivity.
        menuAdapter = new MenuAdapter(this, menuItems);

        menuListView.setAdapter(menuAdapter);

        findFriendLayout = (LinearLayout) findViewById(R.id.ll_findfriend_menu_nh_id);
        findFriendIcon = (ImageView) findViewById(R.id.iv_findfriend_menu_nh_id);
        findFriendText = (TextView) findViewById(R.id.tv_findfriend_menu_nh_id);
        FindFriendsClickListener findFriendsListener = new FindFriendsClickListener(
                this);
        findFriendLayout.setOnClickListener(findFriendsListener);
        myLetterLayout = (LinearLayout) findViewById(R.id.ll_myletter_menu_nh_id);
        myLetterIcon = (ImageView) findViewById(R.id.iv_myletter_menu_nh_id);
        myLetterText = (TextView) findViewById(R.id.tv_myletter_menu_nh_id);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting_menu_nh_id);
        settingIcon = (ImageView) findViewById(R.id.iv_setting_menu_nh_id);
        settingText = (TextView) findViewById(R.id.tv_setting_menu_nh_id);
        SettingsClickListener settingClickListener = new SettingsClickListener(
                this);
        settingLayout.setOnClickListener(settingClickListener);
        orderLayout = (LinearLayout) findViewById(R.id.ll_order_menu_nh_id);
        orderIcon = (ImageView) findViewById(R.id.iv_order_menu_nh_id);
        orderText = (TextView) findViewById(R.id.tv_order_menu_nh_id);
        OrderClickListener orderClickListener = new OrderClickListener(
                this);
        orderLayout.setOnClickListener(orderClickListener);

        saveMenuLayout = (RelativeLayout) findViewById(R.id.rl_savemenu_nh_id);
        saveMenuContentLayout = (RelativeLayout) findViewById(R.id.rl_savemenu_content_nh_id);

        saveMenuListView = (ListView) findViewById(R.id.lv_save_menu_nh_id);

        saveMenuAdapter = new MenuAdapter(this, saveMenuItems);

        saveMenuListView.setAdapter(saveMenuAdapter);
        bottomNavigation = (MyRadioGroup) findViewById(R.id.bottom_navigation_linearlayout);//底部导航
        // setFthChecked(true) is the same call handleFragTag uses for HomeFragment; each tab
        // listener receives this activity.
        bottomNavigation.setFthChecked(true);
        bottomNavDivider = findViewById(R.id.v_bottom_navigation_linearlayout);
        bottomNavigation.streetTab.setOnClickListener(new SingleClickListener(this));
        bottomNavigation.matchTab.setOnClickListener(new NewHomeTabClickListener(this));
        bottomNavigation.exclusiveTab.setOnClickListener(new HomeTabClickListener(this));
        bottomNavigation.askTab.setOnClickListener(new FashionClubTabClickListener(this));
        bottomNavigation.mineTab.setOnClickListener(new HomeNavClickListener(this));

        // layoutViews needs every view field bound above; updateUserHeader then uses avatarSize
        // set by layoutViews; handleFragTag needs the fragments and bottomNavigation.
        layoutViews();
        updateUserHeader();
        avatarImage.setOnClickListener(new ShoppingClickListener2(this));
        usernameText.setOnClickListener(new PersonalInfoClickListener(this));
        touchMask.setVisibility(View.INVISIBLE);
        touchMask.setOnTouchListener(new HomeTouchBlocker(this));
        handleFragTag();

        menuListView.setOnItemClickListener(new LeftMenuItemClickListener(this));
        saveMenuListView.setOnItemClickListener(new AnimatedMenuItemClickListener(this));
    }

    private void updateUserHeader() {

        bitmapUtils = new BitmapUtils(this);
        String headUrl = userSession.getHeadUrl();
        Log.i("msg", "weixin"+ headUrl);


        if (!TextUtils.isEmpty(headUrl)) {
            if (headUrl.contains("images.example")) {
                headUrl += "@"
                        + avatarSize + "w_1x.png";
            } else {
                if (headUrl.contains("default_user_head.jpg")) {
                    headUrl = "";
                }
            }
            Log.i("msg","picimage"+userSession.getHeadUrl());
            if (!TextUtils.isEmpty(headUrl)) {
                bitmapUtils.display(avatarImage,
                        headUrl);

            } else {
                avatarImage.setImageResource(R.drawable.iv_head_mid);
            }

        } else {
            avatarImage.setImageResource(R.drawable.iv_head_mid);
        }
        String nmStr = userSession.getNickname();
        if (TextUtils.isEmpty(nmStr)) {
            nmStr = "Nomal";
        }
        usernameText.setText(nmStr);
        String tave = userSession.getUserStyle();
        if (TextUtils.isEmpty(tave)) {
            tave = "No Style";
        }
        userStyleText.setText(tave);
        menuContentLayout.setOnTouchListener(new HomeTouchBlocker2(this));
        refreshMessageBadge();

    }

    /**
     * Reads the preference keyed by "l" plus the user id, e.g. user 42 reads l42: missing or "0"
     * shows the plain icon, any other value runs refreshLetterState.
     */
    final void refreshMessageBadge() {
        String username = userSession.getUsrid();

        String letterRemind = userSession
                .getPrefValue("l"
                        + username);
        if (!TextUtils.isEmpty(letterRemind)) {
            if (letterRemind.equals("0")) {
                hideLetterBadge();
            } else {
                refreshLetterState();
            }
        } else {
            hideLetterBadge();
        }

    }

    /**
     * Sizes passed as 0 are kept, so only the left and top margins become 0; inside menuLayout,
     * which sits at -menuWidth, that places the content off-screen.
     */
    final void slideMenuBack() {
        setViewSizeAndMargins(this.menuContentLayout, 0, 0, 0, 0);
    }

    /**
     * collapseMenuLayout first moves the content to left margin menuWidth, on screen, and the
     * animation then runs from -translationX to 0 so it appears to slide in. Duration is 300 ms
     * per slideDistance, e.g. 815 / 710 * 300 gives 344 ms. The mask fades from alpha to 1.
     */
    private void animateMenuOpen(View view,
                                 float scalePX,
                                 float scalePY,
                                 int translationX,
                                 float rotationX,
                                 float rotationY,
                                 float alpha) {
        collapseMenuLayout();
        AnimationSet animationSet = new AnimationSet(true);
        // A negative translation would give a negative duration, so it is clamped to 0.
        long newDuration = (long) ((float) translationX / this.slideDistance * 300.0F);
        if (newDuration < 0L) {
            newDuration = 0L;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(
                -translationX, 0, 0, 0);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(newDuration);
        view.startAnimation(animationSet);

        AnimationSet masksAnimationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(
                alpha,
                1.0F);
        masksAnimationSet.addAnimation(alphaAnimation);
        masksAnimationSet.setDuration(newDuration);
        this.touchMask.startAnimation(masksAnimationSet);

        masksAnimationSet
                .setAnimationListener(new MaskOpaqueAnimationListener(this));

    }

    /**
     * The view animation only draws the move to -translationX; the layout margins stay until
     * something changes them, which is why a listener is attached. The same duration rule applies,
     * and the mask fades from alpha to 0.
     */
    private void animateMenuClose(View view,
                                  float scalePX,
                                  float scalePY,
                                  int translationX,
                                  float rotationX,
                                  float rotationY,
                                  float alpha) {
        long newDuration = (long) (((float) translationX / this.slideDistance) * 300.0F);
        Log.i("msg", "time" + newDuration + "trans" + ((float) translationX)
                / this.slideDistance);
        if (newDuration < 0L) {
            newDuration = 0L;
        }
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0,
                -translationX, 0, 0);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(newDuration);
        view.startAnimation(animationSet);

        animationSet
                .setAnimationListener(new SlideMenuBackAnimationListener(this));
        AnimationSet masksAnimationSet = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(
                alpha,
                0.0F);
        masksAnimationSet.addAnimation(alphaAnimation);
        masksAnimationSet.setDuration(newDuration);
        this.touchMask.startAnimation(masksAnimationSet);

        masksAnimationSet
                .setAnimationListener(new HideMaskAnimationListener(this));
    }

    /**
     * Only the left margin changes; 0 sizes and 10000 keep width, height and top.
     */
    private void collapseMenuLayout() {
        int offsetLeft = menuWidth;
        setViewSizeAndMargins(this.menuContentLayout, 0, 0, offsetLeft, 10000);
    }

    /**
     * A hidden mask becomes visible but transparent so a drag can fade it in; a mask already shown
     * keeps its alpha.
     */
    private void showTouchMask() {
        if (!this.touchMask.isShown()) {
            this.touchMask.setVisibility(View.VISIBLE);
            this.touchMask.setAlpha(0.0F);
        }
    }

    /**
     * Unlike showTouchMask, a hidden mask appears fully opaque; a visible one keeps its alpha.
     */
    private void showTouchMaskOpaque() {
        if (!this.touchMask.isShown()) {
            this.touchMask.setVisibility(View.VISIBLE);
            this.touchMask.setAlpha(1.0F);
        }
    }


    final void setMaskOpaque() {
        this.touchMask.setAlpha(1.0F);

    }

    final void hideTouchMask() {
        this.touchMask.setVisibility(View.INVISIBLE);
        this.touchMask.setAlpha(0.0F);
    }


    /**
     * DOWN records the start and shows a transparent mask. MOVE shifts menuContentLayout
     * horizontally by calling layout() directly, clamped between 0 and menuWidth, and sets the
     * mask alpha to the new left over menuWidth. UP settles the menu and zeroes the stored points.
     */
    private void handleMenuTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (this.lastX = event.getRawX());
                this.downY = (this.lastY = event.getRawY());
                showTouchMask();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getRawX();
                float y = event.getRawY();
                int dX = (int) (x - this.downX);
                int dY = (int) (y - this.downY);
                // Only a move with both x and y change counts as a drag and snaps to the nearer
                // side; a tap or a perfectly straight move toggles through settleMenu(true).
                if ((Math.abs(dX) > 0) && (Math.abs(dY) > 0)) {
                    settleMenu(false);
                } else {
                    settleMenu(true);
                }
                this.lastX = 0.0F;
                this.lastY = 0.0F;
                this.downX = 0.0F;
                this.downY = 0.0F;
                break;
            case MotionEvent.ACTION_MOVE:
                float mx = event.getRawX();
                float my = event.getRawY();
                // dx is truncated to whole pixels before being added to the current left.
                float dx = (int) (mx - this.lastX);
                int dy = (int) (my - this.lastY);
                RelativeLayout.LayoutParams menuParams = (RelativeLayout.LayoutParams) this.menuContentLayout
                        .getLayoutParams();
                int currentLeft = this.menuContentLayout.getLeft();
                int wi = menuParams.width;
                int hei = menuParams.height;
                if (!this.menuAnimating) {

                    Log.i("msg", "dx" + dx);
                    float menulayoutledt = currentLeft + dx;
                    // e.g. menuWidth 815, left 400 and dx 8 give a new left of 408 and alpha about
                    // 0.5.
                    float alphaPer = menulayoutledt / menuWidth;


                    if (alphaPer < 0.0F) {
                        alphaPer = 0.0F;
                    } else if (alphaPer > 1.0F) {
                        alphaPer = 1.0F;
                    }
                    if (dx >= 0.0F) {//向右滑动
                        if (menulayoutledt < menuWidth) {
                            Log.i("msg", "menu+dx" + menulayoutledt);
                            // layout() moves the view only until the next layout pass, which
                            // places it again from its layout params.
                            this.menuContentLayout.layout((int) menulayoutledt, 0,
                                    (int) menulayoutledt + wi, hei);
                        } else {
                            this.menuContentLayout.layout(menuWidth, 0, menuWidth
                                    + wi, hei);

                        }

                    } else if (dx < 0.0F) {
                        if (menulayoutledt >= 0.0F) {
                            this.menuContentLayout.layout((int) menulayoutledt, 0,
                                    (int) menulayoutledt + wi, hei);
                        } else {
                            this.menuContentLayout.layout(0, 0, 0 + wi, hei);

                        }
                    }
                    this.touchMask.setAlpha(alphaPer);
                }

                // last* advances even while menuAnimating, so a skipped move is not replayed
                // later.
                this.lastX = event.getRawX();
                this.lastY = event.getRawY();
                break;
            default:
                break;
        }
    }


    /**
     * With b true it toggles: a left edge past half of menuOpenX animates closed over menuWidth,
     * otherwise the mask turns opaque and it animates open over menuWidth. With b false it snaps
     * to the nearer side over the remaining deltaLeft, starting from the mask's current alpha,
     * e.g. menuWidth 815 and left 500 (past 407) opens over 315 px in 133 ms with slideDistance
     * 710.
     */
    void settleMenu(boolean b) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.menuContentLayout
                .getLayoutParams();
        int currentLeft = this.menuContentLayout.getLeft();
        int deltaLeft = this.menuWidth - currentLeft;
        if (!this.menuAnimating) {
            if (b) {
                if (currentLeft > menuOpenX / 2) {
                    animateMenuClose(this.menuContentLayout,
                            1.0F,
                            1.0F,
                            this.menuWidth,
                            1.0F,
                            1.0F,
                            1.0F);
                } else {
                    showTouchMaskOpaque();
                    animateMenuOpen(this.menuContentLayout,
                            1.0F,
                            1.0F,
                            this.menuWidth,
                            1.0F,
                            1.0F,
                            0.0F);
                }

            } else if (currentLeft > menuOpenX / 2) {
                animateMenuOpen(this.menuContentLayout,
                        1.0F,
                        1.0F,
                        deltaLeft,
                        1.0F,
                        1.0F,

                        this.touchMask.getAlpha());
            } else {
                animateMenuClose(this.menuContentLayout,
                        1.0F,
                        1.0F,
                        deltaLeft,
                        1.0F,
                        1.0F,

                        this.touchMask.getAlpha());
            }
        }
    }
}
