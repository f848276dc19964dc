/*
 * Hosts an OtherClothFragment in the root layout and configures it from the launching intent, with
 * either a page url or a user id and level. onCreate sets the status bar and inflates the layout.
 * It then reads sizes, finds and sizes the title bar (which it then hides), and adds or reuses the
 * fragment. Only after that are the intent extras copied into the fragment's public fields. Back
 * presses step through the fragment's web view history before closing the activity.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.EventCallback;
import com.pelneria.yida.fashionclub.OtherClothFragment;
import com.pelneria.yida.util.ChatPreferences;
import com.pelneria.yida.util.ViewHelper;

import java.lang.ref.WeakReference;

public class OtherBoxActivity extends BaseFragmentActivity implements EventCallback {

    private OtherClothFragment webFragment;

    private String url;
    private String userId;
    private String level;

    private int screenWidth;
    private int screenHeight;
    private int iconSize;
    private int spacing;
    private int textSize;
    private ChatPreferences tracker;

    /**
     * Runs after addFragment, so webFragment is normally set. A non-empty url wins and clears
     * userId and level. Otherwise userId and level are applied only when both are non-empty, and
     * currentUrl is cleared. With neither, the fragment's fields are left as they were. For
     * example, url "" with user_id "7" and level "2" takes the user branch.
     */
    private void loadArguments() {
        Intent intent = getIntent();

        if (intent != null) {
            url = intent.getStringExtra("url");
            userId = intent.getStringExtra("user_id");
            level = intent.getStringExtra("level");
        }

        if (webFragment != null) {
            if (!TextUtils.isEmpty(url)) {
                webFragment.currentUrl = url;
                webFragment.userId = "";
                webFragment.level = "";
            } else if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(level)) {
                webFragment.userId = userId;
                webFragment.level = level;
                webFragment.currentUrl = "";
            }
            Log.i("YEEDA", "OtherBoxActivity onCreate otherClothBoxFragment loadWebDatas()");
        }
    }

    private int topOffset;

    private RelativeLayout titleRoot;
    private RelativeLayout rootLayout;
    private ImageView backButton;
    private TextView titleText;
    private ImageView shareButton;

    private OtherBoxHandler handler = new OtherBoxHandler(OtherBoxActivity.this);

    /**
     * Holds the activity only weakly, so queued messages do not keep a finished activity in
     * memory. handleMessage returns early once the activity is collected, and every message type
     * falls to the default case and is ignored.
     */
    static class OtherBoxHandler extends Handler {
        WeakReference<OtherBoxActivity> activityRef;

        OtherBoxHandler(OtherBoxActivity activity) {
            activityRef = new WeakReference<OtherBoxActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            OtherBoxActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                default:
                    break;
            }
        }
    }

    /**
     * On recreation the fragment manager may already hold an OtherClothFragment in
     * root_relativelayout; it is then reused with no transaction, avoiding a second copy.
     * Otherwise a new fragment is added. commitAllowingStateLoss lets the add go through even
     * after state was saved, though such an add is not kept if that state is restored.
     */
    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (webFragment == null && fragmentManager.findFragmentById(R.id.root_relativelayout) instanceof OtherClothFragment) {
            webFragment = (OtherClothFragment) fragmentManager.findFragmentById(R.id.root_relativelayout);
            return;
        }
        if(webFragment == null){
            webFragment = new OtherClothFragment();
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.root_relativelayout, webFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void fragmentOnStart(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersive = ViewHelper.enableFullscreenStatusBar(this);
        if (!immersive) {
            ViewHelper.enableTranslucentStatusBar(this);
        }
        setContentView(R.layout.other_box_activity_layout);
        initSizes();
        findViews();
        setupTitleBar();
        addFragment();
        loadArguments();
        Log.i("YEEDA", "OtherBoxActivity onCreate");
    }

    private boolean immersive;

    /**
     * iconSize comes from gridGap, spacing from BaseApplication.spacing and textSize from
     * toolbarHeight.
     */
    private void initSizes() {
        screenWidth = BaseApplication.screenPixelWidth;
        // topOffset is BaseApplication.dpiValue in debug mode and 0 otherwise.
        if (BaseApplication.debugMode) {
            screenHeight = BaseApplication.totalScreenHeight;
            topOffset = BaseApplication.dpiValue;
        } else {
            screenHeight = BaseApplication.screenHeightPx;
            topOffset = 0;
        }
        iconSize = BaseApplication.gridGap;
        spacing = BaseApplication.spacing;
        textSize = BaseApplication.toolbarHeight;
        tracker = new ChatPreferences(this);
    }

    private void findViews() {
        titleRoot = (RelativeLayout) findViewById(R.id.other_box_title_root);
        rootLayout = (RelativeLayout) findViewById(R.id.root_relativelayout);
        backButton = (ImageView) findViewById(R.id.other_box_titile_back_imageview);
        titleText = (TextView) findViewById(R.id.other_box_title_textview);
        shareButton = (ImageView) findViewById(R.id.other_box_title_share_imageview);
    }

    private void setupTitleBar() {
        ViewHelper.setRelativeLayoutSize(backButton,iconSize,iconSize);
        // Padding is a fifth of iconSize left and right and a quarter top and bottom: with
        // iconSize 80 that is 16 and 20 pixels.
        backButton.setPadding(iconSize/5,iconSize/4,iconSize/5,iconSize/4);
        ViewHelper.setRelativeMargins(backButton, BaseApplication.spacing,10000,10000,10000);
        ViewHelper.setTextSizeValue(titleText, BaseApplication.offsetX);
        ViewHelper.setRelativeLayoutSize(shareButton,iconSize,iconSize);
        shareButton.setPadding(iconSize/5,iconSize/4,iconSize/5,iconSize/4);
        // The title bar is sized first and then hidden, so none of it shows.
        titleRoot.setVisibility(RelativeLayout.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webFragment.webView.canGoBack()) {
                webFragment.webView.goBack();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("YEEDA", "OtherBoxActivity onResume()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("YEEDA", "OtherBoxActivity onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("YEEDA", "OtherBoxActivity onStop()");
    }

    /**
     * The EventCallback methods take no action.
     */
    @Override
    public void onIntentReceived(String intentType, Intent intent) {

    }

    @Override
    public void onStatusChanged(String actionCode, boolean forced, int status) {

    }

    @Override
    public void onActionResult(int requestCode, String actionCode, Bundle data) {

    }

    @Override
    public void onTouch(MotionEvent event) {

    }
}
