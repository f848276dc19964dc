/*
 * Shows the experience-point rules as one fixed text block under a title bar; only the back button
 * has a listener. onCreate reads layout sizes from BaseApplication, inflates the layout, fills the
 * texts, sizes the views and binds the back listener, in that order.
 * SavoringCreditForDetailHandler routes load results, dialog dismissal and toasts by message code
 * on the main thread and holds the activity only weakly.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;

import java.lang.ref.WeakReference;

public class SavoringCreditForDetailActivity extends BaseActivity {

    /**
     * Messages sent to it run on the main thread and are dropped once the activity is gone or
     * finishing.
     */
    private SavoringCreditForDetailHandler handler = new SavoringCreditForDetailHandler(this);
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

    private TextView rulesText;
    private TextView bottomText;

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
     * Uses the application context and centres the long toast on screen.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(this.getApplicationContext(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Must run before initViews, because applyLayout uses titleBarHeight, contentMargin and
     * screenHeight.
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
     * Requires setContentView to have run first. The rules text is built from fixed strings with
     * blank lines between the numbered items, and the bottom text is set to empty.
     */
    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);

        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);

        // INVISIBLE keeps the edit slot's space in the title bar, and applyLayout still sizes it.
        editText.setVisibility(View.INVISIBLE);

        titleText.setText("经验值规则");

        scrollView = (ScrollView) findViewById(R.id.sv_scfdaid);
        contentLayout = (LinearLayout) findViewById(R.id.ll_sv_scfdaid);
        rulesText = (TextView) findViewById(R.id.tv_name_scfdaid);
        rulesText.setText("1、每日签到经验值10点 \n" + "\n" +
                "2、邀请好友经验值10点 \n" + "\n" +
                "3、分享朋友圈经验值100点 \n" + "\n" +
                "4、回复问搭经验值50点\n" + "\n" +
                "5、新手任务：\n" +
                "（1）完善个人资料30点\n" +
                "（2）首次问搭提问30点\n" +
                "（3）首次收藏时尚日志30点\n" +
                "（4）首次加入兴趣小组30点\n" + "\n" +
                "经验值30点可换1块钱在一搭上消费或提现（经验值超过10000点才可以实现）");

        bottomText = (TextView) findViewById(R.id.tv_btm_scfdaid);
        bottomText.setText("");

        this.applyLayout();
        this.bindListeners();

        this.onViewsReady();
    }

    private void onViewsReady() {

    }

    private void bindListeners() {
        backButton.setOnClickListener(new SavoringCreditForDetailCloseClickListener(this));

    }

    /**
     * The back button is a square of titleBarHeight with a quarter of that as padding, so 120
     * gives 30 pixels on each side. The scroll view takes screenHeight minus titleBarHeight, for
     * example 1920 - 120 = 1800 pixels.
     */
    private void applyLayout() {
        ViewHelper.setRelativeLayoutSize(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleBarHeight, titleBarHeight, contentMargin,
                10000);
        backButton.setPadding(titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4, titleBarHeight / 4);

        ViewHelper.setRelativeSizeAndMargins(editText, titleBarHeight, titleBarHeight, 10000,
                10000);
        ViewHelper.setRelativeMargins(editText, 10000, 10000, contentMargin,
                10000);

        ViewHelper.setRelativeSizeAndMargins(scrollView, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight - titleBarHeight,
                10000, titleBarHeight);

    }

    /**
     * Order matters: sizes are read before setContentView, and initViews needs the inflated
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.readScreenSize();
        this.setContentView(R.layout.savoringcreditfordetail_activity_layout);
        this.readIntent();
        this.initViews();
    }

    /**
     * Result 201 for request 500 closes this screen as well; super still receives every result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 500 && resultCode == 201) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Static and holding the activity through a WeakReference, so queued messages do not keep a
     * closed activity alive.
     */
    static class SavoringCreditForDetailHandler extends Handler {

        WeakReference<SavoringCreditForDetailActivity> activityRef;

        SavoringCreditForDetailHandler(SavoringCreditForDetailActivity activity) {
            activityRef = new WeakReference<SavoringCreditForDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SavoringCreditForDetailActivity activity = activityRef.get();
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
                        // The toast text travels in msg.obj and must be a String, or the cast
                        // throws.
                        String errMsg = (String) msg.obj;
                        activity.showToast(errMsg);
                        break;
                    default:
                        break;
                }
            }
        }

    }


}
