/*
 * Lets the user compose an outfit image in one of two modes: a square template whose slots are
 * filled one at a time, or a 3:4 free canvas of movable stickers. onCreate first derives every
 * size from the application's screen metrics. It then reads the launching intent, builds both
 * canvases and shows one of them according to needType. Images chosen in NewMaterialActivity come
 * back through onActivityResult. Saving renders the visible canvas and then either opens
 * FashClubPublishActivity or starts an upload on a worker thread. Work off the main thread reaches
 * the UI through ActivityHandler messages, which show toasts, refresh the template list, dismiss
 * the loading dialog and finish the screen.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.myrecyclerview.RecyclerView;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.TempletAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.MyTextViewWithBound;
import com.pelneria.yida.widgets.MyTextViewWithCircleBound;
import com.pelneria.yida.widgets.ZhugeTracker;
import com.galmera.siglematchcontrolview.AddModel;
import com.galmera.siglematchcontrolview.AddOutModel;
import com.galmera.siglematchcontrolview.PollyFileModel;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayout;
import com.galmera.siglematchcontrolview.SigleMatchFrameLayoutListener;
import com.galmera.siglematchcontrolview.templetview.TempletItemModel;
import com.galmera.siglematchcontrolview.templetview.TempletLayout;
import com.galmera.siglematchcontrolview.templetview.TempletModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper listener objects created in bindListeners are handed this activity and call back into its
 * package-private methods, such as savePublishData, saveAndUpload and the two material openers.
 */
public class CreateMatchActivity extends BaseActivity implements View.OnClickListener, SigleMatchFrameLayoutListener {

    /**
     * Screen metrics copied from BaseApplication in initScreenSizes; every other size field below
     * is derived from these four.
     */
    private int screenWidth;
    private int screenHeight;
    private int titleHeight;
    private int sidePadding;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView editButton;
    private RelativeLayout contentLayout;
    private MyTextViewWithBound backgroundView;
    private TempletLayout templetLayout;
    /**
     * The template canvas is square: both branches of initScreenSizes give it equal width and
     * height.
     */
    private int templetHeight;
    private int templetWidth;
    private int templetTopMargin;
    private int templetLeftMargin;
    private SigleMatchFrameLayout freeMatchLayout;
    /**
     * The free canvas keeps a 3:4 width-to-height shape in both branches of initScreenSizes, up to
     * integer rounding.
     */
    private int freeMatchHeight;
    private int freeMatchWidth;
    private int freeMatchTopMargin;
    private int freeMatchLeftMargin;
    private MyTextViewWithCircleBound addButton;
    private int addButtonHeight;
    private int addButtonWidth;
    private int btnPadding;
    private int btnLeftMargin;
    private RecyclerView styleRecycler;
    private TempletAdapter styleAdapter;
    private int contentWidth;
    private int recyclerHeight;
    private int recyclerBottomMargin;
    private LinearLayout bottomEditBoard;
    private ImageView delButton;
    private ImageView flipButton;
    private ImageView copyButton;
    private ImageView upButton;
    private ImageView downButton;
    private int bottomButtonWidth;
    private int bottomBarHeight;
    /**
     * Read by openMaterialForCurrent and by the check on request 102 results; while it is 0,
     * setImageToTemplet ignores incoming images.
     */
    int currentTempletId;
    private boolean isSendingFlag;
    private LoadingDialog loadingDialog;
    private String fromPage;
    /**
     * Decides the title-bar icon and whether stickers from sourceFile are replayed onto the free
     * canvas.
     */
    String toPage;
    private final String freeModeText = "切换为自用模式";
    private final String templetModeText = "切换为模板模式";
    /**
     * When it equals 模板模式, template mode is shown at start and the grey frame is placed around the
     * template. Any other value, including null, starts in free mode.
     */
    private String needType;
    /**
     * Holds the sticker list that addExistingStickers replays onto the free canvas.
     */
    private PollyFileModel sourceFile;
    /**
     * Not read here except to pass it, together with allType, on to the publish screen.
     */
    private int sourcePlace;
    private String allType;
    /**
     * This list instance is shared with styleAdapter and is passed to it again in
     * refreshStyleList.
     */
    List<TempletModel> templetModels = new ArrayList<TempletModel>();
    /**
     * Created during field initialisation, which happens on the main thread, so its messages are
     * handled there.
     */
    ActivityHandler handler = new ActivityHandler(this);

    /**
     * readIntentExtras must run before initViews, because toPage and needType choose the icons and
     * the starting mode. initScreenSizes must also come first, since initViews builds layout
     * params from the sizes it computes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreenSizes();
        setContentView(R.layout.create_match_activity);
        readIntentExtras();
        initViews();
    }

    private void initScreenSizes() {
        // The result of the fullscreen status-bar call is stored in isSendingFlag. When that
        // result is false, the translucent status bar is used instead.
        this.isSendingFlag = ViewHelper.enableFullscreenStatusBar(this);
        if (!isSendingFlag) {
            ViewHelper.enableTranslucentStatusBar(this);
        }
        screenWidth = BaseApplication.screenWidth;
        screenHeight = BaseApplication.screenHeight;
        titleHeight = BaseApplication.title_height;
        sidePadding = BaseApplication.sidePadding;
        contentWidth = screenWidth - sidePadding * 2;
        // Example with a 1080x1920 screen, a 144 title and a 30 side padding: contentWidth is
        // 1020, recyclerHeight is 288 and recyclerBottomMargin is 134.
        recyclerHeight = (int) (screenHeight * 0.15f);
        recyclerBottomMargin = (int) (screenHeight * 0.07f);
        // With the same numbers: 1920 - 144 - 288 - 134 - 60 = 1294 of height against 1020 of
        // width.
        int restHeight = screenHeight - titleHeight - recyclerHeight - recyclerBottomMargin - sidePadding * 2;
        int restWidth = screenWidth - sidePadding * 2;
        // In the example, 1294 > 1020, so the template is 1020x1020 at margins (30, 30). When
        // height is the smaller side, the square is centred horizontally instead.
        if (restHeight > restWidth) {
            templetWidth = restWidth;
            templetHeight = restWidth;
            templetLeftMargin = sidePadding;
            templetTopMargin = sidePadding;
        } else {
            templetWidth = restHeight;
            templetHeight = restHeight;
            templetLeftMargin = (screenWidth - templetWidth) / 2;
            templetTopMargin = sidePadding;
        }
        // The five bottom-bar buttons share the board width, which is contentWidth minus two side
        // paddings: (1020 - 60) / 5 = 192 each in the example.
        bottomButtonWidth = (contentWidth - sidePadding * 2) / 5;
        bottomBarHeight = (int) (screenHeight * 0.09f);
        addButtonHeight = titleHeight;
        addButtonWidth = (int) (screenWidth * 0.5f);
        btnPadding = titleHeight / 4;
        btnLeftMargin = (screenWidth - addButtonWidth) / 2;

        // Height left for the free canvas after the title, bottom bar, padding and the add-button
        // band: 1920 - 144 - 172 - 60 - 144 - 72 = 1328 in the example.
        int matchRestHeight = screenHeight - titleHeight - bottomBarHeight - sidePadding * 2
                - addButtonHeight - btnPadding * 2;
        int matchRestWidth = screenWidth - sidePadding * 2;
        //4:3
        int matchLayoutHeight = matchRestWidth * 4 / 3;
        int matchLayoutWidth = matchRestWidth;
        // In the example, the 4:3 height is 1020 * 4 / 3 = 1360. That exceeds 1328, so the height
        // becomes 1328 and the width becomes 1328 * 3 / 4 = 996.
        if (matchLayoutHeight > matchRestHeight) {
            matchLayoutHeight = matchRestHeight;
            matchLayoutWidth = matchRestHeight * 3 / 4;
        }
        int topSpace = (matchRestHeight - matchLayoutHeight) / 2;
        int leftSpace = (matchRestWidth - matchLayoutWidth) / 2;
        freeMatchWidth = matchLayoutWidth;
        freeMatchHeight = matchLayoutHeight;
        // Only horizontal centring is applied: the left margin is 30 + 12 = 42. The top margin
        // sits just below the add button band: 30 + 144 + 2 * 36 = 246.
        freeMatchLeftMargin = sidePadding + leftSpace;
        freeMatchTopMargin = sidePadding + addButtonHeight + btnPadding * 2;
    }

    /**
     * Missing extras leave the strings null and place at 0. An exception is printed, and any
     * fields not yet read keep their previous values.
     */
    private void readIntentExtras() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                fromPage = intent.getStringExtra("from");
                toPage = intent.getStringExtra("topage");
                needType = intent.getStringExtra("needType");
                sourceFile = (PollyFileModel) intent.getSerializableExtra("sourceFile");
                allType = intent.getStringExtra("all");
                sourcePlace = intent.getIntExtra("place", 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_cma_id);
        titleText = (TextView) findViewById(R.id.tv_title_cma_id);
        titleText.setText("做搭配");
        editButton = (ImageView) findViewById(R.id.iv_edit_title_cma_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_cma_id);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        // pub shows the next icon, and the other three listed pages show the confirm icon. Any
        // other or null toPage keeps the layout's own image.
        if (ViewHelper.isEqualNonEmpty(toPage, "pub")) {
            editButton.setImageResource(R.drawable.next);
        } else if (ViewHelper.isEqualNonEmpty(toPage, "cmt")) {
            editButton.setImageResource(R.drawable.queding);
        } else if (ViewHelper.isEqualNonEmpty(toPage, "HomeFragment")) {
            editButton.setImageResource(R.drawable.queding);
        } else if (ViewHelper.isEqualNonEmpty(toPage, "NewMatchDressDetailActivity")) {
            editButton.setImageResource(R.drawable.queding);
        }
        contentLayout = (RelativeLayout) findViewById(R.id.rl_content_cma_id);
        backgroundView = (MyTextViewWithBound) findViewById(R.id.mtv_bg_cma_id);
        backgroundView.setPaintColor(Color.LTGRAY);

        //free model
        initFreeMatchLayout();

        //templet
        templetLayout = new TempletLayout(this, 0, R.drawable.plus_creat);
        RelativeLayout.LayoutParams tempLayoutParams = new RelativeLayout.LayoutParams(templetWidth,
                templetHeight);
        tempLayoutParams.topMargin = templetTopMargin;
        tempLayoutParams.leftMargin = templetLeftMargin;
        templetLayout.setLayoutParams(tempLayoutParams);
        templetLayout.setBackgroundColor(Color.WHITE);
        // The template is added after the free canvas, so in this RelativeLayout it is drawn above
        // it when both are visible.
        contentLayout.addView(templetLayout);

        styleRecycler = (RecyclerView) findViewById(R.id.rv_style_cma_id);
        new LinearLayoutManager(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.a(0);
        styleRecycler.setLayoutManager(layoutManager);
        // The adapter starts with the still-empty shared list; it is filled later by the
        // background loader and handed back through refreshStyleList.
        styleAdapter = new TempletAdapter(this, templetModels);
        styleRecycler.setAdapter(styleAdapter);
        addButton = (MyTextViewWithCircleBound) findViewById(R.id.tv_add_cma_id);
        addButton.setColorPaint(0xffd0a471);
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        bottomEditBoard = (LinearLayout) findViewById(R.id.ll_siglebtm_editboard_smf_id);
        delButton = (ImageView) findViewById(R.id.iv_del_btm_smf_id);
        flipButton = (ImageView) findViewById(R.id.iv_flip_btm_smf_id);
        copyButton = (ImageView) findViewById(R.id.iv_copy_btm_smf_id);
        upButton = (ImageView) findViewById(R.id.iv_up_btm_smf_id);
        downButton = (ImageView) findViewById(R.id.iv_down_btm_smf_id);
        // Views must already be found before layoutViews. bindListeners needs styleAdapter and
        // templetLayout to exist, so this order is required.
        layoutViews();
        bindListeners();
        initOptionalViews();
        // In template mode the list load is started before the views switch. Hiding free mode also
        // clears its stickers.
        if (ViewHelper.isEqualNonEmpty(needType, "模板模式")) {
            startTempletLoading();
            showTempletMode();
            hideFreeMode();
        } else {
            showFreeMode();
            hideTempletMode();
        }
        // This compares against a different page name from the icon check above, so the two
        // conditions are independent.
        if (ViewHelper.isEqualNonEmpty(toPage, "NewNewMatchDressDetailActivity")) {
            addExistingStickers();
        }
    }

    /**
     * With no sourceFile nothing is added. Otherwise the stored sticker list is placed back on the
     * free canvas, scaled to the current canvas size.
     */
    private void addExistingStickers() {
        if (sourceFile != null) {
            List<AddOutModel> aoms = sourceFile.getList();
            Log.i("msg", "aom=" + aoms.toString());
            freeMatchLayout.AddMoreMultiTouchViewForReplace(aoms, freeMatchWidth, freeMatchHeight, false);
        }
    }

    private void showTempletMode() {
        templetLayout.setVisibility(View.VISIBLE);
        styleRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the views' space in the layout. dismissTempletLayout is also called, so
     * whatever the template held is handed to that method when the mode is hidden.
     */
    private void hideTempletMode() {
        templetLayout.setVisibility(View.INVISIBLE);
        templetLayout.dismissTempletLayout();
        styleRecycler.setVisibility(View.INVISIBLE);
    }

    /**
     * Hiding free mode clears both the canvas and its sticker container, so switching away
     * discards the current free composition.
     */
    private void hideFreeMode() {
        freeMatchLayout.setVisibility(View.INVISIBLE);
        addButton.setVisibility(View.INVISIBLE);
        bottomEditBoard.setVisibility(View.INVISIBLE);
        if (freeMatchLayout != null) {
            freeMatchLayout.clearSilgeMatchLayout();
            freeMatchLayout.clearStickerRl();
        }
    }

    private void showFreeMode() {
        freeMatchLayout.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.VISIBLE);
        bottomEditBoard.setVisibility(View.VISIBLE);
    }

    /**
     * Called once from initViews. If a canvas already exists, its content is cleared before a new
     * SigleMatchFrameLayout replaces the field.
     */
    private void initFreeMatchLayout() {
        if (freeMatchLayout != null) {
            freeMatchLayout.clearSilgeMatchLayout();
        }
        freeMatchLayout = new SigleMatchFrameLayout(this, 0,
                1, freeMatchWidth);
        RelativeLayout.LayoutParams freeLayoutParams = new RelativeLayout.LayoutParams(
                freeMatchWidth, freeMatchHeight);
        freeLayoutParams.topMargin = freeMatchTopMargin;
        freeLayoutParams.leftMargin = freeMatchLeftMargin;
        freeMatchLayout.setLayoutParams(freeLayoutParams);
        contentLayout.addView(freeMatchLayout);
        freeMatchLayout.setBackgroundColor(Color.WHITE);
        // Registering the activity routes the canvas callbacks to the override methods at the end
        // of this class.
        freeMatchLayout.setSigleMatchFrameLayoutListener(this);
    }

    /**
     * The five bottom buttons go to onClick below. The add, back and edit buttons, template
     * selection and template slot taps each get a listener object that holds this activity.
     */
    private void bindListeners() {
        bindClickListeners(delButton);
        bindClickListeners(flipButton);
        bindClickListeners(copyButton);
        bindClickListeners(upButton);
        bindClickListeners(downButton);
        addButton.setOnClickListener(new MatchSubmitClickListener(this));
        backButton.setOnClickListener(new CreateMatchCloseClickListener(this));
        editButton.setOnClickListener(new CreateMatchTypeClickListener(this));
        styleAdapter.setListener(new TempletSelectedCallback(this));
        templetLayout.setTempletLayoutListener(new TempletLayoutClickListener(this));
    }

    /**
     * Publishing goes through FashClubPublishActivity, unlike saveAndUpload, and has no isSending
     * gate. Any exception is printed and the user gets no toast.
     */
    final void savePublishData() {
        try {

            // isShown is true only when the view and all its ancestors are visible, so the visible
            // mode decides what is saved.
            if (templetLayout.isShown()) {
                boolean isFillChange = templetLayout.isCurTempletLayoutFill();
                // A template can be saved only when every slot is filled; otherwise a toast
                // explains that and nothing is rendered.
                if (isFillChange) {
                    // The ratio passed matches each canvas's width-to-height shape: 1.0 for the
                    // square template and 0.75 for the 3:4 free canvas.
                    String imageUrl = templetLayout.toSaveCutRl(1.0f);
                    List<AddOutModel> aoms = templetLayout.getMoreTempletItemLayoutData();
                    PollyFileModel mode = new PollyFileModel();
                    mode.setList(aoms);
                    ZhugeTracker zhugeTracker = new ZhugeTracker(getApplicationContext());
                    zhugeTracker.trackCreateOutfit("模板模式");
                    openPublishActivity(imageUrl, mode);
                } else {
                    sendToastMessage("模板还没充满，不能保存");
                }
            } else {
                // Free mode needs a positive count from isMinStickRlCount before anything is
                // rendered.
                int countCount = freeMatchLayout.isMinStickRlCount();
                if (countCount > 0) {
                    String imageUrl = freeMatchLayout.toSaveCutRl(0.75f);
                    List<AddOutModel> aoms = freeMatchLayout.getMoreMultiTouchViewData();
                    PollyFileModel mode = new PollyFileModel();
                    mode.setList(aoms);
                    ZhugeTracker zhugeTracker = new ZhugeTracker(getApplicationContext());
                    zhugeTracker.trackCreateOutfit("自由模式");
                    openPublishActivity(imageUrl, mode);
                } else {
                    sendToastMessage("你还没有创作过呢，不能保存");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the same fill and count checks as savePublishData, but hands the rendered image to
     * prepareUploadPic, which uploads from this screen. While isSending is true, only a toast is
     * shown.
     */
    final void saveAndUpload() {
        try {
            if (!isSending) {
                if (templetLayout.isShown()) {
                    boolean isFillChange = templetLayout.isCurTempletLayoutFill();
                    if (isFillChange) {
                        String imageUrl = templetLayout.toSaveCutRl(1.0f);
                        List<AddOutModel> aoms = templetLayout.getMoreTempletItemLayoutData();
                        PollyFileModel mode = new PollyFileModel();
                        mode.setList(aoms);
                        ZhugeTracker zhugeTracker = new ZhugeTracker(getApplicationContext());
                        zhugeTracker.trackCreateOutfit("模板模式");
                        prepareUploadPic(imageUrl, mode);
                    } else {
                        sendToastMessage("模板还没充满，不能保存");
                    }
                } else {
                    int countCount = freeMatchLayout.isMinStickRlCount();
                    if (countCount > 0) {
                        String imageUrl = freeMatchLayout.toSaveCutRl(0.75f);
                        List<AddOutModel> aoms = freeMatchLayout.getMoreMultiTouchViewData();
                        PollyFileModel mode = new PollyFileModel();
                        mode.setList(aoms);
                        ZhugeTracker zhugeTracker = new ZhugeTracker(getApplicationContext());
                        zhugeTracker.trackCreateOutfit("自由模式");
                        prepareUploadPic(imageUrl, mode);
                    } else {
                        sendToastMessage("你还没有创作过呢，不能保存");
                    }
                }
            } else {
                sendToastMessage("创作正在发送中。。。");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sizes and margins are applied here, after setContentView, using the values from
     * initScreenSizes.
     */
    private void layoutViews() {
        ViewHelper.setRelativeLayoutSize(titleBar, RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleHeight, titleHeight,
                sidePadding, 10000);
        backButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4,
                titleHeight / 4);
        ViewHelper.setRelativeLayoutSize(editButton, titleHeight, titleHeight);
        ViewHelper.setRelativeMargins(editButton, 10000,
                10000, sidePadding, 10000);
        editButton.setPadding(titleHeight / 4, titleHeight / 4, titleHeight / 4,
                titleHeight / 4);
        ViewHelper.setRelativeSizeAndMargins(contentLayout, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, 10000, 10000);
        // The grey frame is 2 px larger than the active canvas and offset by 1, giving a one-pixel
        // border. In the template example, a 1020x1020 canvas at (30, 30) gets a 1022x1022 frame
        // at (29, 29).
        if (ViewHelper.isEqualNonEmpty(needType, "模板模式")) {
            ViewHelper.setRelativeSizeAndMargins(backgroundView, templetWidth + 2, templetHeight + 2,
                    templetLeftMargin - 1, templetTopMargin - 1);
        } else {
            ViewHelper.setRelativeSizeAndMargins(backgroundView, freeMatchWidth + 2, freeMatchHeight + 2,
                    freeMatchLeftMargin - 1, freeMatchTopMargin - 1);
        }

        ViewHelper.setRelativeLayoutSize(styleRecycler, contentWidth, recyclerHeight);
        ViewHelper.setRelativeMargins(styleRecycler, sidePadding * 2, 10000,
                10000, recyclerBottomMargin);

        ViewHelper.setRelativeLayoutSize(addButton, addButtonWidth, addButtonHeight);
        ViewHelper.setRelativeMargins(addButton, btnLeftMargin, btnPadding,
                10000, 10000);
        // The board width equals five button widths up to rounding: 1020 - 60 = 960 = 5 * 192 in
        // the example.
        ViewHelper.setRelativeLayoutSize(bottomEditBoard, contentWidth - sidePadding * 2, bottomBarHeight);
        ViewHelper.setRelativeMargins(bottomEditBoard, sidePadding * 2, 10000,
                10000, 10000);
        ViewHelper.setLinearLayoutSize(delButton, bottomButtonWidth, bottomBarHeight);
        // One fifth of the bar height is padded above and below each icon: 172 / 5 = 34 in the
        // example, leaving 104 for the image.
        delButton.setPadding(0, bottomBarHeight * 1 / 5, 0, bottomBarHeight * 1 / 5);
        ViewHelper.setLinearLayoutSize(flipButton, bottomButtonWidth, bottomBarHeight);
        flipButton.setPadding(0, bottomBarHeight * 1 / 5, 0, bottomBarHeight * 1 / 5);
        ViewHelper.setLinearLayoutSize(copyButton, bottomButtonWidth, bottomBarHeight);
        copyButton.setPadding(0, bottomBarHeight * 1 / 5, 0, bottomBarHeight * 1 / 5);
        ViewHelper.setLinearLayoutSize(upButton, bottomButtonWidth, bottomBarHeight);
        upButton.setPadding(0, bottomBarHeight * 1 / 5, 0, bottomBarHeight * 1 / 5);
        ViewHelper.setLinearLayoutSize(downButton, bottomButtonWidth, bottomBarHeight);
        downButton.setPadding(0, bottomBarHeight * 1 / 5, 0, bottomBarHeight * 1 / 5);
    }

    private void initOptionalViews() {

    }

    /**
     * Request 103 uses the fixed id 1. onActivityResult only acts on a 103 result that returns id
     * 1, and it then adds the image to the free canvas.
     */
    final void openMaterialForTemplet() {
        Intent intent = new Intent(this, NewMaterialActivity.class);
        intent.putExtra("formTempleteId", 1);
        startActivityForResult(intent, 103);
    }

    /**
     * Request 102 carries currentTempletId. A result is applied only if it returns the same id, so
     * an image chosen for a slot that has since changed is dropped.
     */
    final void openMaterialForCurrent() {
        Intent intent = new Intent(this, NewMaterialActivity.class);
        intent.putExtra("formTempleteId", currentTempletId);
        startActivityForResult(intent, 102);
    }

    private void startTempletLoading() {
        // The loader runs on its own thread and receives this activity. The list reaches the UI
        // only when message 1001002 triggers refreshStyleList.
        new Thread(new ModelListLoader(this)).start();
    }

    /**
     * After loading, the template at index 4 (the fifth entry) is drawn. fillTempletData ignores a
     * null model, so the adapter's return value for a shorter list decides what happens.
     */
    private void refreshStyleList() {
        if (styleAdapter != null) {
            styleAdapter.setModels(templetModels);
            TempletModel frist = styleAdapter.getModel(4);
            fillTempletData(frist);
        }
    }

    /**
     * Registers the activity for both clicks and touches on each bottom-bar button.
     */
    private void bindClickListeners(View view) {
        view.setOnClickListener(this);
        view.setOnTouchListener(this);
    }

    /**
     * A null model, or one with an empty item list, leaves the template unchanged. After new slot
     * data is set, the item images are set with null, and any exception is printed.
     */
    void fillTempletData(TempletModel model) {
        if (model != null) {
            try {
                List<TempletItemModel> listData = model.getModelList();
                if (listData != null && listData.size() > 0) {
                    templetLayout.setTempletData(listData, templetWidth,
                            templetHeight);
                    templetLayout.setMoreImageDataToItemView(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // lets the listener classes of this package reach the private fillTempletData
    static void applyTempletModel(CreateMatchActivity activity, TempletModel model) {
        activity.fillTempletData(model);
    }

    /**
     * Returns result code 200 with a selected extra. The list has one entry built from the
     * uploaded id and URL, or is empty when no pending image exists. The launching intent is
     * reused to carry it.
     */
    private void finishWithSelectedPic() {
        FashClubPicSeletedModel selectedModel = new FashClubPicSeletedModel();
        List<FashionClubItemCmmtPicModel> selectedList = new ArrayList<FashionClubItemCmmtPicModel>();
        if (pendingPicModel != null) {
            FashionClubItemCmmtPicModel item = new FashionClubItemCmmtPicModel();
            item.setImage_id(pendingPicModel.getUploadId());
            item.setPath(pendingPicModel.getUploadImage_Url());
            item.setFromCloth("creat");
            selectedList.add(item);
        }
        selectedModel.setSelectedList(selectedList);
        Intent intent = getIntent();
        intent.putExtra("selected", selectedModel);
        setResult(200, intent);
        finish();
    }

    boolean isSending;
    FashionClubItemCmmtPicModel pendingPicModel;

    /**
     * The rendered path must contain @, and the part before the first @ becomes the local image
     * path. For example, /sdcard/a.png@x gives /sdcard/a.png. When isSending is true, nothing
     * happens and no toast is shown.
     */
    private void prepareUploadPic(String imageFilePath, PollyFileModel pfm) {
        try {
            if (!isSending) {
                if (imageFilePath.contains("@")) {
                    String[] parttenrs = imageFilePath.split("@");
                    pendingPicModel = new FashionClubItemCmmtPicModel();
                    pendingPicModel.setImage_id("album_1");
                    pendingPicModel.setPath(parttenrs[0]);
                    pendingPicModel.setFromCloth("creat");
                    startPublish(pfm);
                } else {
                    sendToastMessage("保存图片失败");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Serialises a PollyFileModel with an empty file id. It sends the model with action save_pub
     * and reads the response string that ApiClient returns. For example,
     * {"status":"ok","data":{"file_id":"x"}} returns x. Any other status, a missing data or
     * file_id, or unparsable JSON shows a toast and returns null. An empty response shows a toast
     * and returns null. sendToastMessage posts through the handler, so this can run off the main
     * thread.
     */
    final String uploadPollyFile(String title, String info, String image, List<AddOutModel> data) {
        PollyFileModel pfm = new PollyFileModel();
        pfm.setTitle(title);
        pfm.setFile_id("");
        pfm.setInfo(info);
        pfm.setImage(image);
        pfm.setList(data);
        String makejson = JSON.toJSONString(pfm);
        Log.i("msg", "makejson" + makejson);
        String paramJson = JsonParser.encodeKeyValueEntry("", "page", "0");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "save_pub");
        String json = ApiClient.savePollyFile(this, params, makejson, paramJson);
        Log.i("msg", "jsonintent" + json);
        String pollyFileUrl = null;
        boolean isOk = false;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                String status;
                if (!jsonObj.isNull("status")) {
                    status = jsonObj.getString("status");
                    if (!TextUtils.isEmpty(status) && status.equals("ok")) {
                        isOk = true;
                    }
                }
                if (isOk && !jsonObj.isNull("data")) {
                    JSONObject dataObj = jsonObj.getJSONObject("data");
                    if (dataObj != null && !dataObj.isNull("file_id")) {
                        pollyFileUrl = dataObj.getString("file_id");
                        return pollyFileUrl;
                    }
                }
                sendToastMessage("reslove json NO ok");
            } catch (JSONException e) {
                Log.i("msg", "reslove json error");
                sendToastMessage("reslove json error");
            }
        } else {
            Log.i("msg", " ruquest polly file json error");
            sendToastMessage(" ruquest polly file json error");
        }
        return null;
    }

    final boolean uploadSelectedPic() {
        try {
            if (pendingPicModel != null) {
                pendingPicModel.getImage_id();
                String selectedPath = pendingPicModel.getPath();
                String selectedUploadUrl = pendingPicModel.getUploadUrl();
                if (!selectedPath.startsWith("http://") &&
                        TextUtils.isEmpty(selectedUploadUrl)) {
                    if (!TextUtils.isEmpty(selectedPath) && selectedPath.startsWith("file://")) {
                        selectedPath = selectedPath.replace("file://", "");
                    }
                    // The local path is also stored in BaseApplication.chatToken before the upload
                    // begins, and it is passed to the callback.
                    BaseApplication.chatToken = selectedPath;
                    ImageFileUtils.uploadImage(new File(selectedPath), selectedPath,
                            this, new ImageUploadCallback(this, selectedPath));
                }
                return true;
            } else {
                sendToastMessage("图片上传失败");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            sendToastMessage("发送图片错误");
        }
        return false;
    }

    /**
     * The loading dialog is shown on the main thread before the worker starts. Message 1001036
     * dismisses it later.
     */
    private void startPublish(PollyFileModel pfm) {
        if (!isSending) {
            showLoadingDialog();
            Runnable publishTask = new PollyFileUploadTask(this, pfm);
            new Thread(publishTask).start();
        } else {
            sendToastMessage("请稍后,话题正在发送中...");
        }
    }

    /**
     * Uses the same @ split as prepareUploadPic. The publish screen is started with request 700,
     * and a 200 result from it finishes this screen with 200.
     */
    private void openPublishActivity(String imageUrl, PollyFileModel pfm) {
        try {
            if (imageUrl.contains("@")) {
                String[] parttenrs = imageUrl.split("@");
                FashClubPicSeletedModel selectedModel = new FashClubPicSeletedModel();
                List<FashionClubItemCmmtPicModel> selectedList = new ArrayList<FashionClubItemCmmtPicModel>();
                FashionClubItemCmmtPicModel item = new FashionClubItemCmmtPicModel();
                item.setImage_id("album_1");
                item.setPath(parttenrs[0]);
                selectedList.add(item);
                selectedModel.setSelectedList(selectedList);
                Intent intent = new Intent(CreateMatchActivity.this, FashClubPublishActivity.class);
                intent.putExtra("from", "CreateMatchActivity");
                intent.putExtra("selected", selectedModel);
                intent.putExtra("pfm", pfm);
                intent.putExtra("place", sourcePlace);
                intent.putExtra("all", allType);
                startActivityForResult(intent, 700);
            } else {
                sendToastMessage("保存图片失败");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The caller passes the thumbnail URL as iu and the full image URL as align. Nothing is set
     * while currentTempletId is 0.
     */
    private void setImageToTemplet(String type, String iu, String align, int iw, int ih, String params) {
        if (currentTempletId != 0) {
            templetLayout.setImageDataToItemView(currentTempletId, iw, ih, params, iu, align, type);
        }
    }

    /**
     * An existing dialog that is still showing is kept. One that has been dismissed is replaced by
     * a new instance rather than shown again.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
            }
        } else {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uses the application context and centres the toast. It runs only through ActivityHandler on
     * the main thread.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The what code 1001021 must match the toast case in ActivityHandler. Otherwise the message is
     * dropped silently.
     */
    void sendToastMessage(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = 1001021;
        handler.sendMessage(message);
    }

    // lets the listener classes of this package reach the private sendToastMessage
    static void postToastMessage(CreateMatchActivity activity, String msg) {
        activity.sendToastMessage(msg);
    }

    @Override
    public void onClick(View view) {
        // A rapid repeat tap, as reported by ViewHelper, is ignored before any command is sent.
        if (ViewHelper.isRapidTap400()) {
            return;
        }
        try {
            // Each bottom-bar button sends a different command number to the free canvas; the
            // mapping from button to number exists only in this switch.
            switch (view.getId()) {
                case R.id.iv_del_btm_smf_id:
                    freeMatchLayout.dealOutMethod(3, null);
                    break;
                case R.id.iv_flip_btm_smf_id:
                    freeMatchLayout.dealOutMethod(5, null);
                    break;
                case R.id.iv_copy_btm_smf_id:
                    freeMatchLayout.dealOutMethod(14, null);
                    break;
                case R.id.iv_up_btm_smf_id:
                    freeMatchLayout.dealOutMethod(10, null);
                    break;
                case R.id.iv_down_btm_smf_id:
                    freeMatchLayout.dealOutMethod(11, null);
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Being static, with a WeakReference, pending messages do not keep a closed activity alive.
     * Messages that arrive after the activity is gone or finishing are dropped.
     */
    static class ActivityHandler extends Handler {

        WeakReference<CreateMatchActivity> activityRef;

        ActivityHandler(CreateMatchActivity activity) {
            activityRef = new WeakReference<CreateMatchActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            CreateMatchActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Codes match senders in this class: 1001021 comes from sendToastMessage. The other
            // three select the list refresh, finishing with the selected picture and closing the
            // loading dialog. Any other code is ignored.
            switch (msg.what) {
                case 1001002:
                    activity.refreshStyleList();
                    break;
                case 1001021:
                    activity.showToast((String) msg.obj);
                    break;
                case 1001032:
                    activity.finishWithSelectedPic();
                    break;
                case 1001036:
                    activity.dismissLoadingDialog();
                    break;
            }
        }
    }

    /**
     * All three request paths run inside one try, so a bad number or a null intent only prints a
     * stack trace. super.onActivityResult is called in every case.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 102) {
                if (resultCode == 200) {
                    if (data != null) {
                        int formId = data.getIntExtra("formTempleteId", -1);
                        if (formId == currentTempletId) {
                            String img_url = data.getStringExtra("image");
                            String thumb_url = data.getStringExtra("img_url");
                            String item_id = data.getStringExtra("item_id");
                            String width = data.getStringExtra("img_w");
                            String height = data.getStringExtra("img_h");
                            String type = data.getStringExtra("type");
                            String size = data.getStringExtra("image_size");
                            int w = 0;
                            int h = 0;
                            // Width and height come from img_w and img_h. If either is missing or
                            // not positive, image_size such as 640x480 gives w = 640 and h = 480.
                            // A string with more or fewer than two parts leaves them unchanged.
                            if (!TextUtils.isEmpty(width)) {
                                w = Integer.parseInt(width);
                            }
                            if (!TextUtils.isEmpty(height)) {
                                h = Integer.parseInt(height);
                            }
                            if (w <= 0 || h <= 0) {
                                if (!TextUtils.isEmpty(size) && size.contains("x")) {
                                    String[] sizes = size.split("x");
                                    if (sizes.length == 2) {
                                        w = Integer.parseInt(sizes[0]);
                                        h = Integer.parseInt(sizes[1]);
                                    }
                                }
                            }
                            // Without a positive width and height the image is discarded, because
                            // the slot needs its size.
                            if (w > 0 && h > 0) {
                                setImageToTemplet(type, thumb_url, img_url, w, h, item_id);
                            }
                        } else {
                            Log.i("msg", "curtempletedId or fromId is error ");
                        }
                    } else {
                        Log.i("msg", "data isnull ");
                    }
                }
            } else if (requestCode == 700) {
                if (resultCode == 200) {
                    sendToastMessage("发布成功,刷新后可见");
                    setResult(200);
                    finish();
                }
            } else if (requestCode == 103) {
                if (resultCode == 200) {
                    // A null data intent throws here, which the outer catch prints.
                    int formId = data.getIntExtra("formTempleteId", -1);
                    Log.i("msg", "okkk" + formId);
                    if (formId == 1) {
                        String img_url = data.getStringExtra("image");
                        String thumb_url = data.getStringExtra("img_url");
                        String item_id = data.getStringExtra("item_id");
                        String width = data.getStringExtra("img_w");
                        String height = data.getStringExtra("img_h");
                        String type = data.getStringExtra("type");
                        String size = data.getStringExtra("image_size");
                        int w = 0;
                        int h = 0;
                        if (!TextUtils.isEmpty(width)) {
                            w = Integer.parseInt(width);
                        }
                        if (!TextUtils.isEmpty(height)) {
                            h = Integer.parseInt(height);
                        }
                        if (w <= 0 || h <= 0) {
                            if (!TextUtils.isEmpty(size) && size.contains("x")) {
                                String[] sizes = size.split("x");
                                if (sizes.length == 2) {
                                    w = Integer.parseInt(sizes[0]);
                                    h = Integer.parseInt(sizes[1]);
                                }
                            }
                        }
                        if (w > 0 && h > 0) {
                            // The chosen image becomes a new sticker on the free canvas, built
                            // with its item id, URLs, type and the size parsed above.
                            AddModel model = freeMatchLayout.structAddModel(0, -1, item_id, img_url, false, w, h, screenWidth / 2, thumb_url, type, "0", "");
                            freeMatchLayout.addMultiTouchView(model, -1);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This override and the three after it have empty bodies, so none of these callbacks changes
     * anything on this screen.
     */
    @Override
    public void canShort() {

    }

    @Override
    public void isShowLeftOrRightBtn(boolean isShowLeft, boolean isShowRight) {

    }

    @Override
    public void isShowBtmBtn(boolean isShow, String isSource, PointF cc, String common_name, float angle, float scaleX, float scaleY, float slope, String currId) {

    }

    @Override
    public void replaceComplete(String isSource, PointF cc, String common_name, float angle, float scaleX, float scaleY, float slope, String currId) {

    }
}
