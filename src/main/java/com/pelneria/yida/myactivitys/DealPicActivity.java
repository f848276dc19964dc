/*
 * Shows one picture in a zoomable view, taken either from a file path in the launching intent or
 * from the gallery picker, and on confirm hands a snapshot or crop of it to worker threads for
 * upload and follow-up requests. The "name" extra, kept in sourceName, chooses the title, the
 * cover overlay layout and which of three upload routes onConfirm takes; a value matching none of
 * them leaves the confirm button inert. Worker threads report back only through integer codes sent
 * to MessageHandler, which runs on the UI thread, moves a percentage label forward and starts the
 * next step, ending in NewPhotoResultSecondActivity or in finishing with result 200. Boolean
 * fields such as uploading, headPosted and leaving are shared between the UI thread and those
 * tasks and keep each step from starting twice. onCreate must size everything in initSizes and
 * read the extras before initViews builds and positions the views.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.myrecyclerview.LinearLayoutManager;
import com.pelneria.yida.R;
import com.pelneria.yida.adapters.ImageListAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.database.MessageStore;
import com.pelneria.yida.models.HeadReg2Model;
import com.pelneria.yida.models.PGSelfPubModel;
import com.pelneria.yida.models.UserPhotoModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.AppInitializer;
import com.pelneria.yida.util.MsgUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CameraBtmLayout;
import com.pelneria.yida.widgets.CircleImageView;
import com.pelneria.yida.widgets.LoadingDialog2;
import com.pelneria.yida.widgets.MyRecyclerView;
import com.pelneria.yida.widgets.MyTextViewWithBound;
import com.pelneria.yida.widgets.ZoomImageView;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.FileUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Click handling for all four buttons goes through this class's own onClick, which branches on the
 * view id.
 */
public class DealPicActivity extends BaseActivity implements
        View.OnClickListener {

    private View progressBg;
    HeadReg2Model headRegModel;
    private LoadingDialog2 loadingDialog;
    private RelativeLayout titleLayout;
    private LinearLayout bottomLayout;
    private RelativeLayout uploadLayout;
    private TextView percentText;
    private TextView titleView;
    private ImageView backButton;
    private ImageView okButton;

    private LinearLayout coverLayout;
    private ImageView coverCameraIcon;
    private TextView coverTopText;
    private TextView coverBottomText;

    private ZoomImageView zoomImage;
    private MyTextViewWithBound uploadText;
    private CircleImageView headView;
    private TextView firstResultText;
    private TextView yeedaResultText;
    private ImageView leftSearchView;
    private ImageView rightSearchView;
    private ImageView headBgView;
    private ImageView searchOverView;
    MyRecyclerView styleRecycler;
    private ImageListAdapter styleAdapter;
    private TextView confirmButton;
    private TextView resetButton;
    private CameraBtmLayout cameraBtmLayout;
    /**
     * Crop frame size, fixed at a 3:4 width-to-height ratio by initSizes; both the zoom view and
     * the cover overlay are sized to it.
     */
    private int cropWidth;
    private int cropHeight;

    // screen & layout
    int screenWidth;
    int screenHeight;
    /**
     * Base length copied from BaseApplication.gridGap, from which most sizes and margins in
     * layoutViews are derived.
     */
    private int unitSize;
    /**
     * Half of BaseApplication.dpiValue by integer division, so an odd value loses its remainder.
     */
    private int bottomMargin;
    /**
     * unitSize times 2.73, kept as a double and truncated where it is used as a top margin.
     */
    private double headSize;
    private int recyclerHeight;
    private int padding;
    private int largeSize;

    // data
    String sourceName;
    private String fromSource;
    /**
     * Read from the "xc" extra; when true the image comes from the gallery picker instead of
     * filePath.
     */
    private boolean cropMode;
    private String filePath;
    /**
     * These three are set only when loadLocalImage actually decodes a bitmap, so after a failed
     * decode they keep their previous values.
     */
    String sourcePicUrl;
    int sourceWidth;
    int sourceHeight;
    /**
     * Must be non-null when code 101310 arrives, because updateProgressText calls equals on it;
     * only "1" to "9" change the label.
     */
    String progressLevel;
    /**
     * Compared against the list size and the visible child count in autoScroll to decide when to
     * reverse direction.
     */
    int scrollPosition = 0;
    private BitmapUtils bitmapUtils;
    /**
     * Its path is read by uploadFile when code 1001004 arrives, so it must be set before that code
     * is sent.
     */
    UserPhotoModel userPhoto;

    // flags
    boolean headPosted;
    boolean headDataLoaded;
    boolean uploading;
    boolean styleDataLoaded;
    boolean faceDataLoaded;
    /**
     * Set by goToResult and onDestroy; once true, autoScroll stops starting new DelayedMessageTask
     * threads.
     */
    boolean leaving;

    /**
     * Twenty entries, head_1 to head_10 listed twice; it feeds the style adapter and is the far
     * bound used by autoScroll.
     */
    private List<Integer> headDrawableIds;

    /**
     * Optional values forwarded to NewPhotoResultSecondActivity; each is copied into the outgoing
     * intent only when non-empty.
     */
    private String productId;
    private String canBuy;
    private String itemId;
    private String itemType;
    private String extraProductId;
    /**
     * Holds the same value as screenHeight and is used only to size the progress background.
     */
    private int screenHeightDup;
    private int topInset;

    /**
     * Static and holding the activity through a WeakReference, so a message that is still queued
     * does not keep a closed activity in memory; messages that arrive after the activity is gone
     * or finishing are dropped.
     */
    static class MessageHandler extends Handler {
        WeakReference<DealPicActivity> activityRef;

        MessageHandler(DealPicActivity activity) {
            activityRef = new WeakReference<DealPicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final DealPicActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Each code runs one fixed UI step: 1001004 shows 5% and uploads the file, 10131 shows
            // 50% and polls, 1001032 shows 100% and opens the result screen, 1001013 finishes with
            // result 200, and 1001021 shows msg.obj as a toast.
            switch (msg.what) {
                case 10131:
                    activity.percentText.setText("50%");
                    activity.postHeadResult();
                    break;
                case 13131:
                    // autoScroll itself starts another DelayedMessageTask unless leaving is set.
                    activity.autoScroll();
                    break;
                case 101131:
                    activity.percentText.setText("37%");
                    break;
                case 101310:
                    // The label is updated before polling again; postHeadResult does nothing once
                    // headPosted is true.
                    activity.updateProgressText();
                    activity.postHeadResult();
                    break;
                case 1001004:
                    activity.percentText.setText("5%");
                    activity.uploadFile();
                    break;
                case 1001013:
                    activity.dismissLoading();
                    activity.finishWithResult();
                    break;
                case 1001021:
                    // msg.obj must be a String here; sendErrorMessage is the sender shown in this
                    // class.
                    activity.showToast((String) msg.obj);
                    activity.dismissLoading();
                    break;
                case 1001032:
                    activity.percentText.setText("100%");
                    activity.goToResult();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passing 0 for both animations closes the screen with no transition.
     */
    final void closeActivity() {
        finish();
        overridePendingTransition(0, 0);
    }

    String saveBitmapUrl(Bitmap bmp, int square, int type) {
        String sdPath = null;
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }
        sdPath = FileUtil.saveStringPNGBitmap(bmp, this);
        Log.i("msg", "url" + sdPath);
        if (bmp != null) {
            bmp.recycle();
        }
        if (!TextUtils.isEmpty(sdPath)) {
            sdPath += "@" + square + "@" + type;
        }
        return sdPath;
    }

    /**
     * Maps the level string to a fixed percentage, for example "4" shows "74%"; any other value
     * leaves the label as it is.
     */
    private void updateProgressText() {
        if (progressLevel.equals("1")) {
            percentText.setText("56%");
        } else if (progressLevel.equals("2")) {
            percentText.setText("60%");
        } else if (progressLevel.equals("3")) {
            percentText.setText("68%");
        } else if (progressLevel.equals("4")) {
            percentText.setText("74%");
        } else if (progressLevel.equals("5")) {
            percentText.setText("83%");
        } else if (progressLevel.equals("6")) {
            percentText.setText("86%");
        } else if (progressLevel.equals("7")) {
            percentText.setText("90%");
        } else if (progressLevel.equals("8")) {
            percentText.setText("95%");
        } else if (progressLevel.equals("9")) {
            percentText.setText("99%");
        }
    }

    /**
     * The view must have RelativeLayout.LayoutParams or the cast throws; a width or height of zero
     * or less leaves that dimension unchanged.
     */
    private void setViewSize(View v, int wd, int he) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
        if (wd > 0) {
            lp.width = wd;
        }
        if (he > 0) {
            lp.height = he;
        }
        v.setLayoutParams(lp);
    }

    private void showToast(String message) {
        MsgUtils.showToastMessage(message, this, 3);
    }

    /**
     * Synchronized so two worker threads cannot submit at the same time. Sends products as the
     * "id" parameter and returns true only when the JSON reply has status "ok"; a malformed reply,
     * a missing status or any other exception is printed and yields false.
     */
    private synchronized boolean postHeadData(String products, String title) {
        boolean itemLike = false;
        try {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("id", products);
            String str = ApiClient.submitDoPub(this, paramsMap, title);
            JSONObject json = new JSONObject(str);
            String status = json.getString("status");
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("ok")) {
                    itemLike = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemLike;
    }

    /**
     * Serializes a PGSelfPubModel holding type as title and face as info, then submits it through
     * postHeadData with urlString as the id; an empty urlString returns false without sending
     * anything.
     */
    boolean postSelfPubData(String urlString, String type, String face) {
        boolean createType = false;
        try {
            if (TextUtils.isEmpty(urlString)) {
                return false;
            }
            PGSelfPubModel pgSelfPubModel = new PGSelfPubModel();
            pgSelfPubModel.setTitle(type);
            pgSelfPubModel.setInfo(face);
            String makeJson = JSON.toJSONString(pgSelfPubModel);
            Log.i("msg", "makejson" + makeJson);
            createType = postHeadData(urlString, makeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createType;
    }

    // Scrolls the style list back and forth between its ends
    private void autoScroll() {
        if (scrollPosition >= headDrawableIds.size()) {
            if (scrollCounter <= 0 || scrollSpeed <= 0) {
                scrollSpeed = -scrollSpeedBase;
                scrollCounter = 5;
            } else {
                scrollCounter--;
            }
        }
        if (scrollPosition <= styleRecycler.getChildCount() + 1) {
            if (scrollCounter <= 0 || scrollSpeed >= 0) {
                Log.v("Location", "INININININI");
                scrollSpeed = scrollSpeedBase;
                scrollCounter = 5;
            } else {
                scrollCounter--;
            }
        }
        scrollOffset += scrollSpeed;
        // Horizontal step is scrollSpeed, and the current vertical scroll is passed as the second
        // argument.
        styleRecycler.scrollByOffset(scrollSpeed, styleRecycler.getScrollY());
        // Restarting the delay thread here keeps the loop running until leaving is set.
        if (!leaving) {
            startUploadThread();
        }
    }

    /**
     * State for autoScroll; scrollSpeedBase is the step size, and the sign of scrollSpeed is the
     * direction.
     */
    private int scrollCounter = 10;
    private int scrollSpeed = 10;
    private int scrollSpeedBase = 10;
    private int scrollOffset = 0;

    /**
     * Decodes the file scaled against the screen size. A failed decode still passes null to the
     * zoom view, which clears it, and leaves the source fields untouched.
     */
    private void loadLocalImage(String urlString) {
        Bitmap bmp = FileUtil.getImageFromLocal(urlString, screenWidth, screenHeight);
        if (bmp != null) {
            sourceWidth = bmp.getWidth();
            sourceHeight = bmp.getHeight();
            sourcePicUrl = urlString;
            Log.i("msg", "sourceInfo" + sourceWidth + "H" + sourceHeight + "sourcePicUrl" + sourcePicUrl);
        }
        zoomImage.setImageBitmap(bmp);
    }

    private void goToResult() {
        Intent intent;
        // leaving is set first so the autoScroll loop stops starting threads while this screen
        // closes.
        leaving = true;
        releaseCamera();
        intent = new Intent(this, NewPhotoResultSecondActivity.class);
        intent.putExtra("hrm", headRegModel);
        intent.putExtra("name", sourceName);
        intent.putExtra("from", fromSource);
        // Optional extras are added only when non-empty; both productId and extraProductId come
        // from the same "product_id" extra, and the later put replaces the earlier one.
        if (!TextUtils.isEmpty(productId)) {
            intent.putExtra("product_id", productId);
        }
        if (!TextUtils.isEmpty(canBuy)) {
            intent.putExtra("can_buy", canBuy);
        }
        if (!TextUtils.isEmpty(itemId)) {
            intent.putExtra("id", itemId);
        }
        if (!TextUtils.isEmpty(itemType)) {
            intent.putExtra("type", itemType);
        }
        if (!TextUtils.isEmpty(extraProductId)) {
            intent.putExtra("product_id", extraProductId);
        }
        startActivity(intent);
        overridePendingTransition(0, 0);
        // finish runs after startActivity, so pressing back on the result screen does not return
        // here.
        finish();
    }

    /**
     * Can be called from worker threads; the message is handled on the UI thread, where it shows a
     * toast and closes the loading dialog.
     */
    final void sendErrorMessage(String error) {
        Message msg = Message.obtain();
        msg.obj = error;
        msg.what = 1001021;
        handler.sendMessage(msg);
    }

    /**
     * Its only action is asking the MessageStore singleton to create its table.
     */
    private void releaseCamera() {
        MessageStore.getInstance(this).createTable();
    }

    /**
     * The "name" extra falls back to "DEF" so that sourceName is never null for the equals checks
     * in later methods.
     */
    private void readIntentExtras() {
        sourceName = getIntent().getStringExtra("name");
        cropMode = getIntent().getBooleanExtra("xc", false);
        fromSource = getIntent().getStringExtra("from");
        if (TextUtils.isEmpty(sourceName)) {
            sourceName = "DEF";
        }
        filePath = getIntent().getStringExtra("path");
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("product_id");
            canBuy = intent.getStringExtra("can_buy");
            itemId = intent.getStringExtra("id");
            itemType = intent.getStringExtra("type");
            extraProductId = intent.getStringExtra("product_id");
        }
    }

    /**
     * Safe to call when no dialog is visible; it only dismisses a dialog that is showing.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs before setContentView because it reads only BaseApplication values and touches no
     * views. The crop frame takes the full free height at 3:4, unless that is too wide: with a
     * 1080x1920 screen, unitSize 150 and bottomMargin 120, wishH is 1650 and the width would be
     * 1237, so the frame becomes 1080 wide and 1440 high.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.totalScreenHeight;
        screenHeightDup = BaseApplication.totalScreenHeight;
        unitSize = BaseApplication.gridGap;
        topInset = (int) BaseApplication.fontSize;
        padding = BaseApplication.spacing;
        bottomMargin = BaseApplication.dpiValue / 2;

        int wishW = screenWidth;
        int wishH = screenHeight - unitSize - bottomMargin;
        Log.i("msg", "wishH" + wishH + "wishW" + wishW);
        cropHeight = wishH;
        cropWidth = wishH * 3 / 4;
        if (cropWidth > wishW) {
            cropHeight = wishW * 4 / 3;
            cropWidth = wishW;
        }
        largeSize = (int) (unitSize * 3.79);
        headSize = unitSize * 2.73;
        recyclerHeight = (int) (unitSize * 1.67);
        // initHeadList runs here, so the list already exists when initViews creates the adapter.
        bitmapUtils = BitmapHelp.getBitmapUtils(this);
        initHeadList();
    }

    /**
     * Builds a fresh list each call, with ten drawables added twice, giving 20 entries.
     */
    private void initHeadList() {
        headDrawableIds = new ArrayList<Integer>();
        headDrawableIds.add(R.drawable.head_1);
        headDrawableIds.add(R.drawable.head_2);
        headDrawableIds.add(R.drawable.head_3);
        headDrawableIds.add(R.drawable.head_4);
        headDrawableIds.add(R.drawable.head_5);
        headDrawableIds.add(R.drawable.head_6);
        headDrawableIds.add(R.drawable.head_7);
        headDrawableIds.add(R.drawable.head_8);
        headDrawableIds.add(R.drawable.head_9);
        headDrawableIds.add(R.drawable.head_10);
        headDrawableIds.add(R.drawable.head_1);
        headDrawableIds.add(R.drawable.head_2);
        headDrawableIds.add(R.drawable.head_3);
        headDrawableIds.add(R.drawable.head_4);
        headDrawableIds.add(R.drawable.head_5);
        headDrawableIds.add(R.drawable.head_6);
        headDrawableIds.add(R.drawable.head_7);
        headDrawableIds.add(R.drawable.head_8);
        headDrawableIds.add(R.drawable.head_9);
        headDrawableIds.add(R.drawable.head_10);
    }

    /**
     * Needs setContentView and readIntentExtras to have run, because it looks up views by id and
     * branches on sourceName and cropMode.
     */
    private void initViews() {
        loadingDialog = new LoadingDialog2(this);
        loadingDialog.setCanceledOnTouchOutside(false);
        AppInitializer.isOssReady(this);

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_dealpic_id);
        titleView = (TextView) findViewById(R.id.tv_title_dealpic_id);
        backButton = (ImageView) findViewById(R.id.iv_back_dealpic_id);
        backButton.setVisibility(View.INVISIBLE);
        okButton = (ImageView) findViewById(R.id.iv_ok_dealpic_id);
        okButton.setVisibility(View.INVISIBLE);
        zoomImage = (ZoomImageView) findViewById(R.id.ziv_content_dealpic_id);
        coverLayout = (LinearLayout) findViewById(R.id.ll_cover_camera_id);
        coverCameraIcon = (ImageView) findViewById(R.id.iv_cover_camera_id);
        coverTopText = (TextView) findViewById(R.id.tv_top_cover_camera_id);
        coverBottomText = (TextView) findViewById(R.id.tv_btm_cover_camera_id);
        coverTopText.setVisibility(View.INVISIBLE);
        coverBottomText.setVisibility(View.INVISIBLE);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_btm_dealpic_id);
        resetButton = (TextView) findViewById(R.id.tv_resetbtm_dealpic_id);
        resetButton.setVisibility(View.INVISIBLE);
        confirmButton = (TextView) findViewById(R.id.tv_okbtm_dealpic_id);
        confirmButton.setVisibility(View.INVISIBLE);
        uploadLayout = (RelativeLayout) findViewById(R.id.rl_upload_dealpic_id);
        progressBg = findViewById(R.id.v_bg_pb_dealpic_id);
        progressBg.setVisibility(View.INVISIBLE);
        uploadText = (MyTextViewWithBound) findViewById(R.id.mtvb_upload_dealpic_id);
        // Stroke width is 1.4% of the screen width, for example about 15 px on a 1080 px screen.
        uploadText.setPaintColor(getResources().getColor(R.color.yellow_ffEAD7C2), screenWidth * 0.014f);
        headBgView = (ImageView) findViewById(R.id.iv_head_bg_photo_resulr_first_id);
        headView = (CircleImageView) findViewById(R.id.iv_head_new_photo_resulr_first_id);
        headView.setBorderColor(getResources().getColor(R.color.white_ffffffff_gallery_title));
        headView.setBorderWidth(10);
        firstResultText = (TextView) findViewById(R.id.tv_root_new_photo_result_first_id);
        percentText = (TextView) findViewById(R.id.tv_root_new_photo_result_second_id);
        yeedaResultText = (TextView) findViewById(R.id.tv_root_new_photo_result_yeeda_id);
        searchOverView = (ImageView) findViewById(R.id.iv_search_over_id);
        leftSearchView = (ImageView) findViewById(R.id.iv_left_search_over_id);
        rightSearchView = (ImageView) findViewById(R.id.iv_right_search_over_id);
        styleRecycler = (MyRecyclerView) findViewById(R.id.rv_search_style_new_photo_resulr_first_id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.a(0);
        styleRecycler.setLayoutManager(linearLayoutManager);
        styleAdapter = new ImageListAdapter(this, headDrawableIds);
        styleRecycler.setAdapter(styleAdapter);
        styleRecycler.setOnItemScrollChangeListener(new DealPicPositionListener(this));
        cameraBtmLayout = (CameraBtmLayout) findViewById(R.id.rl_btmcamera_dealpic_id);
        cameraBtmLayout.setShowType(1);
        cameraBtmLayout.setCameraBtmLayoutListener(new CameraBtnListener(this));
        layoutViews();

        backButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        uploadLayout.setOnTouchListener(new TouchConsumer(this));

        // WLC and ChangeStyleActivity lock the zoom view; every listed source picks from the
        // gallery in crop mode and loads filePath otherwise, and any other source loads no image
        // at all.
        if (sourceName.equals("WLC") || sourceName.equals("ChangeStyleActivity")) {
            zoomImage.setLocked(true);
            if (cropMode) {
                pickImageFromGallery();
            } else {
                loadLocalImage(filePath);
            }
            titleView.setText(getResources().getString(R.string.facereg_txt));
        } else if (sourceName.equals("PhotoGraphFragment")) {
            if (cropMode) {
                pickImageFromGallery();
            } else {
                loadLocalImage(filePath);
            }
            titleView.setText(getResources().getString(R.string.selfpgtag_txt));
        } else if (sourceName.equals("PersionalImfActivity")) {
            if (cropMode) {
                pickImageFromGallery();
            } else {
                loadLocalImage(filePath);
            }
            titleView.setText(getResources().getString(R.string.persionalimf_face_txt));
        }
    }

    private void layoutViews() {
        ViewHelper.setRelativeSizeAndMargins(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                unitSize, 10000, bottomMargin);
        setViewSize(progressBg, screenWidth, screenHeightDup);
        ViewHelper.setRelativeLayoutSize(backButton, unitSize, unitSize * 22 / 13);
        backButton.setPadding(unitSize / 4, unitSize / 4, unitSize / 4, unitSize / 4);
        int okWidth = (int) ViewHelper.divide(unitSize * 2 / 3, 0.47727272f);
        setViewSize(okButton, okWidth, unitSize * 2 / 3);
        ViewHelper.setRelativeSizeAndMargins(zoomImage, cropWidth, cropHeight, 10000,
                10000);
        ViewHelper.setRelativeSizeAndMargins(coverLayout, cropWidth, cropHeight, 10000,
                10000);
        ViewHelper
                .setRelativeLayoutSize(uploadText, screenWidth - padding * 2, screenHeight - padding * 2);
        ViewHelper.setRelativeMargins(uploadText, padding, padding, 10000, 10000);

        ViewHelper.setRelativeLayoutSize(headView, screenWidth / 2, screenWidth / 2);
        ViewHelper.setRelativeMargins(headView, 10000, (int) headSize + unitSize,
                10000, 0);
        ViewHelper
                .setRelativeLayoutSize(headBgView, screenWidth / 2 + unitSize, screenWidth / 2 + unitSize);
        ViewHelper.setRelativeMargins(headBgView, 10000, (int) headSize + unitSize,
                10000, 0);
        ViewHelper.setRelativeMargins(firstResultText, 10000, (int) headSize,
                10000, 10000);
        ViewHelper.setTextSizeValue(firstResultText, BaseApplication.offsetY);
        ViewHelper.setRelativeMargins(percentText, 10000, unitSize - padding * 2,
                10000, 10000);
        ViewHelper.setTextSizeValue(percentText, BaseApplication.scaleX);
        ViewHelper.setRelativeMargins(yeedaResultText, 10000, screenHeight - unitSize,
                10000, 10000);
        ViewHelper.setTextSizeValue(yeedaResultText, BaseApplication.offsetX);
        ViewHelper.setRelativeLayoutSize(styleRecycler, screenWidth, unitSize);
        ViewHelper.setRelativeMargins(styleRecycler, 10000, recyclerHeight,
                10000, 10000);
        ViewHelper.setRelativeSizeAndMargins(leftSearchView, screenWidth / 2, unitSize,
                10000, recyclerHeight);
        ViewHelper.setRelativeSizeAndMargins(searchOverView, unitSize + (int) (unitSize * 0.15f),
                unitSize + (int) (unitSize * 0.15f), 10000, recyclerHeight);
        ViewHelper.setRelativeSizeAndMargins(rightSearchView, screenWidth / 2, unitSize,
                screenWidth / 2, recyclerHeight);

        if (sourceName.equals("WLC") || sourceName.equals("ChangeStyleActivity")) {
            // Centres a square icon, cropWidth on each side, in the 3:4 frame and splits the
            // remaining height into two equal text bands; for a 1080x1440 frame each band is 180
            // high.
            int ivHeight = 0;
            if (cropHeight > cropWidth) {
                ivHeight = (cropHeight - cropWidth) / 2;
            }
            ViewHelper.setLinearLayoutSize(coverTopText, cropWidth, ivHeight);
            ViewHelper.setLinearLayoutSize(coverCameraIcon, cropWidth, cropWidth);
            ViewHelper.setLinearLayoutSize(coverBottomText, cropWidth, ivHeight);
            coverCameraIcon.setImageResource(R.drawable.iv_headno);
            coverCameraIcon.setVisibility(View.INVISIBLE);
            ViewHelper.setTextSizeValue(coverTopText, BaseApplication.offsetX);
            ViewHelper.setTextSizeValue(coverBottomText, BaseApplication.offsetX);
        } else if (sourceName.equals("PhotoGraphFragment")) {
            // This source uses zero-height text bands, so the icon fills the whole crop frame.
            ViewHelper.setLinearLayoutSize(coverTopText, cropWidth, 0);
            ViewHelper.setLinearLayoutSize(coverCameraIcon, cropWidth, cropHeight);
            ViewHelper.setLinearLayoutSize(coverBottomText, cropWidth, 0);
            coverCameraIcon.setImageResource(R.drawable.iv_female);
            coverCameraIcon.setVisibility(View.INVISIBLE);
            ViewHelper.setTextSizeValue(coverTopText, BaseApplication.offsetX);
            ViewHelper.setTextSizeValue(coverBottomText, BaseApplication.offsetX);
        } else if (sourceName.equals("PersionalImfActivity")) {
            int ivHeight = 0;
            if (cropHeight > cropWidth) {
                ivHeight = (cropHeight - cropWidth) / 2;
            }
            ViewHelper.setLinearLayoutSize(coverTopText, cropWidth, ivHeight);
            ViewHelper.setLinearLayoutSize(coverCameraIcon, cropWidth, cropWidth);
            ViewHelper.setLinearLayoutSize(coverBottomText, cropWidth, ivHeight);
            coverCameraIcon.setImageResource(R.drawable.iv_htx_cover);
            coverCameraIcon.setVisibility(View.INVISIBLE);
            ViewHelper.setTextSizeValue(coverTopText, BaseApplication.offsetX);
            ViewHelper.setTextSizeValue(coverBottomText, BaseApplication.offsetX);
        } else {
            coverLayout.setVisibility(View.GONE);
        }
        ViewHelper.setRelativeLayoutSize(bottomLayout, screenWidth, unitSize * 2 + BaseApplication.spacing);
        ViewHelper.setLinearLayoutSize(resetButton, screenWidth, unitSize);
        ViewHelper.setLinearSizeAndMargins(confirmButton, screenWidth, unitSize, 10000,
                BaseApplication.spacing);
        ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(confirmButton, BaseApplication.offsetX);
        ViewHelper.setTextSizeValue(resetButton, BaseApplication.offsetX);

        // The upload overlay stays hidden until onConfirm shows it on the WLC and
        // ChangeStyleActivity route.
        uploadLayout.setVisibility(View.INVISIBLE);
    }

    private void doNothing() {
    }

    /**
     * Turns 3600 degrees over 36000 ms with a linear interpolator, which is one full turn every
     * 3.6 seconds about the view's centre, and repeats forever.
     */
    private void startRotateAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(360 * 100);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        headBgView.startAnimation(rotateAnimation);
    }

    /**
     * Request code 102 is handled in onActivityResult, which loads the chosen file or closes the
     * screen.
     */
    private void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 102);
    }

    /**
     * Used when no picture could be obtained; it shows a short toast and then closes the screen.
     */
    private void showLoadFailed() {
        Toast.makeText(this, "图片未加载成功", Toast.LENGTH_SHORT).show();
        closeActivity();
    }

    /**
     * Creates a new thread on every call; onConfirm and autoScroll both call this.
     */
    private void startUploadThread() {
        new Thread(new DelayedMessageTask(this)).start();
    }

    /**
     * The WLC and ChangeStyleActivity route shows the spinning upload overlay starting at 0% and
     * starts the crop task. The other two routes run only while the loading dialog is not already
     * showing, which stops a second tap from uploading again.
     */
    final void onConfirm() {
        if (sourceName.equals("WLC") || sourceName.equals("ChangeStyleActivity")) {
            if (uploadLayout != null) {
                uploadLayout.setVisibility(View.VISIBLE);
                startUploadThread();
                coverLayout.setVisibility(View.INVISIBLE);
                percentText.setText("0%");
                progressBg.setVisibility(View.VISIBLE);
                startRotateAnimation();
                uploadHeadPhoto();
            }
        } else if (sourceName.equals("PhotoGraphFragment")) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.showLoading();
                uploadCanvasImage();
            }
        } else if (sourceName.equals("PersionalImfActivity")) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.showLoading();
                uploadZoomedImage();
            }
        }
    }

    private void uploadHeadPhoto() {
        // uploading is set before the thread starts, so a repeated confirm cannot start a second
        // crop task.
        if (!uploading) {
            try {
                uploading = true;
                new Thread(new CropImageTask(this)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadZoomedImage() {
        if (!uploading) {
            try {
                uploading = true;
                // The snapshot is drawn here on the UI thread, before the worker starts.
                // CropSquareTask takes height before width, while UploadResultTask takes width
                // first.
                Bitmap bitmapCrop = captureZoomBitmap();
                int width = zoomImage.getWidth();
                int height = zoomImage.getHeight();
                new Thread(new CropSquareTask(this, height, width, bitmapCrop)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadCanvasImage() {
        if (!uploading) {
            try {
                uploading = true;
                Bitmap bitmapCrop = captureZoomBitmap();
                int width = zoomImage.getWidth();
                int height = zoomImage.getHeight();
                new Thread(new UploadResultTask(this, bitmapCrop, width, height)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void uploadFile() {
        // A null path ends in sendErrorMessage, which shows a toast and dismisses the loading
        // dialog; otherwise the path is also stored in BaseApplication.chatToken.
        String filePath = userPhoto.getPath();
        if (filePath != null) {
            BaseApplication.chatToken = filePath;
            // Only the WLC and ChangeStyleActivity route shows the uploaded picture in the round
            // head view.
            if (sourceName.equals("WLC") || sourceName.equals("ChangeStyleActivity")) {
                bitmapUtils.display(headView, filePath);
            }
            new Thread(new UploadFileTask(this, filePath)).start();
        } else {
            sendErrorMessage("file pic url is null");
        }
    }

    private void postHeadResult() {
        // Each call starts a new ProgressPollTask until headPosted becomes true, after which calls
        // are only logged.
        if (!headPosted) {
            new Thread(new ProgressPollTask(this)).start();
        } else {
            Log.i("msg", "ispostHeadDataForResult" + headPosted);
        }
    }

    final void fetchPhotoInfo() {
        // These three fetchers follow the same pattern: each starts its task only while its own
        // loaded flag is false.
        if (!headDataLoaded) {
            new Thread(new ImageRecognizeTask(this)).start();
        }
    }

    final void fetchStyleInfo() {
        if (!styleDataLoaded) {
            new Thread(new ImageSendTask(this)).start();
        }
    }

    final void fetchFaceInfo() {
        if (!faceDataLoaded) {
            new Thread(new ImageSendTask2(this)).start();
        }
    }

    /**
     * Draws the zoom view's current content, including any zoom and pan, into a new ARGB_8888
     * bitmap of the view's size; the view must already be laid out, since Bitmap.createBitmap
     * rejects a zero width or height.
     */
    private Bitmap captureZoomBitmap() {
        Bitmap bitmap = null;
        if (zoomImage != null) {
            bitmap = Bitmap.createBitmap(zoomImage.getWidth(),
                    zoomImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            zoomImage.draw(canvas);
        }
        return bitmap;
    }

    private void finishWithResult() {
        // Result code 200 is also what onActivityResult passes up when request 121 finishes with
        // 200.
        setResult(200);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            boolean loadSuccess = false;
            if (resultCode == RESULT_OK && data != null) {
                Uri pictureUri = data.getData();
                String pictureUriString = "_data";
                if (!TextUtils.isEmpty(pictureUriString)) {
                    if (pictureUri != null) {
                        String[] pojo = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(pictureUri, pojo, null, null, null);
                        String sourcePath = null;
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int columnIndex = cursor.getColumnIndex(pojo[0]);
                                    sourcePath = cursor.getString(columnIndex);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                cursor.close();
                            }
                        }
                        if (sourcePath != null) {
                            loadLocalImage(sourcePath);
                            loadSuccess = true;
                        }
                    }
                }
            } else {
                Log.i("msg", "no load pic fh");
            }
            if (!loadSuccess) {
                showLoadFailed();
            }
        } else if (requestCode == 121) {
            if (resultCode == 200) {
                setResult(200);
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The top OK icon uploads a canvas snapshot directly without the source checks in
        // onConfirm; both top icons are set invisible in initViews.
        int i = v.getId();
        if (i == R.id.iv_back_dealpic_id) {
            closeActivity();
        } else if (i == R.id.iv_ok_dealpic_id) {
            uploadCanvasImage();
        } else if (i == R.id.tv_resetbtm_dealpic_id) {
            closeActivity();
        } else if (i == R.id.tv_okbtm_dealpic_id) {
            onConfirm();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSizes();
        setContentView(R.layout.dealpic_layout);
        readIntentExtras();
        initViews();
        doNothing();
    }

    @Override
    protected void onDestroy() {
        // Setting leaving here stops the autoScroll loop from starting more threads after the
        // screen is destroyed.
        leaving = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Created while the activity is constructed on the main thread, so the handler uses the main
     * looper and every worker result is applied on the UI thread.
     */
    MessageHandler handler = new MessageHandler(this);

}
