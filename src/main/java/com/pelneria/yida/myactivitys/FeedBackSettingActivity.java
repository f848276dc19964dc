/*
 * Feedback screen with back and submit controls in a title bar above a text input, all sized from
 * the application's shared grid values. Tapping submit starts FeedBackSendTask on a new thread,
 * guarded by the submitting flag, so a second tap while it is set starts nothing; back finishes
 * the activity. Status-bar flags are applied before the layout is inflated, and sizes are read
 * before the views are bound, because layoutViews uses them.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;

public class FeedBackSettingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    private int baseUnit;
    private int screenDensity;
    private int iconSize;
    private int smallUnit;
    private int inputHeight;
    private int marginUnit;
    private int screenHeight;
    private int screenWidth;
    private int textSize;
    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView submitButton;

    EditText feedbackInput;

    /**
     * Set when a send starts; while true, submitFeedback does nothing.
     */
    boolean submitting;
    String feedbackText;
    private boolean permissionGranted;
    private FeedBackSettingHandler handler = new FeedBackSettingHandler(this);

    /**
     * Example with width 1080 and a 170 grid unit: iconSize is 1080 / 13.5 = 80 and inputHeight is
     * 170 / 1.7 = 100, both truncated to int.
     */
    private void readScreenSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.screenDensity = BaseApplication.totalScreenHeight;
        this.baseUnit = BaseApplication.gridGap;
        this.textSize = (int) BaseApplication.fontSize;
        this.marginUnit = BaseApplication.spacing;
        this.smallUnit = BaseApplication.toolbarHeight;
        this.iconSize = (int) (this.screenWidth / 13.5d);
        this.inputHeight = (int) (this.baseUnit / 1.7d);
    }

    /**
     * Must run after setContentView, since the views come from that layout, and after
     * readScreenSizes, since layoutViews uses the sizes.
     */
    private void bindViews() {
        this.titleBar = (RelativeLayout) findViewById(R.id.rl_title_feedback_setting_id);
        this.titleText = (TextView) findViewById(R.id.tv_title_feedback_setting_id);
        this.submitButton = (TextView) findViewById(R.id.tv_submit_feedback_setting_id);
        this.backButton = (ImageView) findViewById(R.id.iv_back_title_feedback_setting_id);
        this.feedbackInput = (EditText) findViewById(R.id.et_feedback_setting_id);
        layoutViews();
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    private void layoutViews() {
        ViewHelper.setRelativeLayoutSize(this.titleBar, this.screenWidth, this.baseUnit);
        ViewHelper.setRelativeLayoutSize(this.backButton, this.baseUnit, this.baseUnit);
        this.backButton.setPadding(this.baseUnit / 5, this.baseUnit / 5, this.baseUnit / 5, this.baseUnit / 5);
        ViewHelper.setRelativeSizeAndMargins(this.backButton, this.baseUnit, this.baseUnit, this.marginUnit, 10000);
        ViewHelper.setRelativeMargins(this.feedbackInput, this.marginUnit, this.marginUnit, this.marginUnit * 2, 10000);
        ViewHelper.setRelativeMargins(this.submitButton, 10000, 10000, this.marginUnit, 10000);
        ViewHelper.setTextSizeValue(this.titleText, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(this.submitButton, BaseApplication.contentTextSize);
        ViewHelper.setTextSizeValue(this.feedbackInput, BaseApplication.contentTextSize);
    }

    private void submitFeedback() {
        if (!this.submitting) {
            this.submitting = true;
            new Thread(new FeedBackSendTask(this)).start();
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Dispatches by view id; both buttons share this activity as their click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_feedback_setting_id:
                closeActivity();
                return;
            case R.id.tv_submit_feedback_setting_id:
                submitFeedback();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        // Returning false leaves the touch unconsumed, so normal handling continues.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to a translucent status bar when the full-screen variant is not applied, and
        // does so before setContentView.
        this.permissionGranted = ViewHelper.enableFullscreenStatusBar(this);
        if (!this.permissionGranted) {
            ViewHelper.enableTranslucentStatusBar(this);
        }
        setContentView(R.layout.feedback_setting_layout);
        readScreenSizes();
        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the activity weakly, so pending messages cannot keep it alive.
     */
    static class FeedBackSettingHandler extends Handler {
        WeakReference<FeedBackSettingActivity> ref;

        FeedBackSettingHandler(FeedBackSettingActivity _ref) {
            this.ref = new WeakReference<>(_ref);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedBackSettingActivity activity = this.ref.get();
        }
    }
}
