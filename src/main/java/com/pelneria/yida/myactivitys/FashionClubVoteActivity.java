/*
 * Shows a full-screen pager of the one to three pictures of a fashion club item passed in the
 * launching intent. A bottom bar shows like and dislike buttons for type 1 items, and a single
 * vote button plus a page indicator for types 2 and 3. A vote sends the item's topic id and type
 * and the chosen picture's image id to a task on a new thread. Toasts and vote success come back
 * through a weakly referenced handler on the main thread. After a successful vote the activity
 * returns the item and its index to its caller with result code 200 and finishes. A share dialog
 * can also save a capture of a view to the device gallery.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.adapters.FashionClubPicPagerAdapter;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.FashionClubItemCmmtPicModel;
import com.pelneria.yida.models.FashionClubItemModel;
import com.pelneria.yida.models.ShareLayoutModel;
import com.pelneria.yida.util.ImageFileUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.CustomTvIndicator;
import com.pelneria.yida.widgets.MyTextViewWithBound;
import com.pelneria.yida.widgets.ShareDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FashionClubVoteActivity extends BaseActivity {
    /**
     * Pixel sizes derived from the shared grid units in initSizes: the bottom bar is two units
     * tall, and each button is one unit tall.
     */
    int bottomBarHeight;
    int buttonHeight;
    int buttonMargin;
    int buttonTopMargin;
    int buttonWidth;
    /**
     * Colour values resolved from resources in initSizes and applied to the three bottom-bar
     * buttons and the indicator in initViews.
     */
    int darkTextColor;
    int dislikeBackColor;
    int dislikePaintColor;
    int dislikeTextColor;
    private RelativeLayout bottomLayout;
    private int baseUnit;
    private int marginUnit;
    private FashionClubPicPagerAdapter pagerAdapter;
    private boolean permissionGranted;
    /**
     * Set only by onVoteSuccess; finishWithResult reports the item back to the caller only when
     * this is true.
     */
    private boolean voted;
    /**
     * Position of the item in the caller's list, read from the "num" extra (default 0) and echoed
     * back unchanged in the result.
     */
    private int itemIndex;
    private int screenHeight;
    private int screenWidth;
    /**
     * Re-entry guard for saveScreenshot, cleared in its finally block even when saving fails.
     */
    private boolean saving;
    CustomTvIndicator indicator;
    FashionClubItemModel item;
    private MyTextViewWithBound dislikeButton;
    /**
     * While true, voteForPicture shows a please-wait toast and submitVote starts no new task.
     */
    boolean voting;
    private MyTextViewWithBound likeButton;
    int indicatorActiveColor;
    int indicatorNormalColor;
    private MyTextViewWithBound voteButton;
    int votePaintColor;
    int voteTextColor;
    ShareDialog shareDialog;
    int voteBackColor;
    int voteHeight;
    int voteLeftMargin;
    int voteTopMargin;
    int voteWidth;
    int likeBackColor;
    int likePaintColor;
    ViewPager pager;

    /**
     * Created during field initialisation, so it binds to the looper of the thread constructing
     * the activity, which is the main thread; code on other threads posts to it to reach the UI.
     */
    VoteActivityHandler handler = new VoteActivityHandler(this);
    /**
     * Pictures in pager order; voteForPicture indexes this list with a page position, so its order
     * must match what the adapter shows.
     */
    private List<FashionClubItemCmmtPicModel> pictures = new ArrayList();
    /**
     * Refilled by prepareShareItems just before the share dialog is built and handed to it.
     */
    private List<ShareLayoutModel> shareItems = new ArrayList();

    /**
     * Reached from the handler on a 1001032 message. Hiding the bar blocks further taps before
     * finish takes effect, and voted must be set before finishWithResult or no result is returned.
     */
    private void onVoteSuccess() {
        this.bottomLayout.setVisibility(4);
        this.voted = true;
        showToast("投票成功");
        finishWithResult();
    }

    /**
     * Votes for the picture at index, sending vote as the current vote value. A non-empty
     * self-praise value hides the bar instead of sending. A null item, an index at or past the
     * list size, a null picture, or a type other than 1, 2 or 3 is ignored silently.
     */
    final void voteForPicture(int index, String vote) {
        if (!this.voting) {
            if (this.item != null) {
                String topic_id = this.item.getId();
                String type = this.item.getType();
                String selfPraise = this.item.getSelf_praise();
                if (!TextUtils.isEmpty(selfPraise)) {
                    this.bottomLayout.setVisibility(4);
                } else if (index < this.pictures.size()) {
                    FashionClubItemCmmtPicModel cmmtPic = this.pictures.get(index);
                    if (cmmtPic != null) {
                        String imageId = cmmtPic.getImage_id();
                        // Each recognised type is forwarded as the same string; for example, type
                        // "1" with index 0 sends the topic id, vote, "1" and the first picture's
                        // image id.
                        if (ViewHelper.isEqualNonEmpty("1", type)) {
                            submitVote(topic_id, vote, "1", imageId);
                        } else if (ViewHelper.isEqualNonEmpty("2", type)) {
                            submitVote(topic_id, vote, "2", imageId);
                        } else if (ViewHelper.isEqualNonEmpty("3", type)) {
                            submitVote(topic_id, vote, "3", imageId);
                        }
                    }
                }
            }
        } else {
            // Goes through the handler, like toasts from code on other threads, rather than
            // showing directly.
            postToast("正在投票中，请稍后");
        }
    }

    /**
     * Captures v as a bitmap and inserts it into the MediaStore images table. It then resolves the
     * new content Uri to a file path and broadcasts a media-scanner request for that file. All of
     * this runs on the calling thread.
     */
    void saveScreenshot(View v) {
        if (!this.saving) {
            this.saving = true;
            try {
                Bitmap bmShoot = null;
                try {
                    bmShoot = ViewHelper.captureViewBitmap(v);
                    Log.i("msg", "okkkk" + bmShoot.getWidth());
                    // insertImage returns the content Uri string of the new row; an exception here
                    // or during the capture lands in the outer catch, which prints the trace and
                    // shows no toast.
                    String imgUrl = MediaStore.Images.Media.insertImage(getContentResolver(), bmShoot, "ssss", "");
                    Uri uri = Uri.parse(imgUrl);
                    String filePath = null;
                    // A failed path lookup is tolerated on its own, because the image is already
                    // stored; only the scan broadcast and the success toast are skipped.
                    try {
                        filePath = ImageFileUtils.getPathFromUri(this, uri);
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        Intent scannerIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        Uri data = Uri.fromFile(new File(filePath));
                        scannerIntent.setData(data);
                        sendBroadcast(scannerIntent);
                        postToast("已成功保存到相册");
                    }
                } catch (Exception err2) {
                    err2.printStackTrace();
                }
            } finally {
                this.saving = false;
            }
        }
    }

    /**
     * Callable from any thread: the text travels in a pooled Message with code 1001021, which the
     * handler turns into a centred long toast.
     */
    void postToast(String msg) {
        Message m = Message.obtain();
        m.obj = msg;
        m.what = 1001021;
        this.handler.sendMessage(m);
    }

    /**
     * Starts FashionClubVoteLoadTask on a new plain thread; the voting check repeats the one in
     * voteForPicture.
     */
    private void submitVote(String topicId, String currentVote, String type, String imageId) {
        if (!this.voting) {
            new Thread(new FashionClubVoteLoadTask(this, topicId, currentVote, type, imageId)).start();
        }
    }

    /**
     * With no intent, item stays null and setupPictures adds no pictures.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            this.itemIndex = intent.getIntExtra("num", 0);
            this.item = (FashionClubItemModel) intent.getSerializableExtra("fcim");
        }
    }

    private void showToast(String val) {
        // Duration 1 is Toast.LENGTH_LONG and gravity 17 is Gravity.CENTER.
        Toast t = Toast.makeText(getApplicationContext(), val, 1);
        t.setGravity(17, 0, 0);
        t.show();
    }

    /**
     * Runs before setContentView, so status-bar flags are set before content is laid out, and
     * before initViews, which reads every value computed here. Example with screen width 1080 and
     * spacing 10: buttonMargin is 20 and buttonWidth is (1080 - 60) / 2 = 510, so like spans
     * 20..530 and dislike 550..1060. voteLeftMargin of 60 gives a centred voteWidth of 960.
     */
    private void initSizes() {
        // Falls back to a translucent status bar when the full-screen variant is not applied.
        this.permissionGranted = ViewHelper.enableFullscreenStatusBar(this);
        if (!this.permissionGranted) {
            ViewHelper.enableTranslucentStatusBar(this);
        }
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseUnit = BaseApplication.gridGap;
        this.marginUnit = BaseApplication.spacing;
        this.bottomBarHeight = this.baseUnit * 2;
        this.buttonHeight = this.baseUnit;
        this.buttonMargin = this.marginUnit * 2;
        this.buttonTopMargin = this.baseUnit / 2;
        this.buttonWidth = (this.screenWidth - (this.buttonMargin * 3)) / 2;
        this.voteHeight = this.baseUnit;
        this.voteLeftMargin = this.marginUnit * 6;
        this.voteWidth = this.screenWidth - (this.voteLeftMargin * 2);
        this.voteTopMargin = this.baseUnit / 2;
        this.indicatorNormalColor = getResources().getColor(R.color.white_ffffffff_gallery_title);
        this.indicatorActiveColor = getResources().getColor(R.color.blue_ff64C8C8);
        this.darkTextColor = getResources().getColor(R.color.black_ff333333);
        this.likePaintColor = getResources().getColor(R.color.white_ffffffff_gallery_title);
        this.likeBackColor = this.likePaintColor;
        this.dislikeTextColor = getResources().getColor(R.color.white_ffffffff_gallery_title);
        this.dislikeBackColor = getResources().getColor(R.color.translation);
        this.dislikePaintColor = this.dislikeTextColor;
        this.voteTextColor = getResources().getColor(R.color.black_ff333333);
        this.votePaintColor = getResources().getColor(R.color.white_ffffffff_gallery_title);
        this.voteBackColor = this.votePaintColor;
    }

    /**
     * Creates the three buttons and the indicator in code and adds them to the bottom bar, then
     * sizes the bar, loads the pictures and attaches listeners. setupPictures must follow the
     * button creation because it toggles their visibility.
     */
    private void initViews() {
        this.pager = (ViewPager) findViewById(R.id.vp_fcv_id);
        this.pagerAdapter = new FashionClubPicPagerAdapter(this);
        this.pager.setAdapter(this.pagerAdapter);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.rl_btm_fcv_id);
        this.likeButton = new MyTextViewWithBound(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.buttonWidth, this.buttonHeight);
        params.leftMargin = this.buttonMargin;
        params.topMargin = this.buttonTopMargin;
        this.likeButton.setLayoutParams(params);
        this.likeButton.setBackgroundColor(this.likeBackColor);
        this.likeButton.setTextColor(this.darkTextColor);
        this.likeButton.setPaintColor(this.likePaintColor);
        this.likeButton.setText("赞成");
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken as raw pixels.
        this.likeButton.setTextSize(0, BaseApplication.offsetY);
        this.likeButton.setGravity(17);
        this.bottomLayout.addView(this.likeButton);
        this.dislikeButton = new MyTextViewWithBound(this);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(this.buttonWidth, this.buttonHeight);
        // Dislike starts one margin after the like button's right edge, giving equal gaps between
        // and around both buttons.
        params2.leftMargin = this.buttonMargin + this.buttonWidth + this.buttonMargin;
        params2.topMargin = this.buttonTopMargin;
        this.dislikeButton.setLayoutParams(params2);
        this.dislikeButton.setBackgroundColor(this.dislikeBackColor);
        this.dislikeButton.setTextColor(this.dislikeTextColor);
        this.dislikeButton.setPaintColor(this.dislikePaintColor);
        this.dislikeButton.setTextSize(0, BaseApplication.offsetY);
        this.dislikeButton.setText("不赞成");
        this.dislikeButton.setGravity(17);
        this.bottomLayout.addView(this.dislikeButton);
        this.voteButton = new MyTextViewWithBound(this);
        RelativeLayout.LayoutParams vbParams = new RelativeLayout.LayoutParams(this.voteWidth, this.voteHeight);
        vbParams.leftMargin = this.voteLeftMargin;
        vbParams.topMargin = this.voteTopMargin;
        this.voteButton.setLayoutParams(vbParams);
        this.voteButton.setBackgroundColor(this.voteBackColor);
        this.voteButton.setTextColor(this.voteTextColor);
        this.voteButton.setPaintColor(this.votePaintColor);
        this.voteButton.setTextSize(0, BaseApplication.offsetY);
        this.voteButton.setText("投票");
        this.voteButton.setGravity(17);
        this.bottomLayout.addView(this.voteButton);
        this.indicator = new CustomTvIndicator(this, 5, 5, 5, 3, this.indicatorNormalColor, this.indicatorActiveColor);
        // Wrap-content size, centred horizontally (rule 14) and aligned to the parent's bottom
        // (rule 12).
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(-2, -2);
        indicatorParams.addRule(14);
        indicatorParams.addRule(12);
        indicatorParams.bottomMargin = this.voteTopMargin / 2;
        this.indicator.setLayoutParams(indicatorParams);
        this.bottomLayout.addView(this.indicator);
        layoutBottomBar();
        setupPictures();
        bindListeners();
    }

    private void layoutBottomBar() {
        ViewHelper.setRelativeLayoutSize(this.bottomLayout, this.screenWidth, this.bottomBarHeight);
    }

    /**
     * Turns the item's image fields into pager entries and decides which controls show. Type 1
     * uses the single image_id/image_path pair, type 2 the numbered pairs 1 and 2, and type 3
     * pairs 1 to 3, with the indicator count set to match. Any other type hides the bar, and the
     * adapter receives an empty list.
     */
    private void setupPictures() {
        if (this.item != null) {
            String type = this.item.getType();
            String selfPraise = this.item.getSelf_praise();
            String image_id = this.item.getImage_id();
            String image_path = this.item.getImage_path();
            String image_1_id = this.item.getImage_1_id();
            String image_1_path = this.item.getImage_1_path();
            String image_2_id = this.item.getImage_2_id();
            String image_2_path = this.item.getImage_2_path();
            String image_3_id = this.item.getImage_3_id();
            String image_3_path = this.item.getImage_3_path();
            // A non-empty self-praise value hides the whole bar, but the pictures are still loaded
            // below, so they can still be viewed.
            if (!TextUtils.isEmpty(selfPraise)) {
                this.bottomLayout.setVisibility(4);
            } else {
                this.bottomLayout.setVisibility(0);
                if (ViewHelper.isEqualNonEmpty("1", type)) {
                    this.likeButton.setVisibility(0);
                    this.dislikeButton.setVisibility(0);
                    // Visibility 4 is View.INVISIBLE, which keeps the view's space; 0 is
                    // View.VISIBLE.
                    this.voteButton.setVisibility(4);
                    this.indicator.setVisibility(4);
                } else if (ViewHelper.isEqualNonEmpty("2", type) || ViewHelper.isEqualNonEmpty("3", type)) {
                    this.likeButton.setVisibility(4);
                    this.dislikeButton.setVisibility(4);
                    this.voteButton.setVisibility(0);
                    this.indicator.setVisibility(0);
                }
            }
            if (ViewHelper.isEqualNonEmpty("1", type)) {
                FashionClubItemCmmtPicModel mo1 = new FashionClubItemCmmtPicModel();
                mo1.setImage_id(image_id);
                mo1.setPath(image_path);
                this.pictures.add(mo1);
            } else if (ViewHelper.isEqualNonEmpty("2", type)) {
                FashionClubItemCmmtPicModel mo11 = new FashionClubItemCmmtPicModel();
                mo11.setImage_id(image_1_id);
                mo11.setPath(image_1_path);
                this.pictures.add(mo11);
                FashionClubItemCmmtPicModel mo2 = new FashionClubItemCmmtPicModel();
                mo2.setImage_id(image_2_id);
                mo2.setPath(image_2_path);
                this.pictures.add(mo2);
                this.indicator.updateCount(2);
            } else if (ViewHelper.isEqualNonEmpty("3", type)) {
                FashionClubItemCmmtPicModel mo12 = new FashionClubItemCmmtPicModel();
                mo12.setImage_id(image_1_id);
                mo12.setPath(image_1_path);
                this.pictures.add(mo12);
                FashionClubItemCmmtPicModel mo22 = new FashionClubItemCmmtPicModel();
                mo22.setImage_id(image_2_id);
                mo22.setPath(image_2_path);
                this.pictures.add(mo22);
                FashionClubItemCmmtPicModel mo3 = new FashionClubItemCmmtPicModel();
                mo3.setImage_id(image_3_id);
                mo3.setPath(image_3_path);
                this.pictures.add(mo3);
                this.indicator.updateCount(3);
            } else {
                this.bottomLayout.setVisibility(4);
            }
            this.pagerAdapter.setPictures(this.pictures);
        }
    }

    /**
     * Builds four share entries, the fourth being the save-to-local action. The list is filled
     * first and then swapped into shareItems with clear and addAll, so repeated calls never
     * accumulate duplicates.
     */
    private void prepareShareItems() {
        try {
            List<ShareLayoutModel> list = new ArrayList<>();
            ShareLayoutModel item = new ShareLayoutModel();
            item.setName("");
            item.setIcon(R.drawable.bg_test);
            item.setType("nomal");
            list.add(item);
            ShareLayoutModel item2 = new ShareLayoutModel();
            item2.setName("");
            item2.setIcon(R.drawable.bg_test);
            item2.setType("nomal");
            list.add(item2);
            ShareLayoutModel item3 = new ShareLayoutModel();
            item3.setName("");
            item3.setIcon(R.drawable.bg_test);
            item3.setType("nomal");
            list.add(item3);
            ShareLayoutModel item4 = new ShareLayoutModel();
            item4.setName("保存到本地");
            item4.setIcon(R.drawable.baocun);
            item4.setType("nomal");
            list.add(item4);
            this.shareItems.clear();
            this.shareItems.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        this.likeButton.setOnClickListener(new FashionClubVoteAddListener(this));
        this.dislikeButton.setOnClickListener(new FashionClubVoteRefreshListener(this));
        this.voteButton.setOnClickListener(new FashionClubVotePagerListener(this));
        this.pager.setOnClickListener(new FashionClubVoteCloseListener(this));
        this.pager.setOnPageChangeListener(new PageChangeListener2(this));
    }

    /**
     * Reuses the launching intent as the result, overwriting "num" and "fcim" with the current
     * index and item. Without a vote no result is set, so the caller receives the default
     * cancelled result.
     */
    private void finishWithResult() {
        if (this.voted) {
            Intent result = getIntent();
            result.putExtra("num", this.itemIndex);
            result.putExtra("fcim", this.item);
            setResult(200, result);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSizes();
        setContentView(R.layout.fashionclubvote_activity_layout);
        // Must precede initViews, because setupPictures needs item.
        readIntent();
        initViews();
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a destroyed activity alive;
     * messages arriving after it is gone or finishing are dropped.
     */
    static class VoteActivityHandler extends Handler {
        WeakReference<FashionClubVoteActivity> ref;

        VoteActivityHandler(FashionClubVoteActivity _ref) {
            this.ref = new WeakReference<>(_ref);
        }

        @Override
        public void handleMessage(Message msg) {
            FashionClubVoteActivity activity = this.ref.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001021:
                        String val = (String) msg.obj;
                        activity.showToast(val);
                        return;
                    case 1001032:
                        activity.onVoteSuccess();
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Ignores taps that ViewHelper.isRapidTap400 reports as too quick. The dialog is built only
     * while shareDialog is null, so once one exists, later calls do nothing. Its listener receives
     * v, and any exception is printed.
     */
    public void toNewShareDialog(View v) {
        try {
            if (!ViewHelper.isRapidTap400() && this.shareDialog == null) {
                prepareShareItems();
                this.shareDialog = new ShareDialog(this, 0, this.shareItems);
                this.shareDialog.showDialog();
                this.shareDialog.setListener(new FashionClubVoteDialogListener(this, v));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
