/*
 * Runs the detail page for one outfit, item, photo or brand entry, chosen by the prefix of the
 * "id" extra ("polly_", "single_", "photo_", "total_"). The code drives a collage view
 * (matchLayout), a circle menu over a touched piece, an enlarge overlay, two replacement-list
 * overlays, comments, hot users, a share menu and publish/save flows. Work runs on plain threads
 * through runnable tasks, and results return to the main thread as ActivityHandler messages
 * selected by `what`. List results carry an id's hashCode in arg1 so that stale answers are
 * dropped. Busy flags such as sending, followBusy, savingCut and enlargeBusy stop repeated taps
 * from starting duplicate work. onCreate measures the screen first and then reads the extras,
 * which start NewNewMatchDressDetailActivity with the same data and finish this activity.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.CommentAdapter;
import com.pelneria.yida.adapters.MatchChangeAdapter;
import com.pelneria.yida.adapters.PollyImageAdapter;
import com.pelneria.yida.adapters.ProductListAdapter;
import com.pelneria.yida.adapters.TagShowAdapter;
import com.pelneria.yida.adapters.UserAvatarAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.CardModel;
import com.pelneria.yida.models.CmmtModel;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.HotUserModel;
import com.pelneria.yida.models.MatchDressDetailModel;
import com.pelneria.yida.models.NewMatchChangeSigleModel;
import com.pelneria.yida.models.SameSigleModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.models.UserInfoFromItemModel;
import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.CircleMenuViewGroup;
import com.pelneria.yida.widgets.EmojiEditText;
import com.pelneria.yida.widgets.EmojiPanel;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MyFaceView;
import com.pelneria.yida.widgets.PublishDialog;
import com.pelneria.yida.widgets.PublishDialog2;
import com.pelneria.yida.widgets.ShareDialog;
import com.pelneria.yida.widgets.ShareDialog5;
import com.pelneria.yida.widgets.WxShareHelper;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.lidroid.xutils.BitmapUtils;
import com.melnevan.deepshare.DeepShare;
import com.galmera.siglematchcontrolview.AddOutModel;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.PollyFileModel;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayout;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayoutListener;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 图文详情页面混搭详情
 */
public class NewMatchDressDetailActivity extends BaseActivity
        implements View.OnClickListener, ShareDialog5.ShareListener, SigleMatchFrameLayoutListener {
    private BitmapUtils bitmapUtils;// 自定义图片加载
    /**
     * Set from ViewHelper.enableFullscreenStatusBar in onCreate. When it is true, initScreenSizes
     * takes BaseApplication.tabletScreenHeight instead of screenHeight.
     */
    private boolean isTablet;// 判断是否是平板
    private int screenWidth;// 屏幕宽度
    private int screenHeight;// 屏幕高度
    private int statusHeight;// 状态拦高度
    private int paddingX;// X方向的边距
    private int paddingY;// Y方向的边距
    private int cellSize;// 布局的尺寸
    private int contentWidth;// 内容宽度
    private int contentHeight;// 内容高度
    private int bottomHeight;// 底部高度
    /**
     * Computed in initScreenSizes as half the difference between statusHeight and
     * BaseApplication.textHeight.
     */
    private int tabHeight;// 评论提示文字的高度
    /**
     * Computed in initScreenSizes as four spacing units plus 10. onClick uses it to push the
     * scroll area up and slide the emoji panel in by this amount.
     */
    private int faceHeight;// 表情高度
    private int headerHeight;// 头部高度
    private int grayColor;// 灰色
    private int blueColor;// 蓝色
    private List<HotUserModel> hotUserList = new ArrayList<>();// 热门用户
    private List<NewMatchChangeSigleModel> sigleList = new ArrayList<>();// 可替换的单品
    private List<PollyFileModel> pollyList = new ArrayList<>();// 混搭列表
    /**
     * The list currently handed to cmmtAdapter after a reset. It is set to null again whenever
     * refreshCmmtAdapter points the adapter at cmmtItems.
     */
    private List<CmmtModel> cmmtList;// 评论列表
    List<CmmtModel> cmmtItems = new ArrayList<>();// 待提交的评论
    SparseArray<List<CmmtModel>> cmmtPages = new SparseArray<>();// 评论页缓存
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it belongs
     * to the looper of the thread that builds the activity. Background tasks can therefore post UI
     * work through it.
     */
    ActivityHandler handler = new ActivityHandler(this);// 消息处理器
    private boolean faceVisible;// 表情是否显示
    NewMatchChangeSigleModel currentSigle;// 当前编辑的单品信息
    boolean cmmtLoading;// 是否正在加载评论列表
    boolean loadingSigle;// 是否正在加载单品
    boolean enlargeBusy;// 是否操作抽屉插件
    boolean shareBusy;// 是否分享中
    boolean attentionBusy;// 是否取消关注中
    /**
     * Read only by canPublish, for ids that do not start with "polly_".
     */
    private boolean otherDataReady;
    /**
     * Read only by canPublish, for ids that start with "polly_".
     */
    private boolean pollyDataReady;
    boolean pollyLoading;// 是否正在加载混搭数据
    private boolean isGroupMode; //是否是混搭模式
    boolean sending;// 是否正在发送评论
    private boolean saving;// 是否正在保存到相册
    boolean followBusy;// 是否关注中
    boolean savingCut;// 是否正在保存混搭
    boolean collecting;// 是否正在收藏
    /**
     * Checked by the 1001017 message handler after a successful save. When it is set, that handler
     * clears it and shares the returned short URL by shareType.
     */
    boolean pendingSave;// 保存后是否继续分享
    /**
     * Read by shareByType: 3 and 4 go to shareWithSender with that type, 5 goes to shareToWeibo,
     * and any other value shares nothing.
     */
    int shareType;// 分享标识
    /**
     * Chosen by the two save buttons in onClick: true for the save-outfit button, false for the
     * save-and-publish button. showSaveOrPublish and the 1001017 handler both branch on it.
     */
    boolean saveAsPolly;// 是否保存混搭
    String sourceId;// 数据的唯一标识
    /**
     * Its hashCode is compared with arg1 of the 1001040 and 1001042 messages. A replacement list
     * is shown only if it was fetched for this key.
     */
    String targetKey;// 当前混搭标识
    /**
     * After bindDetail it holds only "yes" or "no". canCollect, buildShareItems and the like and
     * save buttons all test it against "no".
     */
    String selfPickup;// 是否收藏
    PollyFileModel pollyFile;// 混搭数据
    MatchDressDetailModel detailModel;// 详情数据
    UserPhotoModel userPhoto;
    /**
     * This field, touchScale, touchRotation, imageUrl, imageWidth and imageHeight are filled by
     * showCircleMenu from the collage callback. playEnterAnim and playExitAnim later read them to
     * animate from and back to the touched piece.
     */
    private PointF touchPoint;
    /**
     * Start point for the scale-and-slide-in animations of both replacement overlays. When it is
     * null, those animations start from half the screen width and height.
     */
    PointF centerPoint;
    private float touchScale;
    private float touchRotation;
    private float imageWidth;
    private float imageHeight;
    private String imageUrl;
    String pageTitle;
    String pageImage;
    private String name;
    private String info;
    private String weiboToken; // 微博信息
    private String weiboUid;
    private String userId;
    private String userLevel;
    private String mainUrl;
    /**
     * When the value is "0", the button reads "+关注" and a tap follows the user. Any other
     * non-empty value shows "取消关注" and a tap unfollows.
     */
    String attentionState;// 关注状态
    private TextView titleText;// 页面标题
    private TextView statusText;// 标题
    private TextView userNameText;// 用户名
    private TextView likeCountText;// 喜欢数
    private TextView infoText;// 介绍
    private CircleImageView userHead;// 用户头像
    private TextView attentionText;// 关注按钮
    EmojiEditText cmmtInput;// 评论输入域
    private MyFaceView faceView;// 表情布局
    private EmojiPanel faceDialog;// 表情面板
    private ImageView likeIcon;// 喜欢按钮
    private ImageView saveIcon;// 保存单品
    private ScrollView scrollView;// 滚动区域
    private TextView loadMoreText;// 加载评论的提示文字
    FrameLayout menuContainer;// 圆形菜单容器
    private FrameLayout pollyContainer;// 换单品列表容器
    private FrameLayout sigleContainer;// 换搭配列表容器
    FrameLayout enlargeContainer;// 抽屉容器
    private RecyclerView hotUserRecycler;// 换搭配列表
    private RecyclerView cmmtRecycler;// 换单品列表
    private ImageView emptyView;// 无单品空提示布局
    SigleMatchFrameLayout matchLayout;// 混搭布局
    private TagShowAdapter labelAdapter;// 标签适配器
    private UserAvatarAdapter hotUserAdapter;// 热门用户适配器
    private ProductListAdapter sameSigleAdapter;// 同款单品适配器
    private MatchChangeAdapter sigleAdapter;// 单品适配器
    private PollyImageAdapter pollyAdapter;// 混搭适配器
    private CommentAdapter cmmtAdapter;// 评论适配器
    CircleMenuViewGroup menuView;// 圆形菜单插件
    PublishDialog2 tagSelector;// 品类筛选插件
    ShareDialog shareDialog;// 分享插件
    LoadingDialog progressDialog;// 加载框插件
    private PublishDialog loadingDialog;// 发布框
    private ShareDialog5 shareHelper;// 微博分享插件
    private ImageView animImage;// 抽屉动画用的显示混搭的图
    ImageView animImageBack;// 抽屉动画的背景
    private Bitmap shareBitmap;// 缓存分享图
    private List<ShareLayoutModel> shareItems = new ArrayList<>();// 分享菜单项

    /*
     * 活动接收的消息
     */
    static class ActivityHandler extends Handler {
        /**
         * Held weakly so that a message still queued after the activity ends does not keep the
         * activity in memory.
         */
        WeakReference<NewMatchDressDetailActivity> activityRef;

        ActivityHandler(NewMatchDressDetailActivity activity) {
            activityRef = new WeakReference<NewMatchDressDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped when the activity has been collected or is finishing, so no
            // handler branch touches views of a dead page.
            NewMatchDressDetailActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Save or publish finished. When saveAsPolly is set, the result was a save: a
                // toast is shown, and msg.obj is used as the short URL for any share that was
                // waiting. Otherwise the publish dialog is closed, if it exists.
                case 1001017:
                    activity.dismissProgress();
                    if (activity.saveAsPolly) {
                        activity.showToast("保存成功");
                        if (activity.pendingSave) {
                            // Cleared before sharing, so that a repeated 1001017 message cannot
                            // share the same result twice.
                            activity.pendingSave = false;
                            activity.shareByType((String) msg.obj);
                        }
                    } else if (activity.tagSelector != null) {
                        activity.showToast("发布成功");
                        if (activity.tagSelector.isShowing()) {
                            activity.tagSelector.closeDialog();
                        }
                    }
                    break;
                case 90009000:
                    activity.dismissProgress();
                    break;
                case 90009001:
                    MsgUtils.showToastMessage("发送失败", activity, 9);
                    break;
                case 1001047:
                    // bindDetail drops the model unless its id equals sourceId.
                    activity.bindDetail((MatchDressDetailModel) msg.obj);
                    break;
                case 1001005:
                    activity.showSaveOrPublish();
                    break;
                case 1001006:
                    MsgUtils.showToastMessage("保存搭配失败", activity, 9);
                    break;
                case 1001068:
                    activity.dismissProgress();
                    // Reload after an update: both the user-info task and the detail task start
                    // again.
                    activity.reloadAll();
                    break;
                case 1001069:
                    activity.dismissProgress();
                    // A lighter reload: the user-info task runs again, and the detail task runs
                    // only for "total_" ids.
                    activity.reloadPartial();
                    break;
                case 1001049:
                    // arg1 carries the hashCode of the id that the list was fetched for.
                    // updateHotUsers ignores the list unless that matches sourceId.
                    activity.updateHotUsers(msg.arg1, (List<HotUserModel>) msg.obj);
                    break;
                case 1001054:
                    activity.refreshAttentionButton();
                    break;
                case 1001042:
                    // Shows pollyList only if arg1 matches targetKey.hashCode() and the overlay is
                    // still visible.
                    activity.updatePollyList(msg.arg1);
                    break;
                case 1001040:
                    // Shows sigleList under the same targetKey and visibility test, against the
                    // other overlay.
                    activity.updateSigleList(msg.arg1);
                    break;
                case 1001059:
                    // The collect attempt runs before the loading dialog is dismissed, so
                    // collectItem's own checks see the current state.
                    activity.collectItem();
                    activity.dismissProgress();
                    break;
                case 1001099:
                    activity.showProgressDialog();
                    break;
                case 1001036:
                    activity.dismissProgress();
                    break;
                case 1001021:
                    // Target of toastMessage, which lets any thread show a centered toast and
                    // close the loading dialog.
                    activity.showToast((String) msg.obj);
                    activity.dismissProgress();
                    break;
                case 1001002:
                    activity.setCmmtHint();
                    break;
                case 1001012:
                    activity.resetCmmtInput();
                    break;
                case 1001039:
                    activity.refreshCmmtAdapter();
                    break;
                case 1001051:
                    activity.onPublishSuccess();
                    break;
                case 1001018:
                    // msg.obj is the raw JSON of one outfit file. applyPollyFile parses it and
                    // lays it out in matchLayout.
                    activity.applyPollyFile((String) msg.obj);
                    break;
                case 1001048:
                    // msg.obj is the JSON of one item. applySigleJson fits that item alone into
                    // the content area.
                    activity.applySigleJson((String) msg.obj);
                    break;
                case 1001066:
                    activity.updateSameSigles(msg.arg1, (List<SameSigleModel>) msg.obj);
                    break;
                case 1001050:
                    activity.refreshMatch();
                    break;
                case 1001055:
                    // msg.obj is a Bundle holding the user model under "uifm" and the id it
                    // belongs to under "id".
                    activity.loadUserInfo((Bundle) msg.obj);
                    break;
            }
        }

    }

    /**
     * 在主线程中执行，初始化屏幕参数
     */
    private void initScreenSizes() {
        // Every size below is derived from the values BaseApplication stores, so this must run
        // before any method that lays out views or computes animation offsets.
        screenWidth = BaseApplication.screenWidth;
        if (isTablet) {
            screenHeight = BaseApplication.tabletScreenHeight;
        } else {
            screenHeight = BaseApplication.screenHeight;
        }
        statusHeight = BaseApplication.statusHeight;
        paddingX = BaseApplication.paddingX;
        paddingY = BaseApplication.paddingY;
        contentWidth = screenWidth - paddingX * 2;
        // Sums several padding and status-bar fractions. For example, with statusHeight 60 and
        // paddingY 10: 10 + 30 + 10 + 30 + 30 + 20 + 66 + 10 = 206.
        bottomHeight = paddingY + statusHeight / 2 + paddingY + statusHeight / 2 + statusHeight / 2 + paddingY * 2 +
                (int) (statusHeight * 1.1F) + paddingY;// 计算底部填充
        int maxHeight = (int) (screenHeight * 0.75F);
        // The content area keeps a 3:4 width-to-height ratio. For example, a 1080-pixel screen
        // with paddingX 20 gives contentWidth 1040 and contentHeight 4160 / 3 = 1386.
        contentHeight = contentWidth * 4 / 3;
        bitmapUtils = BitmapHelp.getBitmapUtils(this);
        // For example, statusHeight 60 gives (int) 100.8 = 100.
        cellSize = (int) (statusHeight * 1.68);
        tabHeight = (int) (statusHeight - BaseApplication.textHeight) / 2;
        headerHeight = paddingY * 4 + (int) (statusHeight * 1.1F);
        int lowpadding = (int) (statusHeight * 1.1F);
        int space1 = screenWidth / 6;
        // space1 is a sixth of the screen width. space2 is a quarter of what remains of half the
        // screen height after lowpadding and one status height. For example, on a 1080x1920 screen
        // with statusHeight 60, space1 = 180 and space2 = (960 - 66 - 60) / 4 = 208.
        int space2 = (screenHeight / 2 - lowpadding - statusHeight) / 4;
        // In the example, both values exceed 60, so space1 becomes 60 and faceHeight = 250. When
        // only space2 is small, it wins. When both are small, the smaller one wins. When only
        // space1 is small, it is kept unchanged, because no branch matches.
        if (space1 > statusHeight && space2 > statusHeight) {// 尽可能赋默认间距
            space1 = statusHeight;
        } else if (space1 > statusHeight && space2 <= statusHeight) {
            space1 = space2;// 选择一个较小的间距
        } else if (space1 <= statusHeight && space2 <= statusHeight) {// 选择一个较小的间距
            space1 = space1 < space2 ? space1 : space2;
        }
        // Four spacing units plus a fixed 10 pixels give the emoji panel height that onClick uses
        // to move the panel and the scroll area.
        faceHeight = space1 * 4 + 10;
        grayColor = getResources().getColor(R.color.gray_ffe5e5e5);
        blueColor = getResources().getColor(R.color.blue_ff64C8C8);
    }

    /**
     * 在主线程中执行，
     * 读取活动传参用于加载数据
     */
    private void readIntentExtras() {
        pageTitle = getIntent().getStringExtra("title");// 标题
        pageImage = getIntent().getStringExtra("image");// 图片
        sourceId = getIntent().getStringExtra("id");// 标识
        // The title is picked from the id prefix. An id with none of the four prefixes leaves the
        // layout's own title text.
        titleText = (TextView) findViewById(R.id.tv_title_title_nmdl_id);
        if (!TextUtils.isEmpty(sourceId)) {
            if (sourceId.startsWith("polly_")) {
                titleText.setText("搭配");
            } else if (sourceId.startsWith("photo_")) {
                titleText.setText("自拍");
            } else if (sourceId.startsWith("single_")) {
                titleText.setText("单品");
            } else if (sourceId.startsWith("total_")) {
                titleText.setText("品牌");
            }
        }
        name = getIntent().getStringExtra("name");
        info = getIntent().getStringExtra("info");
        // Group mode is used for outfit ids and brand ids.
        if (isPolly() || isTotalId()) {
            isGroupMode = true;
        }
        // The page is handed on to NewNewMatchDressDetailActivity with the same title, image, id
        // and info. The title falls back to "混搭详情页" when it is empty, and "flag" is set to
        // "HomeFragment". This activity then finishes, and readIntentExtras is the last step of
        // onCreate.
        Intent intent = new Intent(NewMatchDressDetailActivity.this, NewNewMatchDressDetailActivity.class);
        if (!TextUtils.isEmpty(pageTitle)) {
            intent.putExtra("title", pageTitle);
        } else {
            intent.putExtra("title", "混搭详情页");
        }
        intent.putExtra("flag", "HomeFragment");
        intent.putExtra("image", pageImage);
        intent.putExtra("id", sourceId);
        intent.putExtra("info", info);
        startActivity(intent);
        NewMatchDressDetailActivity.this.finish();
    }

    private void resetCmmtInput() {
        // A reset is skipped while a comment page is loading, so the list being filled is not
        // swapped underneath the load.
        if (cmmtLoading) {
            return;
        }
        if (cmmtInput != null) {
            cmmtInput.setText("");
        }
        // The cached comment pages are dropped, so the next loadCmmts starts from a clean cache.
        cmmtPages.clear();
        if (cmmtList != null) {
            cmmtList.clear();
            cmmtList = null;
        }
        // Collections.copy needs a destination that is already at least as long as the source. The
        // list of nulls sized to cmmtItems meets that, and each slot is then overwritten in
        // order.
        cmmtList = new ArrayList<CmmtModel>(Arrays.asList(new CmmtModel[cmmtItems.size()]));
        Collections.copy(cmmtList, cmmtItems);
        cmmtAdapter.setComments(cmmtList);
        // cmmtItems is cleared only after its contents are copied into cmmtList, because the
        // adapter now holds cmmtList.
        cmmtItems.clear();
        // Starts a fresh comment load once the adapter holds the copied list.
        loadCmmts();
    }

    private void refreshCmmtAdapter() {
        // The adapter is pointed at cmmtItems itself, not a copy, so later changes to that list
        // show up in the adapter.
        if (cmmtItems != null) {
            cmmtAdapter.setComments(cmmtItems);
        }
        if (cmmtList != null) {
            cmmtList.clear();
            cmmtList = null;
        }
    }

    private void setCmmtHint() {
        if (loadMoreText != null) {
            // Resets the footer text after a load, so the user can tap to fetch more comments.
            loadMoreText.setText("点击加载评论");
        }
    }

    private void reloadAll() {
        loadSameLikes();
        startLoadDetail();
    }

    private void reloadPartial() {
        loadSameLikes();
        if (isTotalId()) {
            startLoadDetail();
        }
    }

    /**
     * 加载详情数据
     */
    private void startLoadDetail() {
        // Runs SameSingleLoader on a new thread. It is reached from the 1001068 reload and, for
        // "total_" ids, from the 1001069 reload.
        new Thread(new SameSingleLoader(this)).start();
    }

    /**
     * 加载评论列表
     */
    private void loadCmmts() {
        // cmmtLoading is only read here. A load already in progress makes this call do nothing.
        if (cmmtLoading) {
            return;
        } else {
            // The footer shows a wait message at once on the main thread, before CommentPageLoader
            // runs in the background.
            loadMoreText.setText("请稍等数据正在加载中...");
            new Thread(new CommentPageLoader(this)).start();
        }
    }

    /**
     * 提交评论
     */
    private void doSendCmmt() {
        // While a send is in progress, the user gets a toast instead of a second
        // CommentSubmitTask.
        if (sending) {
            MsgUtils.showToastMessage("正在发送中.....", this, 9);
        } else {
            new Thread(new CommentSubmitTask(this)).start();
        }
    }

    /**
     * 发送评论
     */
    private void sendCmmt() {
        String infoText = cmmtInput.getText().toString();
        // Empty text and text over 100 characters are both rejected with a toast. For example, 100
        // characters are sent and 101 are refused.
        if (!TextUtils.isEmpty(infoText)) {// 评论长度限制
            if (infoText.length() <= 100) {// 隐藏键盘
                InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the send starts, so the comment list is not
                // covered while the result arrives.
                if (m.isActive()) {
                    m.hideSoftInputFromWindow(cmmtInput.getApplicationWindowToken(), 0);
                }
                doSendCmmt();
            } else {
                MsgUtils.showToastMessage("请不要发送超过100个字的评论，谢谢", this, 9);
            }
        } else {
            MsgUtils.showToastMessage("你什么都没留下呢", this, 9);
        }
    }

    /**
     * 设置关注按钮的状态
     */
    private void refreshAttentionButton() {
        // An empty state leaves the button as it is.
        if (!TextUtils.isEmpty(attentionState)) {
            if (!attentionState.equals("0")) {
                attentionText.setTextColor(getResources().getColor(R.color.frag_titlebg_color));
                attentionText.setText("取消关注");
            } else {
                attentionText.setTextColor(getResources().getColor(R.color.title_bgcolor));
                attentionText.setText("+关注");
            }
        }
    }

    final void openTagSelect(String title) {
        Intent intent = new Intent(this, TagSelectActivity.class);
        // Each list is cast to ArrayList because putStringArrayListExtra takes only that type. The
        // result comes back to onActivityResult under request code 105.
        intent.putStringArrayListExtra("SL", (ArrayList<String>) tagSelector.styleNames);
        intent.putStringArrayListExtra("SC", (ArrayList<String>) tagSelector.sceneNames);
        intent.putStringArrayListExtra("BDY", (ArrayList<String>) tagSelector.bodyNames);
        intent.putStringArrayListExtra("BD", (ArrayList<String>) tagSelector.brandNames);
        intent.putExtra("name", title);
        startActivityForResult(intent, 105);
    }

    /**
     * 显示保存或发布对话框
     */
    private void showSaveOrPublish() {
        // The save-outfit button goes to publishShowDialog, which starts SavePollyFileTask. The
        // save-and-publish button goes to the tag selection dialog.
        if (saveAsPolly) {
            publishShowDialog();
        } else {
            showSigleDialog();
        }
    }

    private void updateSigleList(int targetId) {
        // The list is dropped if the overlay was closed while loading, or if another target has
        // been chosen since. targetKey must be set before such a message arrives.
        if (pollyContainer == null || !pollyContainer.isShown()) {
            return;
        } else if (targetId != targetKey.hashCode()) {
            return;
        } else {
            sigleAdapter.setItems(sigleList);
        }
    }

    private void setAnimLayout(int width, int height, int marginTop, int marginLeft) {
        // Both the enlarged image and its backdrop get identical size and margins, so the backdrop
        // sits exactly under the animated image.
        FrameLayout.LayoutParams lpi = (FrameLayout.LayoutParams) animImage.getLayoutParams();
        lpi.width = width;
        lpi.height = height;
        lpi.topMargin = marginTop;
        lpi.leftMargin = marginLeft;
        animImage.setLayoutParams(lpi);
        FrameLayout.LayoutParams lpi2 = (FrameLayout.LayoutParams) animImageBack.getLayoutParams();
        lpi2.width = width;
        lpi2.height = height;
        lpi2.topMargin = marginTop;
        lpi2.leftMargin = marginLeft;
        animImageBack.setLayoutParams(lpi2);
    }

    private void updateSameSigles(int targetId, List<SameSigleModel> list) {
        // Same stale-result rule as the hot users: the list is shown only if arg1 came from the
        // current sourceId.
        if (list != null && targetId == sourceId.hashCode()) {
            sameSigleAdapter.setData(list);
        } else {
            Log.i("msg", "nsigleid" + targetId + "siglid" + sourceId.hashCode());
        }
    }

    /**
     * Synchronized on the activity, like loadSigleJson, so the two loaders never update their
     * lists at the same time. The method returns true only in replace mode with a non-empty parse;
     * only then does it clear pollyLoading. An empty or unparsable array leaves pollyList
     * unchanged and posts nothing.
     */
    private synchronized boolean loadPollyJson(String jsonArray, String nowId, boolean isReplace) {
        boolean result = false;
        List<PollyFileModel> list = parsePollyArray(jsonArray);
        if (list != null && list.size() > 0) {
            if (isReplace) {
                pollyLoading = false;
                result = true;
            }
            pollyList = list;
            Message msg = Message.obtain();
            // The hashCode of the id the list belongs to travels in arg1, so updatePollyList can
            // discard a list fetched for an earlier target.
            msg.arg1 = nowId.hashCode();
            msg.what = 1001042;
            handler.sendMessage(msg);
        }
        return result;
    }

    private void updatePollyList(int targetId) {
        // Outfit lists are shown in sigleContainer, the overlay opened by showSigleContainer.
        if (sigleContainer == null || !sigleContainer.isShown()) {
            return;
        } else if (targetId != targetKey.hashCode()) {
            return;
        } else {
            pollyAdapter.setItems(pollyList);
        }
    }

    /**
     * 显示圆形菜单
     */
    private void showCircleMenu(String itemId, PointF point,
                                final String imagePath, float w, float angle, float sw, float sh,
                                String canBuy) {
        // Each call removes the previous menu view and builds a new one, so only one circle menu
        // exists at a time.
        menuContainer.setVisibility(View.VISIBLE);
        if (menuView != null) {
            menuContainer.removeView(menuView);
            menuView = null;
        }
        // The touch point, scale, angle, image URL and image size are kept for the enlarge
        // animations started from this menu.
        touchPoint = point;
        touchRotation = angle;
        touchScale = w;
        imageUrl = imagePath;
        imageWidth = sw;
        imageHeight = sh;
        // The menu view is a screenWidth square, and length is half its side. Margins are
        // therefore computed for the square's top-left corner so that it centers near the touch
        // point.
        int length = screenWidth / 2;// 圆形菜单半径
        int minY = -length;
        int marginTop = 0;
        int marginLeft = 0;
        if (point != null) {// 计算圆形菜单显示位置
            // For example, with statusHeight 60, paddingX 20, screenWidth 1080 and a touch at
            // (500, 400): marginTop = 400 + 60 + 20 = 480. That is below the ceiling of 1386 + 80,
            // and subtracting 540 gives -60. marginLeft = 520 - 540 = -20.
            marginTop = (int) point.y + statusHeight + paddingX;
            int ceiling = contentHeight + statusHeight + paddingX;
            marginTop = marginTop > ceiling ? ceiling - statusHeight : marginTop;
            marginTop -= length;
            // The top margin is clamped so the square never starts more than one radius above the
            // container. A value past contentHeight is moved to screenHeight - length.
            marginTop = marginTop < minY ? minY : marginTop > contentHeight ? screenHeight - length : marginTop;
            marginLeft = (int) point.x + paddingX;
            marginLeft -= length;
            marginLeft = marginLeft < -length ? -length : marginLeft > contentWidth ? contentWidth - length : marginLeft;
        }
        Log.i("msg", "sigle" + itemId + "okk" + isPhotoId());
        // The menu entries depend on the id prefix and canBuy. "no" or an empty canBuy gives
        // "非卖品", and any other value gives "购买". "photo_" ids get only "放大", "total_" ids have no
        // "看搭配" or "换单品", "single_" ids have no "换单品", and every other id gets all four entries.
        if (!TextUtils.isEmpty(canBuy)) {
            if (canBuy.equals("no")) {
                if (isPhotoId()) {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"放大"}, itemId, point, contentWidth,
                                    contentHeight, imagePath);
                } else if (isTotalId()) {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"非卖品", "放大"}, itemId, point,
                                    contentWidth, contentHeight, imagePath);
                } else if (isSingleId()) {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"看搭配", "非卖品", "放大"}, itemId, point,
                                    contentWidth, contentHeight, imagePath);
                } else {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"看搭配", "换单品", "非卖品", "放大"}, itemId, point,
                                    contentWidth, contentHeight, imagePath);
                }
            } else {
                if (isPhotoId()) {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"放大"}, itemId, point, contentWidth,
                                    contentHeight, imagePath);
                } else if (isTotalId()) {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"购买", "放大"}, itemId, point, contentWidth,
                                    contentHeight, imagePath);
                } else if (isSingleId()) {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"看搭配", "购买", "放大"}, itemId, point,
                                    contentWidth, contentHeight, imagePath);
                } else {
                    menuView =
                            new CircleMenuViewGroup(this, new String[]{"看搭配", "换单品", "购买", "放大"}, itemId, point,
                                    contentWidth, contentHeight, imagePath);
                }
            }
        } else {
            if (isPhotoId()) {
                menuView =
                        new CircleMenuViewGroup(this, new String[]{"放大"}, itemId, point, contentWidth,
                                contentHeight, imagePath);
            } else if (isTotalId()) {
                menuView =
                        new CircleMenuViewGroup(this, new String[]{"非卖品", "放大"}, itemId, point, contentWidth,
                                contentHeight, imagePath);
            } else if (isSingleId()) {
                menuView =
                        new CircleMenuViewGroup(this, new String[]{"看搭配", "非卖品", "放大"}, itemId, point,
                                contentWidth, contentHeight, imagePath);
            } else {
                menuView =
                        new CircleMenuViewGroup(this, new String[]{"看搭配", "换单品", "非卖品", "放大"}, itemId, point,
                                contentWidth, contentHeight, imagePath);
            }
        }
        Log.i("msg", "msg canbuy" + canBuy);

        // The menu is a screenWidth-by-screenWidth square placed with the clamped margins computed
        // above.
        FrameLayout.LayoutParams lpr =
                new FrameLayout.LayoutParams(screenWidth, screenWidth);
        lpr.topMargin = marginTop;
        lpr.leftMargin = marginLeft;
        menuView.setLayoutParams(lpr);
        menuContainer.addView(menuView);
        // The listener receives canBuy, so the actions it runs can tell a buyable piece from one
        // that is not for sale.
        menuView.setCircleMenuViewGroupListener(new DressDetailMenuListener(this, canBuy));
    }

    private void hideCircleMenu() {
        if (menuView != null) {
            // Only the menu is folded. menuContainer stays visible, and refreshMatch and
            // replaceComplete test that visibility.
            menuView.toggleMenu(false);
        }
    }

    private void followUser(String userId) {
        // The flag is set before the thread starts, so further taps do nothing until it is cleared
        // again.
        if (followBusy) {
            return;
        }
        followBusy = true;
        new Thread(new FollowUserTask(this, userId)).start();
    }

    private void unfollowUser(String userId) {
        // Unfollowing has its own busy flag, separate from following.
        if (attentionBusy) {
            return;
        }
        attentionBusy = true;
        new Thread(new UnfollowUserTask(this, userId)).start();
    }

    private void updateHotUsers(int nowId, List<HotUserModel> list) {
        // The list is stored and shown only when it was fetched for the current sourceId. Other
        // lists are only logged.
        if (list != null && nowId == sourceId.hashCode()) {
            hotUserList = list;
            hotUserAdapter.setUsers(list);
        } else {
            Log.i("msg", "nsigleid" + nowId + "siglid" + sourceId.hashCode());
        }
    }

    final void playEnterAnim() {
        try {
            float animScale = 1.0f;
            int animMarginTop = 0;
            // Nothing is shown without an image URL. enlargeBusy is cleared so the overlay can be
            // closed again.
            if (!TextUtils.isEmpty(imageUrl)) {
                enlargeBusy = false;
                enlargeContainer.setVisibility(View.VISIBLE);
                animImageBack.setVisibility(View.INVISIBLE);
                bitmapUtils.display(animImage, imageUrl);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The backdrop URL keeps everything before the last "@" and appends a width of
                    // screenWidth. When the URL has no "@" or starts with one, the backdrop is not
                    // loaded.
                    int index = imageUrl.lastIndexOf("@");
                    int lenth = imageUrl.length();
                    if (index > 0 && index < lenth) {
                        String url = imageUrl.substring(0, index);
                        url = url + "@" + screenWidth + "w_1x.png";
                        bitmapUtils.display(animImageBack, url);
                    }
                }
                matchLayout.invisableView(0);
                int animWidth = screenWidth;
                int animHeight = screenHeight;
                int animMarginLeft = 0;
                float fitScale;
                // The scale is measured on the longer side of the touched piece. For example, a
                // 540x720 piece on a 1080x1920 screen gives 720 / 1920 = 0.375.
                if (imageWidth >= imageHeight) {
                    fitScale = imageWidth / screenWidth;
                } else {
                    fitScale = imageHeight / screenHeight;
                }
                // The image is fitted to the screen keeping its ratio. In the example, the height
                // is 1080 * 720 / 540 = 1440, which fits, so it is centered vertically with
                // marginTop (1920 - 1440) / 2 = 240. A too-tall image is fitted by height and
                // centered horizontally.
                if (imageWidth > 0 && imageHeight > 0) {
                    animWidth = screenWidth;
                    animHeight = (int) (screenWidth * imageHeight / imageWidth);
                    if (animHeight > screenHeight) {
                        animWidth = (int) (screenHeight * imageWidth / imageHeight);
                        animHeight = screenHeight;
                        animMarginLeft = (screenWidth - animWidth) / 2;
                    } else {
                        animMarginTop = (screenHeight - animHeight) / 2;
                    }
                }
                setAnimLayout(animWidth, animHeight, animMarginTop,
                        animMarginLeft);
                // A piece larger than the screen starts at full size instead of being scaled up.
                // When imageWidth and imageHeight are both 0, fitScale is 0, and the animation
                // grows from nothing.
                if (!(fitScale > 1.0f)) {
                    animScale = fitScale;
                }
                float tx = 0;
                float ty = 0;
                float cx = 0;
                float cy = 0;

                if (touchPoint != null) {
                    float x = touchPoint.x;
                    float y = touchPoint.y;
                    // The touch point is moved below the status bar and clamped to the screen. It
                    // is then turned into an offset from the screen center: a touch at (500, 400)
                    // gives tx = -40 and ty = 460 - 960 = -500.
                    y = y + statusHeight;
                    x = x < 0 ? 0 : x > screenWidth ? screenWidth : x;
                    y = y < 0 ? 0 : y > screenHeight ? screenHeight : y;
                    tx = x - screenWidth / 2;
                    ty = y - screenHeight / 2;
                }
                Log.i("msg", "sx" + tx + "sy" + ty);
                // The three animations share one AnimationSet. The image grows from the piece's
                // scale, turns from its angle back to 0, and slides from the touch offset to the
                // center, all in 500 ms.
                AnimationSet set = new AnimationSet(true);
                ScaleAnimation sa =
                        new ScaleAnimation(animScale, 1.0f, animScale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(500);
                RotateAnimation ra =
                        new RotateAnimation(touchRotation, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(500);
                TranslateAnimation ta =
                        new TranslateAnimation(tx, cx, ty, cy);
                ta.setDuration(500);
                set.addAnimation(sa);
                set.addAnimation(ra);
                set.addAnimation(ta);
                animImage.startAnimation(set);
                set.setAnimationListener(new ShowViewAnimationListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playExitAnim() {
        if (enlargeContainer == null || !enlargeContainer.isShown()) {
            return;
        } else if (enlargeBusy) {
            return;
        } else {
            enlargeBusy = true;
        }
        animImageBack.setVisibility(View.INVISIBLE);
        float animScale;
        // Uses the same longer-side scale as the enter animation, capped at 1, so the image
        // shrinks back to the size it grew from.
        if (imageWidth >= imageHeight) {
            animScale = imageWidth / screenWidth;
        } else {
            animScale = imageHeight / screenHeight;
        }
        animScale = animScale > 1 ? 1.0f : animScale;
        float tx = 0;
        float ty = 0;
        float cx = 0;
        float cy = 0;
        if (touchPoint != null) {
            float x = touchPoint.x;
            float y = touchPoint.y;
            y = y + statusHeight;
            x = x < 0 ? 0 : x > screenWidth ? screenWidth : x;
            y = y < 0 ? 0 : y > screenHeight ? screenHeight : y;
            tx = x - screenWidth / 2;
            ty = y - screenHeight / 2;
        }
        final float scale = animScale;
        // Mirrors playEnterAnim: the image shrinks, turns back to touchRotation and slides to the
        // touch offset in 500 ms. MenuAnimationListener then receives the end event.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation sa =
                new ScaleAnimation(1, scale, 1, scale, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        RotateAnimation ra =
                new RotateAnimation(0, touchRotation, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(500);
        TranslateAnimation ta =
                new TranslateAnimation(cx, tx, cy, ty);
        ta.setDuration(500);
        set.addAnimation(sa);
        set.addAnimation(ra);
        set.addAnimation(ta);
        animImage.startAnimation(set);
        set.setAnimationListener(new MenuAnimationListener(this));
    }

    /**
     * 按钮点击时的放大动画
     */
    private void playScaleAnimation(View view) {
        // Cancelling a running pulse first lets a fast second tap restart the pulse instead of
        // stacking two.
        view.clearAnimation();
        ScaleAnimation sa = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(300);
        // One reversed repeat makes the button grow to twice its size and come back, about 600 ms
        // in total.
        sa.setRepeatCount(1);
        sa.setRepeatMode(Animation.REVERSE);
        view.startAnimation(sa);
    }

    private void openCardItem(CardModel cm) {
        if (cm != null) {
            String itemId = cm.getItem_id();
            String itemImage = cm.getItem_image();
            String itemTitle = cm.getItem_title();
            String itemName = cm.getUser_name();
            String itemInfo = cm.getItem_info();
            // Only the id, image and title are passed on. A card without an id opens nothing.
            if (!TextUtils.isEmpty(itemId)) {
                openSelfPage(itemId, itemImage, itemTitle);
            }
        }
    }

    private boolean replaceFromSigle(String currentSigle, final String nowId,
                                     boolean isReplace) {
        boolean result = false;
        if (!TextUtils.isEmpty(currentSigle)) {
            // ApiClient.get runs on the calling thread, so this is called from the loader tasks.
            // The messages go through toastMessage, which posts to the handler and works from any
            // thread.
            final String jsonArray = ApiClient.get(currentSigle);
            if (!TextUtils.isEmpty(jsonArray)) {
                result = loadSigleJson(jsonArray, nowId, isReplace);
            } else {
                // In replace mode an empty answer fails silently. Otherwise the user is told there
                // is no item to swap in.
                if (!isReplace) {
                    toastMessage("没有单品可以替换");
                }
            }
        } else {
            if (!isReplace) {
                toastMessage("没有单品可以替换");
            }
        }
        return result;
    }

    synchronized boolean loadSigleJson(String jsonArray, String nowId,
                                               boolean isReplace) {
        boolean result = false;
        // Parsed with fastjson into NewMatchChangeSigleModel objects. An empty result leaves
        // sigleList and loadingSigle unchanged and posts nothing.
        List<NewMatchChangeSigleModel> list = JSON.parseArray(jsonArray, NewMatchChangeSigleModel.class);
        if (list != null && list.size() > 0) {
            if (isReplace) {
                loadingSigle = false;
                result = true;
            }
            sigleList = list;
            Message msg = Message.obtain();
            // The hashCode of nowId goes in arg1, so updateSigleList can ignore a list fetched for
            // an earlier targetKey.
            msg.arg1 = nowId.hashCode();
            msg.what = 1001040;
            handler.sendMessage(msg);
        }
        return result;
    }

    /**
     * Same flow as replaceFromSigle, but the answer is parsed as outfit files through
     * loadPollyJson.
     */
    boolean replaceFromPolly(String currentPolly, final String nowId,
                                     boolean isReplace) {
        boolean result = false;
        if (!TextUtils.isEmpty(currentPolly)) {
            final String jsonArray = ApiClient.get(currentPolly);
            if (!TextUtils.isEmpty(jsonArray)) {
                result = loadPollyJson(jsonArray, nowId, isReplace);
            } else {
                if (!isReplace) {
                    toastMessage("没有搭配可以替换");
                }
            }
        } else {
            if (!isReplace) {
                toastMessage("没有搭配可以替换");
            }
        }
        return result;
    }

    private void openUserBox() {
        // The user page needs both the id and the level. Until loadUserInfo has filled them, a tap
        // on the avatar does nothing.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userLevel)) {
            return;
        } else {
            final HotUserModel clm = new HotUserModel();
            clm.setId(userId);
            clm.setLevel(userLevel);
            if (clm != null) {
                String level = clm.getLevel();
                Intent intent = new Intent(this, NewOtherBoxActivity.class);
                intent.putExtra("userId", clm.getId());
                intent.putExtra("level", clm.getLevel());
                startActivity(intent);
            }
        }
    }

    private void loadUserInfo(Bundle bundle) {
        if (bundle != null) {
            UserInfoFromItemModel uim =
                    (UserInfoFromItemModel) bundle.getSerializable("uifm");
            // User info is applied only when the bundle's "id" matches the page's sourceId, so an
            // answer for another page is ignored.
            if (uim != null &&
                    ViewHelper.isEqualNonEmpty(bundle.getString("id"),
                            sourceId)) {
                userId = uim.getUser_id();
                userLevel = uim.getUser_level();
                mainUrl = uim.getMain_url();
                String userIconUrl = uim.getUser_icon();
                if (!TextUtils.isEmpty(userIconUrl)) {
                    if (userHead != null) {
                        // 为用户头像限制大小
                        if (userIconUrl.contains("iyeeda")) {
                            userIconUrl += "@" + statusHeight + "w_1x.png";
                        }
                        bitmapUtils
                                .display(userHead, userIconUrl);
                    }
                }
                String userName = uim.getUser_name();
                if (!TextUtils.isEmpty(userName)) {
                    if (userNameText != null) {
                        userNameText.setText(userName);
                    }
                }
                // The follow state arrives with the user info, and the button is redrawn at once.
                attentionState = uim.getAttention();
                refreshAttentionButton();
            }
        }
    }

    private void openSelfPage(String id, String image, String title) {
        ZhugeTracker zt = new ZhugeTracker();
        zt.setContext(getApplicationContext());
        zt.trackOutfitShow();
        // Opens a new instance of this same activity. Its readIntentExtras forwards again to
        // NewNewMatchDressDetailActivity. The title defaults to "混搭详情页".
        Intent intent = new Intent(this, NewMatchDressDetailActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        } else {
            intent.putExtra("title", "混搭详情页");
        }
        intent.putExtra("image", image);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    final void collectItem() {
        // The same "正在收藏中" toast is shown when a collect is already running and when canPublish()
        // returns true.
        if (collecting || !canPublish()) {
            MsgUtils.showToastMessage("正在收藏中", this, 9);
        } else {
            new Thread(new FavoriteCountTask(this)).start();
        }
    }

    private void loadSameLikes() {
        new Thread(new FetchUserInfoTask(this)).start();
    }

    private void bindDetail(MatchDressDetailModel model) {
        if (model != null) {
            String fileId = model.getId();
            Log.i("msg", "collection" + fileId);
            // The model is bound only when its id equals sourceId, which stops a late answer for
            // another page from replacing this one.
            if (!TextUtils.isEmpty(fileId) && !TextUtils.isEmpty(sourceId)) {
                if (fileId.equals(sourceId)) {
                    detailModel = model;
                    String likeCount = detailModel.getPickup_count();
                    // An empty like count is shown as "0".
                    if (TextUtils.isEmpty(likeCount)) {
                        likeCount = "0";
                    }
                    likeCountText.setText(likeCount);

                    selfPickup = detailModel.getSelf_pickup();
                    // selfPickup is normalised to "yes" or "no". An empty value, "0" and "no"
                    // become "no" with the outlined icons, while "yes" and any other value become
                    // "yes" with the filled icons.
                    if (TextUtils.isEmpty(selfPickup)) {
                        selfPickup = "no";
                        likeIcon.setImageResource(R.drawable.iv_like_big);
                        saveIcon.setImageResource(R.drawable.iv_sav);
                    } else if (selfPickup.equals("yes")) {
                        likeIcon.setImageResource(R.drawable.iv_like_big_on);
                        saveIcon.setImageResource(R.drawable.iv_sav_on);
                    } else if (selfPickup.equals("0") || selfPickup.equals("no")) {
                        selfPickup = "no";
                        likeIcon.setImageResource(R.drawable.iv_like_big);
                        saveIcon.setImageResource(R.drawable.iv_sav);
                    } else {
                        selfPickup = "yes";
                        likeIcon.setImageResource(R.drawable.iv_like_big_on);
                        saveIcon.setImageResource(R.drawable.iv_sav_on);
                    }

                    String info = detailModel.getLabel();
                    if (!TextUtils.isEmpty(info)) {
                        // The label string is split into a list by JsonParser.splitToList. The
                        // tags are shown only when that returns a list.
                        List<String> list = JsonParser.splitToList(info);
                        if (list != null) {
                            labelAdapter.setItems(list);
                        }
                    }
                    info = detailModel.getInfo();
                    if (!TextUtils.isEmpty(info)) {
                        infoText.setText(info);
                    }
                }
            }
        }
    }

    final void publishShowDialog() {
        // Without a progressDialog nothing happens, so the save task cannot start. In save-outfit
        // mode no loading dialog is opened here.
        if (progressDialog != null) {
            if (!saveAsPolly) {
                if (!progressDialog.isShowing()) {
                    progressDialog = new LoadingDialog(this);
                    progressDialog.showLoading();
                }
            }
            loadPublishList();
        }
    }

    private void loadPublishList() {
        new Thread(new SavePollyFileTask(this)).start();
    }

    /**
     * Sends one picture, tagged with the item id, to FashClubPublishActivity under request code
     * 700.
     */
    void publishSigle(String path, String sigleId) {
        try {
            FashClubPicSeletedModel picModel = new FashClubPicSeletedModel();
            List<FashionClubItemCmmtPicModel> list =
                    new ArrayList<FashionClubItemCmmtPicModel>();
            FashionClubItemCmmtPicModel item =
                    new FashionClubItemCmmtPicModel();
            item.setImage_id(sigleId);
            item.setPath(path);
            list.add(item);
            picModel.setSelectedList(list);
            Intent intent =
                    new Intent(NewMatchDressDetailActivity.this, FashClubPublishActivity.class);
            intent.putExtra("from", "NewMatchDressDetailActivity_oldPub");
            intent.putExtra("selected", picModel);
            intent.putExtra("place", 0);
            startActivityForResult(intent, 700);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void publishPolly(String out_status, PollyFileModel pfm) {
        try {
            // The path is the part before the first "@" of the status string. For example,
            // "dir/a.png@x" gives "dir/a.png". A string without "@" is treated as a failed save.
            if (out_status.contains("@")) {
                String[] paths = out_status.split("@");
                FashClubPicSeletedModel picModel = new FashClubPicSeletedModel();
                List<FashionClubItemCmmtPicModel> list =
                        new ArrayList<FashionClubItemCmmtPicModel>();
                FashionClubItemCmmtPicModel item =
                        new FashionClubItemCmmtPicModel();
                // The picture always goes under the id "album_1". The outfit layout travels
                // separately in "pfm".
                item.setImage_id("album_1");
                item.setPath(paths[0]);
                list.add(item);
                picModel.setSelectedList(list);
                Intent intent =
                        new Intent(NewMatchDressDetailActivity.this, FashClubPublishActivity.class);
                intent.putExtra("from", "NewMatchDressDetailActivity_newPub");
                intent.putExtra("selected", picModel);
                intent.putExtra("pfm", pfm);
                intent.putExtra("place", 0);
                startActivityForResult(intent, 700);
            } else {
                toastMessage("保存图片失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 截取混搭图并保存到相册
     */
    final void saveToAlbum() {
        String path = null;
        // saving keeps a second call from starting while this one is still in the try block.
        // finally clears it whether or not the save worked.
        if (!saving) {
            Bitmap bitmap1 = null;
            try {
                saving = true;
                bitmap1 = matchLayout.toSaveCutRlReturnBitmap();
                Log.i("msg", "okkkk" + bitmap1.getWidth());
                // MediaStore.Images.Media.insertImage returns the new image's content URI as a
                // string, or null on failure. A null makes Uri.parse throw, which the outer catch
                // handles.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap1, "ssss", ""));
                try {
                    path = ImageFileUtils.getPathFromUri(NewMatchDressDetailActivity.this, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A media scan broadcast is sent for the resolved file path, so the picture shows
                // up in the gallery. When no path can be resolved, no broadcast and no success
                // toast follow.
                if (!TextUtils.isEmpty(path)) {
                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent1.setData(Uri.fromFile(new File(path)));
                    sendBroadcast(intent1);
                    toastMessage("已成功保存到相册");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                saving = false;
            }
        }
    }


    /**
     * 保存混搭搭配
     */
    final void saveMatchTemplate() {
        try {
            // The cut image is written first. Then the current layout of every piece is read, so
            // that the publish screen receives both the picture path and the outfit data.
            if (!savingCut) {// 保存混搭图片并读取模板数据
                savingCut = true;
                String out_status = matchLayout.toSaveCutRl();
                List<AddOutModel> list = matchLayout.getMoreMultiTouchViewData();
                PollyFileModel pfm = new PollyFileModel();
                pfm.setList(list);
                publishPolly(out_status, pfm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            savingCut = false;
        }
    }


    /**
     * 构建分享菜单项
     */
    private void buildShareItems() {
        try {
            // The items are collected in a local list and copied into shareItems only at the end.
            // If any step throws, shareItems keeps its previous contents.
            List<ShareLayoutModel> list = new ArrayList<ShareLayoutModel>();
            ShareLayoutModel slm = new ShareLayoutModel();
            slm.setName("好友");
            slm.setIcon(R.drawable.weixin);
            slm.setType("nomal");
            list.add(slm);
            slm = new ShareLayoutModel();
            slm.setName("朋友圈");
            slm.setIcon(R.drawable.pengyouquan);
            slm.setType("nomal");
            list.add(slm);
            slm = new ShareLayoutModel();
            slm.setName("微博");
            slm.setIcon(R.drawable.weibo);
            slm.setType("nomal");
            list.add(slm);
            slm = new ShareLayoutModel();
            slm.setName("保存到本地");
            slm.setIcon(R.drawable.baocun);
            slm.setType("nomal");
            list.add(slm);
            slm = new ShareLayoutModel();
            // The collect entry becomes type "no" with the collected icon once selfPickup is no
            // longer "no".
            if (canCollect()) {
                slm.setIcon(R.drawable.shoucang);
                slm.setType("nomal");
                slm.setName("收藏");
            } else {
                slm.setIcon(R.drawable.yishoucang);
                slm.setType("no");
                slm.setName("已收藏");
            }
            list.add(slm);
            slm = new ShareLayoutModel();
            // For an outfit, "发布" stays active only while matchLayout differs from the loaded
            // pollyFile list, so pollyFile must be set. Every other kind of id always shows "已发布".
            if (isPolly()) {
                if (matchLayout.isChangedMatch(pollyFile.getList())) {
                    slm.setType("nomal");
                    slm.setIcon(R.drawable.fabu);
                    slm.setName("发布");
                } else {
                    slm.setType("no");
                    slm.setIcon(R.drawable.yifabu);
                    slm.setName("已发布");
                }
            } else {
                slm.setIcon(R.drawable.yifabu);
                slm.setType("no");
                slm.setName("已发布");
            }
            list.add(slm);
            slm = new ShareLayoutModel();
            slm.setName("提问");
            slm.setIcon(R.drawable.tiwen);
            slm.setType("nomal");
            list.add(slm);
            slm = new ShareLayoutModel();
            // The eighth entry has an empty name and the bg_test icon.
            slm.setName("");
            slm.setIcon(R.drawable.bg_test);
            slm.setType("nomal");
            list.add(slm);
            shareItems.clear();
            shareItems.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final boolean isPolly() {
        return !TextUtils.isEmpty(sourceId) && sourceId.startsWith("polly_");
    }

    private boolean isTotalId() {
        return !TextUtils.isEmpty(sourceId) && sourceId.startsWith("total_");
    }

    private boolean isPhotoId() {
        return !TextUtils.isEmpty(sourceId) && sourceId.startsWith("photo_");
    }

    private boolean isSingleId() {
        return !TextUtils.isEmpty(sourceId) && sourceId.startsWith("single_");
    }

    private boolean canPublish() {
        // True when the readiness flag for the current kind of id is false: pollyDataReady for
        // "polly_" ids, otherDataReady for all others. collectItem refuses while it is true.
        return (isPolly() && !pollyDataReady) || (!isPolly() &&
                !otherDataReady);
    }

    private boolean canCollect() {
        // Collecting is offered only for a known id whose selfPickup is exactly "no".
        return !TextUtils.isEmpty(sourceId) &&
                !TextUtils.isEmpty(selfPickup) &&
                selfPickup.equals("no");
    }

    /**
     * 按分享标识分享
     */
    private void shareByType(String shortUrl) {
        // Without a short URL nothing is shared, whatever shareType holds.
        if (!TextUtils.isEmpty(shortUrl)) {
            if (shareType == 3) {
                shareWithTypeThree(shortUrl);
            } else if (shareType == 4) {
                shareWithTypeFour(shortUrl);
            } else if (shareType == 5) {
                shareToWeibo(shortUrl);
            }
        } else {
            showToast("必要参数缺少,无法分享");
        }
    }

    /**
     * 分享到微博
     */
    final void shareToWeibo(String url) {
        weiboToken = configHelper.getWeibotoken();// 微博认证令牌
        weiboUid = configHelper.getWeibouid(); // 微博用户ID
        // Expiry is compared in whole seconds. An empty stored time leaves expiresTime at 0, so
        // any current time counts as expired.
        long currentTime = System.currentTimeMillis() / 1000;
        long expiresTime = 0;
        if (!configHelper.getWeibotime().equals("")) {
            expiresTime = Long.parseLong(configHelper.getWeibotime());
        }
        // The login page opens under request code 256 when both the token and the uid are empty,
        // or when the stored time has passed. Otherwise the share dialog is built from a drawing
        // of matchLayout and the info text.
        if (weiboToken.equals("") && weiboUid.equals("")) {// 判断用户分享到微博过期是否过期
            startActivityForResult(new Intent(NewMatchDressDetailActivity.this, WeiBoViewActivity.class), 256);
        } else if (currentTime >= expiresTime) {
            startActivityForResult(new Intent(NewMatchDressDetailActivity.this, WeiBoViewActivity.class), 256);
        } else {
            shareBitmap = ViewHelper.getViewDrawingCache(matchLayout);
            shareHelper = new ShareDialog5(this);
            shareHelper.setShareMode(1);
            shareHelper.setBitmap(shareBitmap);
            shareHelper.setShareText(infoText.getText().toString());
            shareHelper.setShareUrl(url);
            shareHelper.setShareListener(this);
            shareHelper.showWithDrawingView(matchLayout);
        }
    }

    final void shareWithTypeThree(final String shortUrl) {
        shareWithSender(shortUrl, 3);
    }

    final void shareWithTypeFour(final String shortUrl) {
        shareWithSender(shortUrl, 4);
    }

    private void shareWithSender(String shortUrl, int type) {
        Toast.makeText(this, "分享处理中稍等...", Toast.LENGTH_SHORT).show();
        // The toast is shown even when shareBusy stops the request from starting.
        if (!shareBusy) {
            String senderId = DeepShare.getSenderId();
            new Thread(new ShareRequestTask(this, shortUrl, type, senderId)).start();
        }
    }

    private void updateTitleColor() {
        // The title turns blue only after an outfit file has been applied to an outfit id. Every
        // other case keeps it gray.
        if (TextUtils.isEmpty(sourceId) || pollyFile == null) {
            statusText.setTextColor(grayColor);
        } else {
            if (sourceId.startsWith("polly_")) {
                statusText.setTextColor(blueColor);
            } else {
                statusText.setTextColor(grayColor);
            }
        }
    }

    final void startCutPhoto() {
        new Thread(new CutPhotoTask(this)).start();
    }

    /**
     * 分享给微信好友
     */
    void shareToFriend(String url, String description, String title) {
        ZhugeTracker zt = new ZhugeTracker();
        zt.setContext(getApplicationContext());
        zt.trackOutfitInteraction("推荐给好友");
        // Takes the share picture from matchLayout's drawing cache. The cache is destroyed and
        // disabled after sharing, so later draws do not keep a stale bitmap.
        shareBitmap = ViewHelper.getViewDrawingCache(matchLayout);
        WxShareHelper.getInstance(this).setDescription(infoText.getText().toString());
        WxShareHelper.getInstance(this).setShareType(1);
        WxShareHelper.getInstance(this).setUrl(url);
        // The second argument is the only difference from shareToMoments, which passes 1 instead
        // of 0.
        WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 0, description, title);
        matchLayout.destroyDrawingCache();
        matchLayout.setDrawingCacheEnabled(false);
    }

    /**
     * 分享到朋友圈
     */
    void shareToMoments(String url, String description, String title) {
        ZhugeTracker zt = new ZhugeTracker();
        zt.setContext(getApplicationContext());
        zt.trackOutfitInteraction("分享到朋友圈");
        shareBitmap = ViewHelper.getViewDrawingCache(matchLayout);
        WxShareHelper.getInstance(this).setDescription(infoText.getText().toString());
        WxShareHelper.getInstance(this).setShareType(1);
        WxShareHelper.getInstance(this).setUrl(url);
        WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 1, description, title);
        matchLayout.destroyDrawingCache();
        matchLayout.setDrawingCacheEnabled(false);
    }

    private void onPublishSuccess() {
        MsgUtils.showToastMessage("发布成功", this, 9);
        // The publish dialog is hidden only if it exists and is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.hideDialog();
        }
    }

    private void showProgressDialog() {
        // Only an existing dialog that is not already showing is shown again.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * 通过消息在主线程提示
     */
    final void toastMessage(String obj) {
        Message msg = Message.obtain();
        // Carries the text in obj under code 1001021. The handler shows it as a centered toast and
        // also dismisses the loading dialog.
        msg.obj = obj;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }

    /**
     * 把混搭数据显示到混搭布局
     */
    private void applyPollyFile(String json) {
        try {
            // A null parse leaves the previous pollyFile and the layout untouched.
            PollyFileModel pfm = parsePollyFile(json);
            if (pfm != null) {
                pollyFile = pfm;
                updateTitleColor();
                String image = pfm.getImage();
                String imgUrl = pfm.getImg_url();
                if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(image)) {
                    String thumbUrl = imgUrl + image + "@" + screenWidth / 3 + "w_1x.png";
                }
                Log.i("msg", "sm" + pfm.toString());
                List<AddOutModel> list = pfm.getList();
                // The pieces are laid out at their saved positions in the content area.
                matchLayout.AddMoreMultiTouchViewForReplace(list, contentWidth, contentHeight, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把单品数据显示到混搭布局
     */
    private void applySigleJson(String json) {
        NewMatchChangeSigleModel model = JSON.parseObject(json, NewMatchChangeSigleModel.class);
        if (model != null) {
            // Kept in currentSigle, so the item replaced into the layout can be found again later.
            currentSigle = model;
            String image = model.getImage();
            String imgUrl = model.getImg_url();
            String type = model.getType();
            String canBuy = model.getCan_buy();
            int imgW = model.getImg_w();
            int imgH = model.getImg_h();
            int itemWidth = contentWidth;
            int itemHeight = contentHeight;
            String itemId = model.getItem_id();
            // The item is fitted into the content area keeping its ratio. For example, an 800x1200
            // image in 1040x1386 first gives a height of 1040 * 1200 / 800 = 1560. That is too
            // tall, so the height becomes 1386 and the width 1386 * 800 / 1200 = 924.
            if (itemWidth > 0 && itemHeight > 0 && imgW > 0 && imgH > 0) {// 按图片比例适配内容区域
                itemHeight = contentWidth * imgH / imgW;
                if (itemHeight > contentHeight) {
                    itemHeight = contentHeight;
                    itemWidth = contentHeight * imgW / imgH;
                }
            }
            List<AddOutModel> list = new ArrayList<AddOutModel>();
            // The single piece is centered in the content area, upright and not flipped, and keeps
            // its can_buy value for the circle menu.
            AddOutModel aom = new AddOutModel();
            aom.setSw(contentWidth);
            aom.setSh(contentHeight);
            aom.setCx(contentWidth / 2.0f);
            aom.setCy(contentHeight / 2.0f);
            aom.setCan_buy(canBuy);
            aom.setFlip("no");
            aom.setW(itemWidth);
            aom.setH(itemHeight);
            aom.setImage(image);
            aom.setImg_url(imgUrl);
            aom.setType(type);
            aom.setRo(0.0f);
            aom.setItem_id(itemId);
            list.add(aom);
            Log.i("msg", "aom=" + list.toString());
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(image)) {
                String thumbUrl = imgUrl + image + "@" + screenWidth / 3 + "w_1x.png";
            }
            matchLayout.AddMoreMultiTouchViewForReplace(list, contentWidth, contentHeight, true);
        } else {
            Log.i("msg", "errorssssss");
        }
    }

    /**
     * 解析单个混搭数据
     */
    private PollyFileModel parsePollyFile(String json) {
        PollyFileModel pfm = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                // Invalid JSON throws before pfm is created, so the method returns null. A failure
                // later returns the partly filled model.
                JSONObject object = new JSONObject(json);
                pfm = new PollyFileModel();
                // Each field is optional. isNull is true both for a missing key and for a JSON
                // null, so absent fields keep the model's defaults.
                if (!object.isNull("file_id")) {
                    pfm.setFile_id(object.getString("file_id"));
                }
                if (!object.isNull("title")) {
                    pfm.setTitle(object.getString("title"));
                }
                if (!object.isNull("info")) {
                    pfm.setInfo(object.getString("info"));
                }
                if (!object.isNull("img_url")) {
                    pfm.setImg_url(object.getString("img_url"));
                }
                if (!object.isNull("image")) {
                    pfm.setImage(object.getString("image"));
                }
                if (!object.isNull("brand")) {
                    pfm.setBrand(object.getString("brand"));
                }
                if (!object.isNull("style")) {
                    pfm.setStyle(object.getString("style"));
                }
                if (!object.isNull("body")) {
                    pfm.setBody(object.getString("body"));
                }
                if (!object.isNull("scene")) {
                    pfm.setScene(object.getString("scene"));
                }
                // A missing or empty "list" still returns the model, only without pieces.
                if (!object.isNull("list")) {
                    JSONArray jsonArray = object.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<AddOutModel> list = new ArrayList<AddOutModel>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            if (item != null) {
                                AddOutModel aom = new AddOutModel();
                                if (!item.isNull("type")) {
                                    aom.setType(item.getString("type"));
                                }
                                if (!item.isNull("item_id")) {
                                    aom.setItem_id(item.getString("item_id"));
                                }
                                if (!item.isNull("cut_id")) {
                                    aom.setCut_id(item.getString("cut_id"));
                                }
                                if (!item.isNull("flip")) {
                                    aom.setFlip(item.getString("flip"));
                                }
                                if (!item.isNull("image")) {
                                    aom.setImage(item.getString("image"));
                                }
                                if (!item.isNull("img_url")) {
                                    aom.setImg_url(item.getString("img_url"));
                                }
                                if (!item.isNull("can_buy")) {
                                    aom.setCan_buy(item.getString("can_buy"));
                                }
                                if (!item.isNull("w")) {
                                    // Numbers are read as doubles and narrowed to float, so
                                    // integer and decimal values are both accepted.
                                    aom.setW((float) item.getDouble("w"));
                                }
                                if (!item.isNull("h")) {
                                    aom.setH((float) item.getDouble("h"));
                                }
                                if (!item.isNull("sw")) {
                                    aom.setSw((float) item.getDouble("sw"));
                                }
                                if (!item.isNull("sh")) {
                                    aom.setSh((float) item.getDouble("sh"));
                                }
                                if (!item.isNull("cx")) {
                                    aom.setCx((float) item.getDouble("cx"));
                                }
                                if (!item.isNull("cy")) {
                                    aom.setCy((float) item.getDouble("cy"));
                                }
                                if (!item.isNull("ro")) {
                                    aom.setRo((float) item.getDouble("ro"));
                                }
                                list.add(aom);
                            }
                        }
                        pfm.setList(list);
                        return pfm;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pfm;
    }

    /**
     * 解析混搭数据列表
     */
    private List<PollyFileModel> parsePollyArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<PollyFileModel> list = null;
        try {
            JSONArray array = new JSONArray(json);
            // An empty string or an empty array gives null. A parse error partway through returns
            // the models read so far.
            if (array.length() <= 0) {
                return null;
            }
            list = new ArrayList<PollyFileModel>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item != null) {
                    PollyFileModel pfm = parsePollyFile(item.toString());
                    // Entries that fail to parse are skipped instead of stopping the loop.
                    if (pfm != null) {
                        list.add(pfm);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private void refreshMatch() {
        if (matchLayout != null) {
            // While the circle menu is open, the current piece is handled in place. Otherwise a
            // new cut of the collage is started.
            if (menuContainer != null && menuContainer.isShown()) {
                matchLayout.dealMultiTouchMethod(matchLayout.getCurrentId(), true);
            } else {
                startCutPhoto();
            }
        }
    }

    /**
     * 打开商品链接，淘宝商品用百川打开
     */
    final void openItemLink(String url) {
        // The "taobao:" prefix is 7 characters long. For example, "taobao:12345" passes "12345" to
        // the item page, and any other URL opens in the web page activity.
        if (url.startsWith("taobao:")) {
            showTaobaoItem(url.substring(7));
        } else {
            openWebPage(url);
        }
    }

    private void openWebPage(String url) {
        Intent intent = new Intent(this, WebPayViewActivity.class);
        intent.putExtra("URL", url);
        // "PARAMS" is false, so WebPayViewActivity gets only the URL.
        intent.putExtra("PARAMS", false);
        startActivity(intent);
    }


    //-----------------------------------------程序的主要逻辑--------------------------------------------------------


    /**
     * 显示换搭配列表
     */
    final void showSigleContainer() {
        if (sigleContainer != null) {
            // The overlay opens only when it is hidden. The outfit adapter is emptied first so old
            // entries are not shown while SingleFileLoader runs.
            if (!sigleContainer.isShown()) {
                sigleContainer.setVisibility(View.VISIBLE);
                hotUserRecycler.setVisibility(View.VISIBLE);
                pollyAdapter.setItems(new ArrayList<PollyFileModel>());
                sigleContainer.setBackgroundColor(getResources().getColor(R.color.translucence));
                animateSigleIn();
                loadPollyMatches();
            }
        }
    }

    /**
     * 播放换搭配列表的显示动画
     */
    private void animateSigleIn() {
        // Without a centerPoint, the overlay slides in from half the screen width and height. With
        // one, it starts from that point's offset from the screen center.
        float fromXDelta = (float) (screenWidth / 2);
        float fromYDelta = (float) (screenHeight / 2);
        float toXDelta = 0;
        float toYDelta = 0;
        if (centerPoint != null) {
            fromXDelta = centerPoint.x - screenWidth / 2;
            fromYDelta = centerPoint.y - screenHeight / 2;
        }
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        TranslateAnimation ta =
                new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        ta.setDuration(500);
        as.addAnimation(sa);
        as.addAnimation(ta);
        sigleContainer.startAnimation(as);
        // AnimateSigleInListener receives the end of the 500 ms scale-and-slide.
        as.setAnimationListener(new AnimateSigleInListener(this));
    }

    /**
     * 隐藏换搭配列表
     */
    private void hideSigleContainer() {
        if (sigleContainer != null) {
            if (sigleContainer.isShown()) {
                // The overlay becomes INVISIBLE, which makes isShown false. Late list messages are
                // then dropped by updatePollyList.
                sigleContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示换单品列表
     */
    final void showPollyContainer() {
        if (pollyContainer != null) {
            // Here the items list is emptied and loading starts before the entry animation, the
            // reverse of the order in showSigleContainer.
            if (!pollyContainer.isShown()) {
                pollyContainer.setVisibility(View.VISIBLE);
                cmmtRecycler.setVisibility(View.VISIBLE);
                sigleAdapter.setItems(new ArrayList<NewMatchChangeSigleModel>());
                // The empty-list image is hidden while new results are awaited.
                emptyView.setVisibility(View.GONE);
                pollyContainer.setBackgroundColor(getResources().getColor(R.color.translucence));
                loadSameSigles();
                animatePollyIn();
            }
        }
    }

    /**
     * 播放换单品列表的显示动画
     */
    private void animatePollyIn() {
        float fromXDelta = (float) (screenWidth / 2);
        float fromYDelta = (float) (screenHeight / 2);
        float toXDelta = 0;
        float toYDelta = 0;
        if (centerPoint != null) {
            fromXDelta = centerPoint.x - screenWidth / 2;
            fromYDelta = centerPoint.y - screenHeight / 2;
        }
        AnimationSet as = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(500);
        TranslateAnimation ta =
                new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        ta.setDuration(500);
        as.addAnimation(sa);
        as.addAnimation(ta);
        pollyContainer.startAnimation(as);
        as.setAnimationListener(new AnimatePollyInListener(this));
    }

    /**
     * 隐藏换单品列表
     */
    private void hidePollyContainer() {
        if (pollyContainer != null) {
            if (pollyContainer.isShown()) {
                // INVISIBLE makes isShown false, so updateSigleList ignores answers that arrive
                // after closing.
                pollyContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 在新线程中加载可替换的单品
     */
    private void loadSameSigles() {
        // loadSigleJson clears loadingSigle when it applies a replacement list.
        if (loadingSigle) {// 正在加载则不重复加载
            return;
        } else {
            new Thread(new SingleDetailLoader(this)).start();
        }
    }

    /**
     * 在新线程中加载可替换的搭配
     */
    private void loadPollyMatches() {// 正在加载则不重复加载
        // loadPollyJson clears pollyLoading when it applies a replacement list.
        if (pollyLoading) {
            return;
        } else {
            new Thread(new SingleFileLoader(this)).start();
        }
    }


    private void showToast(String msg) {
        // Uses the application context, so the toast does not depend on this activity's window.
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * 显示加载框并在新线程中发布
     */
    final void publishWithDialog(final String apiUrl) {
        // A new loading dialog replaces the old one before PublishItemTask starts. A showing
        // dialog, or none at all, leads to the "正在发布中" toast instead.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = new LoadingDialog(this);
            progressDialog.showLoading();
            new Thread(new PublishItemTask(this, apiUrl)).start();
        } else {
            MsgUtils.showToastMessage("正在发布中", this, 9);
        }
    }

    //-------------------------------------------事件处理流程--------------------------------------------

    /**
     * 打开淘宝商品详情
     */
    public void showTaobaoItem(String itemId) {
        try {
            // The trade service is called with a callback holding this activity. Any exception is
            // printed and swallowed, so a failed item page leaves the user on this screen.
            AlibabaSDK.getService(TradeService.class).show(new ItemDetailPage(itemId, null), null, this, null,
                    new TradePayCallback2(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示发布框
     */
    public void showPublishDialog(String content) {
        PublishDialog dialog = new PublishDialog(this);
        dialog.showDialog();
        // The content to publish is handed to ConfirmDialogListener, which receives the dialog's
        // result.
        dialog.setListener(new ConfirmDialogListener(this, content));
    }

    /**
     * 显示图文分享菜单
     */
    public void showShareMenu() {
        try {
            // Nothing opens when ViewHelper.isRapidTap400() returns true.
            if (!ViewHelper.isRapidTap400()) {
                // The share dialog is built once. Once shareDialog is set, later calls open
                // nothing, and the items stay as first built.
                if (shareDialog == null) {
                    buildShareItems();
                    shareDialog = new ShareDialog(this, 1, shareItems);
                    shareDialog.showDialog();
                    shareDialog.setListener(new ShareMenuListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 混搭布局通知可以截图
     */
    @Override
    public void canShort() {
        startCutPhoto();
    }

    /**
     * 显示加载框并在新线程中检查发布
     */
    public void startPublishCheck() {
        if (progressDialog != null) {
            // Same pattern as publishWithDialog: a fresh loading dialog, then PublishCheckTask on
            // a new thread. It does nothing if the dialog is already showing or missing.
            if (!progressDialog.isShowing()) {
                progressDialog = new LoadingDialog(this);
                progressDialog.showLoading();
                new Thread(new PublishCheckTask(this)).start();
            }
        }
    }

    /**
     * 集成分享弹窗的分享
     */
    @Override
    public void onShareClick() {
        // shareHelper is created by shareToWeibo, so this callback needs that share path to have
        // run first.
        shareHelper.share();
    }

    /**
     * 显示发布编辑框
     */
    public void showSigleDialog() {
        // A new tag selector replaces the old one each time, and onActivityResult forwards request
        // 105 to it.
        tagSelector = new PublishDialog2(this);
        tagSelector.showWithSize();
        tagSelector.setPublishListener(new CategorySelectListener(this));
        Log.i("msg", "upm" + userPhoto);
        // When a picture is already prepared, its path is shown in the dialog at once.
        if (userPhoto != null) {
            tagSelector.showCompletedImage(userPhoto.getPath());
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // Any failure, for example before cmmtInput exists, is ignored, because hiding the
        // keyboard is only cosmetic.
        try {
            InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (m.isActive()) {
                m.hideSoftInputFromWindow(cmmtInput.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void isShowBtmBtn(boolean shown, String id, PointF point,
                             String imageUrl, float w, float h, float sw, float sh, String canBuy) {
        if (shown) {
            // The interface's h argument is passed as showCircleMenu's angle, and w as its scale.
            showCircleMenu(id, point, imageUrl, w, h, sw, sh, canBuy);
        } else {
            hideCircleMenu();
        }
    }

    @Override
    public void isShowLeftOrRightBtn(boolean isFirst, boolean isLast) {
    }

    @Override
    public void replaceComplete(String id, PointF point, String url, float w_new, float ang_new, float w_old, float h_old, String angle) {
        // A finished replacement is applied to the current piece only while the circle menu is
        // open.
        if (menuContainer.isShown()) {
            matchLayout.dealMultiTouchMethod(matchLayout.getCurrentId(), false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tag choices come back with result 200 and are applied only while the tag dialog is still
        // open.
        if (requestCode == 105) {
            if (resultCode == 200) {
                if (tagSelector != null) {
                    if (tagSelector.isShowing()) {
                        if (data != null) {
                            tagSelector.handleIntentResult(data);
                        }
                    }
                }
            }
        } else if (requestCode == 601) {
            if (resultCode == 200) {
                if (data != null) {
                    FashClubPicSeletedModel model =
                            (FashClubPicSeletedModel) data.getSerializableExtra("selected");
                    if (model != null) {
                        List<FashionClubItemCmmtPicModel> list =
                                model.getSelectedList();
                        if (list != null && list.size() > 0) {
                            FashionClubItemCmmtPicModel fcpm = list.get(0);
                            if (fcpm != null) {
                                CardModel cm = new CardModel();
                                cm.setItem_id(fcpm.getImage_id());
                                openCardItem(cm);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_title_nmdl_id:
                // Returns 0xff to the caller and turns off the closing transition.
                setResult(0xff);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_share_title_nmdl_id:
                showShareMenu();
                break;
            case R.id.iv_save_pub_polly_nmld_id:
                playScaleAnimation(v);
                // Visitors get a login dialog instead of publishing.
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zt = new ZhugeTracker();
                    zt.setContext(getApplicationContext());
                    zt.trackRegisterStart("泡泡页");
                    new LoginDialog(this, "shopping").showDialog();
                } else {
                    if (isPolly()) {
                        // Save-and-publish is allowed only for outfits. publishFlag "yes" is set
                        // before the check starts, and onCreate resets it to "no".
                        saveAsPolly = false;
                        BaseApplication.publishFlag = "yes";
                        startPublishCheck();
                    } else {
                        MsgUtils.showToastMessage("单品不能发布", this, 9);
                    }
                }
                break;
            case R.id.iv_save_polly_nmld_id:
                playScaleAnimation(v);
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zt = new ZhugeTracker();
                    zt.setContext(getApplicationContext());
                    zt.trackRegisterStart("泡泡页");
                    new LoginDialog(this, "shopping").showDialog();
                } else {
                    if (isPolly()) {
                        saveAsPolly = true;
                        BaseApplication.publishFlag = "yes";
                        startPublishCheck();
                    } else {
                        // For other ids, the save button collects the entry when it is not yet
                        // collected.
                        if (!TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(selfPickup)) {
                            if (selfPickup.equals("no")) {
                                collectItem();
                            } else {
                                MsgUtils.showToastMessage("已收藏", this, 9);
                            }
                        } else {
                            MsgUtils.showToastMessage("必要参数缺失", this, 9);
                        }

                    }
                }
                break;
            case R.id.cv_userhead_nmld_id://点击用户头像
                openUserBox();
                break;
            case R.id.tv_attention_nmId_id://关注或取消关注
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zt = new ZhugeTracker();
                    zt.setContext(getApplicationContext());
                    zt.trackRegisterStart("泡泡页");
                    new LoginDialog(this, "shopping").showDialog();
                } else {
                    // An empty follow state is treated like "0" and follows the user.
                    if (!TextUtils.isEmpty(attentionState)) {
                        if (attentionState.equals("0")) {
                            followUser(userId);
                        } else {
                            unfollowUser(userId);
                        }
                    } else {
                        followUser(userId);
                    }
                }
                break;
            case R.id.iv_like_samelike_nmld_id:
                Log.i("msg", "sigle" + sourceId + "isNeedcollection" + selfPickup);
                if (!TextUtils.isEmpty(sourceId)) {
                    if (!TextUtils.isEmpty(selfPickup)) {
                        // The like button only collects. A tap on an entry that is already
                        // collected does nothing.
                        if (selfPickup.equals("no")) {
                            ZhugeTracker zt = new ZhugeTracker();
                            zt.setContext(getApplicationContext());
                            zt.trackOutfitInteraction("收藏");
                            collectItem();
                        }

                    }

                }
                break;
            case R.id.tv_submit_cmmt_nmld_id://提交评论
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker zt = new ZhugeTracker();
                    zt.setContext(getApplicationContext());
                    zt.trackRegisterStart("评论");
                    new LoginDialog(this, "shopping").showDialog();
                } else {
                    ZhugeTracker zt = new ZhugeTracker();
                    zt.setContext(getApplicationContext());
                    zt.trackOutfitInteraction("评论");
                    sendCmmt();
                }
                break;
            case R.id.tv_face_title_nmld_id:
                // The emoji panel is created on first use and then reused.
                if (faceDialog == null) {
                    faceDialog = new EmojiPanel(this, faceView);
                    faceDialog.setOnEmojiClickListener(new EmojiInputListener(this));
                }
                // When the panel hides, the scroll area's last value goes back to 0 and the panel
                // moves to screenHeight. When it shows, the keyboard is hidden first, the scroll
                // area moves by -faceHeight, and the panel moves to screenHeight - faceHeight.
                if (faceVisible) {
                    faceVisible = false;
                    ViewHelper.setRelativeSizeAndMargins(scrollView, -1, -1, 10000, 0);
                    ViewHelper.setRelativeSizeAndMargins(faceView, screenWidth - 2 * paddingX, faceHeight, paddingX, screenHeight);
                } else {
                    faceVisible = true;
                    hideKeyboard();
                    ViewHelper.setRelativeSizeAndMargins(scrollView, -1, -1, 10000, -faceHeight);
                    ViewHelper.setRelativeSizeAndMargins(faceView, screenWidth - 2 * paddingX, faceHeight, paddingX, screenHeight - faceHeight);
                }
                break;
            case R.id.fl_changeitem_nmld_id:// 隐藏换单品列表
                hidePollyContainer();
                break;
            case R.id.fl_changematch_nmld_id:// 隐藏换搭配列表
                hideSigleContainer();
                break;
            case R.id.fl_enlarge_nmld_id: // 隐藏抽屉动画布局
                playExitAnim();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//----------------------------------程序的入口---------------------------------
        super.onCreate(savedInstanceState);
        // The shared publish flag is reset on every open. The save buttons set it to "yes".
        BaseApplication.publishFlag = "no";
        isTablet = ViewHelper.enableFullscreenStatusBar(this);
        // When the first call reports false, it is called a second time, and that result decides
        // isTablet.
        if (!isTablet) {
            isTablet = ViewHelper.enableFullscreenStatusBar(this);
        }
        // The layout must be set before initScreenSizes and readIntentExtras, which reads a view
        // with findViewById.
        setContentView(R.layout.new_matchdress_detail_layout);
        initScreenSizes();
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        if (matchLayout != null) {
            // The collage releases its pieces before the activity is torn down.
            matchLayout.clearSilgeMatchLayout();
        }
        if (shareBitmap != null) {
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the innermost overlay first: the items list, then the outfit list, then
            // the enlarged view. Only after that does it leave the page with result 0xff. The
            // three containers are used without null checks here.
            if (pollyContainer.isShown()) {
                hidePollyContainer();
            } else if (sigleContainer.isShown()) {
                hideSigleContainer();
            } else if (enlargeContainer.isShown()) {
                playExitAnim();
            } else {
                setResult(0xff);
                finish();
                overridePendingTransition(0, 0);
            }
        }
        // false is returned for every key, including Back.
        return false;
    }

    @Override
    protected void onResume() {
        ZhugeSDK.getInstance().a(getApplicationContext());
        super.onResume();
    }
}
