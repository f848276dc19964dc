/*
 * Lets a user compose and publish a topic built from the pictures handed over in the launching
 * Intent, plus a text body, optional tags and a chosen show type. onCreate first applies screen
 * and status-bar settings, then reads the Intent extras, then builds the picture strip, the type
 * selector and the text editor, because that layout depends on the extras. Publishing starts on a
 * background thread through startPublish, and the network steps (uploadPendingImages,
 * savePollyFile, publish) report results only by posting messages to PublishHandler, which runs
 * them on the UI thread. publish reads selectedPics, showType, place, fromSource and the static
 * BaseApplication.fashTags to build the request JSON.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashClubPicSeletedModel;
import com.pelneria.yida.models.FashClubPublishModel;
import com.pelneria.yida.models.FashClubTagModel;
import com.pelneria.yida.models.FashClubUploadImageModel;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.util.ApiClient;
import com.pelneria.yida.util.FashionClubParser;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.JsonParser;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.FashClubItemPicLayout;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.NewEmojiEditText;
import com.pelneria.yida.widgets.RoundRelativeLayout;
import com.lidroid.xutils.BitmapUtils;
import com.galmera.siglematchcontrolview.AddOutModel;
import com.galmera.siglematchcontrolview.BitmapHelp;
import com.galmera.siglematchcontrolview.PollyFileModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that collects the topic text and pictures and sends them through ApiClient; the result
 * code returned to the caller depends on fromSource.
 */
public class FashClubPublishActivity extends BaseActivity {

    /**
     * Bitmap loader from BitmapHelp, used by loadImages to fill the three picture slots of
     * picLayout.
     */
    private BitmapUtils imageLoader;
    /**
     * Created lazily by showLoadingDialog and closed by dismissLoadingDialog, which the handler
     * runs on MSG_DISMISS_LOADING and which onPublishSuccess also calls.
     */
    private LoadingDialog loadingDialog;

    /**
     * The "from" Intent extra. onPublishSuccess uses it to pick result code 200 or 201, and
     * buildUploadImages uses it to choose which uploaded fields describe a local picture.
     */
    String fromSource;
    /**
     * Checked by startPublish: while true, a repeat tap only shows a wait toast and starts no new
     * thread.
     */
    boolean sending;

    /* ---------- Layout state ---------- */
    private int screenWidth;
    /**
     * Taken from BaseApplication; the text editor's height is a third of this value.
     */
    private int screenHeight;
    /**
     * Base unit copied from BaseApplication.gridGap. It sets the title bar height, the back button
     * size and the editor top margin (a quarter of it).
     */
    private int spacing;
    /**
     * Inner margin from BaseApplication.spacing, used for the editor padding and the side margins
     * of the type selector.
     */
    private int padding;
    /**
     * Height of the picture strip, chosen in initViews from the picture count; loadImages also
     * uses it as the width suffix in remote image URLs.
     */
    private int picHeight;
    /**
     * Three rows of itemSize, one row per show-type option.
     */
    private int typeLayoutHeight;
    /**
     * Row height for each show-type option and the side length of its check icon.
     */
    private int itemSize;
    /**
     * Holds the return value of ViewHelper.enableFullscreenStatusBar; when it is false, the
     * translucent status bar is applied instead.
     */
    private boolean loggedIn;

    /**
     * Text colour of the active show-type option; the other two options use unselectedColor.
     */
    private int selectedColor;
    private int unselectedColor;

    /**
     * Current show type: "all", "de", "body", or empty when the Intent gave none. The select
     * methods update it, and publish maps it to show_type "0", "1" or "2".
     */
    private String showType;

    /**
     * The "place" Intent extra (default 0), sent as a string in the publish model.
     */
    private int place;

    /* ---------- Views ---------- */
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private TextView titleView;
    private TextView publishButton;
    private LinearLayout contentLayout;
    /**
     * Custom strip created in code with up to three image slots: mainImage, secondImage and
     * thirdImage.
     */
    private FashClubItemPicLayout picLayout;
    /**
     * Show-type selector. It is hidden when the Intent carries no "all" extra; otherwise one
     * option is marked selected.
     */
    private RelativeLayout typeLayout;

    private TextView allTypeView;
    private TextView deTypeView;
    private TextView bodyTypeView;

    private ImageView allIcon;
    private ImageView deIcon;
    private ImageView bodyIcon;

    /**
     * Topic body, created in code and appended to contentLayout after the picture strip. Its text
     * is what gets published and what appendTag extends.
     */
    NewEmojiEditText editText;

    /* ---------- Data ---------- */
    private FashClubPicSeletedModel selectedModel;
    /**
     * Pictures being published, in display order. Index 0 also receives the file id from
     * savePollyFile. A Vector synchronizes each single call, so the UI and the publish thread can
     * both access it.
     */
    Vector<FashionClubItemCmmtPicModel> selectedPics = new Vector<FashionClubItemCmmtPicModel>();

    /**
     * Created while the activity is built on the main thread, so it uses the main looper.
     * Background work can therefore post toasts and UI updates through it.
     */
    PublishHandler handler = new PublishHandler(this);

    /**
     * "pfm" extra. uploadImagesThenPublish needs it for its list of AddOutModel entries and stops
     * with a toast when it is null.
     */
    private PollyFileModel pollyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before setContentView so the status-bar mode is set first; readIntent
        // must run before initViews, which sizes the picture strip from selectedPics.
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.fashclub_publish_activity);
        readIntent();
        initViews();
    }

    private void initData() {
        // The returned flag decides whether the translucent fallback below is needed.
        loggedIn = ViewHelper.enableFullscreenStatusBar(this);
        if (!loggedIn) {
            ViewHelper.enableTranslucentStatusBar(this);
        }

        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;

        spacing = BaseApplication.gridGap;
        padding = BaseApplication.spacing;
        itemSize = spacing;
        // For example, a gridGap of 120 px gives option rows of 120 px and a selector height of
        // 360 px.
        typeLayoutHeight = itemSize * 3;

        selectedColor = getResources().getColor(R.color.black_ff333333);
        unselectedColor = getResources().getColor(R.color.gray_ffcccccc);

        imageLoader = BitmapHelp.getBitmapUtils(getApplicationContext());
    }

    private void readIntent() {
        Intent intent = getIntent();
        // With no Intent, selectedPics stays empty and selectedModel stays null.
        if (intent == null) {
            return;
        }

        fromSource = intent.getStringExtra("from");

        selectedModel = (FashClubPicSeletedModel) intent.getSerializableExtra("selected");
        showType = intent.getStringExtra("all");
        if (selectedModel == null) {
            selectedModel = new FashClubPicSeletedModel();
        } else {
            // Copies the picture list out of the serialized model, so later upload fields are
            // written to these entries and not to the model's own list.
            selectedPics.clear();
            selectedPics.addAll(selectedModel.getSelectedList());
        }

        pollyModel = (PollyFileModel) intent.getSerializableExtra("pfm");

        place = intent.getIntExtra("place", 0);

    }

    private void initViews() {
        // fashTags is static application state read by publish; clearing it here stops tags picked
        // during an earlier visit from being sent with this topic.
        BaseApplication.fashTags.clear();

        titleLayout = (RelativeLayout) findViewById(R.id.rl_title_fcpa_id);
        titleView = (TextView) findViewById(R.id.tv_title_fcpa_id);
        titleView.setText("发布话题");

        publishButton = (TextView) findViewById(R.id.tv_edit_fcpa_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_fcpa_id);
        ViewHelper.setTextSizeValue(titleView, BaseApplication.offsetY);
        publishButton.setText("发布");

        ViewHelper.setTextSizeValue(publishButton, BaseApplication.offsetY * 0.9f);

        contentLayout = (LinearLayout) findViewById(R.id.rl_content_fcpa_id);
        typeLayout = (RoundRelativeLayout) findViewById(R.id.rrl_fcpa_id);

        allTypeView = (TextView) findViewById(R.id.tv_all_fcpa_id);
        deTypeView = (TextView) findViewById(R.id.tv_de_fcpa_id);
        bodyTypeView = (TextView) findViewById(R.id.tv_body_fcpa_id);

        allIcon = (ImageView) findViewById(R.id.iv_all_fcpa_id);
        deIcon = (ImageView) findViewById(R.id.iv_de_fcpa_id);
        bodyIcon = (ImageView) findViewById(R.id.iv_body_fcpa_id);

        picLayout = new FashClubItemPicLayout(this, screenWidth);
        // Strip height follows the picture count: with a screen width of 1080, one picture gives
        // 1080, two give 540 and three give 360. setMoreIvParams receives the count minus one.
        if (selectedPics.size() == 1) {
            picHeight = screenWidth;
            picLayout.setMoreIvParams(0);
        } else if (selectedPics.size() == 2) {
            picHeight = screenWidth / 2;
            picLayout.setMoreIvParams(1);
        } else if (selectedPics.size() == 3) {
            picHeight = screenWidth / 3;
            picLayout.setMoreIvParams(2);
        }

        LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(screenWidth, picHeight);
        picLayout.setLayoutParams(picParams);
        // Index 0 places the strip above the type selector and editor already in the layout.
        contentLayout.addView(picLayout, 0);

        // An empty "all" extra hides the selector. "all" and "de" select their options, and any
        // other non-empty value selects body.
        if (!TextUtils.isEmpty(showType)) {
            typeLayout.setVisibility(View.VISIBLE);
            if (ViewHelper.isEqualNonEmpty("all", showType)) {
                selectAll(true);
            } else if (ViewHelper.isEqualNonEmpty("de", showType)) {
                selectDe(true);
            } else {
                selectBody(true);
            }
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        editText = new NewEmojiEditText(this);
        // Editor height is a third of the screen height, for example 640 px on a 1920 px screen.
        // Its text size in pixels comes from BaseApplication.offsetX.
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(screenWidth, screenHeight / 3);
        contentParams.topMargin = spacing / 4;
        editText.setPadding(padding, padding, padding, padding);
        editText.setLayoutParams(contentParams);
        editText.setGravity(Gravity.TOP);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, BaseApplication.offsetX);
        editText.setBackgroundColor(this.getResources().getColor(R.color.white_ffffffff_gallery_title));
        contentLayout.addView(editText);

        layoutViews();
        ViewHelper.setDefaultTextSize(allTypeView);
        ViewHelper.setDefaultTextSize(deTypeView);
        ViewHelper.setDefaultTextSize(bodyTypeView);

        bindListeners();
        // Runs after picLayout is built and picHeight is set, because loadImages fills the strip's
        // image slots and uses that height in the URL suffix.
        loadImages();

        // Runs last, after the editor exists and its listeners are attached, to prefill the body.
        setDefaultText();
    }

    /**
     * Message codes understood by PublishHandler; the values only need to be distinct.
     */
    static final int MSG_SHOW_TOAST = 1001021;
    static final int MSG_PUBLISH_SUCCESS = 1001032;
    static final int MSG_SET_EDIT_SELECTION = 1001090;
    static final int MSG_DISMISS_LOADING = 1001036;



    /**
     * Static nested class holding only a weak reference, so a queued message does not keep a
     * closed activity alive. Messages arriving after the activity is collected or finishing are
     * dropped.
     */
    static class PublishHandler extends Handler {
        WeakReference<FashClubPublishActivity> activityRef;

        PublishHandler(FashClubPublishActivity activity) {
            activityRef = new WeakReference<FashClubPublishActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FashClubPublishActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;
            switch (msg.what) {
                case MSG_SHOW_TOAST:
                    // msg.obj must be a String; postMessage always sends one.
                    activity.showToast((String) msg.obj);
                    break;
                case MSG_SET_EDIT_SELECTION:
                    activity.moveCursorToEnd();
                    break;
                case MSG_PUBLISH_SUCCESS:
                    activity.onPublishSuccess();
                    break;
                case MSG_DISMISS_LOADING:
                    activity.dismissLoadingDialog();
                    break;
            }
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns 200 to a CreateMatchActivity caller and 201 to any other caller, then closes the
     * screen; both paths show the same toast.
     */
    private void onPublishSuccess() {
        dismissLoadingDialog();
        if (ViewHelper.isEqualNonEmpty("CreateMatchActivity", fromSource)) {
            showToast("发布成功");
            setResult(200);
            finish();
        } else {
            showToast("发布成功");
            setResult(201);
            finish();
        }
    }


    /**
     * Prefills the body with a fixed question, preceded by the self-introduction when it is longer
     * than two chars. For example, "ab" has a char-array length of 2, so only the question is set.
     * Any exception is only printed, leaving the editor empty.
     */
    private void setDefaultText() {
        try {
            String intro = ViewHelper.buildSelfIntroduction(getApplicationContext());
            if (!TextUtils.isEmpty(intro)) {
                if (intro.toCharArray().length > 2) {
                    editText.setText(intro + "这个适合我吗？");
                } else {
                    editText.setText("这个适合我吗？");
                }

            } else {
                editText.setText("这个适合我吗？");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each listener receives this activity; the three option views map in order to
     * PublishOptionOne, Two and Three.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new PublishBackClickListener(this));

        publishButton.setOnClickListener(new PublishSubmitClickListener(this));

        editText.setOnKeyListener(new PublishTagDeleteKeyListener(this));

        editText.setOnTouchListener(new PublishTouchListener(this));

        editText.setNewEmojiEditTextListener(new PublishTextWatcher(this));

        allTypeView.setOnClickListener(new PublishOptionOneClickListener(this));
        deTypeView.setOnClickListener(new PublishOptionTwoClickListener(this));
        bodyTypeView.setOnClickListener(new PublishOptionThreeClickListener(this));
    }

    /**
     * Despite the name, the new cursor position comes from FashionClubParser.snapToHashtag, given
     * the current selection end and the full text. A cursor at position 0 is left unchanged.
     */
    private void moveCursorToEnd() {
        if (editText != null) {
            int currentSelection = editText.getSelectionEnd();
            if (currentSelection > 0) {
                int updatedSelection = FashionClubParser.snapToHashtag(currentSelection, editText.getText().toString());
                editText.setSelection(updatedSelection);
            }
        }
    }

    /**
     * Request code 0x01F4 (500) must match the check in onActivityResult.
     */
    final void openTagPage() {
        Intent intent = new Intent(this, FashClubTagActivity.class);
        startActivityForResult(intent, 0x01F4);
    }

    /**
     * Each picture's index picks the slot: 0 uses mainImage, 1 uses secondImage, and every later
     * index uses thirdImage.
     */
    private void loadImages() {

        if (selectedPics == null) {
            return;
        }
        for (int i = 0; i < selectedPics.size(); i++) {
            FashionClubItemCmmtPicModel model = selectedPics.get(i);
            if (model != null) {
                String mid = model.getImage_id();
                String url = model.getPath();
                if (!isAlbumPath(mid)) {
                    url += "@" + picHeight + "w_1x.png";
                } else {
                    if (!TextUtils.isEmpty(url) && url.startsWith("file://")) {
                        url = url.replace("file://", "");
                    }
                }
                if (i == 0) {
                    imageLoader.display(picLayout.mainImage, url);
                } else if (i == 1) {
                    imageLoader.display(picLayout.secondImage, url);
                } else {
                    imageLoader.display(picLayout.thirdImage, url);
                }
            }
        }

    }

    /**
     * Decides by the image id, not the path: only ids beginning with "album_" count as local album
     * pictures.
     */
    private boolean isAlbumPath(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("album_");
    }

    private void layoutViews() {

        ViewHelper.setRelativeLayoutSize(titleLayout, ViewGroup.LayoutParams.MATCH_PARENT, spacing);
        ViewHelper.setRelativeSizeAndMargins(backButton, spacing, spacing, padding, 10000);
        backButton.setPadding(spacing / 4, spacing / 4, spacing / 4, spacing / 4);
        ViewHelper.setRelativeMargins(publishButton, 10000, 10000, padding, 10000);
        // The selector spans the screen width minus both side paddings and is three option rows
        // tall.
        ViewHelper.setLinearSizeAndMargins(typeLayout, screenWidth - 2 * padding, typeLayoutHeight, padding, padding);

        ViewHelper.setRelativeSizeAndMargins(allTypeView, ViewGroup.LayoutParams.MATCH_PARENT, itemSize, 10000, 10000);
        ViewHelper.setRelativeSizeAndMargins(allIcon, itemSize, itemSize, 10000, 10000);
        allIcon.setPadding(itemSize / 4, itemSize / 4, itemSize / 4, itemSize / 4);

        ViewHelper.setRelativeSizeAndMargins(deTypeView, ViewGroup.LayoutParams.MATCH_PARENT, itemSize, 10000, 10000);
        ViewHelper.setRelativeSizeAndMargins(deIcon, itemSize, itemSize, 10000, 10000);
        deIcon.setPadding(itemSize / 4, itemSize / 4, itemSize / 4, itemSize / 4);

        ViewHelper.setRelativeSizeAndMargins(bodyTypeView, ViewGroup.LayoutParams.MATCH_PARENT, itemSize, 10000, 10000);
        ViewHelper.setRelativeSizeAndMargins(bodyIcon, itemSize, itemSize, 10000, 10000);
        bodyIcon.setPadding(itemSize / 4, itemSize / 4, itemSize / 4, itemSize / 4);

    }

    final boolean uploadPendingImages() {

        try {
            if (selectedPics.size() > 0) {

                for (int k = 0; k < selectedPics.size(); k++) {
                    FashionClubItemCmmtPicModel model = selectedPics.get(k);
                    if (model != null) {
                        model.getImage_id();
                        String path = model.getPath();
                        String url = model.getUploadUrl();
                        if (!path.startsWith("http://")) {
                            if (TextUtils.isEmpty(url)) {
                                // 这时需要发送数据
                                if (!TextUtils.isEmpty(path) && path.startsWith("file://")) {
                                    path = path.replace("file://", "");
                                }
                                // Stores the path in shared BaseApplication state just before each
                                // upload call, so after the loop it holds the last uploaded path.
                                BaseApplication.chatToken = path;
                                ImageFileUtils.uploadImage(new File(path), path, FashClubPublishActivity.this, new PublishUploadCallback(this, k, path));
                            }
                        }
                    } else {
                        // A null entry shows a toast but does not stop the loop or change the true
                        // result.
                        postMessage("图片上传失败");
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            postMessage("发送图片错误");
            return false;
        }

        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Safe to call from any thread: the toast is shown later on the main thread by PublishHandler.
     */
    void postMessage(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = MSG_SHOW_TOAST;
        handler.sendMessage(message);
    }

    void showToast(String message) {
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Replaces the whole text with the old text plus the tag padded by spaces, for example "hi"
     * and "red" give "hi red ".
     */
    private void appendTag(String tag) {
        if (editText != null) {
            String content = editText.getText().toString();
            editText.setText(content + " " + tag + " ");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Accepts only replies to openTagPage (0x01F4) that carry result code 0xC8 (200). The tag
        // text is appended only when FashionClubParser.addTag accepts the model.
        if (requestCode == 0x01F4 && resultCode == 0xC8) {
            if (data != null) {
                FashClubTagModel model = (FashClubTagModel) data.getSerializableExtra("seletedTag");
                if (FashionClubParser.addTag(model)) {
                    appendTag(model.getLabel_name());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * The publish work runs on a new plain thread through FashClubPublishTask, which receives the
     * activity and the text; the loading dialog is shown first, on the calling thread.
     */
    final void startPublish(String content) {
        if (!sending) {
            showLoadingDialog();
            Thread thread = new Thread(new FashClubPublishTask(this, content));
            thread.start();
        } else {
            postMessage("请稍后,话题正在发送中...");
        }
    }

    /**
     * A dialog that is already showing is kept. A missing one, or one that has been dismissed, is
     * replaced by a new LoadingDialog.
     */
    private void showLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                }
            } else {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chain of steps, each stopping with its own toast on failure: start uploads, require
     * pollyModel, require an upload URL on the first picture, save the polly file, and store the
     * returned file id as the first picture's upload id before calling publish.
     */
    final void uploadImagesThenPublish(String content) {
        boolean success = uploadPendingImages();
        if (success) {
            if (pollyModel != null) {
                List<AddOutModel> list = pollyModel.getList();
                // Reads index 0 without a size check, which relies on uploadPendingImages
                // returning true only when at least one picture exists.
                String imagePath = selectedPics.get(0).getUploadUrl();//图片参数
                if (!TextUtils.isEmpty(imagePath)) {
                    String pollyIndex = savePollyFile("", content, imagePath, list);
                    if (!TextUtils.isEmpty(pollyIndex)) {
                        selectedPics.get(0).setUploadId(pollyIndex);
                        publish(content);
                    } else {
                        postMessage("图片ID缺失");
                    }
                } else {
                    postMessage("图片名称缺失");
                }
            } else {
                postMessage("数据缺失");
            }
        }
    }

    /**
     * Builds a FashClubPublishModel and sends it with ApiClient.publishFashionCircleTopic; any
     * non-empty response counts as success and sends MSG_PUBLISH_SUCCESS. Exceptions are only
     * printed, so no toast or success message follows them.
     */
    final void publish(String content) {

        boolean canUpload = true;

        String jsonContent = "";

        FashClubPublishModel fashContent;
        try {
            fashContent = new FashClubPublishModel();
            fashContent.setTitle("");
            // Type is the picture count as text, for example three pictures give "3".
            fashContent.setType(selectedPics.size() + "");
            fashContent.setInfo(content);
            fashContent.setPlace(String.valueOf(place));
            // "de" gives show_type "1", "body" gives "2", and "all", empty or any other value
            // gives "0".
            if (ViewHelper.isEqualNonEmpty(showType, "de")) {
                fashContent.setShow_type("1");
            } else if (ViewHelper.isEqualNonEmpty(showType, "body")) {
                fashContent.setShow_type("2");
            } else {
                fashContent.setShow_type("0");
            }

            String url = JsonParser.encodeKeyValueEntry("", "page", "0");
            HashMap<String, String> map = new HashMap<String, String>();
            // Label ids come from the static tag list filled through the tag page; an empty join
            // leaves label_id as "".
            String fashIds = JsonParser.joinLabelIds(BaseApplication.fashTags);
            fashContent.setLabel_id(TextUtils.isEmpty(fashIds) ? "" : fashIds);

            List<FashClubUploadImageModel> list = buildUploadImages(selectedPics);
            Log.i("msgdd", String.valueOf(list));
            // Publishing goes ahead only if every picture produced an upload entry. A null result,
            // or one shorter because a null entry was skipped, blocks the request.
            if (list != null && selectedPics.size() == list.size()) {
                fashContent.setImage(list);
            } else {
                canUpload = false;
                postMessage("图片数据问题");
            }

            if (canUpload) {
                jsonContent = JSON.toJSONString(fashContent);
                Log.i("msgsskk", jsonContent);
                String ret = ApiClient.publishFashionCircleTopic(this, map, jsonContent, url);
                if (!TextUtils.isEmpty(ret)) {
                    handler.sendEmptyMessage(MSG_PUBLISH_SUCCESS);
                } else {
                    postMessage("图片上传失败");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a PollyFileModel built from the text, the image path and the AddOutModel list, with
     * action "save_pub". It expects a reply such as {"status":"ok","data":{"file_id":"..."}} and
     * returns that file id; on an empty reply, a status other than "ok", a missing id or bad JSON,
     * it posts a toast and returns null.
     */
    private String savePollyFile(String name, String content, String imagePath, List<AddOutModel> list) {
        String filedId = null;
        PollyFileModel model = new PollyFileModel();
        model.setTitle(name);
        model.setFile_id("");
        model.setInfo(content);
        model.setImage(imagePath);
        model.setList(list);
        String jsonContent = "";
        jsonContent = JSON.toJSONString(model);
        Log.i("msg", "makejson" + jsonContent);
        String url = JsonParser.encodeKeyValueEntry("", "page", "0");
        String ret = null;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", "save_pub");
        ret = ApiClient.savePollyFile(this, map, jsonContent, url);

        Log.i("msg", "jsonintent" + ret);
        if (!TextUtils.isEmpty(ret)) {
            try {
                JSONObject object = new JSONObject(ret);
                String status = null;
                boolean ok = false;
                // A missing or null "status" leaves ok false, just like any status other than
                // "ok".
                if (!object.isNull("status")) {
                    status = object.getString("status");
                    if (!TextUtils.isEmpty(status)) {
                        if (status.equals("ok")) {
                            ok = true;
                        }
                    }
                }

                // only counts as ok once a file id was found
                if (ok) {
                    ok = false;
                    if (!object.isNull("data")) {
                        JSONObject object2 = object.getJSONObject("data");
                        if (object2 != null) {
                            if (!object2.isNull("file_id")) {
                                status = object2.getString("file_id");
                                filedId = status;
                                ok = true;
                            }
                        }
                    }
                }

                if (!ok) {
                    postMessage("reslove json NO ok");
                }
            } catch (JSONException e) {
                Log.i("msg", "reslove json error");
                postMessage("reslove json error");
            }
        } else {
            Log.i("msg", " ruquest polly file json error");
            postMessage(" ruquest polly file json error");
        }
        return filedId;

    }

    private List<FashClubUploadImageModel> buildUploadImages(Vector<FashionClubItemCmmtPicModel> images) {
        if (images != null && images.size() > 0) {

            List<FashClubUploadImageModel> ret = new ArrayList<FashClubUploadImageModel>();
            for (int i = 0; i < images.size(); i++) {
                FashionClubItemCmmtPicModel model = images.get(i);
                if (model != null) {
                    Log.i("msgsssss", "fcicpm" + model.toString());
                    String mid = model.getImage_id();
                    String path = model.getPath();
                    String uploadUrl = model.getUploadUrl();

                    String upId = model.getUploadId();
                    String upImage_Url = model.getUploadImage_Url();
                    FashClubUploadImageModel image = new FashClubUploadImageModel();
                    if (!path.startsWith("http://")) {

                        if (ViewHelper.isEqualNonEmpty("CreateMatchActivity", fromSource) ||
                                ViewHelper.isEqualNonEmpty("NewMatchDressDetailActivity_newPub", fromSource)) {

                            if (TextUtils.isEmpty(upId)) {
                                postMessage("有图片未上传成功,请重新上传");
                                return null;
                            } else {
                                image.setImage_id(upId);
                                if (TextUtils.isEmpty(upImage_Url)) {
                                    postMessage("有图片未上传成功，请重新上传");
                                    return null;
                                } else {
                                    image.setImage_name(upImage_Url);
                                }
                            }

                        } else {
                            image.setImage_id("topic");
                            if (TextUtils.isEmpty(uploadUrl)) {
                                postMessage("有图片未上传成功，请重新上传");
                                return null;
                            } else {
                                image.setImage_name(uploadUrl);
                            }

                        }
                    } else {
                        image.setImage_id(mid);
                        image.setImage_name(path);
                    }

                    ret.add(image);
                }

            }
            return ret;
        }
        return null;
    }

    /**
     * Marks "all" as the show type and shows only its icon. With force false, it does nothing
     * while the "all" icon is already shown; initViews passes true so the state is set even before
     * the views are on screen.
     */
    public void selectAll(boolean force) {
        try {
            if (force || !isAllShown()) {
                showType = "all";
                allIcon.setVisibility(View.VISIBLE);
                allTypeView.setTextColor(selectedColor);

                deIcon.setVisibility(View.GONE);
                deTypeView.setTextColor(unselectedColor);

                bodyIcon.setVisibility(View.GONE);
                bodyTypeView.setTextColor(unselectedColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * View.isShown is true only when the icon and all its ancestors are visible, so it is false
     * while typeLayout is GONE.
     */
    public boolean isAllShown() {
        try {
            if (allIcon != null && allIcon.isShown()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as selectAll, but marks "de" and shows only the de icon and highlighted text.
     */
    public void selectDe(boolean force) {
        try {
            if (force || !isDeShown()) {
                showType = "de";
                allIcon.setVisibility(View.GONE);
                allTypeView.setTextColor(unselectedColor);

                deIcon.setVisibility(View.VISIBLE);
                deTypeView.setTextColor(selectedColor);

                bodyIcon.setVisibility(View.GONE);
                bodyTypeView.setTextColor(unselectedColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like isAllShown, this reflects the visibility of the whole view chain, not just the icon's
     * own flag.
     */
    public boolean isDeShown() {
        try {
            if (deIcon != null && deIcon.isShown()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern as selectAll, but marks "body"; initViews also uses it for any non-empty show
     * type other than "all" or "de".
     */
    public void selectBody(boolean force) {

        try {
            if (force || !isBodyShown()) {
                showType = "body";
                allIcon.setVisibility(View.GONE);
                allTypeView.setTextColor(unselectedColor);

                deIcon.setVisibility(View.GONE);
                deTypeView.setTextColor(unselectedColor);

                bodyIcon.setVisibility(View.VISIBLE);
                bodyTypeView.setTextColor(selectedColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false on a null icon or any exception, so a false result can also mean the views are
     * not ready.
     */
    public boolean isBodyShown() {
        try {
            if (bodyIcon != null && bodyIcon.isShown()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
