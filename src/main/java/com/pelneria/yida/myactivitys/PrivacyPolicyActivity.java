/*
 * Shows the privacy policy as scrollable text under a title bar whose back button closes the
 * activity. onCreate sets the status bar, inflates the layout and computes sizes from static
 * BaseApplication fields in initSizes. findViews then locates the views, sizes them through
 * layoutViews and attaches the click listener.
 */
package com.pelneria.yida.myactivitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;

public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private int screenWidth;
    private int baseUnit;
    private int titleBarHeight;
    private int screenHeight;
    private int dividerHeight;
    private int titleSize;
    private int fontSize;
    private int margin;
    private int paddingUnit;

    private RelativeLayout titleBar;
    private TextView titleText;
    private TextView policyText;
    private ImageView backButton;
    private ScrollView policyScroll;

    private View divider;

    private PrivacyPolicyHandler handler = new PrivacyPolicyHandler(PrivacyPolicyActivity.this);

    /**
     * Weakly holds the activity and returns on every message without acting on it.
     */
    static class PrivacyPolicyHandler extends Handler {

        WeakReference<PrivacyPolicyActivity> activityRef;

        PrivacyPolicyHandler(PrivacyPolicyActivity activity) {

            activityRef = new WeakReference<PrivacyPolicyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PrivacyPolicyActivity activity = activityRef.get();
            if (activity == null)
                return;

        }
    }

    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        // baseUnit holds the screen height, and screenHeight holds totalScreenHeight; the names are
        // swapped relative to the values they store.
        baseUnit = BaseApplication.screenHeightPx;
        screenHeight = BaseApplication.totalScreenHeight;

        titleSize = BaseApplication.gridGap;
        fontSize = (int) BaseApplication.fontSize;

        margin = BaseApplication.spacing;
        paddingUnit = BaseApplication.toolbarHeight;
        // The title bar height is a fraction of screen width: 1080 / 13.5 gives 80.
        titleBarHeight = (int) (screenWidth / 13.5);

        // titleSize / 1.7, truncated: a gridGap of 85 gives 50.
        dividerHeight = (int) (titleSize / 1.7);
    }

    /**
     * Depends on initSizes having run, since layoutViews reads the sizes it set.
     */
    private void findViews() {
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_privacy_policy_id);
        titleText = (TextView) findViewById(R.id.tv_title_privacy_policy_id);
        policyText = (TextView) findViewById(R.id.tv_first_policy_id);
        backButton = (ImageView) findViewById(R.id.iv_back_title_privacy_policy_id);
        policyScroll = (ScrollView) findViewById(R.id.sv_policy_privacy_policy_id);
        divider = (View) findViewById(R.id.v_line_policy_id);

        layoutViews();

        backButton.setOnClickListener(this);
    }

    private void layoutViews() {

        // The title bar spans the screen width and is titleSize tall.
        ViewHelper.setRelativeLayoutSize(titleBar, screenWidth, titleSize);

        // The scroll view and the divider share the same margin * 3 inset in their first and third
        // margin arguments.
        ViewHelper.setRelativeMargins(policyScroll, margin * 3, 0, margin * 3, 10000);
        ViewHelper.setRelativeMargins(divider, margin * 3, margin * 4, margin * 3, 10000);
        ViewHelper.setRelativeLayoutSize(backButton, titleSize, titleSize * 22 / 13);
        ViewHelper.setRelativeSizeAndMargins(backButton, titleSize, titleSize, margin, 10000);
        // A quarter of titleSize pads each side: with titleSize 80, a 40-pixel area is left for
        // the icon.
        backButton.setPadding(titleSize / 4, titleSize / 4, titleSize / 4, titleSize / 4);

        // Title and body text sizes come from BaseApplication.offsetY and ratioX.
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetY);
        ViewHelper.setTextSizeValue(policyText, BaseApplication.ratioX);
    }

    private void goBack() {
        finish();
    }


    @Override
    public void onClick(View v) {

        // Only the back button's id is handled; other clicks fall to default, and placing default
        // first in the switch does not change which case matches.
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_back_title_privacy_policy_id:
                goBack();
                break;
        }
    }

    private boolean immersive;

    /**
     * The fullscreen status bar is tried first, falling back to a translucent one. initSizes must
     * run before findViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersive = ViewHelper.enableFullscreenStatusBar(this);
        if (!immersive) {
            ViewHelper.enableTranslucentStatusBar(this);
        }

        setContentView(R.layout.privacy_policy_layout);

        initSizes();

        findViews();

    }

    /**
     * The remaining lifecycle overrides only call through to the base class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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


}
