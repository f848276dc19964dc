/*
 * Hosts a NewClothLayout under a title bar, opens it on tab 1, and starts any activity whose
 * intent the layout reports through its callback. Sizes come from the application's shared screen
 * and grid values, read before the views are built. A weakly referenced handler maps message codes
 * to toasts and to dismissing the loading dialog. A request 500 that returns 201 closes the
 * screen.
 */
package com.pelneria.yida.myactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneria.yida.R;
import com.pelneria.yida.applications.BaseApplication;
import com.pelneria.yida.callback.DataCallback;
import com.pelneria.yida.util.ViewHelper;
import com.pelneria.yida.widgets.LoadingDialog;
import com.pelneria.yida.widgets.NewClothLayout;

import java.lang.ref.WeakReference;

public class FashionRecodeActivity extends BaseActivity {
    private RelativeLayout contentLayout;
    public NewClothLayout clothLayout;
    private int screenHeight;
    private int screenWidth;
    private RelativeLayout titleBar;
    private TextView titleText;
    private TextView editText;
    private ImageView backButton;
    private int baseUnit;
    private int marginUnit;
    private LoadingDialog loadingDialog;

    private FashionRecodeHandler handler = new FashionRecodeHandler(this);

    /**
     * The null and showing checks make this a no-op when no dialog was created or it is already
     * hidden.
     */
    private void dismissDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    private void onSizeChanged(int newWidth, int newHeight) {
    }

    /**
     * Both selection and cancellation only dismiss the loading dialog; the position is not used.
     */
    private void onSelectionDone(int position) {
        dismissDialog();
    }

    private void onCancelled(int position) {
        dismissDialog();
    }

    private void showToast(String val) {
        Toast t = Toast.makeText(getApplicationContext(), val, 1);
        t.setGravity(17, 0, 0);
        t.show();
    }

    private void readIntent() {
        getIntent();
    }


    private void readScreenSizes() {
        this.screenWidth = BaseApplication.screenPixelWidth;
        this.screenHeight = BaseApplication.screenHeightPx;
        this.baseUnit = BaseApplication.gridGap;
        this.marginUnit = BaseApplication.spacing;
    }

    private void initViews() {
        this.titleBar = (RelativeLayout) findViewById(R.id.rl_title_mytitlebar_id);
        this.titleText = (TextView) findViewById(R.id.tv_title_mytitlebar_id);
        this.editText = (TextView) findViewById(R.id.tv_edit_mytitlebar_id);
        this.backButton = (ImageView) findViewById(R.id.iv_back_title_mytitlebar_id);
        ViewHelper.setTextSizeValue(this.titleText, BaseApplication.offsetY);
        this.editText.setVisibility(4);
        this.titleText.setText("时尚日志");
        this.contentLayout = (RelativeLayout) findViewById(R.id.rl_content_fra_id);
        addClothLayout();
        layoutViews();
        bindListeners();
        refreshLayout();
    }

    private void refreshLayout() {
        this.clothLayout.selectTab(1);
    }

    private void bindListeners() {
        this.backButton.setOnClickListener(new FashionRecodeCloseListener(this));
    }

    /**
     * The layout is the full screen width wide and the screen height minus one grid unit (the
     * title bar's height) tall; that height is also passed to the NewClothLayout constructor.
     * Example: a 1080 x 1920 screen with a 150 unit gives 1080 wide and 1770 tall.
     */
    private void addClothLayout() {
        int width = this.screenHeight - this.baseUnit;
        int height = this.screenWidth;
        int cCount = this.screenWidth;
        this.clothLayout = new NewClothLayout(this, 1, 0, width, new FashionRecodeResultListener());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(height, width);
        this.clothLayout.setLayoutParams(params);
        this.clothLayout.setBackgroundColor(-394759);
        this.contentLayout.addView(this.clothLayout);
    }

    private void layoutViews() {
        // -1 is MATCH_PARENT, so the title bar spans the width and is one unit tall; the back
        // button is a unit square padded by a quarter unit on each side.
        ViewHelper.setLinearLayoutSize(this.titleBar, -1, this.baseUnit);
        ViewHelper.setRelativeSizeAndMargins(this.backButton, this.baseUnit, this.baseUnit, this.marginUnit, 10000);
        this.backButton.setPadding(this.baseUnit / 4, this.baseUnit / 4, this.baseUnit / 4, this.baseUnit / 4);
        ViewHelper.setRelativeSizeAndMargins(this.editText, this.baseUnit, this.baseUnit, 10000, 10000);
        ViewHelper.setRelativeMargins(this.editText, 10000, 10000, this.marginUnit, 10000);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Closes this screen when the activity started with request code 500 returns 201; every result
     * still goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 500 && resultCode == 201) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes are read before initViews, which uses them to size the cloth layout and title bar.
        readScreenSizes();
        setContentView(R.layout.fashionrecode_activity);
        readIntent();
        initViews();
    }

    /**
     * The weak reference lets the activity be collected while messages are pending; messages
     * arriving after it is gone or finishing are ignored. Codes 1001063 and 1001064 carry a
     * position in arg1, and 1001032 carries a width and height in arg1 and arg2.
     */
    static class FashionRecodeHandler extends Handler {
        WeakReference<FashionRecodeActivity> ref;

        FashionRecodeHandler(FashionRecodeActivity _ref) {
            this.ref = new WeakReference<>(_ref);
        }

        @Override
        public void handleMessage(Message msg) {
            FashionRecodeActivity activity = this.ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1001021:
                    String val = (String) msg.obj;
                    activity.showToast(val);
                    return;
                case 1001032:
                    int newWidth = msg.arg1;
                    int newHeight = msg.arg2;
                    activity.onSizeChanged(newWidth, newHeight);
                    return;
                case 1001036:
                    activity.dismissDialog();
                    return;
                case 1001063:
                    int choosed = msg.arg1;
                    activity.onSelectionDone(choosed);
                    return;
                case 1001064:
                    int cancelled = msg.arg1;
                    activity.onCancelled(cancelled);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Receives results from the cloth layout; only intent results act, starting the given
     * activity, and a null intent is ignored.
     */
    class FashionRecodeResultListener implements DataCallback {
        FashionRecodeResultListener() {
        }

        @Override
        public void onIntentResult(Intent intent, String type) {
            if (intent != null) {
                FashionRecodeActivity.this.startActivity(intent);
            }
        }

        @Override
        public void onIntPair(int width, int height) {
        }

        @Override
        public void onBundleReceived(int index, Bundle bundle) {
        }
    }
}
