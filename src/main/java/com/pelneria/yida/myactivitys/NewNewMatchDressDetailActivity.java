/*
 * Shows one fashion entry as a scaled board with its main image, a tag stack and detail panels,
 * and lets the user collect, save or publish an outfit, comment with an emoji panel, follow the
 * author, share and buy. onCreate reads size constants from BaseApplication, then the intent
 * extras, then finds and sizes every view. It then starts the outfit loaders (loadPollyDetail,
 * loadPollyRelated) or the item loaders (loadItemDetail, loadDetailIfNeeded), plus comments and
 * author data. Each loader runs on its own thread, and MessageHandler turns its result codes into
 * calls to the apply and refresh methods. Flags such as commentsLoading, sending, collecting and
 * followPending stop a second request from starting while one is pending.
 */
package com.pelneria.yida.myactivitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.page.ItemDetailPage;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.CommentAdapter;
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
import com.pelneria.yida.models.PollyItemDetailModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.models.UserInfoFromItemModel;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.CircleImageViewBgCircle;
import com.pelneria.yida.widgets.CmmtListView;
import com.pelneria.yida.widgets.EmojiEditText;
import com.pelneria.yida.widgets.EmojiPanel;
import com.pelneria.yida.widgets.ImageViewLayout;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.LoginDialog;
import com.pelneria.yida.widgets.MaterialDetailDialog;
import com.pelneria.yida.widgets.MyFaceView;
import com.pelneria.yida.widgets.MyStackItemViewForTag;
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
 * Detail screen for one entry whose id prefix ("polly_", "photo_", "single_", "total_") picks the
 * title and the loading path. Background threads report back only through handler, so every
 * view update happens on the main thread.
 */
public class NewNewMatchDressDetailActivity extends BaseActivity implements View.OnClickListener, ShareDialog5.ShareListener {
    /**
     * Comes from BitmapHelp in initSizes; applyAuthorInfo uses it to load the author avatar into
     * userHeadView.
     */
    private BitmapUtils bitmapUtils;
    private String productName;
    private String productInfo;
    EmojiEditText commentEditText;
    MyFaceView faceView;
    private EmojiPanel faceWindow;
    /**
     * Height of the emoji panel in pixels, set in initSizes as four cell rows plus 10. It is also
     * the distance contentScroll is shifted up while the panel is open.
     */
    int faceHeight;
    private String authorMainUrl;
    /**
     * Built when the field is initialised, so it already exists when onCreate starts loader
     * threads; it holds the activity only through a weak reference.
     */
    MessageHandler handler = new MessageHandler(this);
    private List<ShareLayoutModel> shareItems = new ArrayList<ShareLayoutModel>();
    private String authToken;
    private String authSecret;
    /**
     * Set to true just before the follow thread starts; while it is true, followUser returns
     * without starting another request.
     */
    boolean shareProcessing;
    boolean followPending;
    boolean unfollowPending;
    private List<HotUserModel> hotUsers = new ArrayList<>();
    /**
     * Follow state from the author info: "0" means not followed and any other non-empty value
     * means followed. Empty leaves the label as it is, and the attention click treats it as not
     * followed.
     */
    String attentionState;
    NewMatchChangeSigleModel changeModel;
    /**
     * Snapshot of the visible comments that stays on screen while resetCommentsAfterPublish
     * reloads the first page; restoreComments drops it.
     */
    private List<CmmtModel> pendingComments;
    private String authorId;
    private String authorLevel;
    List<CmmtModel> comments = new ArrayList<>();
    /**
     * Comment pages keyed by page number; resetCommentsAfterPublish clears it so paging starts
     * again from the first page.
     */
    SparseArray<List<CmmtModel>> commentsByPage = new SparseArray<>();
    boolean commentsLoading;
    boolean sending;
    boolean collecting;
    boolean pollyLoading;
    boolean fetchingDetail;
    boolean itemLoading;
    /**
     * Chooses what savePolly's success means: true for a plain save, false for save-and-publish.
     * The 1001017 handler case reads it to pick the toast and follow-up.
     */
    boolean saveOnly;
    /**
     * When true, a successful plain save goes on to share the url carried in the message, using
     * shareByType; the flag is cleared before sharing.
     */
    private boolean shareAfterSave = false;
    /**
     * applyDetail normalises this to "yes" or "no". isCollectable and the save and like clicks
     * compare it against "no" to decide whether collecting is still possible.
     */
    String selfPickup;
    PollyFileModel pollyFile;
    private String pollyId;
    PollyItemDetailModel pollyItemDetail;
    MatchDressDetailModel detailModel;
    /**
     * Item id last passed to loadItemDetailById; isNewItem compares against it to skip repeat
     * fetches.
     */
    private String lastItemId;
    /**
     * True when either status-bar helper in onCreate returned true. It switches initSizes to
     * BaseApplication.totalScreenHeight and makes layoutViews add BaseApplication.dpiValue above
     * the title and board.
     */
    private boolean hasNotch;
    int screenWidth;
    int screenHeight;
    private int contentWidth;
    private int contentHeight;
    private int topOffset;
    /**
     * Grid unit from BaseApplication; almost every size in layoutViews is a fraction or multiple
     * of it.
     */
    private int baseUnit;
    private int margin;
    private int padding;
    /**
     * Sum of fixed row heights derived from padding and baseUnit in initSizes.
     */
    private int totalHeight;
    private int pollyHeight;
    private int blueColor;
    private int grayColor;
    private int sameLikeHeight;
    /**
     * Main image url from the intent. When it is empty, the first loaded outfit or item fills it
     * with img_url + image.
     */
    private String pageImage;
    String itemId;
    private String pageTitle;
    private Bitmap shareBitmap;
    private boolean saving = false;
    /**
     * Share channel used by shareByType: 3 for friends, 4 for the public share, 5 for
     * shareToWeibo; any other value shares nothing.
     */
    private int shareType;
    /**
     * True while the emoji panel is raised. Touching the scroll view or the edit text, or tapping
     * the toggle again, lowers it.
     */
    boolean faceShown;
    ShareDialog shareDialog;
    private LinearLayout commentContainer;
    private RelativeLayout editBoardLayout;
    ScrollView contentScroll;
    private PublishDialog2 publishDialog;
    private PublishDialog2 publishingDialog;
    private View dividerView;
    private ImageView saveImageView;
    private ImageView publishImageView;
    private View editBoardOverlay;
    private FrameLayout editBoardFrame;
    private RelativeLayout editCircleLayout;
    private FrameLayout circleMenuFrame;
    private ImageViewLayout mainImageLayout;
    public MyStackItemViewForTag stackView;
    private RelativeLayout titleContainer;
    private CircleImageViewBgCircle menuButton;
    private CircleImageViewBgCircle shareButton;
    private RelativeLayout titleLayout;
    private TextView titleView;
    private RelativeLayout declarationLayout;
    private RecyclerView tagRecyclerView;
    private TextView declarationView;
    private RelativeLayout bottomMoreLayout;
    private View bottomMoreBg;
    private ImageView faceToggleView;
    MaterialDetailDialog itemPopup;
    private TextView subtitleView;
    private TextView modifyPollyView;
    private TextView infoView;
    private LoadingDialog loadingDialog;
    private CircleImageView userHeadView;
    private TextView authorView;
    private TextView attentionView;
    private CmmtListView commentListView;
    private TextView footerView;
    private TagShowAdapter tagAdapter;
    private RelativeLayout sameLikeLayout;
    private TextView sameLikeTitleView;
    private RecyclerView sameLikeRecyclerView;
    private UserAvatarAdapter sameLikeAdapter;
    private RelativeLayout submitCommentLayout;
    private TextView commentTagView;
    private TextView submitView;
    private ImageView likeImageView;
    private TextView sameLikeCountView;
    private CommentAdapter commentAdapter;

    /**
     * The order matters. The status-bar helpers run before setContentView. initSizes must run
     * before initViews, because layoutViews reads its sizes. readIntentExtras must also come
     * before initViews, since initViews branches on itemId, setupImageLayer shows pageImage and
     * layoutViews sizes titleView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Global flag shared through BaseApplication: reset to "no" on every open, and set to
        // "yes" just before savePolly is called from the save and publish buttons.
        BaseApplication.deviceModel = "no";
        // Tries the full-screen status bar first and falls back to the translucent one; hasNotch
        // keeps the result of whichever helper ran last.
        hasNotch = ViewHelper.enableFullscreenStatusBar(this);
        if (!hasNotch) {
            hasNotch = ViewHelper.enableTranslucentStatusBar(this);
        }
        setContentView(R.layout.new_new_matchdress_detail_layout);
        initSizes();
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        pageTitle = getIntent().getStringExtra("title");
        pageImage = getIntent().getStringExtra("image");
        itemId = getIntent().getStringExtra("id");
        // titleView is looked up here rather than in initViews, so layoutViews depends on this
        // method having run first.
        titleView = (TextView) findViewById(R.id.tv_title_title_nnmdl_id);
        // An id with none of the four prefixes leaves the title from the layout unchanged.
        if (!TextUtils.isEmpty(itemId)) {
            if (itemId.startsWith("polly_")) {
                titleView.setText("搭配");
            } else if (itemId.startsWith("photo_")) {
                titleView.setText("自拍");
            } else if (itemId.startsWith("single_")) {
                titleView.setText("单品");
            } else if (itemId.startsWith("total_")) {
                titleView.setText("品牌");
            }
        }
        productName = getIntent().getStringExtra("name");
        productInfo = getIntent().getStringExtra("info");
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        editBoardLayout = (RelativeLayout) findViewById(R.id.rl_editboard_nnmdl_id);
        ViewGroup.LayoutParams layoutParams = editBoardLayout.getLayoutParams();
        // The edit board is made twice the screen size in each direction, e.g. 2160 x 3840 on a
        // 1080 x 1920 screen.
        layoutParams.width = screenWidth * 2;
        layoutParams.height = screenHeight * 2;
        editBoardLayout.setLayoutParams(layoutParams);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_nnmdl_id);
        titleContainer = (RelativeLayout) findViewById(R.id.rl_title_out_nnmdl_id);
        titleContainer.setBackgroundColor(getResources().getColor(R.color.translation));
        menuButton = (CircleImageViewBgCircle) findViewById(R.id.iv_menu_title_nnmdl_id);
        shareButton = (CircleImageViewBgCircle) findViewById(R.id.iv_share_title_nnmdl_id);
        contentScroll = (ScrollView) findViewById(R.id.sv_content_nnmdl_id);
        // Any touch on the content while the emoji panel is open lowers it: contentScroll's offset
        // goes back to 0 and faceView moves to offset screenHeight, past the bottom of the screen.
        contentScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (faceShown) {
                    faceShown = false;
                    ViewHelper.setRelativeSizeAndMargins(contentScroll, -1, -1, 10000, 0);
                    ViewHelper.setRelativeSizeAndMargins(faceView, (screenWidth - margin * 2), faceHeight, margin, screenHeight);
                }
                // Returning false lets the scroll view still handle the touch, so scrolling works
                // on the same gesture that closes the panel.
                return false;
            }
        });
        editCircleLayout = (RelativeLayout) findViewById(R.id.rl_editcircle_nnmdl_id);
        editBoardOverlay = findViewById(R.id.v_editboard_over_nnmdl_id);
        editBoardFrame = (FrameLayout) findViewById(R.id.fl_editboard_nnmdl_id);
        circleMenuFrame = (FrameLayout) findViewById(R.id.fl_circlemenu_nnmld_id);
        circleMenuFrame.setVisibility(View.INVISIBLE);
        saveImageView = (ImageView) findViewById(R.id.iv_save_polly_nnmld_id);
        publishImageView = (ImageView) findViewById(R.id.iv_save_pub_polly_nnmld_id);
        declarationLayout = (RelativeLayout) findViewById(R.id.rl_declaration_nnmld_id);
        tagRecyclerView = (RecyclerView) findViewById(R.id.rv_tag_nnmId_id);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(0);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new TagShowAdapter(this, 1);
        tagRecyclerView.setAdapter(tagAdapter);
        bottomMoreLayout = (RelativeLayout) findViewById(R.id.rl_btmmore_nnmld_id);
        bottomMoreBg = findViewById(R.id.v_btmmorebg_nnmld_id);
        declarationView = (TextView) findViewById(R.id.tv_declaration_nnmld_id);

        infoView = (TextView) findViewById(R.id.tv_btmmore_nnmld_id);
        infoView.setTextColor(getResources().getColor(R.color.luxury_gold_colour));
        // Adds topOffset pixels of extra line spacing and halves the spacing multiplier.
        infoView.setLineSpacing(topOffset, 0.5f);
        subtitleView = (TextView) findViewById(R.id.tv_tbtmmore_nnmld_id);
        subtitleView.setTextColor(getResources().getColor(R.color.black_20_9b9b9b));
        modifyPollyView = new TextView(this);
        // Built in code and sized 2 x baseUnit by baseUnit / 2, with its right edge at screenWidth
        // - 2 x margin. Example: screenWidth 1080, margin 20 and baseUnit 120 give width 240 and
        // leftMargin 1080 - 40 - 240 = 800, so it ends at 1040.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(baseUnit + baseUnit, baseUnit / 2);
        layoutParams1.leftMargin = screenWidth - margin * 2 - baseUnit - baseUnit;
        modifyPollyView.setLayoutParams(layoutParams1);
        modifyPollyView.setGravity(Gravity.CENTER);
        // Starts gray; updateModifyColor turns it blue once an outfit file is loaded.
        modifyPollyView.setTextColor(grayColor);
        modifyPollyView.setTextSize(0, BaseApplication.scaleY);
        modifyPollyView.setText("修改搭配");

        bottomMoreLayout.addView(modifyPollyView);
        authorView = (TextView) findViewById(R.id.tv_author_nnmld_id);
        commentContainer = (LinearLayout) findViewById(R.id.ll_cmmt_nnmld_id);
        commentListView = (CmmtListView) findViewById(R.id.lv_cmmt_nnmld_id);
        // The footer is both the "load more" control and the status line; its current text decides
        // whether a tap reloads in bindListeners, and loadComments changes that text.
        footerView = new TextView(this);
        AbsListView.LayoutParams layoutParams2 = new AbsListView.LayoutParams(screenWidth - margin * 4, baseUnit);
        footerView.setLayoutParams(layoutParams2);
        footerView.setText("点击加载评论");
        footerView.setTextColor(getResources().getColor(R.color.title_bgcolor));
        footerView.setGravity(Gravity.CENTER);
        commentListView.addFooterView(footerView);
        commentAdapter = new CommentAdapter(this);
        commentListView.setAdapter(commentAdapter);
        userHeadView = (CircleImageView) findViewById(R.id.cv_userhead_nnmld_id);
        attentionView = (TextView) findViewById(R.id.tv_attention_nnmId_id);
        dividerView = findViewById(R.id.v_line_nnmld_id);
        submitCommentLayout = (RelativeLayout) findViewById(R.id.rl_submit_cmmt_nnmld_id);
        commentEditText = (EmojiEditText) findViewById(R.id.et_submit_cmmt_nnmld_id);
        // Tapping into the comment field lowers the emoji panel the same way as a scroll touch, so
        // the keyboard and panel are not both raised.
        commentEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (faceShown) {
                    faceShown = false;
                ViewHelper.setRelativeSizeAndMargins(contentScroll, -1, -1, 10000, 0);
                ViewHelper.setRelativeSizeAndMargins(faceView, (screenWidth - margin * 2), faceHeight, margin, screenHeight);
                }

                return false;
            }
        });
        submitView = (TextView) findViewById(R.id.tv_submit_cmmt_nnmld_id);
        faceToggleView = (ImageView) findViewById(R.id.tv_face_title_nnmld_id);
        faceView = (MyFaceView) findViewById(R.id.mfv_title_nnmld_id);
        sameLikeLayout = (RelativeLayout) findViewById(R.id.rl_samelike_nnmld_id);
        sameLikeRecyclerView = (RecyclerView) findViewById(R.id.rv_samelike_nnmId_id);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(0);
        sameLikeRecyclerView.setLayoutManager(layoutManager2);
        // Starts with five placeholder users so the row has content before onSameLikeLoaded
        // replaces them.
        sameLikeAdapter = new UserAvatarAdapter(this, buildPlaceholderUsers());
        sameLikeRecyclerView.setAdapter(sameLikeAdapter);
        sameLikeTitleView = (TextView) findViewById(R.id.tv_samlike_nnmld_id);
        likeImageView = (ImageView) findViewById(R.id.iv_like_samelike_nnmld_id);
        sameLikeCountView = (TextView) findViewById(R.id.tv_num_samelike_nnmld_id);
        commentTagView = (TextView) findViewById(R.id.tv_cmmt_tag_nnmld_id);
        // layoutViews needs every view found above, and setupImageLayer needs editBoardFrame and
        // the sizes, so both run before any loader thread starts.
        layoutViews();
        setupImageLayer();
        // With an empty id no loader starts, but listeners are still bound below.
        if (!TextUtils.isEmpty(itemId)) {
            if (itemId.startsWith("polly_")) {
                pollyId = itemId;
                // replaceAll removes every "polly_" occurrence, e.g. "polly_42" becomes "42", and
                // that bare number is sent to loadPollyDetail.
                pollyId = pollyId.replaceAll("polly_", "");
                loadPollyDetail(pollyId);
                loadComments();

                loadPollyRelated();
                loadRelatedData();
            } else {
                // Entries that are not outfits use the pollyId "0".
                pollyId = "0";
                loadItemDetail();
                loadDetailIfNeeded();
                loadComments();
                loadRelatedData();
            }
        }
        bindListeners();
    }

    private void bindListeners() {
        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        saveImageView.setOnClickListener(this);
        publishImageView.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        faceToggleView.setOnClickListener(this);
        userHeadView.setOnClickListener(this);
        // Fills subtitle and info from the intent extras; applyDetail later replaces the info text
        // when the server returns a non-empty one.
        bindHeaderData();
        modifyPollyView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // openCreateMatch returns early while pollyFile is null, so tapping before the
                // outfit file arrives does nothing.
                openCreateMatch(pollyFile);
            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap is ignored once the footer shows the end-of-list text; otherwise it asks
                // loadComments, which also ignores taps while a load is running.
                if(!TextUtils.isEmpty(footerView.getText().toString())&&"没有数据了".equals(footerView.getText().toString())){
                    return;
                }
                loadComments();
            }
        });
        submitView.setOnClickListener(this);
        sameLikeAdapter.setListener(new HotUserClickListener(this));
        likeImageView.setOnClickListener(this);
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        if (hasNotch) {
            // With a notch, the height comes from BaseApplication.totalScreenHeight instead of the pixel
            // height.
            screenHeight = BaseApplication.totalScreenHeight;
        } else {
            // Without a notch, the pixel height from BaseApplication is used.
            screenHeight = BaseApplication.screenHeightPx;
        }
        baseUnit = BaseApplication.gridGap;
        margin = BaseApplication.spacing;
        padding = BaseApplication.toolbarHeight;
        contentWidth = screenWidth - margin * 2;
        // Example with padding 20 and baseUnit 120: 20 + 60 + 20 + 60 + 60 + 40 + 132 + 20 = 412.
        totalHeight = padding + baseUnit / 2 + padding + baseUnit / 2 + baseUnit / 2 + padding * 2 + (int) (baseUnit * 1.1f) + padding;
        int maxContentHeight = (int) (screenHeight * 0.75f);
        // The board keeps a 3:4 width to height ratio, e.g. contentWidth 1040 gives contentHeight
        // 1386.
        contentHeight = contentWidth * 4 / 3;
        bitmapUtils = BitmapHelp.getBitmapUtils(this);
        // Width of declarationView and part of the tag row width, e.g. 120 x 1.68 = 201 after
        // truncation.
        pollyHeight = (int) (baseUnit * 1.68);
        topOffset = (int) (baseUnit - BaseApplication.offsetX) / 2;
        // Example: padding 20 and baseUnit 120 give 80 + 132 = 212.
        sameLikeHeight = padding * 4 + (int) (baseUnit * 1.1f);

        // emoji cell size: the smaller candidate that fits, falling back to the base unit
        int controlItemHeight = (int) (1.1f * baseUnit);
        // Example on 1080 x 1920 with baseUnit 120: screenHalfWidth 180, remainSpace 960 - 132 -
        // 120 = 708 and oneSixthScreen 177. Both exceed 120, so no branch matches, itemWidth stays
        // 120 and faceHeight is 490.
        int screenHalfHeight = screenHeight / 2;
        int screenHalfWidth = screenWidth / 6;
        int remainSpace = screenHalfHeight - controlItemHeight - baseUnit;
        int oneSixthScreen = remainSpace / 4;
        int itemWidth = baseUnit;
        // Each branch keeps a candidate that is at most baseUnit. Example 600 x 1280 with baseUnit
        // 120: screenHalfWidth 100, oneSixthScreen (640 - 252) / 4 = 97, so the third branch picks
        // 97 and faceHeight is 398.
        if (screenHalfWidth <= baseUnit && oneSixthScreen > baseUnit) {
            itemWidth = screenHalfWidth;
        } else if (screenHalfWidth > baseUnit && oneSixthScreen <= baseUnit) {
            itemWidth = oneSixthScreen;
        } else if(screenHalfWidth <= baseUnit && oneSixthScreen <= baseUnit){
            if(screenHalfWidth>=oneSixthScreen){
                itemWidth = oneSixthScreen;
            } else {
                itemWidth = screenHalfWidth;
            }
        }
        faceHeight = itemWidth * 4 + 10;
        grayColor = getResources().getColor(R.color.gray_ffe5e5e5);
        blueColor = getResources().getColor(R.color.blue_ff64C8C8);
    }

    private void layoutViews() {
        ViewHelper.setRelativeLayoutSize(contentScroll, screenWidth, screenHeight);
        ViewHelper.setLinearLayoutSize(editCircleLayout, screenWidth, -1);
        int menuOffset = 0;
        if (hasNotch) {
            menuOffset = BaseApplication.dpiValue;
        }

        // The board starts below the title row: margin + baseUnit from the top, plus dpiValue when
        // hasNotch is true.
        ViewHelper.setRelativeSizeAndMargins(editBoardFrame, contentWidth, contentHeight, margin, menuOffset + margin + baseUnit);
        ViewHelper.setRelativeSizeAndMargins(editBoardOverlay, contentWidth, -1, margin, 10000);
        ViewHelper.setRelativeLayoutSize(circleMenuFrame, screenWidth, contentHeight + baseUnit);
        // Icon buttons are baseUnit / 2 wide and baseUnit x 15 / 21 tall, e.g. 60 x 85 for
        // baseUnit 120.
        ViewHelper.setRelativeLayoutSize(saveImageView, baseUnit / 2, baseUnit * 15 / 21);
        ViewHelper.setRelativeMargins(saveImageView, 10000, 10000, margin * 2, 10000);
        ViewHelper.setRelativeLayoutSize(publishImageView, baseUnit / 2, baseUnit * 15 / 21);
        ViewHelper.setRelativeMargins(publishImageView, 10000, baseUnit, margin * 2, baseUnit);
        ViewHelper.setRelativeLayoutSize(titleLayout, screenWidth, baseUnit);
        // With a notch, the title container grows by dpiValue so the same baseUnit-high title row
        // fits beneath the extra space.
        if (hasNotch) {
            ViewHelper.setRelativeLayoutSize(titleContainer, screenWidth, baseUnit + BaseApplication.dpiValue);
        } else {
            ViewHelper.setRelativeLayoutSize(titleContainer, screenWidth, baseUnit);
        }
        ViewHelper.setRelativeLayoutSize(menuButton, baseUnit, baseUnit * 22 / 13);
        // Puts the share button at the right, e.g. left offset 1080 - 120 - 20 = 940 so it ends at
        // 1060.
        ViewHelper.setRelativeSizeAndMargins(shareButton, baseUnit, baseUnit * 22 / 13, screenWidth - baseUnit - margin, 10000);
        shareButton.setPadding(baseUnit / 4, baseUnit / 4, baseUnit / 4, baseUnit / 4);
        menuButton.setPadding(baseUnit / 4, baseUnit / 4, baseUnit / 4, baseUnit / 4);
        ViewHelper.setRelativeMargins(menuButton, margin, 10000, 10000, 10000);
        ViewHelper.setLinearSizeAndMargins(declarationLayout, screenWidth - margin * 2, baseUnit / 2 + margin * 2, margin, 10000);
        // Tag row width is what is left after the margins and the declaration label, e.g. 1080 -
        // 80 - 201 - 80 = 719.
        ViewHelper.setRelativeSizeAndMargins(tagRecyclerView, screenWidth - margin * 4 - pollyHeight - margin * 4, baseUnit / 2, margin * 4, 10000);
        ViewHelper.setRelativeSizeAndMargins(declarationView, pollyHeight, baseUnit / 2, margin, 10000);
        ViewHelper.setLinearSizeAndMargins(bottomMoreLayout, screenWidth - margin * 2, -1, margin, 10000);

        ViewHelper.setRelativeSizeAndMargins(subtitleView, -1, baseUnit / 2, margin * 2, 10000);

        ViewHelper.setRelativeSizeAndMargins(infoView, screenWidth - margin * 4, -1, margin * 2, 10000);


        ViewHelper.setRelativeSizeAndMargins(userHeadView, baseUnit, baseUnit, margin * 2, margin);
        ViewHelper.setRelativeSizeAndMargins(authorView, -1, baseUnit, margin * 2, margin);
        ViewHelper.setRelativeLayoutSize(attentionView, -1, baseUnit);
        ViewHelper.setRelativeMargins(attentionView, 10000, margin, margin * 2, 10000);

        // Caps both texts at half the width less a margin, e.g. (1080 - 20) / 2 = 530, so they
        // leave room for the follow button on the same row.
        subtitleView.setMaxWidth((screenWidth - margin) / 2);
        authorView.setMaxWidth((screenWidth - margin) / 2);
        ViewHelper.setRelativeSizeAndMargins(dividerView, screenWidth - margin * 4, 1, margin * 2, margin);

        ViewHelper.setLinearSizeAndMargins(sameLikeLayout, screenWidth - margin * 2, sameLikeHeight + margin, margin, margin);
        ViewHelper.setRelativeLayoutSize(sameLikeRecyclerView, screenWidth - margin * 4, baseUnit);
        ViewHelper.setRelativeMargins(sameLikeRecyclerView, margin, 10000, 10000, margin);
        ViewHelper.setRelativeLayoutSize(sameLikeTitleView, -1, baseUnit / 2);
        ViewHelper.setRelativeMargins(sameLikeTitleView, margin * 2, 10000, 10000, margin);
        ViewHelper.setRelativeLayoutSize(likeImageView, baseUnit / 2, baseUnit * 15 / 21);
        ViewHelper.setRelativeMargins(likeImageView, margin, 10000, margin * 2, margin);
        ViewHelper.setRelativeLayoutSize(sameLikeCountView, -1, baseUnit / 2);
        ViewHelper.setRelativeMargins(sameLikeCountView, 10000, 10000, 10000, margin);

        ViewHelper.setLinearSizeAndMargins(commentContainer, screenWidth - margin * 2, -1, margin, margin);
        ViewHelper.setLinearMargins(commentContainer, margin, margin, 10000, margin);
        ViewHelper.setLinearSizeAndMargins(commentListView, screenWidth - margin * 4, -1, margin * 2, 10000);
        ViewHelper.setLinearSizeAndMargins(commentTagView, -1, baseUnit, margin * 2, 10000);
        ViewHelper.setLinearLayoutSize(submitCommentLayout, screenWidth - margin * 2, baseUnit);
        ViewHelper.setLinearMargins(submitCommentLayout, margin, 10000, 10000, 10000);
        submitCommentLayout.setPadding(margin, 0, margin * 2, 0);
        // Leaves room for the submit and emoji buttons, e.g. width 1080 - 240 - 20 = 820 and
        // height 120 - 30 = 90.
        ViewHelper.setRelativeSizeAndMargins(commentEditText, screenWidth - baseUnit * 2 - padding, baseUnit - baseUnit / 4, 10000, 10000);
        commentEditText.setPadding(margin, 0, 0, 0);
        ViewHelper.setRelativeSizeAndMargins(submitView, baseUnit, baseUnit, 10000, 10000);
        ViewHelper.setRelativeSizeAndMargins(faceToggleView, baseUnit, baseUnit, 10000, 10000);
        faceToggleView.setPadding(baseUnit / 5, baseUnit / 5, baseUnit / 5, baseUnit / 5);


        // The emoji panel starts at offset screenHeight, the same collapsed position the touch
        // listeners restore.
        ViewHelper.setRelativeSizeAndMargins(faceView, screenWidth - margin * 2, faceHeight, margin, screenHeight);

        ViewHelper.setCaptionTextSize(attentionView);
        ViewHelper.setDefaultTextSize(commentTagView);
        ViewHelper.setCaptionTextSize(commentTagView);
        ViewHelper.setSubtitleTextSize(titleView);
        ViewHelper.setDefaultTextSize(infoView);
        ViewHelper.setSmallTextSize(authorView);
        ViewHelper.setCaptionTextSize(subtitleView);
        ViewHelper.setDefaultTextSize(submitView);
        ViewHelper.setDefaultTextSize(commentEditText);

        ViewHelper.setTextSizeValue(declarationView, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(footerView, BaseApplication.ratioX);

        ViewHelper.setTextSizeValue(sameLikeTitleView, BaseApplication.ratioX);
        ViewHelper.setTextSizeValue(sameLikeCountView, BaseApplication.ratioX);
    }


    /**
     * Clears the board first, so a repeated call does not stack copies. The image layout is added
     * before stackView, so the tags draw above the image.
     */
    private void setupImageLayer() {
        if (editBoardFrame == null) {
            return;
        }
        editBoardFrame.removeAllViews();
        mainImageLayout = new ImageViewLayout(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        mainImageLayout.setLayoutParams(layoutParams);
        mainImageLayout.setBackgroundColor(Color.WHITE);
        editBoardFrame.addView(mainImageLayout);
        if (!TextUtils.isEmpty(pageImage)) {
            // The image is requested at 90 percent of the screen width, e.g. 972 pixels on a
            // 1080-wide screen.
            mainImageLayout.setUrlToIv(pageImage, (int) (screenWidth * 0.9f));
        }

        // Tags are placed in a contentWidth x contentHeight space; applyPollyFile and
        // applyChangeModel pass the same size to layoutTags.
        stackView = new MyStackItemViewForTag(this, contentWidth, contentHeight, contentWidth, contentHeight, 0, 0);
        layoutParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        stackView.setLayoutParams(layoutParams);
        editBoardFrame.addView(stackView);
        stackView.setMyStackItemViewForTagListener(new StackItemListener(this));
    }

    /**
     * Blue only when the entry is an outfit and its file has loaded; in every other case gray.
     */
    private void updateModifyColor() {
        if (!TextUtils.isEmpty(itemId) && pollyFile != null) {
            if (itemId.startsWith("polly_")) {
                modifyPollyView.setTextColor(blueColor);
            } else {
                modifyPollyView.setTextColor(grayColor);
            }
        } else {
            modifyPollyView.setTextColor(grayColor);
        }
    }

    /**
     * Runs on the main thread for code 1001018, posted by postPollyResult. It stores the parsed
     * file, recolours the modify label, fills pageImage only if the intent gave none, then lays
     * out the tag list. A parse failure is printed and the earlier state is kept.
     */
    private void applyPollyFile(String json) {
        try {
            PollyFileModel model = parsePollyFile(json);
            if (model != null) {
                pollyFile = model;
                updateModifyColor();
                String image = model.getImage();
                String imgUrl = model.getImg_url();
                if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(image)) {
                    String fullUrl = imgUrl + image;
                    if (TextUtils.isEmpty(pageImage)) {
                        pageImage = fullUrl;
                        mainImageLayout.setUrlToIv(pageImage, (int) (screenWidth * 0.9f));
                    }
                }
                Log.i("msg", "sm" + model.toString());
                List<AddOutModel> list = model.getList();
                stackView.layoutTags(list, contentWidth, contentHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for code 1001048 from postDetailResult. It wraps a single item as one centred,
     * unrotated, unflipped tag so stackView can draw it the same way it draws an outfit.
     */
    private void applyChangeModel(String json) {
        NewMatchChangeSigleModel model = JSON.parseObject(json, NewMatchChangeSigleModel.class);
        if (model != null) {
            changeModel = model;
            String image = model.getImage();
            String imgUrl = model.getImg_url();
            String type = model.getType();
            String canBuy = model.getCan_buy();
            int imgW = model.getImg_w();
            int imgH = model.getImg_h();
            int width = contentWidth;
            int height = contentHeight;
            String modelItemId = model.getItem_id();
            // fit the image into the board, keeping its aspect ratio
            if (width > 0 && height > 0 && imgW > 0 && imgH > 0) {
                // Example with a 1040 x 1386 board: an 800 x 1200 image first gets height 1560,
                // which is too tall, so it becomes 924 x 1386. An 800 x 600 image becomes 1040 x
                // 780.
                height = contentWidth * imgH / imgW;
                if (height > contentHeight) {
                    height = contentHeight;
                    width = contentHeight * imgW / imgH;
                }
            }
            List<AddOutModel> list = new ArrayList<>();
            AddOutModel outModel = new AddOutModel();
            outModel.setSw(contentWidth);
            outModel.setSh(contentHeight);
            // The centre of the board, e.g. 520, 693 for 1040 x 1386.
            outModel.setCx(contentWidth / 2.0f);
            outModel.setCy(contentHeight / 2.0f);
            outModel.setCan_buy(canBuy);
            outModel.setFlip("no");
            outModel.setW(width);
            outModel.setH(height);
            outModel.setImage(image);
            outModel.setImg_url(imgUrl);
            outModel.setType(type);
            outModel.setRo(0.0f);
            outModel.setItem_id(modelItemId);
            list.add(outModel);
            Log.i("msg", "aom=" + list.toString());
            if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(image)) {
                String fullUrl = imgUrl + image;
                if (TextUtils.isEmpty(pageImage)) {
                    pageImage = fullUrl;
                    mainImageLayout.setUrlToIv(pageImage, (int) (screenWidth * 0.9f));
                }
            }
            stackView.layoutTags(list, contentWidth, contentHeight);
        } else {
            Log.i("msg", "errorssssss");
        }
    }

    /**
     * Returns null for empty input. Absent or JSON-null keys leave their fields unset, and the
     * list is set only when the array has items. If parsing fails part way, the model already
     * created is returned with the fields read so far.
     */
    private PollyFileModel parsePollyFile(String json) {
        PollyFileModel model = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = new JSONObject(json);
                model = new PollyFileModel();
                if (!object.isNull("file_id")) {
                    model.setFile_id(object.getString("file_id"));
                }
                if (!object.isNull("title")) {
                    model.setTitle(object.getString("title"));
                }
                if (!object.isNull("info")) {
                    model.setInfo(object.getString("info"));
                }
                if (!object.isNull("img_url")) {
                    model.setImg_url(object.getString("img_url"));
                }
                if (!object.isNull("image")) {
                    model.setImage(object.getString("image"));
                }
                if (!object.isNull("brand")) {
                    model.setBrand(object.getString("brand"));
                }
                if (!object.isNull("style")) {
                    model.setStyle(object.getString("style"));
                }
                if (!object.isNull("body")) {
                    model.setBody(object.getString("body"));
                }
                if (!object.isNull("scene")) {
                    model.setScene(object.getString("scene"));
                }
                if (!object.isNull("list")) {
                    JSONArray jsonArray = object.getJSONArray("list");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<AddOutModel> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject != null) {
                                AddOutModel outModel = new AddOutModel();
                                if (!jsonObject.isNull("type")) {
                                    outModel.setType(jsonObject.getString("type"));
                                }
                                if (!jsonObject.isNull("item_id")) {
                                    outModel.setItem_id(jsonObject.getString("item_id"));
                                }
                                if (!jsonObject.isNull("cut_id")) {
                                    outModel.setCut_id(jsonObject.getString("cut_id"));
                                }
                                if (!jsonObject.isNull("flip")) {
                                    outModel.setFlip(jsonObject.getString("flip"));
                                }
                                if (!jsonObject.isNull("image")) {
                                    outModel.setImage(jsonObject.getString("image"));
                                }
                                if (!jsonObject.isNull("img_url")) {
                                    outModel.setImg_url(jsonObject.getString("img_url"));
                                }
                                if (!jsonObject.isNull("can_buy")) {
                                    outModel.setCan_buy(jsonObject.getString("can_buy"));
                                }
                                if (!jsonObject.isNull("discount_price")) {
                                    outModel.setDiscount_price(jsonObject.getString("discount_price"));
                                }
                                if (!jsonObject.isNull("w")) {
                                    // Numbers are read as double and narrowed to float to match
                                    // the AddOutModel setters.
                                    outModel.setW((float) jsonObject.getDouble("w"));
                                }
                                if (!jsonObject.isNull("h")) {
                                    outModel.setH((float) jsonObject.getDouble("h"));
                                }
                                if (!jsonObject.isNull("sw")) {
                                    outModel.setSw((float) jsonObject.getDouble("sw"));
                                }
                                if (!jsonObject.isNull("sh")) {
                                    outModel.setSh((float) jsonObject.getDouble("sh"));
                                }
                                if (!jsonObject.isNull("cx")) {
                                    outModel.setCx((float) jsonObject.getDouble("cx"));
                                }
                                if (!jsonObject.isNull("cy")) {
                                    outModel.setCy((float) jsonObject.getDouble("cy"));
                                }
                                if (!jsonObject.isNull("ro")) {
                                    outModel.setRo((float) jsonObject.getDouble("ro"));
                                }
                                list.add(outModel);
                            }
                        }
                        model.setList(list);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Runs for code 1001047. A result whose id is not the current itemId is dropped, so a late
     * reply for another entry cannot change this screen.
     */
    private void applyDetail(MatchDressDetailModel detail) {
        if (detail != null) {
            String id = detail.getId();
            Log.i("msg", "collection" + id);
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(itemId) && id.equals(itemId)) {
                detailModel = detail;
                String pickupCount = detailModel.getPickup_count();
                String countText = TextUtils.isEmpty(pickupCount) ? "0" : pickupCount;
                sameLikeCountView.setText(countText);
                selfPickup = detailModel.getSelf_pickup();
                // selfPickup is normalised: empty, "0" and "no" become "no" with the plain icons;
                // "yes" or any other value, e.g. "1", becomes "yes" with the filled icons.
                if (TextUtils.isEmpty(selfPickup)) {
                    selfPickup = "no";
                    likeImageView.setImageResource(R.drawable.iv_like_big);
                    saveImageView.setImageResource(R.drawable.iv_sav);
                } else if (selfPickup.equals("yes")) {
                    likeImageView.setImageResource(R.drawable.iv_like_big_on);
                    saveImageView.setImageResource(R.drawable.iv_sav_on);
                } else if (!selfPickup.equals("0") && !selfPickup.equals("no")) {
                    selfPickup = "yes";
                    likeImageView.setImageResource(R.drawable.iv_like_big_on);
                    saveImageView.setImageResource(R.drawable.iv_sav_on);
                } else {
                    selfPickup = "no";
                    likeImageView.setImageResource(R.drawable.iv_like_big);
                    saveImageView.setImageResource(R.drawable.iv_sav);
                }
                String label = detailModel.getLabel();
                if (!TextUtils.isEmpty(label)) {
                    // Labels are split by JsonParser.splitToList; a null result leaves the current
                    // tags shown.
                    List<String> tags = JsonParser.splitToList(label);
                    if (tags != null) {
                        tagAdapter.setItems(tags);
                    }
                }
                String info = detailModel.getInfo();
                if (!TextUtils.isEmpty(info)) {
                    infoView.setText(info);
                }
            }
        }
    }

    /**
     * Runs for code 1001049. The loader sends the hash of the item id in arg1, and only a list
     * whose hash matches the current itemId is shown. itemId must be non-null here.
     */
    private void onSameLikeLoaded(int id, List<HotUserModel> list) {
        if (list != null && id == itemId.hashCode()) {
            hotUsers = list;
            sameLikeAdapter.setUsers(list);
        } else {
            Log.i("msg", "nsigleid" + id + "siglid" + itemId.hashCode());
        }
    }

    private void applyAuthorInfo(Bundle bundle) {
        if (bundle != null) {
            UserInfoFromItemModel dataModel = (UserInfoFromItemModel) bundle.getSerializable("uifm");
            // The bundle carries the author under "uifm" and the entry id under "id"; the author
            // is applied only when that id equals itemId.
            if (dataModel != null && ViewHelper.isEqualNonEmpty(bundle.getString("id"), itemId)) {
                authorId = dataModel.getUser_id();
                authorLevel = dataModel.getUser_level();
                authorMainUrl = dataModel.getMain_url();
                String userIcon = dataModel.getUser_icon();
                if (!TextUtils.isEmpty(userIcon) && userHeadView != null) {
                    String iconUrl = userIcon.contains("examplecdn")
                            ? userIcon + "@" + baseUnit + "w_1x.png" : userIcon;
                    bitmapUtils.display(userHeadView, iconUrl);
                }
                String authorName = dataModel.getUser_name();
                if (!TextUtils.isEmpty(authorName) && authorView != null) {
                    authorView.setText(authorName);
                }
                attentionState = dataModel.getAttention();
                refreshAttentionState();
            }
        }
    }

    /**
     * Also runs for code 1001054, so the label follows attentionState whenever it changes.
     */
    private void refreshAttentionState() {
        if (!TextUtils.isEmpty(attentionState)) {
            if (!attentionState.equals("0")) {
                attentionView.setTextColor(getResources().getColor(R.color.frag_titlebg_color));
                attentionView.setText("取消关注");
            } else {
                attentionView.setTextColor(getResources().getColor(R.color.title_bgcolor));
                attentionView.setText("+关注");
            }
        }
    }

    /**
     * Checks isShowing first, so a second request while the dialog is up does not show it again.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Sends the loaded outfit (save or save_pub by saveOnly); 1001017 or 1001021 ends the loading.
     */
    final void savePolly() {
        if (pollyFile != null) {
            showLoadingDialog();
            new Thread(new PollyFileSaver(this)).start();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs for code 1001051.
     */
    private void onPublishSuccess() {
        MsgUtils.showToastMessage("发布成功", this, 9);
        if (publishingDialog != null && publishingDialog.isShowing()) {
            publishingDialog.closeDialog();
        }
    }

    /**
     * Runs for code 1001012 and does nothing while comments are loading. It empties the edit box,
     * drops the page cache, snapshots the shown list, clears comments and loads the first page
     * again.
     */
    private void resetCommentsAfterPublish() {
        if (!commentsLoading) {
            if (commentEditText != null) {
                commentEditText.setText("");
            }
            commentsByPage.clear();
            if (pendingComments != null) {
                pendingComments.clear();
                pendingComments = null;
            }
            // keep showing the old list while the first page is reloaded
            pendingComments = new ArrayList<>(Arrays.asList(new CmmtModel[comments.size()]));
            Collections.copy(pendingComments, comments);
            commentAdapter.setComments(pendingComments);
            comments.clear();
            loadComments();
        }
    }

    /**
     * Runs for code 1001039. It points the adapter back at comments and drops the snapshot.
     */
    private void restoreComments() {
        if (comments != null) {
            commentAdapter.setComments(comments);
        }
        if (pendingComments != null) {
            pendingComments.clear();
            pendingComments = null;
        }
    }

    /**
     * Runs for code 1001002 and puts the tap-to-load text back in the footer.
     */
    private void resetCommentFooter() {
        if (footerView != null) {
            footerView.setText("点击加载评论");
        }
    }

    /**
     * Opens the item popup at once. A cached pollyItemDetail is bound when it is for the same
     * item; otherwise a fetch starts, and onPollyItemDetailLoaded binds the result later. Any
     * exception is printed and the popup may stay empty.
     */
    final void showItemPopup(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        try {
            itemPopup = new MaterialDetailDialog(this, itemId, "", "", "", "", 1, new TagMenuListener(this));
            itemPopup.showDialog();
            if (pollyItemDetail != null) {
                if (ViewHelper.isEqualNonEmpty(pollyItemDetail.getItem_id(), itemId)) {
                    itemPopup.bindItem(pollyItemDetail);
                } else {
                    loadItemDetailById(itemId);
                }
            } else {
                loadItemDetailById(itemId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadItemDetail() {
        // Skipped while the loading dialog is up or fetchingDetail is set.
        if (!loadingDialog.isShowing() && !fetchingDetail) {
            new Thread(new DataByIdLoader(this)).start();
        }
    }

    private void loadDetailIfNeeded() {
        if (!itemLoading) {
            new Thread(new LoadMatchDetailTask(this)).start();
        }
    }

    private void loadItemDetailById(String itemId) {
        if (isNewItem(itemId)) {
            new Thread(new PollyItemLoader(this, itemId)).start();
        }
    }

    /**
     * Records a new id and returns true. For the same id it returns true until a cached detail for
     * that id exists. Example: tap A gives true and starts a fetch; tapping A again before the
     * reply gives true again; after the reply is cached, it gives false.
     */
    private boolean isNewItem(String itemId) {
        boolean newItemPage;
        if (!ViewHelper.isEqualNonEmpty(lastItemId, itemId)) {
            lastItemId = itemId;
            newItemPage = true;
        } else {
            if (pollyItemDetail != null) {
                if (ViewHelper.isEqualNonEmpty(pollyItemDetail.getItem_id(), lastItemId)) {
                    newItemPage = false;
                } else {
                    newItemPage = true;
                }
            } else {
                newItemPage = true;
            }
        }
        return newItemPage;
    }

    final void showItemInfo(String itemId) {
        if (!TextUtils.isEmpty(itemId)) {
            new Thread(new ItemDetailFetcher(this, itemId)).start();
        }
    }

    /**
     * Safe to call from a loader thread: the message goes to handler, which was created with the
     * activity on the main thread, so applyPollyFile runs there.
     */
    final void postPollyResult(String result) {
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 1001018;
        handler.sendMessage(msg);
    }

    private void loadPollyDetail(String pollyId) {
        if (!fetchingDetail) {
            new Thread(new JsonDataLoader(this, pollyId)).start();
        }
    }

    /**
     * The same busy toast also appears when canCollect is false because the entry's detail is
     * still loading.
     */
    final void collect() {
        if (!collecting && canCollect()) {
            new Thread(new PickupCountLoader(this)).start();
        } else {
            MsgUtils.showToastMessage("正在收藏中", this, 9);
        }
    }

    /**
     * Outfits wait for pollyLoading to clear and other entries wait for itemLoading.
     */
    private boolean canCollect() {
        return (isPolly() && !pollyLoading) || (!isPolly() && !itemLoading);
    }

    final boolean isPolly() {
        return (!TextUtils.isEmpty(itemId) && itemId.startsWith("polly_"));
    }

    /**
     * Returns at once while commentsLoading is set. Otherwise it shows the waiting text in the
     * footer before the thread starts.
     */
    final void loadComments() {
        if (commentsLoading) {
            return;
        }
        footerView.setText("请稍等数据正在加载中...");
        new Thread(new CommentLoader(this)).start();
    }

    private void loadPollyRelated() {
        if (!pollyLoading) {
            new Thread(new DressDetailLoader(this)).start();
        }
    }

    private void sendComment() {
        if (sending) {
            MsgUtils.showToastMessage("正在发送中.....", this, 9);
            return;
        }
        new Thread(new CommentSubmitter(this)).start();
    }

    /**
     * Carries the item JSON as code 1001048 to applyChangeModel on the main thread.
     */
    final void postDetailResult(String result) {
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 1001048;
        handler.sendMessage(msg);
    }

    /**
     * Has no busy flag, so each call starts another author-info thread.
     */
    private void loadRelatedData() {
        new Thread(new UserInfoLoader(this)).start();
    }

    private void refreshSameLikes() {
        loadSameLikes();
    }

    private void loadSameLikes() {
        new Thread(new LoadHotUsersTask(this)).start();
    }

    /**
     * Five users with empty ids that fill the same-like row until the real list arrives.
     */
    private List<HotUserModel> buildPlaceholderUsers() {
        List<HotUserModel> placeHolders = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HotUserModel placeHolder = new HotUserModel();
            placeHolder.setId("");
            placeHolders.add(placeHolder);
        }
        return placeHolders;
    }

    /**
     * authorId is passed as it is, so it is null until applyAuthorInfo has run.
     */
    private void followUser(String pollyUserId) {
        if (followPending) {
            return;
        }
        followPending = true;
        new Thread(new FollowUserTask2(this, pollyUserId)).start();
    }

    private void unfollowUser(String pollyUserId) {
        if (unfollowPending) {
            return;
        }
        unfollowPending = true;
        new Thread(new UnfollowUserTask2(this, pollyUserId)).start();
    }

    private void bindHeaderData() {
        if (TextUtils.isEmpty(productName)) {
        }
        subtitleView.setText(pageTitle);
        infoView.setText(productInfo);
    }

    /**
     * Captures mainImageLayout as a bitmap, inserts it into MediaStore, resolves the file path and
     * broadcasts a media scan. The success toast goes through handler, so this can run off the
     * main thread. Any exception is printed, and saving is cleared in the finally block so the
     * next call can run.
     */
    final void saveImageToAlbum() {
        if (saving) {
            return;
        }
        Bitmap alpha = null;
        try {
            saving = true;
            alpha = ViewHelper.captureViewBitmap(mainImageLayout);
            Log.i("msg","okkkk"+alpha.getWidth());
            Uri insert = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), alpha, "ssss", ""));
            String filePath = null;
            try {
                String path = ImageFileUtils.getPathFromUri(NewNewMatchDressDetailActivity.this, insert);
                filePath = path;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The scan broadcast and toast happen only when a file path was resolved from the
            // inserted uri.
            if (!TextUtils.isEmpty(filePath)) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(filePath);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);

                postToast("已成功保存到相册");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            saving = false;
        }
    }
    /**
     * Code 1001021 shows the text and also dismisses the loading dialog.
     */
    final void postToast(String result) {
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }

    /**
     * Builds four menu entries in a fixed order: friend, public, collect, stylist. The collect
     * entry shows as collectable ("nomal") or already collected ("no") from isCollectable.
     * shareItems is refilled in place rather than replaced.
     */
    private void buildShareItems() {
        try {
            List<ShareLayoutModel> list = new ArrayList<>();
            ShareLayoutModel friendItem = new ShareLayoutModel();
            friendItem.setName("问微信好友");
            friendItem.setIcon(R.drawable.weixin);
            friendItem.setType("nomal");
            list.add(friendItem);
            ShareLayoutModel publicItem = new ShareLayoutModel();
            publicItem.setName("问大众意见");
            publicItem.setIcon(R.drawable.pengyouquan);
            publicItem.setType("nomal");
            list.add(publicItem);
            ShareLayoutModel collectItem = new ShareLayoutModel();
            if (isCollectable()) {
                collectItem.setIcon(R.drawable.shoucang);
                collectItem.setType("nomal");
                collectItem.setName("收藏");
            } else {
                collectItem.setIcon(R.drawable.yishoucang);
                collectItem.setType("no");
                collectItem.setName("已收藏");
            }
            list.add(collectItem);
            ShareLayoutModel stylistItem = new ShareLayoutModel();
            stylistItem.setName("问造型师");
            stylistItem.setIcon(R.drawable.tiwen);
            stylistItem.setType("nomal");
            list.add(stylistItem);
            shareItems.clear();
            shareItems.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showShareMenu() {
        try {
            // A second menu opens only while shareDialog is null and the tap is not a repeat
            // within the 400-ms guard.
            if (!ViewHelper.isRapidTap400() && shareDialog == null) {
                buildShareItems();
                shareDialog = new ShareDialog(NewNewMatchDressDetailActivity.this, 1, shareItems);
                shareDialog.showDialog();
                shareDialog.setListener(new MatchDressMenuListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The toast appears even when shareProcessing makes the call a no-op.
     */
    private void prepareShare(String url, int type) {
        Toast.makeText(this, "分享处理中稍等...", Toast.LENGTH_SHORT).show();
        if (!shareProcessing) {
            String senderId = DeepShare.getSenderId();
            Log.i("msg", "sender_id" + senderId);
            new Thread(new MatchDressShareTask(this, url, type, senderId)).start();
        }
    }

    final void shareToFriends(String url) {
        prepareShare(url, 3);
    }

    /**
     * Request 601 asks CreateMatchActivity to edit this outfit; onActivityResult opens the image
     * it returns.
     */
    public void openCreateMatch(PollyFileModel userPollImageModel) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        if (pollyFile == null) {
            return;
        }
        Log.i("msg","okk"+userPollImageModel.toString());
        Intent intent = new Intent(this, CreateMatchActivity.class);
        intent.putExtra("from", "creat");
        intent.putExtra("topage", "NewNewMatchDressDetailActivity");
        intent.putExtra("sourceFile", userPollImageModel);
        startActivityForResult(intent, 601);
    }

    /**
     * True only for a known entry whose normalised selfPickup is "no".
     */
    private boolean isCollectable() {
        return !TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(selfPickup) && selfPickup.equals("no");
    }

    private void submitComment() {
        String comment = commentEditText.getText().toString();
        if (!TextUtils.isEmpty(comment)) {
            // 100 characters are allowed and 101 are rejected; empty text gets its own toast.
            if (comment.length() > 100) {
                MsgUtils.showToastMessage("请不要发送超过100个字的评论，谢谢", this, 9);

            } else {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(
                            commentEditText.getApplicationWindowToken(), 0);
                }
                sendComment();
            }
        } else {
            MsgUtils.showToastMessage("你什么都没留下呢", this, 9);
        }
    }

    final void shareToPublic(String url) {
        prepareShare(url, 4);
    }

    /**
     * Both the token and the uid empty, or an expired token, send the user to the auth screen with
     * request 256. An empty stored time counts as 0, so it is always expired. Example: expiry 5000
     * and now 4999 share; now 5000 re-authenticates.
     */
    final void shareToWeibo(String url) {
        authToken = configHelper.getWeibotoken();
        authSecret = configHelper.getWeibouid();
        long currentTime = System.currentTimeMillis() / 1000;
        String time = configHelper.getWeibotime();
        long expiresTime = 0;
        if (!time.equals("")) {
            expiresTime = Long.parseLong(time);
        }
        if (authToken.equals("") && authSecret.equals("")) {
            Intent weiboIntent = new Intent(this, WeiBoViewActivity.class);
            startActivityForResult(weiboIntent, 256);
        } else if (currentTime >= expiresTime) {
            Intent weiboIntent = new Intent(this, WeiBoViewActivity.class);
            startActivityForResult(weiboIntent, 256);
        } else {
            // The captured image, the info text and the url go into ShareDialog5, and onShareClick
            // later calls share on this same instance.
            shareBitmap = ViewHelper.captureViewBitmap(mainImageLayout);
            shareEditor = new ShareDialog5(this);
            shareEditor.setShareMode(1);
            shareEditor.setBitmap(shareBitmap);
            shareEditor.setShareText(infoView.getText().toString());
            shareEditor.setShareUrl(url);
            shareEditor.setShareListener(NewNewMatchDressDetailActivity.this);
            shareEditor.showWithDrawingView(null);
        }
    }
    private ShareDialog5 shareEditor;
    /**
     * Tracks the action, captures the board image and sends it with channel 0; shareToMoments does
     * the same with channel 1.
     */
    final void recommendToFriend(String url, String zhugeKey, String zhugeValue) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitInteraction("推荐给好友");

        shareBitmap = ViewHelper.captureViewBitmap(mainImageLayout);

        WxShareHelper.getInstance(this).setDescription(infoView.getText().toString());
        WxShareHelper.getInstance(this).setShareType(1);
        WxShareHelper.getInstance(this).setUrl(url);
        WxShareHelper.getInstance(this).shareBitmapWithTracking(this.shareBitmap, 0, zhugeKey, zhugeValue);
    }

    final void shareToMoments(String url, String zhugeKey, String zhugeValue) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitInteraction("分享到朋友圈");

        shareBitmap = ViewHelper.captureViewBitmap(mainImageLayout);

        WxShareHelper.getInstance(this).setDescription(infoView.getText().toString());
        WxShareHelper.getInstance(this).setShareType(1);
        WxShareHelper.getInstance(this).setUrl(url);
        WxShareHelper.getInstance(this).shareBitmapWithTracking(shareBitmap, 1, zhugeKey, zhugeValue);
    }
    /**
     * An empty url shows a toast; a shareType other than 3, 4 or 5 does nothing.
     */
    private void shareByType(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (shareType == 3) {
                shareToFriends(url);
            } else if (shareType == 4) {
                shareToPublic(url);
            } else if (shareType == 5) {
                shareToWeibo(url);
            }
        } else {
            showToast("必要参数缺少,无法分享");
        }
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Opens a new instance of this same screen for another entry; an empty name falls back to a
     * fixed default title.
     */
    final void openDetailPage(String itemId, String image, String name) {
        ZhugeTracker tracker = new ZhugeTracker();
        tracker.setContext(getApplicationContext());
        tracker.trackOutfitShow();
        Intent intent = new Intent(this, NewNewMatchDressDetailActivity.class);
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra("title", name);
        } else {
            intent.putExtra("title", "混搭详情页");
        }
        intent.putExtra("image", image);
        intent.putExtra("id", itemId);
        startActivity(intent);
    }

    /**
     * Wraps one image path and id as the selected list and opens the publish screen with request
     * 700.
     */
    void openPublish(String path, String imageId) {
        try {
            FashClubPicSeletedModel selectedModel = new FashClubPicSeletedModel();
            List<FashionClubItemCmmtPicModel> list = new ArrayList<>();
            FashionClubItemCmmtPicModel picModel = new FashionClubItemCmmtPicModel();
            picModel.setImage_id(imageId);
            picModel.setPath(path);
            list.add(picModel);
            selectedModel.setSelectedList(list);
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

    final void buy(String PayUrl) {
        if (!TextUtils.isEmpty(PayUrl)) {
            // Visitors, where getVisitor is "yes", get the login dialog; others are tracked and
            // sent to openBuyUrl.
            if (configHelper.getVisitor().equals("yes")) {
                ZhugeTracker tracker = new ZhugeTracker();
                tracker.setContext(getApplicationContext());
                tracker.trackOutfitAction("购买");
                tracker.trackRegisterStart("购买");
                LoginDialog loginDialog = new LoginDialog(NewNewMatchDressDetailActivity.this, "shopping");
                loginDialog.showDialog();
            } else {
                ZhugeTracker tracker = new ZhugeTracker();
                tracker.setContext(getApplicationContext());
                tracker.trackOutfitAction("购买");
                openBuyUrl(PayUrl);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 105 passes the result on only while publishDialog is showing.
        if (requestCode == 105) {
            if (resultCode == 200 && publishDialog != null && publishDialog.isShowing() && data != null) {
                publishDialog.handleIntentResult(data);
            }
        } else if (requestCode == 601 && resultCode == 200 && data != null) {
            // For request 601 only the first selected image is used; its image id becomes the item
            // id of a CardModel.
            FashClubPicSeletedModel selected = (FashClubPicSeletedModel) data.getSerializableExtra("selected");
            if (selected != null) {
                List<FashionClubItemCmmtPicModel> picModels = selected.getSelectedList();
                if (picModels != null && picModels.size() > 0) {
                    FashionClubItemCmmtPicModel picModel = picModels.get(0);
                    if (picModel != null) {
                        CardModel cardModel = new CardModel();
                        cardModel.setItem_id(picModel.getImage_id());
                        onCardPicked(cardModel);
                    }
                }
            }
        }
    }

    /**
     * Only the id is required. Example: a card from request 601 has only item_id, so
     * openDetailPage gets a null image and the default title.
     */
    private void onCardPicked(CardModel card) {
        if (card != null) {
            String itemId = card.getItem_id();
            String image = card.getItem_image();
            String name = card.getItem_title();
            String desc = card.getUser_name();
            String info = card.getItem_info();
            if (!TextUtils.isEmpty(itemId)) {
                openDetailPage(itemId, image, name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The menu button closes the screen the same way as the back key: result 255 and no
            // transition animation.
            case R.id.iv_menu_title_nnmdl_id:
                setResult(255);
                finish();
                overridePendingTransition(0, 0);
                break;
            case R.id.iv_share_title_nnmdl_id:
                showShareMenu();
                break;
            // Visitors get the login dialog. An outfit is saved as a plain save; for other
            // entries, collecting runs only while selfPickup is "no".
            case R.id.iv_save_polly_nnmld_id:
                playClickAnimation(v);
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker tracker = new ZhugeTracker();
                    tracker.setContext(getApplicationContext());
                    tracker.trackRegisterStart("泡泡页");
                    LoginDialog loginDialog = new LoginDialog(this, "shopping");
                    loginDialog.showDialog();
                } else {
                    // Outfits are saved as the user's own (savePolly); items are collected instead.
                    if (isPolly()) {
                        saveOnly = true;
                        BaseApplication.deviceModel = "yes";
                        savePolly();

                    } else {
                        if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(selfPickup)) {
                            boolean isNeedcollection = selfPickup.equals("no");
                            if (isNeedcollection) {
                                collect();
                            } else {
                                MsgUtils.showToastMessage("已收藏", this, 9);
                            }
                        } else {
                            MsgUtils.showToastMessage("必要参数缺失", this, 9);
                        }
                    }
                }
                break;
            // Publishing is offered only for outfits; saveOnly false makes the save-success case
            // show the publish toast.
            case R.id.iv_save_pub_polly_nnmld_id:
                playClickAnimation(v);
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker tracker = new ZhugeTracker();
                    tracker.setContext(getApplicationContext());
                    tracker.trackRegisterStart("泡泡页");
                    LoginDialog loginDialog = new LoginDialog(NewNewMatchDressDetailActivity.this, "shopping");
                    loginDialog.showDialog();
                } else {
                    if (isPolly()) {
                        saveOnly = false;
                        BaseApplication.deviceModel = "yes";
                        savePolly();
                    } else {
                        MsgUtils.showToastMessage("单品不能发布", this, 9);
                    }
                }
                break;
            case R.id.tv_face_title_nnmld_id:
                // The emoji panel is created on first use and kept for later taps.
                if(faceWindow==null){
                    faceWindow = new EmojiPanel(this, faceView);
                    faceWindow.setOnEmojiClickListener(new EmojiInputListener2(this));
                }
                if (faceShown) {
                    faceShown = false;
                    ViewHelper.setRelativeSizeAndMargins(contentScroll, -1, -1, 10000, 0);
                    ViewHelper.setRelativeSizeAndMargins(faceView, (screenWidth - margin * 2), faceHeight, margin, screenHeight);
                } else {
                    faceShown = true;
                    hideKeyboard();

                    // Raises the panel. For faceHeight 490 on a 1920-high screen, the content
                    // shifts up by 490 and the panel sits at 1430, ending at the screen bottom.
                    ViewHelper.setRelativeSizeAndMargins(contentScroll, -1, -1, 10000, -faceHeight);
                    ViewHelper.setRelativeSizeAndMargins(faceView, screenWidth - margin * 2, faceHeight, margin, screenHeight - faceHeight);
                }
                break;
            case R.id.tv_submit_cmmt_nnmld_id:
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker tracker = new ZhugeTracker();
                    tracker.setContext(getApplicationContext());
                    tracker.trackRegisterStart("评论");
                    LoginDialog loginDialog = new LoginDialog(this, "shopping");
                    loginDialog.showDialog();
                } else {
                    ZhugeTracker tracker = new ZhugeTracker();
                    tracker.setContext(getApplicationContext());
                    tracker.trackOutfitInteraction("评论");
                    submitComment();
                }
                break;
            // Unlike the save button, this does nothing when the entry is already collected or
            // selfPickup is unknown.
            case R.id.iv_like_samelike_nnmld_id:
                Log.i("msg", "sigle"+itemId+"isNeedcollection"+selfPickup);
                if (!TextUtils.isEmpty(itemId) && !TextUtils.isEmpty(selfPickup) && selfPickup.equals("no")) {
                    ZhugeTracker tracker = new ZhugeTracker();
                    tracker.setContext(getApplicationContext());
                    tracker.trackOutfitInteraction("收藏");
                    collect();
                }
                break;
            case R.id.tv_attention_nnmId_id:
                if (configHelper.getVisitor().equals("yes")) {
                    ZhugeTracker tracker = new ZhugeTracker();
                    tracker.setContext(getApplicationContext());
                    tracker.trackRegisterStart("泡泡页");
                    LoginDialog loginDialog = new LoginDialog(this, "shopping");
                    loginDialog.showDialog();
                } else {
                    // "0" or empty starts a follow; any other value unfollows.
                    if (!TextUtils.isEmpty(attentionState)) {
                        if (attentionState.equals("0")) {
                            followUser(authorId);
                        } else {
                            unfollowUser(authorId);
                        }
                    } else {
                        followUser(authorId);
                    }
                }
                break;
            case R.id.cv_userhead_nnmld_id:
                openAuthorBox();
                break;
            default:
                break;
        }
    }

    private void openAuthorBox() {
        // Opens the author's box only when both the id and the level came from applyAuthorInfo.
        if (!TextUtils.isEmpty(authorId) && !TextUtils.isEmpty(authorLevel)) {
            HotUserModel data = new HotUserModel();
            data.setId(authorId);
            data.setLevel(authorLevel);
            if (data != null) {
                data.getLevel();
                Intent otherBox = new Intent(this, NewOtherBoxActivity.class);
                otherBox.putExtra("userId", data.getId());
                otherBox.putExtra("level", data.getLevel());
                startActivity(otherBox);
            }
        }
    }

    private void openBuyUrl(String url) {
        // "taobao:" is 7 characters, so "taobao:123" passes "123" to openItemDetail; any other url
        // opens the web pay screen.
        if (url.startsWith("taobao:")) {
            openItemDetail(url.substring(7));
        } else {
            openWebPay(url);
        }
    }

    private void openWebPay(String url) {
        Intent intent = new Intent(this, WebPayViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("PARAMS", false);
        startActivity(intent);
    }

    /**
     * Any failure while hiding the keyboard is swallowed.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(
                        commentEditText.getApplicationWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the item page through the Alibaba SDK TradeService; the failure and success callbacks
     * are empty.
     */
    public void openItemDetail(String pollyId) {
        try {
            AlibabaSDK.getService(TradeService.class).show(new ItemDetailPage(pollyId, null), null, this, null,
                    new TradeProcessCallback() {
                        public void onFailure(int errorCode, String message) {
                        }

                        public void onPaySuccess(TradeResult tradeResult) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for code 1001010. The detail is cached and bound only when the popup still shows the
     * same item id, so a late reply for an earlier tap is ignored.
     */
    public void onPollyItemDetailLoaded(Object data) {
        try {
            if (data != null && data instanceof PollyItemDetailModel) {
                PollyItemDetailModel itemDetailModel = (PollyItemDetailModel) data;
                if (itemDetailModel != null && itemPopup != null) {
                    if (ViewHelper.isEqualNonEmpty(itemPopup.getItemId(), itemDetailModel.getItem_id())) {
                        pollyItemDetail = itemDetailModel;
                        itemPopup.bindItem(itemDetailModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShareClick() {
        shareEditor.share();
    }

    @Override
    protected void onDestroy() {
        if (shareBitmap != null) {
            shareBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int event, KeyEvent keyEvent) {
        // Back closes the screen with result 255 and no animation; every key, back included,
        // returns false.
        switch (event) {
            case KeyEvent.KEYCODE_BACK:
                setResult(255);
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        ZhugeSDK.a().a(getApplicationContext());
        super.onResume();
    }

    /**
     * Scales the view to twice its size about its centre over 300 ms, then reverses once, so the
     * whole pulse takes 600 ms.
     */
    private void playClickAnimation(View v) {
        v.clearAnimation();
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 2f, 1f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(scaleAnimation);
    }
    /**
     * Holding the activity weakly lets a finished screen be collected while messages are still
     * queued; such messages are dropped.
     */
    static class MessageHandler extends Handler {
        WeakReference<NewNewMatchDressDetailActivity> activityRef;


        MessageHandler(NewNewMatchDressDetailActivity activity) {
            this.activityRef = new WeakReference<NewNewMatchDressDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final NewNewMatchDressDetailActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001002:
                        activity.resetCommentFooter();
                        break;
                    case 1001006:
                        MsgUtils.showToastMessage("保存搭配失败", activity, 9);
                        break;
                    case 1001010:
                        activity.onPollyItemDetailLoaded(msg.obj);
                        break;
                    case 1001012:
                        activity.resetCommentsAfterPublish();
                        break;
                    case 1001017:
                        activity.dismissLoadingDialog();
                        // A plain save shows its toast and may chain into sharing; otherwise it is
                        // a publish, which shows the publish toast and closes publishDialog.
                        if (activity.saveOnly) {
                            activity.showToast("保存成功");
                            if (activity.shareAfterSave) {
                                activity.shareAfterSave = false;
                                activity.shareByType((String) msg.obj);
                            }
                            break;
                        }
                        activity.showToast("发布成功");
                        if (activity.publishDialog != null) {
                            if (activity.publishDialog.isShowing()) {
                                activity.publishDialog.closeDialog();
                            }
                        }
                        break;
                    case 1001018:
                        activity.applyPollyFile((String) msg.obj);
                        break;
                    case 1001021:
                        activity.showToast((String) msg.obj);
                        activity.dismissLoadingDialog();
                        break;
                    case 1001036:
                        activity.dismissLoadingDialog();
                        break;
                    case 1001039:
                        activity.restoreComments();
                        break;
                    case 1001047:
                        activity.applyDetail((MatchDressDetailModel) msg.obj);
                        break;
                    case 1001048:
                        activity.applyChangeModel((String) msg.obj);
                        break;
                    case 1001049:
                        activity.onSameLikeLoaded(msg.arg1, (List<HotUserModel>) msg.obj);
                        break;
                    case 1001051:
                        activity.onPublishSuccess();
                        break;
                    case 1001054:
                        activity.refreshAttentionState();
                        break;
                    case 1001055:
                        activity.applyAuthorInfo((Bundle) msg.obj);
                        break;
                    // Collect is tried again, and the loading dialog dismissed, when this code
                    // arrives.
                    case 1001059:
                        activity.collect();
                        activity.dismissLoadingDialog();
                        break;
                    // Closes the loading dialog and reloads the same-like users.
                    case 1001068:
                        activity.dismissLoadingDialog();
                        activity.refreshSameLikes();
                        break;
                    case 1001069:
                        activity.dismissLoadingDialog();
                        break;
                    case 1001099:
                        // showLoadingDialog reuses loadingDialog, so the dialog on screen can
                        // always be dismissed through dismissLoadingDialog.
                        activity.showLoadingDialog();
                        break;
                    case 90009000:
                        activity.dismissLoadingDialog();
                        break;
                    case 90009001:
                        MsgUtils.showToastMessage("发送失败", activity, 9);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
