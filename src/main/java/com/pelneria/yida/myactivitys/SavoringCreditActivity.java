/*
 * Shows the user's experience-point total, the points still needed to reach 10000 and five task
 * rows, each with its own click listener. Every onStart starts SavoringCreditInfoLoadRunnable on a
 * new thread unless loading is set. Results return to SavoringCreditHandler as message codes, and
 * code 1001054 redraws the sign-in row, the score and the newbie count from creditInfo. initViews
 * first fills default texts and runs the update methods while creditInfo is null, so the screen
 * shows zero points and a grey sign-in row until data arrives. Results 205 and 206 from request
 * 505 are passed back to this screen's caller.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.models.OtherInfoModel;
import com.pelneria.yida.util.SystemUtils;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.RoundLinearLayout;

import java.lang.ref.WeakReference;

public class SavoringCreditActivity extends BaseActivity {

    /**
     * Created on the main thread together with the activity, so posted messages run there; the
     * weak reference lets a closed activity be collected.
     */
    SavoringCreditHandler handler = new SavoringCreditHandler(this);
    /**
     * dismissLoadingDialog accepts this being null.
     */
    private LoadingDialog loadingDialog;
    private int screenWidth;
    private int screenHeight;
    private int titleBarHeight;
    private int contentMargin;

    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView editText;

    private ScrollView scrollView;
    private LinearLayout contentLayout;

    private RoundLinearLayout taskList;
    private TextView totalScoreText;
    private TextView distanceText;
    private TextView detailText;

    private View signInItem;
    private TextView signInText;

    private View newbieItem;
    private TextView newbieText;

    private View inviteItem;
    private TextView inviteText;

    private View shareItem;
    private TextView shareText;

    private View answerItem;
    private TextView answerText;

    /**
     * While true, loadCreditInfo starts no new thread.
     */
    boolean loading;

    /**
     * While true, loadCreditDetail starts no new thread; it is separate from loading, so each flag
     * blocks only its own load.
     */
    boolean detailLoading;

    /**
     * Read by the three update methods. When it is null, they show zero points and the greyed
     * sign-in row, and the newbie label stays unchanged.
     */
    OtherInfoModel creditInfo;

    /**
     * Copied from creditInfo by updateNewbieTasks; each status counts as done when
     * ViewHelper.isEqualNonEmpty matches it against "1".
     */
    String publishTopicStatus;
    String pickupStatus;
    String joinDiscussionStatus;
    String userInfoStatus;

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Both a finished and a failed load only dismiss the dialog; flag is not read.
     */
    private void onLoadFinished(int flag) {
        dismissLoadingDialog();
    }

    private void onLoadFailed(int flag) {
        dismissLoadingDialog();
    }

    private void onTaskUpdate(int type, int position) {

    }

    /**
     * Callable from a worker thread: the text reaches showToast as code 1001021 on the handler's
     * thread.
     */
    void postToast(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        message.what = 1001021;
        this.handler.sendMessage(message);
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Must precede initViews, since applyLayout sizes the views from these values.
     */
    private void readScreenSize() {
        screenWidth = BaseApplication.screenPixelWidth;
        screenHeight = BaseApplication.screenHeightPx;
        titleBarHeight = BaseApplication.gridGap;
        contentMargin = BaseApplication.spacing;
    }

    private void readIntent() {
        Intent intent = this.getIntent();

    }

    /**
     * Relies on the task container having at least five children in a fixed order: sign-in,
     * newbie, invite, share, answer. Each child must hold a tv_name_sciid TextView. getChildAt
     * returns null past the end, and the findViewById call that follows would then throw.
     */
    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);

        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);

        editText.setVisibility(View.INVISIBLE);

        titleText.setText("时尚经验值");

        scrollView = (ScrollView) findViewById(R.id.sv_scaid);
        contentLayout = (LinearLayout) findViewById(R.id.ll_sv_scaid);
        taskList = (RoundLinearLayout) findViewById(R.id.rll_content_scaid);
        totalScoreText = (TextView) findViewById(R.id.tv_total_scaid);
        totalScoreText
                .setText(ViewHelper.createColoredText("时尚经验值：0", -13421773, 0, 5));
        distanceText = (TextView) findViewById(R.id.tv_distotal_scaid);
        distanceText.setText("距离10000点经验值还差10000点");
        detailText = (TextView) findViewById(R.id.tv_detial_scaid);
        signInItem = taskList.getChildAt(0);
        signInText = (TextView) signInItem.findViewById(R.id.tv_name_sciid);
        signInText.setText("签到  +10点经验");

        newbieItem = taskList.getChildAt(1);
        newbieText = (TextView) newbieItem.findViewById(R.id.tv_name_sciid);
        newbieText.setText("新手任务  (0/4)");

        inviteItem = taskList.getChildAt(2);
        inviteText = (TextView) inviteItem.findViewById(R.id.tv_name_sciid);
        inviteText.setText("邀请好友  +30点经验");

        shareItem = taskList.getChildAt(3);
        shareText = (TextView) shareItem.findViewById(R.id.tv_name_sciid);
        shareText.setText("分享朋友  +100点经验");

        answerItem = taskList.getChildAt(4);
        answerText = (TextView) answerItem.findViewById(R.id.tv_name_sciid);
        answerText.setText("回复问搭  +50点经验");

        this.applyLayout();
        this.bindListeners();

        // Runs before any load has finished, so these calls draw the null-creditInfo defaults.
        updateSignInState();
        updateCreditScore();
        updateNewbieTasks();

    }

    /**
     * Single entry point, used by onStart and by handler code 1001043.
     */
    private void loadCredit() {
        loadCreditInfo();
    }

    /**
     * Listeners are bound to the row views, so a tap anywhere on a row triggers it, not only on
     * its label.
     */
    private void bindListeners() {
        backButton.setOnClickListener(new SavoringCreditCloseClickListener(this));

        detailText.setOnClickListener(new SavoringCreditInfoClickListener(this));

        signInItem.setOnClickListener(new SavoringCreditSignClickListener(this));
        newbieItem.setOnClickListener(new SavoringCreditPayClickListener(this));
        inviteItem.setOnClickListener(new SavoringCreditOpenClickListener(this));
        shareItem.setOnClickListener(new SavoringCreditShareHintClickListener(this));
        answerItem.setOnClickListener(new SavoringCreditBackClickListener(this));

    }

    /**
     * Status "1" shows the suffixed text in the black_20_9a9a9a colour. Any other value, including
     * null or empty, shows the plain text in black_ff333333. With no creditInfo, the suffixed grey
     * form is shown.
     */
    private void updateSignInState() {
        if (creditInfo != null) {
            if (ViewHelper.isEqualNonEmpty(creditInfo.getSign_status(), "1")) {
                signInText.setText("签到  +10点经验(已签到)");
                signInText.setTextColor(getResources().getColor(R.color.black_20_9a9a9a));
            } else {
                signInText.setText("签到  +10点经验");
                signInText.setTextColor(getResources().getColor(R.color.black_ff333333));
            }
        } else {
            signInText.setTextColor(getResources().getColor(R.color.black_20_9a9a9a));
            signInText.setText("签到  +10点经验(已签到)");
        }
    }

    /**
     * An empty or missing score counts as "0" before parseIntSafe. Example: score "2350" gives
     * 10000 - 2350 = 7650 in the distance text, while a score of 10000 or more hides that text
     * instead. The total label shows the raw score string, not the parsed number.
     */
    private void updateCreditScore() {
        if (creditInfo != null) {
            String score = creditInfo.getTotal_score();
            if (TextUtils.isEmpty(score)) {
                score = "0";
            }
            int number = SystemUtils.parseIntSafe(score);
            if (number >= 10000) {
                distanceText.setVisibility(View.INVISIBLE);
            } else {
                distanceText.setText("距离10000点经验值还差" + (10000 - number) + "点");
            }

            totalScoreText
                    .setText(ViewHelper.createColoredText("时尚经验值：" + score, -13421773, 0, 5));

        } else {
            totalScoreText
                    .setText(ViewHelper.createColoredText("时尚经验值：0", -13421773, 0, 5));

            distanceText.setText("距离10000点经验值还差10000点");
        }
    }

    /**
     * Counts how many of the four task statuses match "1" and shows that count over 4; for
     * example, publish and pickup done gives (2/4). With no creditInfo, the status fields and the
     * label are left as they were.
     */
    private void updateNewbieTasks() {
        if (creditInfo != null) {
            publishTopicStatus = creditInfo.getUser_task_publish_topic();

            pickupStatus = creditInfo.getUser_task_pickup();

            joinDiscussionStatus = creditInfo.getUser_task_join_discussion();

            userInfoStatus = creditInfo.getUser_task_user_info();

            int num = 0;
            if (ViewHelper.isEqualNonEmpty(publishTopicStatus, "1")) {
                num++;
            }
            if (ViewHelper.isEqualNonEmpty(pickupStatus, "1")) {
                num++;
            }
            if (ViewHelper.isEqualNonEmpty(joinDiscussionStatus, "1")) {
                num++;
            }
            if (ViewHelper.isEqualNonEmpty(userInfoStatus, "1")) {
                num++;
            }
            newbieText.setText("新手任务  (" + num + "/4)");
        }

    }

    private void applyLayout() {
        ViewHelper.setRelativeLayoutSize(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight, titleBarHeight, contentMargin,
                10000);
        backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);

        ViewHelper.setRelativeSizeAndMargins(editText, titleBarHeight, titleBarHeight, 10000,
                10000);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, contentMargin,
                10000);

        // The scroll view's height is screenHeight minus titleBarHeight, for example 1920 - 120 =
        // 1800 pixels, with titleBarHeight also passed as a margin, so it fills the space under
        // the title bar.
        ViewHelper.setRelativeSizeAndMargins(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - titleBarHeight,
                10000, titleBarHeight);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readScreenSize();
        this.setContentView(R.layout.savoringcredit_activity_layout);
        this.readIntent();
        this.initViews();
    }

    private void loadCreditInfo() {
        if (loading) {
            return;
        }
        // Each call that passes the guard starts a new thread running
        // SavoringCreditInfoLoadRunnable with this activity.
        new Thread(new SavoringCreditInfoLoadRunnable(this)).start();
    }

    /**
     * Runs SavoringCreditSignRunnable on a new thread unless detailLoading is set; final and
     * visible within the package.
     */
    final void loadCreditDetail() {
        if (detailLoading) {
            return;
        }
        new Thread(new SavoringCreditSignRunnable(this)).start();
    }

    /**
     * Request 500 with result 201 closes this screen. Request 505 with 205 or 206 sets that same
     * code as this screen's result and closes it, so the caller receives it. Any other result for
     * 505 leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 500 && resultCode == 201) {
            this.finish();
        }
        if (requestCode == 505) {
            if (resultCode == 205) {
                this.setResult(205);
                this.finish();
            } else if (resultCode == 206) {
                this.setResult(206);
                this.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Loads on every start, not only on create, so coming back to this screen fetches the credit
     * info again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.loadCredit();
    }

    /**
     * Static with a WeakReference; messages are ignored once the activity is gone or finishing.
     */
    static class SavoringCreditHandler extends Handler {

        WeakReference<SavoringCreditActivity> activityRef;

        SavoringCreditHandler(SavoringCreditActivity activity) {
            activityRef = new WeakReference<SavoringCreditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SavoringCreditActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case 1001064:
                        // loading failed
                        int flag = msg.arg1;
                        activity.onLoadFailed(flag);
                        break;
                    case 1001063:
                        // loading finished
                        flag = msg.arg1;
                        activity.onLoadFinished(flag);
                        break;
                    // arg1 and arg2 reach onTaskUpdate as type and position.
                    case 1001032:
                        int type = msg.arg1;
                        int position = msg.arg2;
                        activity.onTaskUpdate(type, position);
                        break;
                    case 1001036:
                        activity.dismissLoadingDialog();
                        break;
                    case 1001021:
                        String errMsg = (String) msg.obj;
                        activity.showToast(errMsg);
                        break;
                    case 1001043:
                        // reload the credit info
                        activity.loadCredit();
                        break;
                    case 1001054:
                        // credit info loaded, update the views
                        activity.updateSignInState();
                        activity.updateCreditScore();
                        activity.updateNewbieTasks();
                        break;
                    default:
                        break;
                }
            }
        }

    }

}
